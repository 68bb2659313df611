/*
 * Checks that a saved login survives re-opening the default MMKV store and that logout clears both
 * the login and the stored token.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnelor.limore.bean.LoginRes;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viewmodel.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void loginIsKeptAcrossANewStoreAndClearedOnLogout() {
        UserManager.instance.saveLoginRes(new LoginRes("", 9006428, "jwt-1", 1592207604L, "Ann", "D42"));

        // A new store instance, as after a restart, reads the login back from its file.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Swapping CacheUtils.mmkv for a freshly opened default store makes the reads below come
        // from what was written to the file, not from an object still held in memory.
        CacheUtils.mmkv = MMKV.defaultMMKV();
        assertTrue(UserManager.INSTANCE.isLoggedIn());
        assertEquals("Ann", UserManager.instance.getLoginRes().getNickname());
        assertEquals("jwt-1", CacheUtils.get("token"));
        // The link must end in D followed by 9006428, the second argument of the LoginRes saved
        // above.
        assertTrue(UserManager.instance.getInviteLink().endsWith("D9006428"));
        assertTrue(UserManager.instance.hasRegisterChannel());

        UserManager.INSTANCE.logout();
        assertFalse(UserManager.instance.isLoggedIn());
        // After logout the token reads back as an empty string rather than the old JWT.
        assertEquals("", CacheUtils.getString("token"));
    }
}

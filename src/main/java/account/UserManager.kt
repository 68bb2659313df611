/*
 * Keeps the login result and its jwt in CacheUtils and reads them back for the screens. The
 * getters all go through getLoginRes, so they throw until saveLoginRes has run. logout removes
 * both keys and relaunches the app.
 */
package account

import android.content.Intent
import com.calnelor.common.base.ApplicationHelper
import com.calnelor.limore.bean.LoginRes
import viewmodel.CacheUtils

/**
 * The signed-in user: the login result kept in the key-value store (its jwt also under "token",
 * which the HTTP headers and the P2P agent read), and what the screens derive from it.
 */
object UserManager {
    private const val KEY_LOGIN = "user"
    private const val KEY_TOKEN = "token"
    private const val INVITE_LINK = "http://www.app-site.example/#/invite?code="

    /**
     * Lets Java code reach the object as UserManager.instance.
     */
    @JvmField
    val instance: UserManager = this

    /**
     * Rests on the token key alone. saveLoginRes writes it after the user key, so a true result
     * means getLoginRes has something to read.
     */
    fun isLoggedIn(): Boolean = CacheUtils.getString(KEY_TOKEN).isNotEmpty()

    /** The saved login result; call only when isLoggedIn(). */
    fun getLoginRes(): LoginRes = CacheUtils.getParcelable(KEY_LOGIN, LoginRes::class.java)!!

    fun saveLoginRes(res: LoginRes) {
        CacheUtils.put(KEY_LOGIN, res)
        CacheUtils.put(KEY_TOKEN, res.jwt)
    }

    /** Clears the saved user and starts the app again from its start screen, which sends a signed-out user to sign-in. */
    fun logout() {
        CacheUtils.remove(KEY_LOGIN)
        CacheUtils.remove(KEY_TOKEN)
        val app = ApplicationHelper.getApplication()
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // drops the screens already open; with no launch intent nothing is started.
        app.packageManager.getLaunchIntentForPackage(app.packageName)?.let {
            app.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    fun hasRegisterChannel(): Boolean = !getLoginRes().register_channel.isNullOrEmpty()

    fun getInviteLink(): String = INVITE_LINK + getLoginRes().getInviteCode()

    /** The About screen's QR code carries the user's invite link. */
    fun getQrContent(): String = getInviteLink()
}

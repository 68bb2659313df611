/*
 * Drives the My tab and each screen it opens under Robolectric, with requests answered by the
 * server from WithStandInServer and a user signed in before every test. Each test builds an
 * activity, or hosts MyFragment in a bare FragmentActivity, clicks bound views, and checks text,
 * the clipboard, started intents, shown dialog fragments or what the server recorded. Replies
 * arrive on other threads, so waitFor alternates real sleeps with advancing the paused main looper
 * until a condition holds. The helpers shown and clipboard read back dialogs and copied text. All
 * tests share UserManager.instance, which signIn rewrites each time.
 */
package com.calnelor.limore.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.limore.bean.LoginReq;
import com.calnelor.limore.ui.aboutus.AboutUsActivity;
import com.calnelor.limore.ui.dialog.InvitationCodeDialog;
import com.calnelor.limore.ui.dialog.NoticeContentDialog;
import com.calnelor.limore.ui.dialog.PrizeDialog;
import com.calnelor.limore.ui.dialog.RedeemResultDialog;
import com.calnelor.limore.ui.feedback.FeedbackActivity;
import com.calnelor.limore.ui.inviterecord.InviteRecordActivity;
import com.calnelor.limore.ui.invitereward.InviteRewardActivity;
import com.calnelor.limore.ui.invitereward.RulesDialog;
import com.calnelor.limore.ui.setting.RedeemCodeActivity;
import com.calnelor.limore.ui.setting.SettingActivity;
import com.calnelor.limore.ui.inviterecord.OrderRecordActivity;
import com.calnelor.limore.ui.subscribe.SubscribeListActivity;
import com.raldavik.limore.databinding.DialogInvitationCodeBinding;
import com.raldavik.limore.databinding.DialogNoticeContentBinding;
import com.raldavik.limore.databinding.DialogPrizeBinding;
import com.raldavik.limore.databinding.DialogRedeemResultBinding;
import com.raldavik.limore.databinding.FragmentMyBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import account.UserManager;
import api.GameApi;
import api.LoginApi;
import app.network2.HttpClient;
import standin.WithStandInServer;

/** The My tab and the screens it opens, against the server stand-in, signed in as its user. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends WithStandInServer {

    /**
     * Runs before every test so each one starts signed in, with the login reply's data saved in
     * UserManager.instance; later assertions compare against it, such as getInviteLink.
     */
    @Before
    public void signIn() throws Exception {
        // Android creates the manifest's providers as the app starts (Facebook's starts its SDK) and
        // grants its INTERNET permission; Robolectric, the host here, does neither by itself.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        // The login is made synchronously with execute() on the test thread, and body() and
        // getData() are used unchecked, so a failed login stops setup with an exception before any
        // test body runs.
        UserManager.instance.saveLoginRes(HttpClient.instance.createService(LoginApi.class).login(new LoginReq(1, "google-token")).execute().body().getData());
    }

    /**
     * Polls up to 500 times, each round sleeping 10 ms of real time for background threads and
     * moving the paused main looper's clock 10 ms so posted and delayed tasks run, about 5 s in
     * all; a condition already true returns at once, and one never true fails at the final
     * assertTrue.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The cast is guarded by type.isInstance, so the unchecked warning is suppressed; returns the
     * first top-level fragment of that class, or null, and never sees dialogs shown through a
     * fragment's child manager.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        return null;
    }

    /**
     * Reads the first item of the primary clip as text, so it expects something to have been
     * copied already.
     */
    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * One invite screen instance is driven through the code text, both copy buttons, the share,
     * the rules dialog and the records link in turn.
     */
    @Test
    public void inviteScreenShowsTheCodeCopiesLinkAndCodeAndOpensRulesAndRecords() throws Exception {
        InviteRewardActivity activity = Robolectric.buildActivity(InviteRewardActivity.class).setup().get();
        assertEquals("D9006428", activity.getDataBinding().tvSecond.getText().toString());
        activity.getDataBinding().llCopyLink.performClick();
        assertEquals(UserManager.instance.getInviteLink(), clipboard());
        activity.getDataBinding().tvCopy.performClick();
        assertEquals("D9006428", clipboard());

        // The share runs to the Facebook library's feed dialog with the invite link; with no Facebook
        // here it comes back cancelled, to the share helper.
        activity.getDataBinding().llShareFacebook.performClick();
        // getNextStartedActivityForResult pops the share's result-expecting launch, keeping the
        // intent so it can be answered with receiveResult below.
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", share.getComponent().getClassName());
        // The link is matched inside the extras bundle's toString, so the check holds however the
        // share library nests it.
        assertTrue(share.getExtras().toString().contains("link=" + UserManager.instance.getInviteLink()));
        // Answering with RESULT_CANCELED runs the share callback's cancel path; an exception there
        // would fail the test.
        shadowOf(activity).receiveResult(share, android.app.Activity.RESULT_CANCELED, null);

        activity.getDataBinding().viewTitle.rightText.performClick();
        // The rules dialog is added through a posted fragment transaction, so the looper must run
        // before it appears in the fragment list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, RulesDialog.class) != null);

        activity.getDataBinding().tvInviteRecord.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Loads two invite records, checks a row's text, then confirms the award for the second
     * record.
     */
    @Test
    public void inviteRecordsPageAndATappedRecordActivatesItsAward() throws Exception {
        InviteRecordActivity activity = Robolectric.buildActivity(InviteRecordActivity.class).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        // The records come from the server asynchronously, so the adapter is polled until both are
        // there.
        waitFor(() -> activity.adapter.getItems().size() == 2);
        // Robolectric lays out nothing by itself; measuring and laying the list out by hand
        // creates the row views, without which getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Ben(9000003)", ((TextView) list.getChildAt(1).findViewById(com.raldavik.limore.R.id.tv_invite)).getText().toString());

        // Ben's award is not delivered yet; tapping his record and confirming activates it.
        list.getChildAt(1).performClick();
        // The confirm dialog is shown through a posted transaction, so the looper runs before it
        // is looked up among the activity's fragments.
        shadowOf(Looper.getMainLooper()).idle();
        NoticeContentDialog confirm = shown(activity, NoticeContentDialog.class);
        ((DialogNoticeContentBinding) confirm.getMDataBinding()).tvSubmit.performClick();
        // The adapter still holds two items afterwards, so the record is updated in place, its
        // is_deliver turning to 1, not removed.
        waitFor(() -> activity.adapter.getItems().size() == 2 && activity.adapter.getItems().get(1).is_deliver() == 1);
    }

    @Test
    public void settingsClearTheCacheAndLogOutToTheStartScreen() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A 4096-byte file in the cache directory gives the clear action something to delete, and
        // its disappearance is how the test knows the clear finished.
        File cached = new File(activity.getCacheDir(), "page.bin");
        Files.write(cached.toPath(), new byte[4096]);
        activity.getDataBinding().itvClear.performClick();
        waitFor(() -> !cached.exists());

        activity.getDataBinding().tvLogout.performClick();
        // The logout clears the saved login within the click itself, before any looper run.
        assertFalse(UserManager.instance.isLoggedIn());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.calnelor.limore.ui.guide.GuideActivity", start.getComponent().getClassName());
    }

    /**
     * Redeems a known code and then an unknown one on the same screen.
     */
    @Test
    public void redeemingAKnownCodeShowsItsCoinsAndAnUnknownOneIsRefused() throws Exception {
        RedeemCodeActivity activity = Robolectric.buildActivity(RedeemCodeActivity.class).setup().get();
        // LIMORE100 is a code the server knows and credits as 100 coins.
        activity.getDataBinding().tvEdit.setText("LIMORE100");
        activity.getDataBinding().tvPlay.performClick();
        waitFor(() -> shown(activity, RedeemResultDialog.class) != null);
        DialogRedeemResultBinding result = shown(activity, RedeemResultDialog.class).getMDataBinding();
        assertEquals("100 coins", result.tvTitle.getText().toString());

        activity.getDataBinding().tvEdit.setText("NO-SUCH-CODE");
        // The 150 ms pause puts the second click past the app's 100 ms repeat-click debounce, so
        // it is not dropped.
        Thread.sleep(150);
        activity.getDataBinding().tvPlay.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast's text is read from the message TextView in its view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("This code is not valid", toast.getText().toString());
    }

    /**
     * Checks the tab's user text and coin count, the invitation code flow through to the prize,
     * and each link's target screen.
     */
    @Test
    public void myTabShowsTheUserAndCoinsAndReportsAnInvitationCodeForThePrize() throws Exception {
        // The coin count is fetched from the server first, so the expected label follows whatever
        // balance it holds rather than a fixed number.
        int coins = HttpClient.instance.createService(GameApi.class).getUserInfo().execute().body().getData().getCoin();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        // commitNow attaches MyFragment synchronously, so its view and binding exist when the next
        // line reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        FragmentMyBinding tab = my.getMDataBinding();
        assertEquals("Stand-in Player", tab.tvNickname.getText().toString());
        assertEquals("ID:9006428", tab.tvId.getText().toString());
        // Coins load asynchronously, so the label is polled until it reads, for a balance of 250,
        // "250 Coins".
        waitFor(() -> (coins + " Coins").equals(tab.tvCoin.getText().toString()));

        // No register channel yet: the code dialog asks for one, and refuses an empty code.
        tab.itvInvitationCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab shows its dialogs with its child fragment manager, where the code dialog is the
        // first and only fragment.
        InvitationCodeDialog dialog = (InvitationCodeDialog) my.getChildFragmentManager().getFragments().get(0);
        DialogInvitationCodeBinding codeDialog = dialog.getMDataBinding();
        // This first submit carries an empty code and is refused; the sleep then puts the next
        // submit past the repeat-click debounce.
        codeDialog.tvSubmit.performClick();
        Thread.sleep(150);
        codeDialog.etContent.setText("D42");
        codeDialog.tvSubmit.performClick();
        // The dialog removing itself is the sign the code was accepted and saved as the register
        // channel.
        waitFor(() -> !dialog.isAdded());
        assertEquals("D42", UserManager.instance.getLoginRes().getRegister_channel());

        // With the channel saved, the tab reports it and shows the server's prize.
        tab.itvInvitationCode.performClick();
        // The second tap waits for the server's reply before the prize dialog appears, so both a
        // non-empty list and the fragment type are polled.
        waitFor(() -> !my.getChildFragmentManager().getFragments().isEmpty() && my.getChildFragmentManager().getFragments().get(0) instanceof PrizeDialog);
        DialogPrizeBinding prize = ((PrizeDialog) my.getChildFragmentManager().getFragments().get(0)).getMDataBinding();
        assertEquals("50 coins for you both", prize.tvTitle.getText().toString());

        // Its links open the screens above.
        android.view.View[] links = {tab.llInvite, tab.itvFeedback, tab.itvSetting, tab.itvAboutUs, tab.itvRedeem};
        // links and screens are parallel arrays: the link at index i must start the screen at
        // index i.
        Class<?>[] screens = {InviteRewardActivity.class, FeedbackActivity.class, SettingActivity.class, AboutUsActivity.class, RedeemCodeActivity.class};
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            // getNextStartedActivity pops each intent, so every click is checked against the
            // intent it started alone.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Follows the subscribe button to the coin packs, where tapping a row records an order and the
     * title's right text opens the order records.
     */
    @Test
    public void subscriptionButtonOpensTheCoinPacksWhoseRowPreOrdersAndWhoseTitleOpensOrders() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        my.getMDataBinding().tvSub.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SubscribeListActivity.class.getName(), open.getComponent().getClassName());

        // The list activity is built from the very intent the tab started, so any extras it
        // carries reach it.
        SubscribeListActivity list = Robolectric.buildActivity(SubscribeListActivity.class, open).setup().get();
        RecyclerView rows = list.getBinding().recyclerView;
        // The adapter is set once the packs load, so it is null-checked before its three rows are
        // counted.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Row 1 is the second pack; its value text joins the coins and the price with two spaces.
        assertEquals("300 coins  US$4.99", ((TextView) rows.getChildAt(1).findViewById(com.raldavik.limore.R.id.tv_value)).getText().toString());
        // A row's tap pre-orders its pack on the server before Google Play's flow (unpaid here).
        int orders = server.orders().size();
        rows.getChildAt(1).performClick();
        waitFor(() -> server.orders().size() == orders + 1);

        list.getBinding().titleView.rightText.performClick();
        assertEquals(OrderRecordActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Submits feedback first without a type, which is refused, then with the first type, which
     * reaches the server.
     */
    @Test
    public void feedbackWithATypeIsSentAndOneWithoutIsRefused() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The three feedback types load from the server before anything can be chosen.
        waitFor(() -> activity.problemAdapter.getItems().size() == 3);
        activity.getDataBinding().etDesc.setText("Stutters after a minute");
        activity.getDataBinding().tvSubmit.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // With no type chosen the submit only shows a toast; the server's feedback list stays
        // empty.
        assertTrue(server.feedback().isEmpty());

        RecyclerView types = activity.getDataBinding().recyclerView;
        types.measure(0, 0);
        types.layout(0, 0, 1000, 2000);
        // Tapping the first type's title selects it; the body sent below shows it as type id 1.
        types.getChildAt(0).findViewById(com.raldavik.limore.R.id.tv_title).performClick();
        activity.getDataBinding().tvSubmit.performClick();
        waitFor(() -> server.feedback().size() == 1);
        assertTrue(server.feedback().get(0).contains("Stutters after a minute"));
        // The body is matched as raw JSON text, so type_ids must be serialized exactly as [1].
        assertTrue(server.feedback().get(0).contains("\"type_ids\":[1]"));
        waitFor(() -> shown(activity, NoticeContentDialog.class) != null);
    }

    @Test
    public void aboutShowsTheVersionAndTheInviteQrCode() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Version: 1.1.8", activity.getDataBinding().tvVersion.getText().toString());
        // Laying the image view out gives it a size of 200 by 200, and running the looper lets
        // posted work set its image before it is checked as a bitmap.
        activity.getDataBinding().ivScan.layout(0, 0, 200, 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getDataBinding().ivScan.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}

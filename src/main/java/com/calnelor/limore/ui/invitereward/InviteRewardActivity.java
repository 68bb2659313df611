/*
 * Shows the invite-reward screen: the signed-in user's invite code is written into a text view,
 * and debounced click handlers share the invite link, copy the link or the shown code, open the
 * invite-record screen, or open the rules dialog from the title bar's right action. The share
 * helper lives as long as the activity because share results come back through onActivityResult
 * and are handed to it. The copy-code handler copies whatever the text view shows, which is the
 * code set in initData.
 */
package com.calnelor.limore.ui.invitereward;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui.ClickUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.raldavik.limore.R;
import com.raldavik.limore.databinding.ActivityInviteRewardBinding;
import com.raldavik.limore.databinding.DialogRulesBinding;
import com.calnelor.common.base.BaseActivity;
import com.calnelor.common.base.BaseActivityViewModel;
import com.calnelor.common.base.BaseDialog;
import com.calnelor.limore.bean.TitleContentBean;
import com.calnelor.limore.helper.FacebookShareHelper;
import com.calnelor.limore.ui.inviterecord.InviteRecordActivity;

import account.UserManager;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InviteRewardActivity extends BaseActivity<ActivityInviteRewardBinding, BaseActivityViewModel> {
    /**
     * One helper per activity, so the result forwarded in onActivityResult reaches the same
     * instance that started the share.
     */
    public final FacebookShareHelper shareHelper = new FacebookShareHelper();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then every result goes to the helper whatever its request code.
        shareHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_invite_reward;
    }

    @Override
    public void initView() {
        LinearLayout shareFacebookLayout = getDataBinding().llShareFacebook;
        ClickUtils.setDebouncedClickListener(shareFacebookLayout, new ShareRecordClickHandler());
        LinearLayout copyLinkLayout = getDataBinding().llCopyLink;
        ClickUtils.setDebouncedClickListener(copyLinkLayout, new CopyLinkClickHandler());
        TextView copyCodeText = getDataBinding().tvCopy;
        ClickUtils.setDebouncedClickListener(copyCodeText, new CopyCodeClickHandler());
        // setFlags replaces every other paint flag,
        // which is why anti-aliasing is switched back on in the next line.
        getDataBinding().tvInviteRecord.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getDataBinding().tvInviteRecord.getPaint().setAntiAlias(true);
        TextView inviteRecordText = getDataBinding().tvInviteRecord;
        ClickUtils.setDebouncedClickListener(inviteRecordText, new InviteRecordClickHandler());
        InviteRewardActivity activity = this;
        // The listener captures the activity so showRulesDialog can reach its support fragment
        // manager.
        getDataBinding().viewTitle.setOnClickRightListener(view -> showRulesDialog(activity, view));
    }

    /**
     * Builds a new RulesDialog on each call and shows it with a null tag.
     */
    public static final void showRulesDialog(InviteRewardActivity activity, View view) {
        BaseDialog<DialogRulesBinding, TitleContentBean> baseDialog = new RulesDialog();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        baseDialog.show(supportFragmentManager, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The code is read from the stored login response, so getLoginRes must return non-null
        // when this runs.
        getDataBinding().tvSecond.setText(UserManager.instance.getLoginRes().getInviteCode());
    }

    /**
     * Each handler is a Kotlin Lambda of arity 1, and its invoke(Object) bridge casts the argument
     * to View and returns Unit, as Function1 requires.
     */
    final class ShareRecordClickHandler extends Lambda implements Function1 {
        ShareRecordClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            FacebookShareHelper helper = shareHelper;
            InviteRewardActivity activity = InviteRewardActivity.this;
            // Despite the variable name, this is the invite link, sent to the helper along with
            // the localized hint string.
            String inviteCode = UserManager.instance.getInviteLink();
            String string = getString(R.string.play_games_hint);
            helper.share(activity, inviteCode, string);
        }
    }

    final class CopyLinkClickHandler extends Lambda implements Function1 {
        CopyLinkClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            // Copies the invite link from UserManager, not the code on screen, then confirms with
            // a toast.
            ClipboardUtils.copyText(UserManager.instance.getInviteLink());
            String string = getString(R.string.copy_link_toast);
            ClickUtils.showToast(string);
        }
    }

    final class CopyCodeClickHandler extends Lambda implements Function1 {
        CopyCodeClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            // Copies the text view's current content rather than asking UserManager again, so the
            // clipboard matches what the user sees.
            ClipboardUtils.copyText(InviteRewardActivity.this.getDataBinding().tvSecond.getText().toString());
            String string = getString(R.string.copy_to_clipboard);
            ClickUtils.showToast(string);
        }
    }

    final class InviteRecordClickHandler extends Lambda implements Function1 {
        InviteRecordClickHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            // Starts the record screen without finishing this one, so this activity stays on the
            // back stack.
            InviteRewardActivity.this.startActivity(new Intent(InviteRewardActivity.this, InviteRecordActivity.class));
        }
    }
}

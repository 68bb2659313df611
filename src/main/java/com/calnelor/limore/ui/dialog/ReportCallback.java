/*
 * Response callback for an invite-code report. When the report succeeds, it writes the submitted
 * code into the current login result as its register channel, stores that result under the "user"
 * cache key, and dismisses the dialog that made the request.
 */
package com.calnelor.limore.ui.dialog;

import com.calnelor.limore.bean.LoginRes;
import com.calnelor.limore.bean.PrizeBean;
import app.network2.ResponseCallback;
import viewmodel.CacheUtils;
import account.UserManager;

public final class  ReportCallback  extends ResponseCallback<PrizeBean> {
    @Override
    public void onSuccess(final PrizeBean data) {
        LoginRes res = UserManager.instance.getLoginRes();
        ((LoginRes) res).setRegister_channel(this.code);
        // The result is saved again under "user" after it is changed, so later reads from the
        // cache see the new register channel.
        CacheUtils cacheUtils = CacheUtils.instance;
        cacheUtils.put("user", res);
        dialog.dismiss();
    }

    /*
    * 邀请码
    */

    private final String code;
    private final InvitationCodeDialog dialog;

    /**
     * Both values come from the invitation dialog's submit handler. They are the code exactly as
     * it was sent and the dialog to close when the report succeeds.
     */
    public ReportCallback(final String code, InvitationCodeDialog dialog) {
        super();
        this.code = code;
        this.dialog = dialog;
    }
}

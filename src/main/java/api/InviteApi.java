/*
 * Two POSTs with request bodies, both answered in the HttpResBean envelope: reporting a code
 * returns a PrizeBean, while activating an award returns only a message string.
 */
package api;

import com.calnelor.common.bean.HttpResBean;
import com.calnelor.limore.bean.ActivateInvitationAwardReq;
import com.calnelor.limore.bean.PrizeBean;
import com.calnelor.limore.bean.ReportInviteCodeReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's invites: reporting the code that invited this user, and activating an invite's award.
 */
public interface InviteApi {

    @POST("api/invite/report_code")
    Call<HttpResBean<PrizeBean>> reportInviteCode(@Body ReportInviteCodeReq req);

    @POST("api/invite/activate_award")
    Call<HttpResBean<String>> activateInvitationAward(@Body ActivateInvitationAwardReq req);
}

package id;

import com.calnelor.common.bean.HttpResBean;
import com.calnelor.limore.bean.PurchaseReportReq;
import com.calnelor.limore.ui.subscribe.CheckSubscribeReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's purchase side: checking a Google Play purchase, and the purchase funnel reports.
 */
public interface PurchaseApi {

    /** EventLogManager: one step of the purchase funnel (trigger_event 401 to 410). */
    @POST("api/purchase/report")
    Call<HttpResBean<String>> sendReport(@Body PurchaseReportReq req);

    /** PurchaseManager.verifySubscription. */
    @POST("api/purchase/check_subscription")
    Call<HttpResBean<String>> checkSubscription(@Body CheckSubscribeReq req);
}

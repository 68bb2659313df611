package id;

import com.calnelor.common.bean.HttpResBean;
import com.calnelor.limore.ui.subscribe.CheckSubscribeReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's purchase side: checking a Google Play purchase, and the purchase funnel reports.
 */
public interface PurchaseApi {

    // One more method waits for PurchaseReportReq to come off not-compiled.txt:
    // @POST("api/purchase/report") Call<HttpResBean<String>> sendReport(@Body PurchaseReportReq req);  (EventLogManager)

    /** PurchaseManager.verifySubscription. */
    @POST("api/purchase/check_subscription")
    Call<HttpResBean<String>> checkSubscription(@Body CheckSubscribeReq req);
}

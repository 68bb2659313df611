/*
 * Two Retrofit calls, both answered in the HttpResBean envelope. The types GET returns a list page
 * of ProblemRes. The submit POST sends a FeedbackReq body and gets back only a string.
 */
package api;

import com.calnelor.common.bean.HttpResBean;
import com.calnelor.limore.bean.FeedbackReq;
import com.calnelor.limore.bean.HttpListRes;
import com.calnelor.limore.bean.ProblemRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's feedback: the problem types to choose from, and submitting a feedback.
 */
public interface FeedbackApi {

    @GET("api/feedback/types")
    Call<HttpResBean<HttpListRes<ProblemRes>>> getFeedbackTypes();

    @POST("api/feedback/submit")
    Call<HttpResBean<String>> submitFeedback(@Body FeedbackReq req);
}

/*
 * Two POSTs that both return LoginRes in the envelope. login sends a LoginReq body; refresh sends
 * no body, only what the client adds to every request.
 */
package api;

import com.calnelor.common.bean.HttpResBean;
import com.calnelor.limore.bean.LoginReq;
import com.calnelor.limore.bean.LoginRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's sign-in: a Google or Facebook token for a user and its jwt, and the jwt's refresh.
 */
public interface LoginApi {

    @POST("api/login/login")
    Call<HttpResBean<LoginRes>> login(@Body LoginReq req);

    /** Refreshes the jwt sent in the x-token header. */
    @POST("api/login/refresh_token")
    Call<HttpResBean<LoginRes>> refreshToken();
}

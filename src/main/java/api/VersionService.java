/*
 * One GET whose answer comes wrapped in the HttpResBean envelope.
 */
package api;

import com.calnelor.common.bean.HttpResBean;
import com.calnelor.limore.bean.VersionRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's version check: whether a newer app version than the one sent exists.
 */
public interface VersionService {

    /**
     * The version goes in the query string; a null version leaves the parameter out.
     */
    @GET("api/version/check")
    Call<HttpResBean<VersionRes>> get(@Query("version") String version);
}

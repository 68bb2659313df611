/*
 * One paged GET whose envelope wraps a list page of InviteRecordRes.
 */
package api;

import com.calnelor.common.bean.HttpResBean;
import com.calnelor.limore.bean.HttpListRes;
import com.calnelor.limore.bean.InviteRecordRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's list of the users this user invited.
 */
public interface InviteRecordApi {

    /**
     * page and size are primitive ints, so both are always sent.
     */
    @GET("api/invite/records")
    Call<HttpResBean<HttpListRes<InviteRecordRes>>> getInviteRecords(@Query("page") int page, @Query("size") int size);
}

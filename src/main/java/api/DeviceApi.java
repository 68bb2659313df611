/*
 * Retrofit declarations for the device endpoints, each answering inside an HttpResBean. A Call
 * does nothing until it is executed or enqueued. linkDevice answers with a LinkID for the new
 * record.
 */
package api;

import com.calnelor.common.bean.HttpResBean;
import com.calnelor.limore.bean.DeviceIdReq;
import com.calnelor.limore.bean.DeviceInfo;
import com.calnelor.limore.bean.EndConnRecordReq;
import com.calnelor.limore.bean.HttpListRes;
import com.calnelor.limore.bean.LinkID;
import com.calnelor.limore.bean.UpdateDeviceTagReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's linked PCs: the list, one device, kick, note, and the records of each P2P link.
 */
public interface DeviceApi {

    /**
     * page and size go in the query string, and the list comes wrapped in HttpListRes.
     */
    @GET("api/device/list")
    Call<HttpResBean<HttpListRes<DeviceInfo>>> getDeviceList(@Query("page") int page, @Query("size") int size);

    @GET("api/device/info")
    Call<HttpResBean<DeviceInfo>> getDeviceInfo(@Query("device_id") String deviceId);

    /**
     * A POST that still sends the device id as a query parameter, not a body.
     */
    @POST("api/device/kick")
    Call<HttpResBean<String>> kickDevice(@Query("device_id") String deviceId);

    /** Sets the device's note (lab). */
    @POST("api/device/update_tag")
    Call<HttpResBean<String>> updateDeviceTag(@Body UpdateDeviceTagReq req);

    /** P2pProcessManager: starts a link record once the P2P link is up. */
    @POST("api/device/link")
    Call<HttpResBean<LinkID>> linkDevice(@Body DeviceIdReq req);

    /** P2pProcessManager: ends the link record. */
    @POST("api/device/end_link")
    Call<HttpResBean<String>> endConnectionRecord(@Body EndConnRecordReq req);
}

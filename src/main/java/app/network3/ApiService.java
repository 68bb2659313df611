/*
 * Declares the keyboard and handpad endpoints as a Retrofit interface. ApiClient turns it into an
 * implementation that resolves each path against its base URL and uses Gson to read and write JSON
 * bodies. Each method returns a Call, which a caller enqueues with an ApiCallback.
 */
package app.network3;

import app.request.KeyboardCollectBody;
import app.request.KeyboardLikeBody;
import app.request.KeyboardUploadBody;
import app.request.KeyboardUsageBody;

import com.calnelor.cloudgame.bean.BaseModel;
import com.calnelor.cloudgame.http.model.ControllerSettingBean;
import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;
import com.calnelor.cloudgame.http.model.KeyBoardSettingBean;
import com.calnelor.cloudgame.http.model.MyControllerListModel;
import com.calnelor.cloudgame.http.model.PostPCControllerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * This path and the next one lack the api/v1 prefix, so they resolve directly under the base
     * URL.
     */
    @GET("user/keyboard/detail")
    Call<KeyBoardModel> getKeyboardDetail(
            @Query("gameid") int gameId,
            @Query("operation_type") int OpType);


    @GET("user/handpad/detail")
    Call<HandleModel> getHandpadDetail(
            @Query("gameid") int gameId,
            @Query("operation_type") int OpType);

    /**
     * file_id and name are sent as a form-encoded body of the PUT, not as JSON.
     */
    @FormUrlEncoded
    @PUT("api/v1/user/setting/key_handle/rename")
    Call<BaseModel> renameKeyHandle(
            @Field("file_id") int fileId,
            @Field("name") String fileName);

    /**
     * The Gson converter serializes the bean to JSON, and saveKeySettings below works the same
     * way.
     */
    @POST("api/v1/user/setting/handle/save")
    Call<PostPCControllerResponse>  saveHandleSettings(@Body ControllerSettingBean controllerSettingBean);

    @POST("api/v1/user/setting/key/save")
    Call<PostPCControllerResponse> saveKeySettings(@Body KeyBoardSettingBean videoSettingBean);

    @GET("api/v1/user/setting/key/info")
    Call<KeyBoardModel> getKeyboardInfo(@Query("file_id") int fileId, @Query("operation_type") int opType);

    /**
     * For example, listKeyboards(0, 20, 1) requests
     * api/v1/user/virtual_keyboard/list?index=0&offset=20&operation_type=1.
     */
    @GET("api/v1/user/virtual_keyboard/list")
    Call<MyControllerListModel> listKeyboards(@Query("index") int index,@Query("offset") int offset,@Query("operation_type") int opType);

    @GET("api/v1/user/setting/handle/info")
    Call<HandleModel> getHandleInfo(@Query("file_id") int fileId, @Query("operation_type") int opType);

    /**
     * The id goes in the query string, because this DELETE carries no body.
     */
    @DELETE("api/v1/user/setting/key_handle/del")
    Call<BaseModel> deleteKeyHandle(@Query("file_id") int fileId);

    @POST("api/v1/user/virtual_keyboard/upload")
    Call<BaseModel> uploadKeyboard(@Body KeyboardUploadBody keyboardUploadBody);

    @POST("api/v1/user/virtual_keyboard/like")
    Call<BaseModel> likeKeyboard(@Body KeyboardLikeBody keyboardLikeBody);

    @POST("api/v1/user/virtual_keyboard/add_use")
    Call<BaseModel> addKeyboardUsage(@Body KeyboardUsageBody keyboardUsageBody);

    @POST("api/v1/user/virtual_keyboard/collect")
    Call<BaseModel> collectKeyboard(@Body KeyboardCollectBody keyboardCollectBody);

    /**
     * This uses the same path as listKeyboards, plus a search query. Retrofit leaves out a null
     * search parameter, which makes the request match listKeyboards.
     */
    @GET("api/v1/user/virtual_keyboard/list")
    Call<MyControllerListModel> searchKeyboards(@Query("index") int index,@Query("offset") int offset,@Query("operation_type") int opType,@Query("search") String search);

}

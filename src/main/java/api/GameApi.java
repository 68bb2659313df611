/*
 * Retrofit declarations only: each method returns an unstarted Call whose body is the HttpResBean
 * envelope, so nothing is sent until a caller runs or enqueues it. Query parameters go in the URL.
 * An int parameter is always sent, while a null String or Integer leaves its parameter out. The
 * three order calls post request bodies for different payment channels, and getPayMessage is the
 * call that checks whether such an order was paid.
 */
package api;

import com.calnelor.common.bean.HttpResBean;
import com.calnelor.limore.bean.Advs;
import com.calnelor.limore.bean.AreaConfig;
import com.calnelor.limore.bean.Areas;
import com.calnelor.limore.bean.ChargeRecords;
import com.calnelor.limore.bean.CoinInfo;
import com.calnelor.limore.bean.ConsumeRecords;
import com.calnelor.limore.bean.GameCategoryInfo;
import com.calnelor.limore.bean.GameContainInfo;
import com.calnelor.limore.bean.HotGameDetail;
import com.calnelor.limore.bean.HotGameList;
import com.calnelor.limore.bean.MainKinds;
import com.calnelor.limore.bean.PayMethods;
import com.calnelor.limore.bean.PayPalOrderReq;
import com.calnelor.limore.bean.PayPalOrderResult;
import com.calnelor.limore.bean.PayPayData;
import com.calnelor.limore.bean.PingPongOrderReq;
import com.calnelor.limore.bean.PreOrderRep;
import com.calnelor.limore.bean.PreOrderReq;
import com.calnelor.limore.bean.RedeemCodeResult;
import com.calnelor.limore.bean.SearchGames;
import com.calnelor.limore.bean.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The game server's API: user balance, games, regions and areas, redeem codes, orders and records.
 */
public interface GameApi {

    /** The coin packs on sale (CoinViewModel, SubscribeViewModel). */
    @GET("api/coin/list")
    Call<HttpResBean<List<CoinInfo>>> getCoinInfo();

    /**
     * country is a String, so a null country sends the request with no country parameter at all.
     */
    @GET("api/pay/methods")
    Call<HttpResBean<PayMethods>> getPayMethods(@Query("country") String country);

    /**
     * Takes no parameters, so which user is answered depends only on what the shared client adds
     * to every request.
     */
    @GET("api/user/info")
    Call<HttpResBean<User>> getUserInfo();

    /** AreaViewModel.loadAreas. */
    @GET("api/game/region_detail")
    Call<HttpResBean<AreaConfig>> getRegionDetail(@Query("id") int id);

    /** AreaManager passes a null releaseNo, which leaves the parameter out. */
    @GET("api/game/contain_info")
    Call<HttpResBean<GameContainInfo>> getGameContainInfo(@Query("game_id") int gameId, @Query("release_no") Integer releaseNo);

    @GET("api/game/areas")
    Call<HttpResBean<Areas>> getAreas(@Query("type") int type);

    /** FloatWindowManager's switch button; it reads code 0 as accepted. */
    @POST("api/game/change_dispatcher")
    Call<HttpResBean<String>> askChangeDispatcher();

    /**
     * Unlike getGameContainInfo, release_no here is a primitive int, so it is always sent and
     * cannot be left out.
     */
    @GET("api/game/hot_detail")
    Call<HttpResBean<HotGameDetail>> getHotGameDetail(@Query("game_id") int gameId, @Query("release_no") int releaseNo);

    @GET("api/game/category")
    Call<HttpResBean<GameCategoryInfo>> getGameCategory();

    /**
     * page and category_id are both required ints; each page is a separate request, and the caller
     * counts the pages.
     */
    @GET("api/game/hot_list")
    Call<HttpResBean<HotGameList>> getHotGameList(@Query("page") int page, @Query("category_id") int categoryId);

    /** HomeViewModel: the banners at one place of the home page (idx). */
    @GET("api/home/advs")
    Call<HttpResBean<Advs>> getAdvs(@Query("idx") String idx);

    /** HomeViewModel: the home page's sections, each a category of games shown in one row type. */
    @GET("api/home/kinds")
    Call<HttpResBean<MainKinds>> getMainKinds();

    /**
     * Retrofit URL-encodes the key, so search text with spaces or non-ASCII letters can be passed
     * as the user typed it.
     */
    @GET("api/game/search")
    Call<HttpResBean<SearchGames>> searchGames(@Query("key") String key);

    /**
     * A POST with no body: the code travels in the URL's query string, not in a request body.
     */
    @POST("api/user/redeem_code")
    Call<HttpResBean<RedeemCodeResult>> redeemCode(@Query("code") String code);

    /** Cursor paging: 0 for the first page, then the id of the last record shown. */
    @GET("api/order/charge_records")
    Call<HttpResBean<ChargeRecords>> getChargeRecords(@Query("last_id") int lastId);

    /**
     * Takes the same last_id cursor as getChargeRecords, but returns consume records.
     */
    @GET("api/order/consume_records")
    Call<HttpResBean<ConsumeRecords>> getConsumeRecords(@Query("last_id") int lastId);

    /** PayMethodModel polls it with the md5 of the PayPal order number; data.code 200 = paid. */
    @GET("api/pay/message")
    Call<HttpResBean<PayPayData>> getPayMessage(@Query("tid") String tid, @Query("type") int type);

    /** Visa, Mastercard and local methods: a card web page at pay_url. */
    @POST("api/pay/pingpong_order")
    Call<HttpResBean<PreOrderRep>> createPingPongOrder(@Body PingPongOrderReq req);

    /** Google Play. */
    @POST("api/pay/order")
    Call<HttpResBean<PreOrderRep>> createOrder(@Body PreOrderReq req);

    /**
     * The PayPal order answers with PayPalOrderResult rather than the PreOrderRep that the other
     * two order calls return.
     */
    @POST("api/pay/paypal_order")
    Call<HttpResBean<PayPalOrderResult>> createPayPalOrder(@Body PayPalOrderReq req);
}

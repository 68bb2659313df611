/*
 * Calls each of the app's Retrofit service interfaces through HttpClient against the test server
 * of the base class, checking both the response envelope and the state the server keeps between
 * calls. data() unwraps the envelope and fails unless its code is 200, so most tests chain their
 * calls through it; tests that expect a refusal read the code themselves instead.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnelor.cloudgame.http.model.MyControllerListModel;
import com.calnelor.common.bean.HttpResBean;
import com.calnelor.limore.bean.DeviceInfo;
import com.calnelor.limore.bean.FeedbackReq;
import com.calnelor.limore.bean.HttpListRes;
import com.calnelor.limore.bean.LoginReq;
import com.calnelor.limore.bean.ReportInviteCodeReq;
import com.calnelor.limore.bean.UpdateDeviceTagReq;
import com.calnelor.limore.ui.subscribe.CheckSubscribeReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import account.UserManager;
import app.network2.HttpClient;
import app.network2.ResponseCallback;
import app.network3.ApiClient;
import id.PurchaseApi;
import retrofit2.Call;
import standin.WithStandInServer;

/** The app's API interfaces through HttpClient against the server stand-in, one test each. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest extends WithStandInServer {

    private static <T> T data(Call<HttpResBean<T>> call) throws Exception {
        HttpResBean<T> body = call.execute().body();
        // The envelope's message is the assertion text, so a failing call shows the server's own
        // reason.
        assertEquals(body.getMsg(), 200, body.getCode());
        return body.getData();
    }

    private static <S> S api(Class<S> service) {
        return HttpClient.instance.createService(service);
    }

    @Test
    public void loginApiSignsInWithAnyTokenAndRefreshes() throws Exception {
        String jwt = data(api(LoginApi.class).login(new LoginReq(1, "google-token"))).getJwt();
        assertFalse(jwt.isEmpty());
        UserManager.instance.saveLoginRes(data(api(LoginApi.class).login(new LoginReq(2, "fb-token"))));
        assertFalse(data(api(LoginApi.class).refreshToken()).getJwt().isEmpty());
    }

    @Test
    public void gameApiListsGamesAndRedeemsTheCodeOnce() throws Exception {
        GameApi games = api(GameApi.class);
        // The first category's id feeds the hot-list query, so the test needs the server to list
        // at least one category.
        int category = data(games.getGameCategory()).getKinds().get(0).getId();
        assertFalse(data(games.getHotGameList(1, category)).getRows().isEmpty());
        assertFalse(data(games.searchGames("Star")).getRows().isEmpty());
        int coins = data(games.getUserInfo()).getCoin();
        // The first redeem must add exactly 100 to the coin count read just before it.
        data(games.redeemCode("LIMORE100"));
        assertEquals(coins + 100, data(games.getUserInfo()).getCoin());
        // Read directly rather than through data(), since data() would fail on the expected 409; a
        // second redeem of the same code is refused.
        assertEquals(409, games.redeemCode("LIMORE100").execute().body().getCode());
    }

    @Test
    public void inviteApisReportACodeAndListRecords() throws Exception {
        assertTrue(data(api(InviteApi.class).reportInviteCode(new ReportInviteCodeReq("D42"))).getTitle().length() > 0);
        HttpListRes<?> records = data(api(InviteRecordApi.class).getInviteRecords(1, 20));
        assertFalse(records.getRows().isEmpty());
    }

    @Test
    public void feedbackApiListsTypesAndKeepsASubmission() throws Exception {
        int type = data(api(FeedbackApi.class).getFeedbackTypes()).getRows().get(0).getId();
        data(api(FeedbackApi.class).submitFeedback(new FeedbackReq("a@b.example", "lag", 2, Collections.singletonList(type))));
        // server.feedback() holds what the server received, so this checks that the submitted text
        // arrived, not just that the call answered 200.
        assertTrue(server.feedback().get(0).contains("lag"));
    }

    @Test
    public void versionServiceAnswersTheLatestVersion() throws Exception {
        assertFalse(data(api(VersionService.class).get("1.1.8")).getVersion().isEmpty());
    }

    @Test
    public void deviceApiKeepsNotesAndKicks() throws Exception {
        DeviceApi devices = api(DeviceApi.class);
        DeviceInfo first = data(devices.getDeviceList(1, 20)).getRows().get(0);
        // The tag set on the first listed device must come back from getDeviceInfo as its lab
        // value, showing the server kept it.
        data(devices.updateDeviceTag(new UpdateDeviceTagReq("office", first.getDevice_id())));
        assertEquals("office", data(devices.getDeviceInfo(first.getDevice_id())).getLab());
        // kickDevice is judged by the HTTP status code, not by an envelope code; the device must
        // then read as offline.
        assertEquals(200, devices.kickDevice(first.getDevice_id()).execute().code());
        assertFalse(data(devices.getDeviceInfo(first.getDevice_id())).getOnline());
    }

    @Test
    public void purchaseApiRefusesATokenTheStoreNeverIssued() throws Exception {
        // A purchase token made up in the test is refused with 403 in the envelope.
        assertEquals(403, api(PurchaseApi.class).checkSubscription(new CheckSubscribeReq("p", "t", "prod", "o-1", "g-1")).execute().body().getCode());
    }

    @Test
    public void keyboardApiServiceKeepsARename() throws Exception {
        // This service comes from ApiClient rather than HttpClient, and its envelope exposes the
        // code as the field mCode.
        app.network3.ApiService service = ApiClient.getInstance().getApiService();
        assertEquals(200, service.renameKeyHandle(1, "Renamed keys").execute().body().mCode);
        MyControllerListModel list = service.listKeyboards(0, 20, 0).execute().body();
        assertEquals("Renamed keys", list.mData.items.get(0).controllerName);
    }

    @Test
    public void aCookieGoesBackOnlyToItsOwnHost() {
        okhttp3.CookieJar jar = new app.network3.CookieStore();
        okhttp3.HttpUrl server = okhttp3.HttpUrl.get("http://127.0.0.1:8080/api/user");
        jar.saveFromResponse(server, Collections.singletonList(okhttp3.Cookie.parse(server, "session=abc")));
        assertEquals(1, jar.loadForRequest(server).size());
        assertTrue(jar.loadForRequest(okhttp3.HttpUrl.get("https://cdn.example/image")).isEmpty());
    }

    @Test
    public void errorEnvelopeAndFailedConnectionReachOnError() throws Exception {
        AtomicReference<Throwable> refused = new AtomicReference<>();
        // An unknown code gets an error envelope, which must reach onError as an ApiErrorException
        // rather than onSuccess.
        api(GameApi.class).redeemCode("NO-SUCH-CODE").enqueue(new ResponseCallback<com.calnelor.limore.bean.RedeemCodeResult>(false, false, false) {
            @Override
            public void onSuccess(com.calnelor.limore.bean.RedeemCodeResult data) {
            }

            @Override
            public void onError(Throwable throwable) {
                refused.set(throwable);
            }
        });
        AtomicReference<Throwable> failed = new AtomicReference<>();
        // Port 1 on the loopback address is expected to refuse the connection, so this call fails
        // at the transport and onError gets an IOException.
        retrofit2.Retrofit closed = ApiClient.getInstance().getRetrofit("http://127.0.0.1:1/");
        closed.create(GameApi.class).getUserInfo().enqueue(new ResponseCallback<com.calnelor.limore.bean.User>(false, false, false) {
            @Override
            public void onSuccess(com.calnelor.limore.bean.User data) {
            }

            @Override
            public void onError(Throwable throwable) {
                failed.set(throwable);
            }
        });
        // Waits up to about five seconds for both callbacks, idling the main looper so callbacks
        // posted there get to run.
        for (int i = 0; i < 500 && (refused.get() == null || failed.get() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(refused.get() instanceof app.network2.ApiErrorException);
        assertTrue(failed.get() instanceof java.io.IOException);
    }

    @Test
    public void liveSocketTurnsADeviceOnlineMessageIntoAnEvent() throws Exception {
        UserManager.instance.saveLoginRes(data(api(LoginApi.class).login(new LoginReq(1, "google-token"))));
        DeviceOnlineSubscriber subscriber = new DeviceOnlineSubscriber();
        java.util.concurrent.CountDownLatch received = subscriber.received;
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        LiveSocketManager.instance.connect();
        // The message is pushed again every 50 ms, up to 100 times, because the socket may not be
        // connected yet when an early push goes out; the latch ends the loop once the event
        // arrives.
        for (int i = 0; i < 100 && received.getCount() > 0; i++) {
            server.pushToSockets("{\"action\":10002,\"data\":{\"act_id\":1,\"scope\":1,\"device_id\":\"PC-100200\"}}");
            received.await(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(0, received.getCount());
    }

    /**
     * Counts down only for the device id the test pushes, so events about any other device do not
     * end the wait.
     */
    public static class DeviceOnlineSubscriber {
        final java.util.concurrent.CountDownLatch received = new java.util.concurrent.CountDownLatch(1);

        @org.greenrobot.eventbus.Subscribe
        public void onDeviceOnline(event.DeviceOnlineEvent event) {
            if ("PC-100200".equals(event.getDevice().getDevice_id())) {
                received.countDown();
            }
        }
    }
}

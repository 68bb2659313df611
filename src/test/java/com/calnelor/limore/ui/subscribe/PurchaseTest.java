/*
 * Runs the coin purchase flows under Robolectric against the test server, with BillingClient and
 * PayPalCheckout steered by static setters that unpaidAgain resets after each test. openCoinList
 * starts the coin list as the top bar's coin button does, and payWith picks a pay method for the
 * chosen coin and taps purchase; the tests then read the funnel reports, orders and coin balance
 * the server recorded. eventsSince turns the reports received from a given index on into sorted
 * trigger_event numbers, so event sets compare without depending on arrival order. Covered are
 * Google Play unpaid and paid, a refused order, PayPal cancel and polling, the card web page and
 * the plain web screen.
 */
package com.calnelor.limore.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.calnelor.cloudgame.widget.CoinListNavigator;
import com.calnelor.limore.bean.CoinInfo;
import com.calnelor.limore.bean.PayMethod;
import com.calnelor.limore.ui.web.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.paypal.checkout.PayPalCheckout;
import com.raldavik.limore.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.network2.HttpClient;
import id.PurchaseApi;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.WithStandInServer;

/** Buying coins against the server stand-in: coin list, Google Play, PayPal, card web page, funnel reports. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends WithStandInServer {

    /**
     * The static switches outlive a test, so each is set back to its unpaid, non-approving state
     * for the next one.
     */
    @After
    public void unpaidAgain() {
        BillingClient.setPurchasesAnswered(false);
        PayPalCheckout.setApproving(false);
    }

    /** Runs the main looper, letting the IO threads answer, until condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // idle runs what is due on the main looper, then 10 ms of real time lets IO threads
        // answer; up to 500 rounds, about 5 s.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The trigger events of the funnel reports the server received from index from on, sorted (each is sent on its own). */
    private static List<Integer> eventsSince(int from) {
        List<Integer> events = new ArrayList<>();
        // Reports before index from are skipped: with from 5 and 8 reports, indices 5 to 7 are
        // read, each a JSON body with an integer trigger_event.
        for (String report : server.purchaseReports().subList(from, server.purchaseReports().size())) {
            events.add(new Gson().fromJson(report, JsonObject.class).get("trigger_event").getAsInt());
        }
        // Sorting makes the result independent of arrival, so reports received as 408, 404, 405
        // compare equal to [404, 405, 408].
        Collections.sort(events);
        return events;
    }

    /** The coin list as the top bar's coin button opens it (report 401), with its coins loaded (report 402). */
    private static CoinListActivity openCoinList() throws InterruptedException {
        // The index is taken before opening, so only this open's two reports are counted.
        int from = server.purchaseReports().size();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator is run as a click handler with a throwaway view and starts the coin list
        // from the host.
        new CoinListNavigator(host).invoke(new View(host));
        Intent started = shadowOf(host).getNextStartedActivity();
        CoinListActivity coins = Robolectric.buildActivity(CoinListActivity.class, started).setup().get();
        waitFor(() -> coins.getCoinAdapter().getItems().size() == 2 && eventsSince(from).size() == 2);
        return coins;
    }

    /** The pay methods screen for the coin chosen in the list, with the method at index chosen. */
    private static ActivityController<PayMethodActivity> payWith(CoinListActivity coins, int method) throws InterruptedException {
        coins.getMDataBinding().tvPurchase.performClick();
        Intent started = shadowOf(coins).getNextStartedActivity();
        // The controller is returned, not just the activity, so tests can pause, stop and destroy
        // it or deliver a new intent to it.
        ActivityController<PayMethodActivity> controller = Robolectric.buildActivity(PayMethodActivity.class, started).setup();
        PayMethodActivity pay = controller.get();
        waitFor(() -> pay.getPayMethods().size() == 6);
        for (PayMethod payMethod : pay.getPayMethods()) {
            // Checks only the method at the given index and unchecks the rest; the tests below use
            // 0 for Google Play, 1 for PayPal and 2 for the card page.
            payMethod.setCheck(pay.getPayMethods().indexOf(payMethod) == method);
        }
        pay.getMDataBinding().tvPurchase.performClick();
        return controller;
    }

    private static String latestToast() {
        // Runs the looper first so a toast posted by a callback is shown; if getTextOfLatestToast
        // has no text, the message TextView inside the toast's view is read instead.
        shadowOf(Looper.getMainLooper()).idle();
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
            text = ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
        }
        return text;
    }

    @Test
    public void coinListShowsTheServersCoinsWithBillingPrices() throws Exception {
        int from = server.purchaseReports().size();
        CoinListActivity coins = openCoinList();
        CoinInfo first = coins.getCoinAdapter().getItems().get(0);
        assertEquals(100, first.getAmount());
        assertTrue(first.isCheck());
        // Measuring and laying out the list creates view holders; position 1 is the second coin,
        // whose cost text shows the billing price.
        coins.getMDataBinding().recyclerCoins.measure(1080, 1920);
        coins.getMDataBinding().recyclerCoins.layout(0, 0, 1080, 1920);
        CoinListAdapter.VH row = (CoinListAdapter.VH) coins.getMDataBinding().recyclerCoins.findViewHolderForAdapterPosition(1);
        assertEquals("US$4.99", row.getBinding().costText.getText().toString());
        waitFor(() -> eventsSince(from).size() == 2);
        assertEquals(List.of(401, 402), eventsSince(from));
        JsonObject listed = null;
        // The loop keeps the last 402 report received, the one this test's open sent.
        for (String report : server.purchaseReports()) {
            JsonObject json = new Gson().fromJson(report, JsonObject.class);
            if (json.get("trigger_event").getAsInt() == 402) listed = json;
        }
        assertEquals("top", listed.get("click_source").getAsString());
        assertEquals("USD", listed.get("pay_money_type").getAsString());
    }

    @Test
    public void googlePurchaseEndsUnpaidByDefaultAndLeavingIsReported() throws Exception {
        int coinsBefore = server.userCoins();
        CoinListActivity coins = openCoinList();
        int from = server.purchaseReports().size();
        ActivityController<PayMethodActivity> pay = payWith(coins, 0);
        // Without answered purchases the Google Play attempt stops after three reports and never
        // credits coins.
        waitFor(() -> eventsSince(from).size() == 3);
        assertEquals(List.of(404, 405, 408), eventsSince(from));
        // Destroying the pay screen sends one more report, 403, for leaving.
        pay.pause().stop().destroy();
        waitFor(() -> eventsSince(from).size() == 4);
        assertEquals(List.of(403, 404, 405, 408), eventsSince(from));
        assertEquals(coinsBefore, server.userCoins());
    }

    @Test
    public void purchaseThatBillingAnswersIsCheckedWithTheServerAndCreditsItsPackOnce() throws Exception {
        BillingClient.setPurchasesAnswered(true);
        int coinsBefore = server.userCoins();
        CoinListActivity coins = openCoinList();
        int from = server.purchaseReports().size();
        payWith(coins, 0);
        waitFor(() -> eventsSince(from).size() == 4);
        assertEquals(List.of(404, 405, 407, 410), eventsSince(from));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.recharge_success), latestToast());
        // The first coin is 100 coins, so the balance rises by exactly 100.
        assertEquals(coinsBefore + 100, server.userCoins());

        // The same purchase checked again, as a store may deliver it twice: refused, no more coins.
        List<Purchase> issued = BillingClient.issuedPurchases();
        // The last purchase billing issued is the one just made.
        Purchase purchase = issued.get(issued.size() - 1);
        // The check request is rebuilt from that purchase and the server's last order number, as a
        // second delivery of the same purchase would be.
        CheckSubscribeReq again = new CheckSubscribeReq(purchase.getPackageName(), purchase.getPurchaseToken(),
                purchase.getProducts().get(0), server.orders().get(server.orders().size() - 1), purchase.getOrderId());
        // The server answers the repeat with code 409 in the body and credits nothing more.
        assertEquals(409, HttpClient.instance.createService(PurchaseApi.class).checkSubscription(again).execute().body().getCode());
        assertEquals(coinsBefore + 100, server.userCoins());
    }

    @Test
    public void orderTheServerRefusesIsReported() throws Exception {
        CoinListActivity coins = openCoinList();
        CoinInfo sold = coins.getCoinAdapter().getItems().get(0);
        // A coin that reuses the sold coin's price text, Google product id and product details, so
        // the pay screen can show it, but carries values the server refuses to order.
        CoinInfo unknown = new CoinInfo(99, 199, 299, 100, "", false, true, "", sold.getPrice_desc(), "",
                sold.getGoogle_product_id(), 3, sold.getProductDetail(), true);
        int from = server.purchaseReports().size();
        // The pay screen is started directly with this coin, bypassing the list's selection.
        PayMethodActivity.Companion.start(coins, unknown);
        PayMethodActivity pay = Robolectric.buildActivity(PayMethodActivity.class, shadowOf(coins).getNextStartedActivity()).setup().get();
        pay.getMDataBinding().tvPurchase.performClick();
        waitFor(() -> eventsSince(from).size() == 2);
        // Only the attempt, 404, and the refusal, 406, are reported; no billing events follow.
        assertEquals(List.of(404, 406), eventsSince(from));
    }

    @Test
    public void payPalEndsCancelledAndAnApprovedOrdersPollStopsOncePaid() throws Exception {
        CoinListActivity coins = openCoinList();
        int orders = server.orders().size();
        payWith(coins, 1);
        waitFor(() -> server.orders().size() == orders + 1);
        // Twenty short rounds give any status poll the chance to be scheduled before checking that
        // none is.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Cancelled: no status poll is waiting.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        PayPalCheckout.setApproving(true);
        coins.getMDataBinding().tvPurchase.performClick();
        PayMethodActivity pay = Robolectric.buildActivity(PayMethodActivity.class, shadowOf(coins).getNextStartedActivity()).setup().get();
        waitFor(() -> pay.getPayMethods().size() == 6);
        pay.getPayMethods().get(0).setCheck(false);
        pay.getPayMethods().get(1).setCheck(true);
        pay.getMDataBinding().tvPurchase.performClick();
        waitFor(() -> server.orders().size() == orders + 2);
        // Once approved, the pay screen schedules a status poll, seen as a pending task on the
        // looper.
        waitFor(() -> !Duration.ZERO.equals(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()));
        // Advancing two seconds of looper time lets a due poll run; an unpaid answer schedules
        // another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Polled and still unpaid: the poll goes on.
        assertFalse(Duration.ZERO.equals(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()));
        // orders + 1 is the index of this second order.
        server.markPaid(server.orders().get(orders + 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> Duration.ZERO.equals(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()));
    }

    @Test
    public void cardWebPageReturnsPaySuccessOnceTheServerHasThePayment() throws Exception {
        CoinListActivity coins = openCoinList();
        ActivityController<PayMethodActivity> pay = payWith(coins, 2);
        waitFor(() -> shadowOf(pay.get()).peekNextStartedActivity() != null);
        Intent web = shadowOf(pay.get()).getNextStartedActivity();
        String payUrl = web.getStringExtra("extra_url");
        // The order number is the URL's last path segment, so ".../pay/ABC123" gives "ABC123".
        String orderNo = payUrl.substring(payUrl.lastIndexOf('/') + 1);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView webView = page.getBinding().webView;
        assertEquals(payUrl, shadowOf(webView).getLastLoadedUrl());

        // The page, as a browser loads it once the card provider has paid the order.
        server.markPaid(orderNo);
        // Redirects are not followed, so the Location header carrying the app's return address can
        // be read.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        String returnAddress;
        try (Response response = browser.newCall(new Request.Builder().url(payUrl).build()).execute()) {
            returnAddress = response.header("Location");
        }
        assertEquals("limore://pingpong/pay_success", returnAddress);
        // The page's WebViewClient must take over the limore address, returning true, and start an
        // intent for it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(returnAddress)));
        Intent back = shadowOf(page).getNextStartedActivity();
        // The intent is resolved through the package manager because it may name an action or data
        // rather than a class.
        assertEquals(PayMethodActivity.class.getName(),
                page.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        // Handing the intent to the existing pay screen as a new intent makes it show the recharge
        // success toast.
        pay.newIntent(back);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.recharge_success), latestToast());
    }

    @Test
    public void webScreenLoadsTheGivenAddressUnderItsTitle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.Companion.start(host, "Terms", "https://docs.example/terms");
        Intent started = shadowOf(host).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("https://docs.example/terms", shadowOf(page.getBinding().webView).getLastLoadedUrl());
        // The title bar's first child holds the title text.
        assertEquals("Terms", ((TextView) page.getBinding().titleView.getChildAt(0)).getText().toString());
        assertNotNull(shadowOf(page.getBinding().webView).getWebChromeClient());
    }

    /**
     * A minimal request for a redirected main-frame GET, since shouldOverrideUrlLoading takes a
     * WebResourceRequest and that type is an interface.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}

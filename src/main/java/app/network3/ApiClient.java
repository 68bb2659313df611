/*
 * Holds one process-wide set of network objects. There is a single OkHttp client with short
 * timeouts, the header interceptor and the cookie store. Each base URL gets one Retrofit built on
 * that client, and one ApiService is created lazily. Callers go through getInstance and then
 * getApiService, which builds the service from baseUrl on first use and returns the same one
 * afterwards.
 */
package app.network3;


import com.calnelor.common.network.INetWorkConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.TimeUnit;

import executor.MainThreadExecutor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * This is resolved at class load from the first INetWorkConfig provider. If no provider is
     * registered, next() throws and the class fails to initialize.
     */
    public static final String baseUrl = ServiceLoader.load(INetWorkConfig.class).iterator().next().getBaseUrl();

    public static String baseUrlOverride;

    public final Map<String, Retrofit> clientCache;
    public final OkHttpClient okHttpClient;
    public ApiService apiService;

    private ApiClient() {
        clientCache = new HashMap<>();

        // Connecting times out after 3 seconds, and reading and writing after 5. These timeouts
        // reach ApiCallback as code 30.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(3L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .cookieJar(new CookieStore())
                .retryOnConnectionFailure(true);

        okHttpClient = builder.build();
    }

    public final Retrofit createRetrofit(String baseUrl) {
        // Callbacks run on the main thread, as Retrofit runs them on Android; it takes the JVM that
        // Robolectric hosts the app in for a plain one.
        return new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
                .callbackExecutor(MainThreadExecutor::execute)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public final Retrofit getRetrofit(String baseUrl) {
        // Each distinct base URL string gets one Retrofit, and every one of them shares
        // okHttpClient, its headers and its cookies.
        Retrofit retrofit = clientCache.get(baseUrl);
        if (retrofit == null) {
            retrofit = createRetrofit(baseUrl);
            clientCache.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public synchronized ApiService getApiService() {
        if (apiService != null) {
            return apiService;
        }
        String url = baseUrl;
        apiService = getRetrofit(url).create(ApiService.class);
        return apiService;
    }

    public static ApiClient getInstance() {
        return ApiClientHolder.instance;
    }

    /**
     * The holder class loads on the first getInstance call, so the client is built lazily and only
     * once.
     */
    public static class ApiClientHolder {
        public static ApiClient instance = new ApiClient();
    }
}

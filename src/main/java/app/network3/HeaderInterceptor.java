/*
 * Runs for every request of the shared OkHttp client and adds the app's identifying headers before
 * passing the request on.
 */
package app.network3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calnelor.common.base.LoadingDialogManager;

import controller.StringIds;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import viewmodel.CacheUtils;

public class HeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // A request with a non-empty timestamp header gets a timestamp query parameter holding the
        // current time in milliseconds. The header itself is kept.
        if (!TextUtils.isEmpty(request.header("timestamp"))) {
            HttpUrl urlBuilder = request.url().newBuilder()
                    .addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()))
                    .build();
            request = request.newBuilder().url(urlBuilder).build();
        }

        String versionName;
        try {
            versionName = LoadingDialogManager.INSTANCE.getApplication().getPackageManager().
                    getPackageInfo(LoadingDialogManager.INSTANCE.getApplication().getPackageName(), 0).versionName;
        } catch (Exception e) {
            // If the version cannot be read, the get_error string is sent as x-version instead.
            versionName = LoadingDialogManager.INSTANCE.getApplication().getString(StringIds.get_error);
        }
        String token = CacheUtils.INSTANCE.get("token");
        // addHeader appends rather than replaces, so a request that already has one of these
        // headers sends both values.
        request = request.newBuilder()
                .addHeader("x-token",token)
                .addHeader("x-client", String.valueOf(2))
                .addHeader("x-version", versionName)
                .addHeader("x-appid", "YOUR_APP_ID")
                .build();
        return chain.proceed(request);
    }
}

/*
 * Rebuilds every outgoing request with fixed version and client headers, the token and device id
 * read from CacheUtils, and DeviceUtils' unique device id, then passes it down the chain.
 */
package cloud.ixtero;

import viewmodel.CacheUtils;

import com.blankj.utilcode.util.DeviceUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * 为请求添加公共请求头
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().addHeader("x-version", "1.1.8").addHeader("x-token", CacheUtils.INSTANCE.getString("token")).addHeader("x-client", "2").addHeader("x-deviceId", CacheUtils.INSTANCE.getString("device_id")).addHeader("x-uuid", DeviceUtils.getUniqueDeviceId()).build());
    }
}

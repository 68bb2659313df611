package cloud.ixtero;

import viewmodel.CacheUtils;

import device.DeviceUtils;

import if_.d0_2;
import if_.w_2;

import java.io.IOException;

/**
 * 为请求添加公共请求头
 */
public final class HeaderInterceptor implements w_2 {
    @Override
    public d0_2 intercept(w_2.a_2 chain) throws IOException {
        // Every request carries the version, client type, cached token and device id, plus a
        // generated device uuid.
        return chain.a(chain.f().i().a("x-version", "1.1.8").a("x-token", CacheUtils.INSTANCE.getString("token")).a("x-client", "2").a("x-deviceId", CacheUtils.INSTANCE.getString("device_id")).a("x-uuid", DeviceUtils.getDeviceId()).b());
    }
}

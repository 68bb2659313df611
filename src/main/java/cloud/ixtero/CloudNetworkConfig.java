/*
 * Configures the shared HTTP layer: handleRes unwraps and checks replies, the base URL comes from
 * ServerSettings, HeaderInterceptor adds common headers, and a 401 token check logs the user out
 * through MainThreadExecutor.
 */
package cloud.ixtero;

import com.calnelor.common.bean.HttpResBean;
import com.calnelor.common.network.INetWorkConfig;
import com.calnelor.common.network.ServerSettings;

import app.network2.ApiErrorException;

import okhttp3.Interceptor;

import account.UserManager;

import executor.MainThreadExecutor;

/**
 * 网络请求配置
 **/
public final class CloudNetworkConfig implements INetWorkConfig {

    public final String baseUrl = "";

    /**
     * Code 0 returns getData() through an unchecked cast. A non-zero code throws with the reply's
     * message, or an empty one if it is null. Null data, or a reply that is not an HttpResBean,
     * yields an empty string.
     */
    @Override
    public  <Res, TransformRes> TransformRes handleRes(Res res) {
        if (res instanceof HttpResBean) {
            HttpResBean httpResponse = (HttpResBean) res;
            if (httpResponse.getCode() != 0) {
                String msg = httpResponse.getMsg();
                throw new ApiErrorException(msg != null ? msg : "");
            }

            if (httpResponse.getData() != null)
                return  (TransformRes)httpResponse.getData();
        }


        return (TransformRes) "";
    }

    @Override
    public Throwable handleFail(Throwable t) {
        return t;
    }

    @Override
    public String getBaseUrl() {
          return ServerSettings.baseUrl();
    }

    @Override
    public Interceptor getHeadInterceptor() {
        return new HeaderInterceptor();
    }

    @Override
    public void verifyToken401() {
        MainThreadExecutor.execute(CloudNetworkConfig::logoutUser);
    }

    public static final void logoutUser() {
        UserManager.INSTANCE.logout();
    }

}

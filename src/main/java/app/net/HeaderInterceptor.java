/*
 * OkHttp interceptor that stamps every outgoing request with fixed app headers, the app version
 * code and the current user token, then passes it on. Request.Builder.header replaces any existing
 * value of the same name, so these values override ones set earlier.
 */
package app.net;

import com.cloud.cat.gaming.app.App;
import com.cloud.cat.gaming.user.UserManager;

import java.io.IOException;

import app.prefs.AppUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        requestBuilder.header("AppName", "SampleApp");
        requestBuilder.header("AppType", "Android");
        requestBuilder.header("ApiVersion", "v1");

        requestBuilder.header("AppVersion", AppUtils.getVersionCode(App.getInstance()));
        requestBuilder.header("Content-Type", "application/json;charset=utf-8");
        requestBuilder.header("language", "en-US");
        requestBuilder.header("AppTag", "app");
        // The token is read again on each request, so a login or logout takes effect on the next
        // call.
        requestBuilder.header("token", UserManager.getInstance(App.getInstance()).getToken());
        requestBuilder.header("agent", "android-app/xxx");
        //组装最终数据
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

}

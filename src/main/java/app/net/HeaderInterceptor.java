package app.net;

import com.cloud.cat.gaming.app.App;
import com.cloud.cat.gaming.user.UserManager2;

import java.io.IOException;

import app.prefs.AppUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.d();
        Request.Builder requestBuilder = originalRequest.g();
        requestBuilder.b("AppName", "SampleApp");
        requestBuilder.b("AppType", "Android");
        // Sent as "v1" even for endpoints whose string starts with "v2/".
        requestBuilder.b("ApiVersion", "v1");

        requestBuilder.b("AppVersion", AppUtils.getVersionCode(App.getInstance()));
        requestBuilder.b("Content-Type", "application/json;charset=utf-8");
        requestBuilder.b("language", "en-US");
        requestBuilder.b("AppTag", "app");
        // The token is read on every request, so a changed token applies to the next call without
        // rebuilding the client.
        requestBuilder.b("token", UserManager2.getInstance(App.getInstance()).getToken());
        requestBuilder.b("agent", "android-app/xxx");
        //组装最终数据
        Request request = requestBuilder.a();
        return chain.proceed(request);
    }

}

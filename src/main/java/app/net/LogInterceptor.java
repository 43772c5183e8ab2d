/*
 * Passes each request on unchanged and, once the response arrives, posts it on the default
 * EventBus wrapped in PrintLogcatForTester before returning that same response; if proceed throws,
 * nothing is posted.
 */
package app.net;

import com.cloud.cat.gaming.event.PrintLogcatForTester;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // 将响应交给订阅者打印
        EventBus.getDefault().post(new PrintLogcatForTester(response));

        return response;
    }
}

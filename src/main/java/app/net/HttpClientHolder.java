/*
 * Builds one shared OkHttpClient when the class is first loaded, and getClient hands out that same
 * instance. The client keeps no cookies from responses, uses 30-second connect, read and write
 * timeouts, bypasses any proxy, and runs the logging interceptor around the header one.
 */
package app.net;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class HttpClientHolder {

    private static OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.cookieJar(new CookieJar() {

            // Stays null because saveFromResponse stores nothing, so each request gets a new empty
            // cookie list.
            private List<Cookie> cookies = null;

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> tempCookies = null;
                if (cookies == null) {
                    tempCookies = new ArrayList<>();
                } else {
                    tempCookies = this.cookies;
                }
                return tempCookies;
            }

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookieList) {
                // 不保存响应中的 Cookie
            }

        });

        // 设置超时
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);

        // 全局禁用代理
        builder.proxy(Proxy.NO_PROXY);


        // Application interceptors run in the order added, so LogInterceptor wraps
        // HeaderInterceptor and receives the response after it.
        builder.addInterceptor(new LogInterceptor());
        builder.addInterceptor(new HeaderInterceptor());

        client = builder.build();

    }

    public static OkHttpClient getClient() {
        return client;
    }
}

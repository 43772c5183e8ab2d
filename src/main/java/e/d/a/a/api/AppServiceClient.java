/*
 * Hands out Retrofit service proxies for one base URL, creating each interface proxy once and then
 * reusing it from a cache. On first use, createService calls getRetrofit, which calls
 * buildRetrofit to set up the shared HTTP client, an RxJava call adapter and a Gson converter.
 */
package e.d.a.a.api;

import app.net.HttpClientHolder;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppServiceClient {
    private static volatile Retrofit retrofit;
    private static final Map<String,Object> serviceCache=new LinkedHashMap<>();

    public static <T> T createService(Class<T> clazz){
        T service;
        synchronized (serviceCache) {
            // The key joins the interface name with the current base URL, while the Retrofit
            // instance is built only once, with the URL current at that time.
            String key = clazz.getName() + getBaseUrl();
            service = (T) serviceCache.get(key);
            if (service == null) {
                service = getRetrofit().create(clazz);
                serviceCache.put(key, service);
            }
        }
        return service;
    }

    private static Retrofit getRetrofit(){
        if(retrofit==null) {
            // All three service clients lock on Retrofit.class here, so their first builds run one
            // at a time.
            synchronized (Retrofit.class) {
                if(retrofit==null){
                    retrofit = buildRetrofit();
                }
            }
        }
        return retrofit;
    }

    private static Retrofit buildRetrofit(){
        Retrofit.Builder builder=new Retrofit.Builder();
        builder.baseUrl(getBaseUrl());
        builder.client(HttpClientHolder.getClient());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }

    public static String getBaseUrl(){
        return app.net.ApiServiceFactory.serverUrl("https://app-service.example/");
    }
}

package app.net;

import e.d.a.a.api.AppServiceClient;
import e.d.a.a.api.AuthServiceClient;
import e.d.a.a.api.PayServiceClient;

/**
 * All three build the full ApiService and only the client differs, so callers choose the client
 * per endpoint.
 */
public final class ApiServiceFactory {

    public static ApiService createApi() {
        return AppServiceClient.createService(ApiService.class);
    }

    public static ApiService createAuthApi() {
        return AuthServiceClient.createService(ApiService.class);
    }
    public static ApiService createApiV3() {
        return PayServiceClient.createService(ApiService.class);
    }

    /**
     * The system property cloudcat.server (e.g. "http://127.0.0.1:8080/"), when set, takes the
     * place of the scheme and host of url; the path stays.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("cloudcat.server");
        return server == null ? url : server.replaceFirst("/*$", "/") + url.replaceFirst("^\\w+://[^/]*/", "");
    }
}

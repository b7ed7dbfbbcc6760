package com.valbenex.APP.callback.error;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * One client is built when the class loads, and every caller of getClient shares that instance.
 */
public class HttpClientHolder {
    private static OkHttpClient client = null;

    /**
     * The setting: the system property "valbenex.server" (e.g. http://127.0.0.1:8080) points the
     * written hosts at that server, path and query kept. Unset, the written hosts stay as written.
     */
    public static final String SERVER_PROPERTY = "valbenex.server";
    private static final String[] HOSTS = {"https://api.shop.example", "https://api.mallapp.example",
            "https://api.app.example", "https://m.app.example", "http://203.0.113.67:8085",
            "https://api.weixin.qq.com"};

    static {
        client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    String url = chain.request().url().toString();
                    String to = toServer(url);
                    return chain.proceed(to.equals(url) ? chain.request()
                            : chain.request().newBuilder().url(HttpUrl.get(to)).build());
                })
                .build();
    }

    public static OkHttpClient getClient() {
        return client;
    }

    /** The url on the server that the setting names, or the url itself when it is unset. */
    public static String toServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || url == null)
            return url;
        for (String host : HOSTS) {
            if (url.startsWith(host))
                return server + url.substring(host.length());
        }
        return url;
    }
}

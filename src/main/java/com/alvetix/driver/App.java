/*
 * Starts the app's shared services once per process: the LitePal store and a single OkHttp client
 * with 20-second connect and read timeouts. That client goes to OkHttpUtils and also replaces
 * Glide's URL loader, so API calls and picture loads use the same timeouts and the same
 * interceptor. The interceptor reads "api.base" on every request rather than once at start, so a
 * changed property applies from the next request without a new client.
 */
package com.alvetix.driver;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

/**
 * The application: sets up local storage and the HTTP client that every HttpService call and
 * every picture that Glide fetches use. The system property "api.base" (e.g. http://127.0.0.1:18080)
 * sends the requests for the app's own API hosts to that base instead.
 */
public class App extends Application {

    /**
     * Compared by exact equality with each request's host, so only these names are redirected and
     * every other host keeps its own address.
     */
    private static final List<String> API_HOSTS = Arrays.asList("api.example", "transport.driver-app.example", "transport.example");

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate so that getInstance() returns this application during the rest of
        // start-up; before onCreate it returns null.
        instance = this;
        LitePal.initialize(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new ApiBaseInterceptor())
                .build();
        OkHttpUtils.initClient(client);
        // Replacing Glide's default loader for GlideUrl makes picture downloads share this client,
        // its timeouts and the API-host rewrite.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    /**
     * Rewrites scheme, host and port of requests for the app's API hosts to the "api.base" setting.
     */
    static class ApiBaseInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            String setting = System.getProperty("api.base");
            // An unset or unparsable property gives null, and the request then passes through
            // unchanged.
            HttpUrl base = setting == null ? null : HttpUrl.parse(setting);
            if (base != null && API_HOSTS.contains(url.host())) {
                url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}

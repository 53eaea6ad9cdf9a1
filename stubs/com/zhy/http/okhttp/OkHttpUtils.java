// A small replacement written for this project, standing in for the okhttputils library
// (com.zhy.http.okhttp): the request builders hand on to OkHttp 3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point for HTTP requests: returns a builder per request kind and holds the OkHttp client
 * that every request is sent with.
 */
public class OkHttpUtils {

    private static volatile OkHttpClient client;

    private OkHttpUtils() {
    }

    /**
     * Sets the client every later request uses (the application hands its own client in).
     */
    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * The client set by {@link #initClient}, or a default client when none was set.
     */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient current = client;
        if (current == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
                current = client;
            }
        }
        return current;
    }

    /**
     * GET request; its params are url-encoded into the query.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * POST of a form: url-encoded, or multipart once a file is added.
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * POST of a text body of the given media type.
     */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /**
     * PUT request with a given body.
     */
    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }
}

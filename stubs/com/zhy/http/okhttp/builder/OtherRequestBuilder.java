// A small replacement written for this project, standing in for the okhttputils library
// (com.zhy.http.okhttp): the request builders hand on to OkHttp 3.
package com.zhy.http.okhttp.builder;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a request of another method (PUT) with the given body (empty when none is given).
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {

    private final String method;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    public Request generateRequest() {
        // A missing body gives an empty one here, where okhttputils throws if the method needs a
        // body.
        RequestBody body = requestBody == null ? RequestBody.create(null, new byte[0]) : requestBody;
        return newRequestBuilder().method(method, body).build();
    }
}

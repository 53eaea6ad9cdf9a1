// A small replacement written for this project, standing in for the okhttputils library
// (com.zhy.http.okhttp): the request builders hand on to OkHttp 3.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/**
 * A callback that receives the response body as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}

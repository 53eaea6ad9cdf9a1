// A small replacement written for this project, standing in for the okhttputils library
// (com.zhy.http.okhttp): the request builders hand on to OkHttp 3.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of a request. parseNetworkResponse runs on OkHttp's thread; inProgress,
 * onError and onResponse run on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Download progress from 0 to 1 of a body of total bytes (-1 when not known).
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Turns a successful response into the value given to onResponse.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * okhttputils also calls onBefore and onAfter around each request, and this stub has neither.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}

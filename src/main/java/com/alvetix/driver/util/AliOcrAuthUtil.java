/*
 * Sends an identity-card OCR request to a cloud OCR endpoint, passing an image URL and an APPCODE
 * authorization header. The raw response text is forwarded to subscribers through EventBus.
 * Failures end in the empty onError, so no event is posted when a request fails.
 */
package com.alvetix.driver.util;

import android.util.Log;

import com.google.gson.Gson;
import com.alvetix.driver.event.PostMessage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AliOcrAuthUtil {

    private String imgUrl = "http://viapi-test.oss-cn-shanghai.aliyuncs.com/viapi-3.0domepic/ocr/RecognizeIdentityCard/sfzbm1.jpg";

    private void getAuthInfo(String url, String appcode) {

        Map<String, String> headers = new HashMap<String, String>();
        //header中的格式(中间是英文空格)为Authorization:APPCODE 加上appcode
        headers.put("Authorization", "APPCODE " + appcode);
        headers.put("Content-Type", "application/json; charset=UTF-8");


        OkHttpUtils
                .post()
                .url("https://ocr.cn-shanghai.aliyuncs.com/")
                .addParams("Action", "RecognizeIdentityCard")
                .addParams("ImageURL", url)
                .addParams("Side", "face")
                .headers(headers)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Gson serializes the string value itself, so the log shows it wrapped in
                        // quotes, with escapes.
                        Log.e("onResponse", new Gson().toJson(response));
                        PostMessage postMessage = PostMessage.getInstance("sss", response);
                        // Posted on the default EventBus, so every registered subscriber for
                        // PostMessage receives the unparsed response.
                        EventBus.getDefault().post(postMessage);
                    }
                });


    }
}

/*
 * Static gateway between the driver app's screens and its backend REST API, built on OkHttpUtils.
 * Each method builds one request (query parameters, a multipart form or a JSON body), usually
 * attaches the stored access token as the Authorization header, and sends the outcome to a
 * ServiceListener, a toast, an EventBus PostMessage, or local LitePal and SharedPreferences
 * storage. Most callbacks first close the shared LoadingDialogUtil dialog, which the calling
 * screen is expected to have opened. Login is a chain: login or smsLogin stores the token row,
 * getUserInfo then fetches and stores the profile, sets sequence and the JPush alias, and only
 * after that reports IsLogin. In nearly every method an empty response body gives no callback at
 * all, so a listener may never hear back. Updating is a two-step path: getUpdateVersion asks the
 * server, and setDownload fetches the APK, checks it with isSignedLikeApp and launches the system
 * installer.
 */
package com.alvetix.driver.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.alvetix.driver.App;
import com.alvetix.driver.R;
import com.alvetix.driver.activity.SetPayPassActivity;
import com.alvetix.driver.bean.CarTypeBean;
import com.alvetix.driver.bean.DataBean;
import com.alvetix.driver.bean.EnergyTypeBean;
import com.alvetix.driver.bean.MessageBean;
import com.alvetix.driver.bean.PlateColorTypeBean;
import com.alvetix.driver.bean.RefreshBean;
import com.alvetix.driver.bean.TaskOrderBean;
import com.alvetix.driver.bean.TokenAllBean;
import com.alvetix.driver.bean.UploadImgBean;
import com.alvetix.driver.bean.UploadsImgBean;
import com.alvetix.driver.bean.UserAllBean;
import com.alvetix.driver.bean.UserBean;
import com.alvetix.driver.config.CommonConfig;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.ApkVersionCodeUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.SharedPreferencesUtil;
import com.alvetix.driver.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Every member is static and each request method returns as soon as the call is queued. Results
 * arrive later through the callbacks, so nothing here can be read synchronously. The only shared
 * mutable state is the sequence field.
 */
public class HttpService {
    /**
     * Callback contract used by most requests. Depending on the method, onResult receives either
     * the raw JSON body or a short status string such as IsLogin or onError, so every caller has
     * to know which form its method sends. Some methods also report failure through onResult.
     */
    public interface ServiceListener {
        void onResult(String result);

        void onError(String msg);
    }


    /**
     * Starts at 1 and is overwritten with the user id after each successful getUserInfo. The same
     * value is passed to JPush as the alias sequence number, so it is process-wide state that
     * outlives any single screen.
     */
    public static int sequence = 1;//消息重复ID

    //登录接口
    public static void login(final String name, final String pass, final ServiceListener serviceListener) {
        // Credentials travel as a JSON body. With a non-null literal key and string values, put
        // has nothing to reject, so the catch below is only a formality here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", name);
            jsonObject.put("password", pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // login and smsLogin post to the same endpoint and differ only in whether the body carries
        // password or code. The client header value android goes with both.
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/auth/login")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("client", "android")
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only closes the dialog and toasts a timeout message.
                        // serviceListener is not called, so a screen waiting on it must rely on
                        // the dialog closing.
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(), "连接超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        // An empty body falls through silently. Otherwise the code field of the
                        // parsed TokenAllBean decides the branch.
                        if (!TextUtils.isEmpty(response)) {
                            TokenAllBean tokenAllBean = JsonUtil.fromJson(response, TokenAllBean.class);
                            if (tokenAllBean.getCode() == 200) {
                                DataBean dataBean = tokenAllBean.getData();
                                // Every stored DataBean row is deleted before the new one is
                                // saved, which keeps at most one token row in the table after a
                                // login.
                                LitePal.deleteAll(DataBean.class);
                                if (dataBean.save()) {
                                    // The user name is stored only after the token row is saved.
                                    // The login is then finished by getUserInfo, whose IsLogin or
                                    // onError string is what serviceListener finally receives. The
                                    // bare access token is passed because getUserInfo adds the
                                    // Bearer prefix itself.
                                    SharedPreferencesUtil.putString(App.getInstance().getApplicationContext(), "name", name);
                                    getUserInfo(serviceListener, dataBean.getAccess_token());
                                } else {
                                    // A failed local save is reported through onResult with the
                                    // string onError, not through the onError method, so callers
                                    // must compare the string as well as handle onError.
                                    serviceListener.onResult("onError");
                                }
                            } else {
                                // For a non-200 code the listener is told first and the server
                                // message is toasted second. smsLogin does the same two steps in
                                // the opposite order.
                                serviceListener.onError("onError");
                                ToastUtils.showMessage(App.getInstance().getApplicationContext(), "" + tokenAllBean.getMsg());
                            }
                        }

                    }
                });
    }

    /**
     * Same flow as login, with an SMS code in place of the password. Token storage, the saved name
     * and the getUserInfo chain are identical, and so are the outcomes for empty bodies and
     * network errors.
     */
    public static void smsLogin(final String name, String code, final ServiceListener serviceListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", name);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/auth/login")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("client", "android")
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(), "连接超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            TokenAllBean tokenAllBean = JsonUtil.fromJson(response, TokenAllBean.class);
                            if (tokenAllBean.getCode() == 200) {
                                DataBean dataBean = tokenAllBean.getData();
                                LitePal.deleteAll(DataBean.class);
                                if (dataBean.save()) {
                                    SharedPreferencesUtil.putString(App.getInstance().getApplicationContext(), "name", name);
                                    getUserInfo(serviceListener, dataBean.getAccess_token());
                                } else {
                                    serviceListener.onResult("onError");
                                }
                            } else {
                                ToastUtils.showMessage(App.getInstance().getApplicationContext(), "" + tokenAllBean.getMsg());
                                serviceListener.onError("onError");
                            }
                        }

                    }
                });
    }

    public static void getSmsCode(String phone, final ServiceListener listener) {
        // Requests an SMS code, with the phone number as a query parameter. No Authorization
        // header is sent because the user has no token yet at this point.
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/code")
                .addHeader("content-type", "application/json")
                .addParams("username", phone)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(), "连接超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            MessageBean messageBean = JsonUtil.fromJson(response, MessageBean.class);
                            // There are three outcomes. A 200 code sends the server message to
                            // onResult. A message containing the fixed phrase tested below goes to
                            // onError, so the caller can tell that case apart. Any other failure
                            // is only toasted and the listener hears nothing.
                            if (messageBean.getCode() == 200) {
                                listener.onResult("" + messageBean.getMsg());
                            } else if (messageBean.getMsg().contains("短信验证码已发送")) {
                                listener.onError("" + messageBean.getMsg());
                            } else {
                                ToastUtils.showMessage(App.getInstance().getApplicationContext(), "" + messageBean.getMsg());
                            }
                        }
                    }
                });

    }

    //获取支付密码序列号
    public static void getPaySmsCode(final ServiceListener listener) {
        // CommonUtils.getToken is used unchanged as the Authorization value here and in most later
        // methods. getUserInfo and refreshLogin instead build a Bearer header from a bare token
        // they are given.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/dealPassword/code")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(), "连接超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            MessageBean messageBean = JsonUtil.fromJson(response, MessageBean.class);
                            if (messageBean.getCode() == 200) {
                                listener.onResult("" + messageBean.getMsg());
                            }
                            // The server message is toasted on every parsed response, including
                            // the 200 case that has already reached onResult.
                            ToastUtils.showMessage(App.getInstance().getApplicationContext(), "" + messageBean.getMsg());
                        }
                    }
                });
    }

    //验证支付密码序列号
    public static void getVeriSmsCode(final Activity activity, String code) {
        // Checks the code the user typed. There is no listener: the result acts directly on the
        // activity passed in, so that activity must still be alive when the response arrives.
        String accessToken = CommonUtils.getToken();
        // The empty-string prefix in the Authorization value means a null token is sent as the
        // text null rather than as a null header value.
        OkHttpUtils
                .post()
                .url("https://api.example/prod-api/wlhy/driver/dealPassword/code/check")
                .addHeader("content-type", "multipart/form-data")
                .addParams("code", code)
                .addHeader("Authorization", "" + accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(), "连接超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            MessageBean messageBean = JsonUtil.fromJson(response, MessageBean.class);
                            if (messageBean.getCode() == 200) {
                                // On success it opens SetPayPassActivity with the extra noCode and
                                // then finishes the current activity. On any other code only the
                                // server message is shown.
                                ActivityUtils.openBundleActivity(activity, SetPayPassActivity.class, "noCode");
                                activity.finish();
                            } else {
                                ToastUtils.showMessage(App.getInstance().getApplicationContext(), "" + messageBean.getMsg());
                            }
                        }
                    }
                });
    }

    public static void forgetPwd(String phone, String code, String pass, final ServiceListener
            forgetListener) {
        // Resets the password without a token, sending phone, SMS code and new password as form
        // fields. Success is reported as IsLogin and any other code as onError. The server message
        // is toasted in both cases.
        OkHttpUtils
                .post()
                .url("https://api.example/prod-api/system/driver/forgetPwd")
                .addHeader("content-type", "multipart/form-data")
                .addParams("phoneNumber", phone)
                .addParams("code", code)
                .addParams("password", pass)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(), "连接超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            MessageBean messageBean = JsonUtil.fromJson(response, MessageBean.class);
                            if (messageBean.getCode() == 200) {
                                forgetListener.onResult("IsLogin");
                            } else {
                                forgetListener.onError("onError");
                            }
                            ToastUtils.showMessage(App.getInstance().getApplicationContext(), "" + messageBean.getMsg());
                        }
                    }
                });
    }


    public static void updatePwd(String code, String pass, final ServiceListener setListener) {
        // CommonUtils.isLogin is called before the token is read. This method does not branch on
        // it and goes straight on to build the request, and most later methods follow the same
        // pattern.
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        // Same result mapping as forgetPwd, but for a logged-in user: the token goes in
        // Authorization and no phone number is sent.
        OkHttpUtils
                .post()
                .url("https://api.example/prod-api/system/driver/updatePwd")
                .addHeader("content-type", "multipart/form-data")
                .addParams("code", code)
                .addParams("password", pass)
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(), "连接超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            MessageBean messageBean = JsonUtil.fromJson(response, MessageBean.class);
                            if (messageBean.getCode() == 200) {
                                setListener.onResult("IsLogin");
                            } else {
                                setListener.onError("onError");
                            }
                            ToastUtils.showMessage(App.getInstance().getApplicationContext(), "" + messageBean.getMsg());
                        }
                    }
                });
    }

    //获取User信息
    public static void getUserInfo(final ServiceListener listener, String accessToken) {
        // The Bearer prefix is added here, so callers pass the bare access token, as login does
        // with dataBean.getAccess_token(). No callback closes the loading dialog; in the login
        // chain it is already closed.
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/system/driver/getInfo")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", "Bearer " + accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is reported through onResult with the string onError,
                        // matching what login reports when the token save fails.
                        listener.onResult("onError");
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(), "连接超时");//连接网络失败
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            UserAllBean userAllBean = JsonUtil.fromJson(response, UserAllBean.class);
                            if (userAllBean.getCode() == 200) {
                                UserBean userBean = userAllBean.getData();
                                // Old profile rows are wiped first, so the table holds only the
                                // freshly fetched UserBean.
                                LitePal.deleteAll(UserBean.class);
                                userBean.save();

                                // If the save did not succeed nothing further happens: no alias,
                                // no event and no listener call.
                                if (userBean.isSaved()) {
                                    // The user id becomes the shared sequence value and is used
                                    // twice in the JPush call, as the sequence number and, as
                                    // text, as the alias. For example, user id 42 sets alias 42
                                    // with sequence 42.
                                    sequence = userBean.getUserId();

                                    JPushInterface.setAlias(App.getInstance().getApplicationContext(),
                                            userBean.getUserId(), String.valueOf(userBean.getUserId()));

                                    // IsHeader is posted before the listener receives IsLogin, and
                                    // both happen only after the new profile row is saved.
                                    EventBus.getDefault().post(new PostMessage("IsHeader"));
                                    listener.onResult("IsLogin");
                                }
                            } else {
                                listener.onResult("onError");
                            }

                        }
                    }
                });
    }

    public static void getUserInfoDetail(final ServiceListener listener, String accessToken) {
        // Same request as getUserInfo, but it stores nothing. Success hands the raw JSON to the
        // listener. A non-200 code toasts the whole raw response and sends the server message to
        // onError.
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/system/driver/getInfo")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", "Bearer " + accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError(e.toString());
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(), "连接超时");//连接网络失败
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            UserAllBean userAllBean = JsonUtil.fromJson(response, UserAllBean.class);
                            if (userAllBean.getCode() == 200) {
                                listener.onResult(response);
                            } else {
                                ToastUtils.showMessage(App.getInstance().getApplicationContext(), response);
                                listener.onError(userAllBean.getMsg());
                            }
                        }
                    }
                });
    }

    //这是刷新接口
    public static void refreshLogin(final ServiceListener listener, String accessToken) {
        // Posts to the refresh endpoint with a Bearer header built from the given token. Only the
        // code of the response is read; nothing from its body is stored.
        OkHttpUtils
                .post()
                .url("https://api.example/prod-api/auth/refresh")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", "Bearer " + accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(), "连接超时");//连接网络失败
                        listener.onError("onError");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            RefreshBean refreshBean = JsonUtil.fromJson(response, RefreshBean.class);

                            // 200 gives IsLogin and 401 gives onError. Any other code, like an
                            // empty body, gives no callback.
                            if (refreshBean.getCode() == 200) {
                                listener.onResult("IsLogin");

                            } else if (refreshBean.getCode() == 401) {
                                listener.onError("onError");
                            }
                        }
                    }
                });
    }

    //车辆列表查询
    public static void carList(final ServiceListener carListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Lists the driver's trucks and forwards the raw JSON. No code is checked here, so a body
        // carrying a failure code still arrives through onResult.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/truck")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        carListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            carListener.onResult(response);

                        }
                    }
                });
    }

    //上传单张图片
    public static void upLoadImage(final ServiceListener uploadListener, File file) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        // The single file is uploaded under a name built from CommonUtils.getSysTime plus .png,
        // whatever the file's real type.
        String sysTime = CommonUtils.getSysTime();
        OkHttpUtils
                .post()
                .url("https://api.example/prod-api/file/upload")
                .addHeader("content-type", "multipart/form-data")
                .addFile("file", sysTime + ".png", file)
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        uploadListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            UploadImgBean uploadImgBean = JsonUtil.fromJson(response, UploadImgBean.class);
                            if (uploadImgBean.getCode() == 200) {
                                // Success passes only the uploaded URL taken from the parsed data,
                                // not the whole body. A non-200 code passes the server message to
                                // onError.
                                uploadListener.onResult(uploadImgBean.getData().getUrl());
                            } else {
                                uploadListener.onError(uploadImgBean.getMsg());
                            }
                        }
                    }
                });
    }

    //上传本地图片，已是网络地址的图片直接拼接
    public static void upLoadLocalImages(List<MediaEntity> list, final ServiceListener uploadsListener) {
        CommonUtils.isLogin();
        Map<String, File> filesMap = new HashMap<>();
        // Collects comma-terminated URLs, with the trailing comma kept. pushDisputeAppeal,
        // questionFeedBack and Unload each drop the last character of such a string before sending
        // it.
        final StringBuffer urls = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            String sysTime = CommonUtils.getSysTime();
            // A path containing https is treated as an already-uploaded image and is copied into
            // urls as it is; every other path becomes a file to upload. The index i is appended to
            // the time-based key so that files picked within the same getSysTime value still get
            // distinct keys, for example T0.png and T1.png.
            if (!list.get(i).getLocalPath().contains("https"))
                filesMap.put(sysTime + i + ".png", new File(list.get(i).getLocalPath()));
            else
                urls.append(list.get(i).getLocalPath() + ",");///拼接URl
        }
        String accessToken = CommonUtils.getToken();
        // The upload request is sent even when every entry was already remote and filesMap is
        // empty.
        OkHttpUtils
                .post()
                .url("https://api.example/prod-api/file/uploads")
                .addHeader("content-type", "multipart/form-data")
                .files("files", filesMap)
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        Log.e("onError", e.toString());
                        // On failure only the already-remote URLs are reported, and only if there
                        // were any. When every image was local the listener is never called.
                        if (!TextUtils.isEmpty(urls.toString())) {
                            uploadsListener.onResult(urls.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            UploadsImgBean uploadsImgBean = JsonUtil.fromJson(response, UploadsImgBean.class);
                            // Uploaded URLs are appended after the remote ones. For a list of
                            // local A, remote B and local C the result reads B,A',C', with the
                            // trailing comma. The files were added to the request in HashMap
                            // iteration order, not list order.
                            if (uploadsImgBean.getCode() == 200 && uploadsImgBean.getData() != null && uploadsImgBean.getData().size() > 0) {
                                for (int i = 0; i < uploadsImgBean.getData().size(); i++) {
                                    urls.append(uploadsImgBean.getData().get(i).getUrl() + ",");
                                }
                            }
                            // onResult is called even when the code is not 200 or the data list is
                            // empty. In that case it carries only the remote URLs, which may be an
                            // empty string.
                            uploadsListener.onResult(urls.toString());
                        }
                    }
                });
    }

    //单张图片和多张图片上传
    public static void upLoadImages(List<MediaEntity> list, final ServiceListener uploadsListener) {
        CommonUtils.isLogin();
        // Unlike upLoadLocalImages, every entry is uploaded from its local path with no https
        // filter. The raw server JSON is returned without parsing, so the caller extracts the URLs
        // itself.
        Map<String, File> filesMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            String sysTime = CommonUtils.getSysTime();
            filesMap.put(sysTime + i + ".png", new File(list.get(i).getLocalPath()));
        }
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .post()
                .url("https://api.example/prod-api/file/uploads")
                .addHeader("content-type", "multipart/form-data")
                .files("files", filesMap)
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        Log.e("onError", e.toString());
                        uploadsListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            uploadsListener.onResult(response);
                        }
                    }
                });
    }

    public static void disputeAppeal(final ServiceListener disputeListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Fetches the dispute list and forwards the raw JSON. Errors pass the exception text to
        // onError.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/dispute")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        disputeListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            disputeListener.onResult(response);
                        }
                    }
                });
    }

    public static void pushDisputeAppeal(String bulkId, String phone, String content, String
            image, final ServiceListener pushListener) {
        // image is expected as the comma-terminated list from upLoadLocalImages, so dropping the
        // last character removes that comma: a.png,b.png, becomes a.png,b.png. A null or empty
        // image leaves substring null, and putting a null value into a JSONObject removes the key,
        // so reasonImg is then left out of the body.
        String substring = null;
        if (!TextUtils.isEmpty(image))
            substring = image.substring(0, image.length() - 1);
        //验证是否登录
        CommonUtils.isLogin();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo", bulkId);
            jsonObject.put("reason", content);
            jsonObject.put("reasonImg", substring);
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/wlhy/driver/dispute")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", accessToken)
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        // A failure only toasts a message asking the user to apply again;
                        // pushListener is not informed.
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(), "请重新申请");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            pushListener.onResult(response);
                        }
                    }
                });
    }

    public static void commonQuestion(final ServiceListener questionListener) {
        CommonUtils.isLogin();
        // Loads the frequently asked questions as raw JSON with the usual error and dialog
        // handling.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/faq")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        questionListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            questionListener.onResult(response);
                        }
                    }
                });
    }

    public static void questionFeedBack(String content, String image, final ServiceListener feedBackListener) {
        // Same trailing-comma trimming and null handling as pushDisputeAppeal, here for adviseImg.
        // Success forwards the raw JSON.
        String substring = null;
        if (!TextUtils.isEmpty(image))
            substring = image.substring(0, image.length() - 1);
        CommonUtils.isLogin();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adviseContent", content);
            jsonObject.put("adviseImg", substring);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/wlhy/driver/advice")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", accessToken)
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        feedBackListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            feedBackListener.onResult(response);
                        }
                    }
                });
    }

    public static void AuthCenter(final ServiceListener authListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Reads the driver's verification record from the same path that identityCenter,
        // driverCenter and qualificationCenter post to, and returns raw JSON.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/real")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        authListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            authListener.onResult(response);
                        }
                    }
                });
    }

    //车辆编辑
    public static void AddDrivingLicense(String vehicleType, String address, String issueDate,
                                         String issueUnit, String useCharacter, String
                                                 registerDate, String engineNo, String owner,
                                         String model, String vin, String plateNo, String maxload,
                                         String weight, String power, String vehicleLicenseImage,
                                         String vehicleLicenseImageBack, String plateColor, String
                                                 transportLicense, String transportLicenseImg,
                                         String trailerImg, String trailerPlateNo, String
                                                 trailerMaxload,
                                         String vehicleLicense, final ServiceListener drivingListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Builds the whole vehicle record as one JSON body. It is posted to the truck path, the
        // same URL that carList reads with GET and that AddDrivingIdLicense also posts to.
        String accessToken = CommonUtils.getToken();
        JSONObject jsonObject = new JSONObject();
        try {
            // plateColor is turned into text with an empty-string prefix, so a null argument is
            // sent as the text null rather than dropping the key.
            jsonObject.put("plateColor", "" + plateColor);
            jsonObject.put("plateNo", plateNo);
            jsonObject.put("vehicleType", vehicleType);
            jsonObject.put("address", address);
            // Both dates, and issueUnit as well, go through CommonUtils.getGeShiTime before being
            // put in the body.
            jsonObject.put("issueDate", CommonUtils.getGeShiTime(issueDate));
            jsonObject.put("registerDate", CommonUtils.getGeShiTime(registerDate));
            jsonObject.put("issueUnit", CommonUtils.getGeShiTime(issueUnit));
            jsonObject.put("useCharacter", useCharacter);
            jsonObject.put("engineNo", engineNo);
            jsonObject.put("owner", owner);
            jsonObject.put("model", model);
            jsonObject.put("maxload", maxload);
            jsonObject.put("weight", weight);
            jsonObject.put("power", power);
            jsonObject.put("vehicleLicenseImage", vehicleLicenseImage);
            jsonObject.put("vehicleLicenseImageBack", vehicleLicenseImageBack);
            jsonObject.put("vin", vin);
            jsonObject.put("trailerPlateNo", trailerPlateNo);
            jsonObject.put("transportLicense", transportLicense);
            jsonObject.put("transportLicenseImg", transportLicenseImg);
            jsonObject.put("trailerImg", trailerImg);
            jsonObject.put("trailerMaxload", trailerMaxload);
            jsonObject.put("vehicleLicense", vehicleLicense);
            // trailerPlateColor is always the constant 2, whatever the arguments are.
            jsonObject.put("trailerPlateColor", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/wlhy/driver/truck")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", accessToken)
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        drivingListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        // Success is judged by the raw body containing the characters 200
                        // anywhere, not by a parsed code. Any other body, including an empty one,
                        // shows a fixed failure toast, and drivingListener is not called.
                        if (!TextUtils.isEmpty(response) && response.contains("200")) {
                            drivingListener.onResult(response);
                        } else {
                            ToastUtils.showMessage(App.getInstance().getApplicationContext(), "关联失败");
                        }
                    }
                });
    }


    //车辆添加
    public static void AddDrivingIdLicense(String id, String plateNo, final ServiceListener
            drivingListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Posts a minimal body of id and plateNo to the same truck path as AddDrivingLicense and
        // forwards the raw JSON with no code check.
        String accessToken = CommonUtils.getToken();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("plateNo", plateNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/wlhy/driver/truck")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", accessToken)
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        drivingListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            drivingListener.onResult(response);
                        }
                    }
                });
    }

    //司机中心
    public static void identityCenter(String name, String numId
            , String issueDate, String dueDate, String idCardFace, String idCardBack
            , final ServiceListener authListener) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        // Posts the identity card data; the issue and due dates pass through
        // CommonUtils.getGeShiTime first.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("driverName", name);
            jsonObject.put("drivingLicense", numId);
            jsonObject.put("issueDate", CommonUtils.getGeShiTime(issueDate));
            jsonObject.put("dueDate", CommonUtils.getGeShiTime(dueDate));
            jsonObject.put("idCardFace", idCardFace);
            jsonObject.put("idCardBack", idCardBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/wlhy/driver/real")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", accessToken)
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Neither callback here closes the loading dialog, unlike most methods in
                        // this class, so closing it is left to whoever owns authListener.
                        authListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (!TextUtils.isEmpty(response)) {
                            authListener.onResult(response);
                        }
                    }
                });
    }

    //车牌查询
    public static void getPlateNoIngo(String plateNo, final ServiceListener plateNoListener) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        // The plate number is appended to the URL by plain concatenation and is sent exactly as
        // given.
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/truck/planeNo?plateNo=" + plateNo)
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        plateNoListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        // Same text test for 200 as AddDrivingLicense. A failure toasts a fixed
                        // query-failed message and skips plateNoListener.
                        if (!TextUtils.isEmpty(response) && response.contains("200")) {
                            plateNoListener.onResult(response);
                        } else {
                            ToastUtils.showMessage(App.getInstance().getApplicationContext(), "查询失败");
                        }

                    }
                });
    }


    //司机证件
    public static void driverCenter(String name, String licenseNo, String issuingUnit, String issuingImg,
                                    String vehicleClass, String validPeriodTo, String validPeriodFrom,
                                    final ServiceListener authListener) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        JSONObject jsonObject = new JSONObject();
        try {
            // Each value gets an empty-string prefix, so null arguments become the text null in
            // the body instead of removing the key.
            jsonObject.put("drivingLicenseName", "" + name);
            jsonObject.put("drivingLicenseNo", "" + licenseNo);
            jsonObject.put("issuingUnit", "" + issuingUnit);
            jsonObject.put("issuingImg", "" + issuingImg);
            jsonObject.put("vehicleClass", "" + vehicleClass);
            jsonObject.put("validPeriodTo", "" + validPeriodTo);
            jsonObject.put("validPeriodFrom", "" + validPeriodFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both the outgoing body and, in the callback, the raw response are written to the error
        // log under fixed tags.
        Log.e("driverCenter", jsonObject.toString());
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/wlhy/driver/real")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", accessToken)
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", e.toString());
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        authListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "" + response);
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            authListener.onResult(response);
                        }
                    }
                });
    }

    //司机资质
    public static void qualificationCenter(String image, final ServiceListener authListener) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends only the qualification image URL, under the key spelled qualifcationImg
            // exactly as written here. A null image becomes the text null.
            jsonObject.put("qualifcationImg", "" + image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/wlhy/driver/real")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", accessToken)
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        authListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            authListener.onResult(response);
                        }
                    }
                });
    }

    //抢单
    public static void takeOrder(String page, final ServiceListener orderListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Pages the orders waiting to be picked. The page-size parameter takes its name from
        // CommonConfig.pageSize and its value is fixed at 5; page is passed through unchanged as
        // pageNum.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/order/waitPick")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .addParams(CommonConfig.pageSize, "5")
                .addParams("pageNum", page)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        orderListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            orderListener.onResult(response);
                        }
                    }
                });
    }

    //取消订单
    public static void cannelOrder(String orderId, final ServiceListener cannelListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Cancels with a GET on a path built from orderId. The id is inserted without checks, so a
        // null id becomes the path segment null.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/order/" + orderId + "/cancel")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        cannelListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            cannelListener.onResult(response);
                        }
                    }
                });

    }

    //司机接受工单
    public static void orderTasking(String orderId, String lng
            , String lat, final ServiceListener taskListener) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        // Accepts an order by posting the current longitude and latitude as form fields to the
        // order's accept path.
        OkHttpUtils
                .post()
                .url("https://api.example/prod-api/wlhy/driver/order/" + orderId + "/accept")
                .addHeader("content-type", "multipart/form-data")
                .addHeader("Authorization", accessToken)
                .addParams("longitude", lng)
                .addParams("latitude", lat)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        taskListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            taskListener.onResult(response);
                        }
                    }
                });
    }

    //上传头像
    public static void uploadHeader(ServiceListener listener, String url) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        // The avatar URL travels as a query parameter on a POST that has no form fields of its
        // own.
        OkHttpUtils
                .post()
                .url("https://api.example/prod-api/system/driver/avatar?avatar=" + url)
                .addHeader("content-type", "multipart/form-data")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only closes the dialog, and the listener is never
                        // called.
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            MessageBean messageBean = JsonUtil.fromJson(response, MessageBean.class);
                            if (messageBean.getCode() == 200) {
                                // Success refreshes the stored profile through getUserInfo. The
                                // listener therefore ends up with IsLogin or onError from that
                                // call, and IsHeader is posted again so header views can pick up
                                // the new avatar.
                                getUserInfo(listener, accessToken);
                            } else {
                                ToastUtils.showMessage(App.getInstance().getApplicationContext(), "" + messageBean.getMsg());
                            }
                        }
                    }
                });
    }

    //获取车辆类型
    public static void getCarType(final ServiceListener listener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Loads the vehicle-type dictionary.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/system/dict/data/type/stsb_vehicle_type")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        listener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            CarTypeBean carTypeBean = JsonUtil.fromJson(response, CarTypeBean.class);
                            // A response counts only if the code is 200 and the data list is
                            // non-empty; the raw JSON is then cached under CarList. onResult runs
                            // before the cache write, so a listener that reads CarList
                            // synchronously still sees the previous value. Any other response goes
                            // to onError as the whole raw body.
                            if (carTypeBean.getCode() == 200 && carTypeBean.getData() != null && carTypeBean.getData().size() > 0) {
                                listener.onResult(response);
                                SharedPreferencesUtil.putString(App.getInstance().getApplicationContext(),
                                        "CarList", response);
                            } else {
                                listener.onError(response);
                            }
                        }
                    }
                });
    }

    //获取能源类型
    public static void getEnergyType(final ServiceListener listener) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/system/dict/data/type/wlhy_energy_type")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Neither callback closes the loading dialog, in this method and in
                        // getCarColorType.
                        listener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            EnergyTypeBean energyTypeBean = JsonUtil.fromJson(response, EnergyTypeBean.class);
                            // Same acceptance rule as getCarType, with the cache key Energy, but
                            // failures pass the server message instead of the raw body.
                            if (energyTypeBean.getCode() == 200 && energyTypeBean.getData() != null && energyTypeBean.getData().size() > 0) {
                                listener.onResult(response);
                                SharedPreferencesUtil.putString(App.getInstance().getApplicationContext(),
                                        "Energy", response);
                            } else {
                                listener.onError(energyTypeBean.getMsg());
                            }
                        }
                    }
                });
    }

    //获取牌照颜色
    public static void getCarColorType(final ServiceListener listener) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/system/dict/data/type/stsb_plate_color")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            PlateColorTypeBean plateColorTypeBean = JsonUtil.fromJson(response, PlateColorTypeBean.class);
                            // Same rule again for plate colours, cached under Plate, with the same
                            // listener-before-cache order.
                            if (plateColorTypeBean.getCode() == 200 && plateColorTypeBean.getData() != null && plateColorTypeBean.getData().size() > 0) {
                                listener.onResult(response);
                                SharedPreferencesUtil.putString(App.getInstance().getApplicationContext(),
                                        "Plate", response);
                            } else {
                                listener.onError(plateColorTypeBean.getMsg());
                            }
                        }
                    }
                });
    }

    // 运费详情
    public static void getMoney(String id, final ServiceListener moneyListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Reads the freight details for an order with a GET on its unload path. Unload writes to
        // that same path with PUT.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/order/" + id + "/unload")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        moneyListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            moneyListener.onResult(response);
                        }
                    }
                });

    }


    //卸货
    public static void Unload(int id, int orderId, String loadSize, String unloadImg, String longitude, String latitude,
                              final ServiceListener unloadListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // unloadImg must be non-empty. Its last character, the trailing comma of the URL list, is
        // dropped without a check, and an empty string makes substring throw
        // StringIndexOutOfBoundsException before any request is sent.
        String substring = unloadImg.substring(0, unloadImg.length() - 1);
        String accessToken = CommonUtils.getToken();
        JSONObject jsonObject = new JSONObject();
        try {
            // id goes in the body while orderId selects the path, so the caller must supply both
            // identifiers.
            jsonObject.put("id", id);
            jsonObject.put("unloadImg", substring);
            // loadSize is sent as a JSON number, so 32.5 goes out as 32.5. Double.valueOf throws
            // NumberFormatException for text such as an empty string, and since the catch handles
            // only JSONException, that exception reaches the caller.
            jsonObject.put("loadSize", Double.valueOf(loadSize));
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A PUT here needs an explicit RequestBody, so the JSON media type is set on the body
        // rather than through a content-type header.
        OkHttpUtils.put()
                .url("https://api.example/prod-api/wlhy/driver/order/" + orderId + "/unload")
                .addHeader("Authorization", accessToken)
                .requestBody(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()))
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int errorId) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        unloadListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int responseId) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            unloadListener.onResult(response);
                        }
                    }
                });
    }


    public static void getBigOrder(String url, final ServiceListener bigOrderListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // The caller supplies the complete URL, including any query string; only the headers and
        // token are added here.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        bigOrderListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            bigOrderListener.onResult(response);
                        }
                    }
                });
    }

    //未付款订单
    public static void NoPayOrder(String page, final ServiceListener noPayOrderListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Pages the unloaded, not yet paid orders six at a time, with page passed as pageNum.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/order/unloaded")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .addParams("pageSize", "6")
                .addParams("pageNum", page)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        noPayOrderListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            noPayOrderListener.onResult(response);
                        }
                    }
                });
    }

    //已付运费订单
    public static void PayOrder(String pageNo, final ServiceListener payOrderListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Pages the completed orders five at a time.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/order/completed")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .addParams("pageSize", "5")
                .addParams("pageNum", pageNo)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        payOrderListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            payOrderListener.onResult(response);
                        }
                    }
                });
    }

    //催款
    public static void orderCuiMoney(String orderId) {
        //验证是否登录
        CommonUtils.isLogin();
        // Asks the server to press for payment on the order. There is no listener: a parsed
        // response toasts the server message, and a network error does nothing beyond closing the
        // dialog.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/order/" + orderId + "/press")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            MessageBean messageBean = JsonUtil.fromJson(response, MessageBean.class);
                            ToastUtils.showMessage(App.getInstance().getApplicationContext(),
                                    messageBean.getMsg());
                        }
                    }
                });
    }

    //开启上传位置
    public static void startLocation(final Context context, ShippingNoteInfo[] shippingnotenumbers) {
        // Starts location reporting for the given shipping notes through LocationOpenApi. Success
        // and failure are only logged, and the caller gets no callback.
        LocationOpenApi.start(context, shippingnotenumbers, new OnResultListener() {
            @Override
            public void onSuccess() {
                //开始定位成功

                Log.e("onSuccess", "shengonSuccess");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                //开始定位失败
                Log.e("onFailure", "" + errorMsg);
            }
        });
    }

    //关闭上传位置
    public static void stopLocation(Context context, ShippingNoteInfo[] shippingnotenumbers) {
        // Stops reporting for the given shipping notes. Both outcomes are ignored.
        LocationOpenApi.stop(context, shippingnotenumbers, new OnResultListener() {
            @Override
            public void onSuccess() {
                //结束定位成功

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                //结束定位失败

            }
        });
    }

    //大宗货源接单，成功后开启上传位置
    public static void taskOrderBig(String mBulkId, String driverTruckId, String mStartLng, String
            mStartLat, String mStart, String mEnd) {
        CommonUtils.isLogin();
        // Stored coordinates take precedence over the passed start point. If a longitude of 120.1
        // is saved it replaces mStartLng, while an empty saved value keeps the argument. The two
        // axes are checked separately, so one can come from storage and the other from the
        // argument.
        String accessToken = CommonUtils.getToken();
        JSONObject jsonObject = new JSONObject();
        String longitude = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), "longitude", "");
        String latitude = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), "latitude", "");
        if (!TextUtils.isEmpty(longitude)) {
            mStartLng = longitude;
        }
        if (!TextUtils.isEmpty(latitude)) {
            mStartLat = latitude;
        }
        try {
            jsonObject.put("bulkId", mBulkId);
            jsonObject.put("driverTruckId", driverTruckId);
            jsonObject.put("longitude", mStartLng);
            jsonObject.put("latitude", mStartLat);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/wlhy/driver/order")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", accessToken)
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {

                    // One-slot array owned by this callback; it carries the new shipping note into
                    // startLocation.
                    private ShippingNoteInfo[] shippingnotenumbers = new ShippingNoteInfo[1];

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only the dialog is closed: no toast and no event.
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            TaskOrderBean bean = JsonUtil.fromJson(response, TaskOrderBean.class);
                            if (bean.getCode() == 200) {
                                // CannelOrder is posted first, and location reporting then starts
                                // for this bulk id.
                                EventBus.getDefault().post(new PostMessage("CannelOrder"));
                                ShippingNoteInfo info = new ShippingNoteInfo();
                                // The bulk id doubles as the shipping note number and the serial
                                // number is empty. The start and end codes get an empty-string
                                // prefix, so null arguments become the text null.
                                info.setShippingNoteNumber(mBulkId);
                                info.setSerialNumber("");
                                info.setStartCountrySubdivisionCode("" + mStart);
                                info.setEndCountrySubdivisionCode("" + mEnd);
                                shippingnotenumbers[0] = info;
                                startLocation(App.getInstance().getApplicationContext(),
                                        shippingnotenumbers);
                            }
                            // The server message is toasted whether or not the order was accepted.
                            ToastUtils.showMessage(App.getInstance().getApplicationContext(),
                                    bean.getMsg());
                        }
                    }
                });
    }


    public static void setMark(String orderId, float mark, final ServiceListener markListener) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            // The rating is scaled by 20 and sent as text, so 4.5 becomes 90.0 and 5 becomes
            // 100.0.
            jsonObject.put("score", String.valueOf(mark * 20));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/wlhy/driver/order/score")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", accessToken)
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        // Errors toast the exception text and never reach markListener.
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(),
                                e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            markListener.onResult(response);
                        }
                    }
                });
    }

    public static void getMark(final ServiceListener markListener) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        // No connTimeOut is set here, so the client's default connection timeout applies.
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/score")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        markListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            markListener.onResult(response);
                        }
                    }
                });

    }

    public static void getAgent(final ServiceListener agentListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Fetches the collecting-agent record and forwards the raw JSON.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/collecting/agent")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        agentListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            agentListener.onResult(response);
                        }
                    }
                });
    }

    public static void updateLocation(String orderId) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        // The last stored coordinates are read with null defaults and joined to an empty string.
        // With nothing stored, the body carries the text null for both axes.
        String longitude = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), "longitude", null);
        String latitude = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), "latitude", null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", "" + orderId);
            jsonObject.put("longitude", "" + longitude);
            jsonObject.put("latitude", "" + latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/wlhy/driver/truck/loc")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", accessToken)
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Fire and forget: failures are logged, responses are ignored, and the
                        // loading dialog is never touched.
                        Log.e("onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    public static void getNoReadMessage(final ServiceListener messageListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Fetches the unread notices as raw JSON.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/notice/unread")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        messageListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            messageListener.onResult(response);
                        }
                    }
                });
    }

    public static void getReadAllMessage(String page,final ServiceListener messageListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Pages all notices ten at a time, with page passed as pageNum.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/notice")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .addParams("pageNum",page)
                .addParams("pageSize","10")
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        messageListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            messageListener.onResult(response);
                        }
                    }
                });
    }

    public static void setAllReadMessage(final ServiceListener messageListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Marks every notice as read with a GET and passes the raw response on.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/notice/readAll")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        messageListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            messageListener.onResult(response);
                        }
                    }
                });
    }


    //升级
    public static void getUpdateVersion(Activity activity, final ServiceListener versionListener) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        JSONObject jsonObject = new JSONObject();
        // The installed versionName from ApkVersionCodeUtils is sent together with appType 0.
        // Deciding whether an update exists is left to versionListener, which receives the raw
        // JSON.
        String verName = ApkVersionCodeUtils.getVerName(activity);
        try {
            jsonObject.put("appType", "0");
            jsonObject.put("version", "" + verName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/wlhy/driver/version")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", accessToken)
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures toast the exception text and bypass versionListener.
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(),
                                e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            versionListener.onResult(response);
                        }
                    }
                });
    }


    //更新版本
    public static void setDownload(String url, final Context context) {
        String cachePath;
        // The external cache is used when media is mounted or the storage is not removable, and
        // the internal files directory otherwise. onResponse repeats this choice to rebuild the
        // same path, so the two conditions must stay identical.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            //外部存储可用
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            //外部存储不可用
            cachePath = context.getFilesDir().getAbsolutePath();
        }
        // A non-cancellable horizontal progress dialog covers the screen until the download ends
        // either way. context must be one that can show a dialog, such as an Activity.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载，请耐心等待...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(cachePath, "driver_update.apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showMessage(context, "下载失败");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress runs from 0 to 1, so 0.37 is shown as 37 on the dialog's 0 to
                        // 100 bar.
                        progressDialog.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        ToastUtils.showMessage(context, "下载完成,即将启动安装");
                        progressDialog.hide();
                        progressDialog.dismiss();
                        String cachePath;
                        String fileName = "/driver_update.apk";
                        String path;


                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                            //外部存储可用
                            cachePath = context.getExternalCacheDir().getPath();
                        } else {
                            //外部存储不可用
                            cachePath = context.getFilesDir().getAbsolutePath();
                        }
                        // The path is rebuilt from the same storage rule as above, not taken from
                        // the response file.
                        path = cachePath + fileName;
                        Intent intent = new Intent();
                        File file = new File(path);
                        // The package is offered for install only if it names this app's package
                        // and has the same signing certificates. Otherwise the download is deleted
                        // and a failure toast is shown.
                        if (!isSignedLikeApp(context, file)) {
                            file.delete();
                            ToastUtils.showMessage(context, "下载失败");
                            return;
                        }
                        // From Android 7.0 a file Uri handed to another app throws
                        // FileUriExposedException. A FileProvider content Uri with a read grant is
                        // used instead, and its authority string must match the provider declared
                        // for the app.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                            Uri apkUri = FileProvider.getUriForFile(context, "com.alvetix.driver.fileprovider", file);//在AndroidManifest中的android:authorities值
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            context.startActivity(intent);

                        } else {
                            // Older releases accept a plain file Uri. NEW_TASK is needed on both
                            // branches because context need not be an Activity.
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, names this app's
     * package, and its signature array matches the installed one element by element in the same
     * order. A failed package lookup yields false.
     */
    private static boolean isSignedLikeApp(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo returns null for a file that is not a readable package, and
            // that case falls into the false branch.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //获取银行名称
    public static void getBankName(final ServiceListener listener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Fetches the bank-code dictionary and forwards the raw JSON.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/system/dict/data/type/wlhy_bank_code")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        listener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            listener.onResult(response);
                        }
                    }
                });
    }

    //获取城市名称代码
    public static void getCityName(final ServiceListener listener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Fetches the city-code dictionary and forwards the raw JSON.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/system/dict/data/type/wlhy_city_code_minsheng")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        listener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            listener.onResult(response);
                        }
                    }
                });
    }

    //绑定银行卡
    public static void setBingBank(String bankCode, String cardNumber, String cityCode,
                                   String phone, final ServiceListener listener) {
        //验证是否登录
        CommonUtils.isLogin();
        String accessToken = CommonUtils.getToken();
        JSONObject jsonObject = new JSONObject();
        try {
            // Each field gets an empty-string prefix, so a null argument becomes the text null in
            // the body.
            jsonObject.put("bankNo", "" + bankCode);
            jsonObject.put("bankAcc", "" + cardNumber);
            jsonObject.put("cityCode", "" + cityCode);
            jsonObject.put("bankMobile", "" + phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url("https://api.example/prod-api/wlhy/driver/bank/bind")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", accessToken)
                .content(jsonObject.toString())
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        listener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw response is logged at error level before being forwarded.
                        Log.e("onResponse", response);
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            listener.onResult(response);
                        }
                    }
                });
    }


    public static void getCheckPayPass(final Activity activity, String pass) {
        // Checks the current pay password. On 200 it opens SetPayPassActivity with noCode and
        // finishes the activity, the same hand-off as getVeriSmsCode. The server message is
        // toasted in every parsed case.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .post()
                .url("https://api.example/prod-api/wlhy/driver/dealPassword/check")
                .addHeader("content-type", "multipart/form-data")
                .addParams("dealPassword", pass)
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        // The failure text comes from the string resource please_network_text, not
                        // the literal timeout message used elsewhere.
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(),
                                App.getInstance().getApplicationContext().getString(R.string.please_network_text));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            MessageBean messageBean = JsonUtil.fromJson(response, MessageBean.class);
                            if (messageBean.getCode() == 200) {
                                ActivityUtils.openBundleActivity(
                                        activity, SetPayPassActivity.class,
                                        "noCode");
                                activity.finish();
                            }
                            ToastUtils.showMessage(App.getInstance().getApplicationContext(), "" + messageBean.getMsg());
                        }
                    }
                });
    }

    //设置支付密码
    public static void setPayPass(String pass) {
        // Saves a new pay password. There is no listener, so success is announced only through the
        // IsPayPass event, followed by a toast of the server message.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .post()
                .url("https://api.example/prod-api/wlhy/driver/dealPassword")
                .addHeader("content-type", "multipart/form-data")
                .addParams("dealPassword", pass)
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(),
                                App.getInstance().getApplicationContext().getString(R.string.please_network_text));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            MessageBean messageBean = JsonUtil.fromJson(response, MessageBean.class);
                            if (messageBean.getCode() == 200) {
                                EventBus.getDefault().post(new PostMessage("IsPayPass"));
                            }
                            ToastUtils.showMessage(App.getInstance().getApplicationContext(), "" + messageBean.getMsg());
                        }
                    }
                });
    }


    public static void getSearchBankName(String query, final ServiceListener serviceListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Filters the bank dictionary by appending query to the URL as given.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/system/dict/data/type/wlhy_bank_code?q=" + query)
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        serviceListener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            serviceListener.onResult(response);
                        }
                    }
                });
    }


    public static void setUnbindBank(final Activity activity) {
        //验证是否登录
        CommonUtils.isLogin();
        // On 200 it posts the addBank event. Toasts here use the passed activity rather than the
        // application context.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/bank/unbind")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtils.showMessage(activity,"连接超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            MessageBean messageBean = JsonUtil.fromJson(response, MessageBean.class);
                            if (messageBean.getCode() == 200) {
                                EventBus.getDefault().post(new PostMessage("addBank"));
                            }
                            ToastUtils.showMessage(activity, "" + messageBean.getMsg());
                        }
                    }
                });
    }


    public static void getBindBankInfo(Activity activity, final ServiceListener serviceListener) {
        //验证是否登录
        CommonUtils.isLogin();
        // The activity is used only for the timeout toast. The raw bank record goes to
        // serviceListener, which is not called on failure.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/bank")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtils.showMessage(activity, "连接超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            serviceListener.onResult(response);
                        }
                    }
                });
    }


    public static void getFlowData(int page, String time, final ServiceListener listener) {
        //验证是否登录
        CommonUtils.isLogin();
        // Pages account flow entries 15 at a time for the given month. The int page is turned into
        // text with an empty-string prefix, so 2 becomes 2.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/bank/water")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "15")
                .addParams("month", time)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        // A failure only toasts a timeout message; listener is not called.
                        ToastUtils.showMessage(App.getInstance().getApplicationContext(), "连接超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            listener.onResult(response);
                        }
                    }
                });
    }

    public static void setWithDraw(String password, String price, final ServiceListener listener) {
        // Requests a cash withdrawal of amt, with the pay password sent as a form field. Unlike
        // most methods it does not call CommonUtils.isLogin first, and the raw response is
        // forwarded without a code check.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .post()
                .url("https://api.example/prod-api/wlhy/driver/bank/drawCash")
                .addHeader("content-type", "multipart/form-data")
                .addHeader("Authorization", accessToken)
                .addParams("dealPassword", password)
                .addParams("amt", price)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();

                        listener.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            listener.onResult(response);
                        }
                    }
                });
    }


    public static void getAboutUs(final ServiceListener listener) {
        // Fetches the about-page content as raw JSON. This method also skips CommonUtils.isLogin.
        String accessToken = CommonUtils.getToken();
        OkHttpUtils
                .get()
                .url("https://api.example/prod-api/wlhy/driver/app/about")
                .addHeader("content-type", "application/json")
                .addHeader("Authorization", accessToken)
                .build()
                .connTimeOut(CommonConfig.Time)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        listener.onError(e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        if (!TextUtils.isEmpty(response)) {
                            listener.onResult(response);
                        }
                    }
                });
    }
}

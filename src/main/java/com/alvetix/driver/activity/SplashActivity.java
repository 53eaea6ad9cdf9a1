/*
 * Launch screen that decides where to route the user. With a non-empty stored access token, it
 * starts JPush and asks HttpService.refreshLogin to renew the login. Success opens MainActivity
 * and an error opens LoginActivity. Without a token, the privacy dialog is shown unless the
 * "isLook" preference is already "1"; once it is, the user goes straight to LoginActivity.
 * getLayout also sets up a transparent or translucent status bar before returning the layout.
 */
package com.alvetix.driver.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.hdgq.locationlib.listener.OnResultListener;
import com.alvetix.driver.MainActivity;
import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.dialog.TiShiCommomDialog;
import com.alvetix.driver.dialog.YinSiCommomDialog;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.task.UserTask;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.SharedPreferencesUtil;

public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        // Clearing the window background leaves only the layout's own drawing visible behind the
        // status bar set up next.
        getWindow().setBackgroundDrawable(null);
        initStatus();
        return R.layout.activity_splash_layout;
    }

    @Override
    protected void setinitView() {

    }

    @Override
    protected void initDate() {
        initView();
    }

    private void initView() {
        // The token object is checked for null before its access token is read, and an empty
        // access token counts as logged out.
        if (UserTask.getInstance().getToken() != null && !TextUtils.isEmpty(UserTask.getInstance().getToken().getAccess_token())) {
            // Push is initialised only on the logged-in path, before the refresh request is sent.
            initJiGuang();
            HttpService.refreshLogin(serviceListener, UserTask.getInstance().getToken().getAccess_token() + "");


        } else {
            // A missing preference reads as "0", so first launches and any value other than "1"
            // show the dialog.
            String isLook = SharedPreferencesUtil.getString(this, "isLook", "0");
            if (TextUtils.isEmpty(isLook) || !isLook.equals("1")) {
                setYinsi();
            } else {
                ActivityUtils.openActivity(SplashActivity.this, LoginActivity.class);
                finish();
            }
        }
    }

    private void setYinsi() {
        // Accepting stores "isLook" as "1" and opens login. Declining does not exit at once and
        // opens a second confirmation dialog instead.
        YinSiCommomDialog yinSiCommomDialog = new YinSiCommomDialog(this, "", new YinSiCommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    SharedPreferencesUtil.putString(SplashActivity.this, "isLook", "1");
                    ActivityUtils.openActivity(SplashActivity.this, LoginActivity.class);
                    finish();
                } else {
                    // In the second dialog, confirming acts like accepting. The negative "exit"
                    // button only finishes the splash, and nothing is stored, so the dialog shows
                    // again next launch.
                    final TiShiCommomDialog tiShiCommomDialog = new TiShiCommomDialog(SplashActivity.this, "", new TiShiCommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                SharedPreferencesUtil.putString(SplashActivity.this, "isLook", "1");
                                ActivityUtils.openActivity(SplashActivity.this, LoginActivity.class);
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }).setTitle("确认提示").setNegativeButton("退出应用").setPositiveButton("同意并接受");
                    tiShiCommomDialog.show();
                }
            }
        }).setTitle("服务协议和隐私政策").setPositiveButton("同意并接受");
        yinSiCommomDialog.show();
    }

    /**
     * Both callbacks finish the splash after opening the next screen, so back navigation does not
     * return here.
     */
    HttpService.ServiceListener serviceListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String response) {
            ActivityUtils.openActivity(SplashActivity.this, MainActivity.class);
            finish();
        }

        @Override
        public void onError(String message) {


            ActivityUtils.openActivity(SplashActivity.this, LoginActivity.class);
            finish();

        }
    };

    OnResultListener resultListener = new OnResultListener() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(String error, String msg) {
        }
    };

    /**
     * 初始化极光推送
     */
    private void initJiGuang() {
        /**
         * 设置debug模式
         */
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);


    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initStatus() {

        // On Lollipop and later, content is laid out behind the status bar with stable insets, and
        // the bar is made fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=5.0
        /* 沉浸式状态栏  */
            // 使 状态栏 和 应用 背景 浑然一体
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        } else {
            // Older versions set FLAG_TRANSLUCENT_STATUS on the window's layout params instead.
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

}

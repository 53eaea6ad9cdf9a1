/*
 * Settings screen whose rows open the login- and payment-password screens, show the about text,
 * check for updates and log out. Both the payment-password row's text and the screen it opens
 * depend on the saved user's deal password. When a payment password is set elsewhere, the
 * IsPayPass event refetches the user and redraws the row. The screen registers with EventBus in
 * initDate and unregisters in onDestroy.
 */
package com.alvetix.driver.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.AppInfoBean;
import com.alvetix.driver.bean.DataBean;
import com.alvetix.driver.bean.UserBean;
import com.alvetix.driver.config.CommonConfig;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.task.UserTask;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.ApkVersionCodeUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

/**
 * 设置：登录密码、支付密码、关于我们、检查更新、退出登录
 */
public class MineSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up in setinitView before showPayPassState first runs; the other rows need no field
     * because they are only clicked.
     */
    private TextView tvSettingPayPass;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_setting;
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("设置");
        tvSettingPayPass = findViewById(R.id.tvSettingPayPass);
        ((TextView) findViewById(R.id.tvSettingVersion)).setText("v" + ApkVersionCodeUtils.getVerName(this));
        // One listener serves all five rows, and onClick tells them apart by view id.
        int[] rows = {R.id.llSettingLoginPass, R.id.llSettingPayPass, R.id.llSettingAbout, R.id.llSettingVersion, R.id.tvSettingLogout};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
        showPayPassState();
    }

    @Override
    protected void initDate() {
        //设置支付密码后回传EventBus刷新
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus rejects a second registration of the same subscriber, hence the check
            // above.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 支付密码是否已设置，看保存的用户数据
     */
    private boolean hasPayPass() {
        UserBean userBean = UserTask.getInstance().getUser();
        // Read from the saved user on every call rather than cached, so a refreshed user changes
        // the answer at once. No user, or an empty deal password, counts as not set.
        return userBean != null && !TextUtils.isEmpty(userBean.getDealPassword());
    }

    private void showPayPassState() {
        tvSettingPayPass.setText(hasPayPass() ? "已设置" : CommonConfig.NoSetPayPass);
    }

    @Override
    public void onClick(View v) {
        // isFastClick returning false means the tap came too soon after the previous one, and it
        // is dropped; true lets it through.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.llSettingLoginPass://登录密码
                ActivityUtils.openBundleActivity(this, SetLoginPassActivity.class, CommonConfig.Login);
                break;
            case R.id.llSettingPayPass://支付密码：已设置先验证原密码，未设置直接设置
                if (hasPayPass()) {
                    ActivityUtils.openActivity(this, VerifyPayPassActivity.class);
                } else {
                    // With no password to verify, this goes straight to setting one.
                    ActivityUtils.openBundleActivity(this, SetPayPassActivity.class, "noCode");
                }
                break;
            case R.id.llSettingAbout://关于我们
                LoadingDialogUtil.getInstance().showLoadingDialog(this);
                HttpService.getAboutUs(aboutListener);
                break;
            case R.id.llSettingVersion://检查更新
                LoadingDialogUtil.getInstance().showLoadingDialog(this);
                HttpService.getUpdateVersion(this, versionListener);
                break;
            case R.id.tvSettingLogout://退出登录
                // Logout deletes every stored DataBean and UserBean row. The flags then clear the
                // task, so back cannot return to screens of the old session.
                LitePal.deleteAll(DataBean.class);
                LitePal.deleteAll(UserBean.class);
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    HttpService.ServiceListener aboutListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            AppInfoBean aboutBean = JsonUtil.fromJson(result, AppInfoBean.class);
            // On 200, getData() is the about text shown in the dialog; any other code shows the
            // server message instead.
            if (aboutBean.getCode() == 200) {
                new AlertDialog.Builder(MineSettingActivity.this).setTitle("关于我们")
                        .setMessage(aboutBean.getData()).setPositiveButton("确定", null).show();
            } else {
                ToastUtils.showMessage(MineSettingActivity.this, aboutBean.getMsg());
            }
        }

        @Override
        public void onError(String error) {
            ToastUtils.showMessage(MineSettingActivity.this, getResources().getString(R.string.please_network_text));
        }
    };

    /**
     * 有新版本时下载安装，否则提示服务器的消息
     */
    HttpService.ServiceListener versionListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            AppInfoBean versionBean = JsonUtil.fromJson(result, AppInfoBean.class);
            // A 200 reply with empty data shows the server message; otherwise the data is passed
            // on to setDownload.
            if (versionBean.getCode() == 200 && !TextUtils.isEmpty(versionBean.getData())) {
                HttpService.setDownload(versionBean.getData(), MineSettingActivity.this);
            } else {
                ToastUtils.showMessage(MineSettingActivity.this, versionBean.getMsg());
            }
        }

        // A failed update check shows nothing.
        @Override
        public void onError(String error) {
        }
    };

    /**
     * 设置支付密码成功后重新获取用户数据
     */
    HttpService.ServiceListener userinfoListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            // The reply is not parsed; the row is redrawn from the saved user, which hasPayPass
            // reads again.
            showPayPassState();
        }

        @Override
        public void onError(String error) {
        }
    };

    @Subscribe
    public void onEventMainThread(PostMessage message) {
        // Only IsPayPass triggers the refetch; every other message posted on the bus is ignored
        // here.
        if (message.message.equals(CommonConfig.IsPayPass)) {
            HttpService.getUserInfo(userinfoListener, CommonUtils.getToken());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initDate; without it EventBus would keep a reference to
        // the destroyed screen and keep delivering to it.
        EventBus.getDefault().unregister(this);
    }
}

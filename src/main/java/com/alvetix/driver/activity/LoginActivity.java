/*
 * Runs a phone-number login screen with two modes, password and SMS code, chosen by a radio group
 * that records the mode in a string field and swaps which inputs and helper views are visible. The
 * next button checks the agreement checkbox, an 11-character phone, and either a 4-character code
 * or a password of at least 6 characters, then sends the matching HttpService request with one
 * shared callback that opens the main screen. Asking for an SMS code checks the phone, and any
 * reply starts a 60-second countdown on the code button. Push messaging is set up when data loads,
 * and back must be pressed twice within 2 seconds to leave.
 */
package com.alvetix.driver.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alvetix.driver.MainActivity;
import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.config.CommonConfig;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.CountDownTimerUtils;
import com.alvetix.driver.util.ToastUtils;

public class LoginActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.ivLogin_back)
    public ImageView ivLogin_back;

    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;

    @BindView(R.id.radioButton_pass)
    public RadioButton radioButton_pass;

    @BindView(R.id.radioButton_sms)
    public RadioButton radioButton_sms;

    @BindView(R.id.tvLogin_forget_pass)
    public TextView tvLogin_forget_pass;

    @BindView(R.id.tvLogin_sms_code)
    public TextView tvLogin_sms_code;

    @BindView(R.id.ivLogin_people_left)
    public ImageView ivLogin_people_left;

    @BindView(R.id.ivLogin_people_right)
    public ImageView ivLogin_people_right;

    @BindView(R.id.etSmS_code)
    public EditText etSmS_code;//验证码

    @BindView(R.id.etPassworde_code)
    public EditText etPassworde_code;//密码

    @BindView(R.id.tvLoginNext)
    public TextView tvLoginNext;

    @BindView(R.id.etLoginTel)
    public EditText etLoginTel;//手机号

    @BindView(R.id.tvLoginUserAgree)
    public TextView tvLoginUserAgree;

    @BindView(R.id.tvLoginConcealAgree)
    public TextView tvLoginConcealAgree;

    @BindView(R.id.login_checkbox)
    public CheckBox mCheckBox;

    /**
     * Holds "pass" or "sms" and is changed only in onCheckedChanged; the next button reads it to
     * pick which field to check and which login request to send.
     */
    private String style = "pass";//默认密码登陆
    /**
     * Created on the first SMS reply and then reused, so each later reply restarts the same timer
     * on the code button.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initDate() {
        //初始化极光
        initJiGuang();
    }

    @Override
    protected void setinitView() {
        // Without this listener the mode stays "pass" and the views keep their layout defaults.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.ivLogin_back, R.id.tvLoginUserAgree, R.id.tvLoginConcealAgree, R.id.tvLogin_forget_pass, R.id.tvLogin_sms_code, R.id.tvLoginNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLogin_back://返回键

                finish();
                break;
            case R.id.tvLogin_forget_pass:
                //忘记密码
                if (CommonUtils.isFastClick()) {
                    ActivityUtils.openActivity(this, ForGetPassActivity.class);
                }
                break;
            case R.id.tvLogin_sms_code:
                //获取验证码
                String sms_tel = etLoginTel.getText().toString().trim();
                if (CommonUtils.isFastClick()) {
                    // Only the length is checked, after trimming the ends: a 10-character entry
                    // shows the error toast and sends nothing.
                    if (sms_tel.length() != 11) {
                        ToastUtils.showMessage(this, getResources().getString(R.string.edit_right_tel));
                    } else {
                        // Both the reply and the error text go to setSms, so the countdown starts
                        // whether or not the request worked.
                        HttpService.getSmsCode(sms_tel, smsCodeListener);
                    }
                }
                break;
            case R.id.tvLoginUserAgree://用户协议
                if (CommonUtils.isFastClick()) {
                    ActivityUtils.openBundleActivity(this, ConcealAgreeActivity.class, "https://transport.example/user.html");
                }
                break;
            case R.id.tvLoginConcealAgree://隐私政策
                if (CommonUtils.isFastClick()) {
                    ActivityUtils.openBundleActivity(this, ConcealAgreeActivity.class, "https://transport.example/privacy.html");
                }
                break;
            case R.id.tvLoginNext://下一步

                String tel = etLoginTel.getText().toString().trim();
                String password = etPassworde_code.getText().toString().trim();
                String smsCode = etSmS_code.getText().toString().trim();
                // Checks run in this order: checkbox, phone length, then the field for the current
                // mode. Each failure shows a toast and returns before any loading dialog or
                // request.
                if (!mCheckBox.isChecked()) {
                    ToastUtils.showMessage(this, "请勾选并阅读服务协议与隐私政策");
                    return;

                } else if (tel.length() != 11) {
                    ToastUtils.showMessage(this, getResources().getString(R.string.edit_right_tel));
                    return;
                } else if (style.equals("sms")) {

                    // The length must be exactly 4: "123" and "12345" are both rejected.
                    if (smsCode.length() != 4) {
                        ToastUtils.showMessage(this, "请输入正确的验证码");
                        return;

                    }
                } else if (style.equals("pass")) {

                    // There is only a lower bound: "12345" (5) is rejected and "123456" passes.
                    if (password.length() < 6) {
                        ToastUtils.showMessage(this, "密码长度大于六位");
                        return;
                    }

                }

                //不是连续点击
                if (CommonUtils.isFastClick()) {
                    // The loading dialog is shown before the request is sent.
                    LoadingDialogUtil.getInstance().showLoadingDialog(this);

                    // Any style other than "sms" goes to password login.
                    if (style.equals("sms")) {
                        //去登陆
                        HttpService.smsLogin(tel, smsCode, loginListener);

                    } else {
                        HttpService.login(tel, password, loginListener);
                    }

                }

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case applies the full set of opposite view states. In SMS mode the forget-password
        // link is INVISIBLE and keeps its space, while in password mode the code button is GONE.
        // Other ids change nothing.
        switch (checkedId) {
            case R.id.radioButton_pass:
                style = "pass";
                radioButton_sms.setBackground(getResources().getDrawable(R.drawable.login_sms_bg_shape));
                radioButton_pass.setBackground(getResources().getDrawable(R.drawable.login_pass_bg_shape));
                tvLogin_sms_code.setVisibility(View.GONE);
                tvLogin_forget_pass.setVisibility(View.VISIBLE);
                ivLogin_people_right.setVisibility(View.VISIBLE);
                ivLogin_people_left.setVisibility(View.INVISIBLE);
                etPassworde_code.setVisibility(View.VISIBLE);
                etSmS_code.setVisibility(View.GONE);
                break;
            case R.id.radioButton_sms:
                style = "sms";
                radioButton_sms.setBackground(getResources().getDrawable(R.drawable.login_sms_bgnor_shape));
                radioButton_pass.setBackground(getResources().getDrawable(R.drawable.login_pass_bgnor_shape));
                tvLogin_forget_pass.setVisibility(View.INVISIBLE);
                tvLogin_sms_code.setVisibility(View.VISIBLE);
                ivLogin_people_right.setVisibility(View.INVISIBLE);
                ivLogin_people_left.setVisibility(View.VISIBLE);
                etPassworde_code.setVisibility(View.GONE);
                etSmS_code.setVisibility(View.VISIBLE);
                break;
        }
    }

    HttpService.ServiceListener smsCodeListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {

            // Success and error are handled alike: both show the text and start the countdown.
            setSms(result);

        }

        @Override
        public void onError(String error) {

            setSms(error);

        }
    };


    //登陆回调
    HttpService.ServiceListener loginListener = new HttpService.ServiceListener() {
        // The main screen is opened and this one finished, so back does not return to login.
        // "onError" means the token came but the user could not be fetched or kept: stay here.
        @Override
        public void onResult(String result) {
            // The result is compared with the CommonConfig.onError marker string. Any other value
            // counts as a successful login.
            if (result.equals(CommonConfig.onError)) {
                return;
            }
            ActivityUtils.openActivity(LoginActivity.this, MainActivity.class);
            finish();

        }

        // Login errors get no handling in this callback.
        @Override
        public void onError(String error) {
        }
    };


    private void setSms(String message) {

        // Prefixing "" turns a null message into the text "null" rather than passing null on.
        ToastUtils.showMessage(this, "" + message);
        if (mCountDownTimerUtils == null) {
            // A total of 60000 ms with a 1000 ms tick gives 60 ticks on the code button.
            mCountDownTimerUtils = new CountDownTimerUtils(tvLogin_sms_code, 60000, 1000);
        }

        mCountDownTimerUtils.start();
    }


    //初始化极光：
    private void initJiGuang() {
        // Debug logging is switched off before init.
        JPushInterface.setDebugMode(false); // 关闭调试日志
        JPushInterface.init(this); // 初始化 JPush
    }

    /**
     * 两次点击退出应用
     */

    private boolean mIsExit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press sets mIsExit and shows a toast. A second press before the 2000 ms
        // reset finishes the screen, and after the reset the next press counts as a first one
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                finish();
            } else {
                ToastUtils.showMessage(this, "再按一次退出");

                mIsExit = true;
                // new Handler() uses the looper of the calling thread, which is the main thread in
                // a key callback, so the reset runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        }

        // All other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}

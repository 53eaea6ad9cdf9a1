/*
 * Verifies the user's phone by SMS code before a password change. The screen shows the stored
 * phone number with its middle digits masked. The code button requests an SMS to that number and
 * starts a 60-second countdown on any reply. The next button checks the typed code and the global
 * CommonConfig.IsPost flag, then opens the login-password or pay-password screen depending on the
 * "type" extra. A "SetPass" EventBus message closes the screen, and onDestroy resets IsPost to
 * "no".
 */
package com.alvetix.driver.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.UserBean;
import com.alvetix.driver.config.CommonConfig;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.task.UserTask;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.CountDownTimerUtils;
import com.alvetix.driver.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 验证手机后更改登录或支付密码
 */
public class SetLoginPassActivity extends BaseActivity {
    @BindView(R.id.tvSetGet_SmsCode)
    public TextView tvSetGet_SmsCode;
    @BindView(R.id.tvSetLogin_pass_Tel)
    public TextView tvSetLogin_pass_Tel;
    @BindView(R.id.tvSetPassNext)
    public TextView tvSetPassNext;
    @BindView(R.id.etSet_SmsCode)
    public EditText etSet_SmsCode;
    private CountDownTimerUtils mCountDownTimerUtils;
    private String ispost;

    @Override
    protected void initDate() {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.tvSetGet_SmsCode, R.id.tvSetPassNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSetGet_SmsCode:
                /**
                 *获取验证码
                 */
                if (CommonUtils.isFastClick() && UserTask.getInstance().getUser() != null) {
                    UserBean userBean = UserTask.getInstance().getUser();
                    //开启加载框
                    LoadingDialogUtil.getInstance().showLoadingDialog(this);
                    HttpService.getSmsCode(userBean.getPhonenumber(), smsCodeListener);
                }
                break;
            case R.id.tvSetPassNext:
                //校验下一步之前先校验验证码
                String type = getIntent().getStringExtra("type");
                String smscode = etSet_SmsCode.getText().toString().trim();
                if (CommonUtils.isFastClick()) {
                    // The trimmed code must be exactly 4 characters and IsPost must equal "yes".
                    // For example, "1234" passes, while "123" or "12345" gets the same prompt to
                    // request a code first.
                    if (TextUtils.isEmpty(smscode) || smscode.length() != 4 || !CommonConfig.IsPost.equals("yes")) {
                        ToastUtils.showMessage(this, "请先获取验证码");
                        return;
                    }
                    // "login" goes to the login-password screen with the SMS code. Any other type
                    // goes to the pay-password screen, which acts on "noCode".
                    if (type.equals("login")) { //更改登录密码
                        ActivityUtils.openBundleActivity(this, SetLoginPayPassActivity.class, smscode);
                    } else {//更改支付密码
                        ActivityUtils.openBundleActivity(this, SetPayPassActivity.class, "noCode");
                    }
                }
                break;

        }

    }

    /**
     * 获取验证码结果
     */

    HttpService.ServiceListener smsCodeListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            // Success and error replies both go to setSms. Either way the countdown starts and the
            // raw reply string is shown as a toast.
            setSms(result);
        }

        @Override
        public void onError(String error) {
            setSms(error);
        }
    };

    /**
     * 获取验证码结果
     */
    private void setSms(String result) {
        ToastUtils.showMessage(SetLoginPassActivity.this, "" + result);
        if (mCountDownTimerUtils == null) {
            // The timer is created once, running 60000 ms in 1000 ms ticks (60 ticks). Later
            // replies restart this same timer.
            mCountDownTimerUtils = new CountDownTimerUtils(tvSetGet_SmsCode, 60000, 1000);
        }
        mCountDownTimerUtils.start();
    }

    /**
     * 接收EventBus回传值
     *
     * @param message
     */
    @Subscribe
    public void onEventMainThread(PostMessage message) {
        //设置密码成功 销毁此Activity
        if (message.message.equals("SetPass")) {
            finish();
        }
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.set_pass_text));
        if (UserTask.getInstance().getUser() != null) {
            UserBean userBean = UserTask.getInstance().getUser();
            // The 11-character check keeps both substrings below in range.
            if (!TextUtils.isEmpty(userBean.getPhonenumber()) && userBean.getPhonenumber().length() == 11) {
                //手机号
                String phoneNumber = userBean.getPhonenumber();
                // Keeps the first 3 and last 4 characters, e.g. "12345678901" becomes
                // "123****8901".
                String phone = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
                tvSetLogin_pass_Tel.setText(phone + "");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimerUtils != null) {
            // Cancelling stops the countdown from ticking on the button of a destroyed screen.
            mCountDownTimerUtils.cancel();
        }
        // Resetting the flag means the next visit to the next button fails the IsPost check until
        // it is set to "yes" again.
        CommonConfig.IsPost = "no";
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set_login_pass;
    }
}

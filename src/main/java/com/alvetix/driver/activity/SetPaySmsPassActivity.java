/*
 * Pay-password SMS step: the screen asks the server for an SMS code and then submits the code the
 * user typed for verification. On setup it shows the user's phone number with the middle digits
 * hidden. The get-code button calls HttpService.getPaySmsCode. A result shows the server response
 * as a toast and starts a 60 s countdown on that button. The next button verifies only a
 * 4-character code, and only while the global CommonConfig.IsPost flag equals "yes". onDestroy
 * resets that flag to "no".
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
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.task.UserTask;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.CountDownTimerUtils;
import com.alvetix.driver.util.ToastUtils;

public class SetPaySmsPassActivity extends BaseActivity {
    @BindView(R.id.tvSetGet_SmsCode)
    public TextView tvSetGet_SmsCode;
    @BindView(R.id.tvSetLogin_pass_Tel)
    public TextView tvSetLogin_pass_Tel;
    @BindView(R.id.etSet_SmsCode)
    public EditText etSet_SmsCode;
    @BindView(R.id.tvSetPassNext)
    public TextView tvSetPassNext;
    private String ispost;
    /**
     * The timer is created on the first successful code request and the same instance is restarted
     * on later ones.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_login_pass;
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.set_pass_text));
        // With no user, the phone text view keeps its layout text.
        if (UserTask.getInstance().getUser() != null) {
            UserBean userBean = UserTask.getInstance().getUser();
            // Only 11-character numbers are masked, so any other length leaves the text view
            // unchanged.
            if (!TextUtils.isEmpty(userBean.getPhonenumber()) && userBean.getPhonenumber().length() == 11) {
                // The first 3 and last 4 characters are kept, so "12345678901" becomes
                // "123****8901".
                String maskedPhone = userBean.getPhonenumber().substring(0, 3) + "****" + userBean.getPhonenumber().substring(7, 11);
                tvSetLogin_pass_Tel.setText("" + maskedPhone);
            }
        }


    }

    @Override
    protected void initDate() {

    }

    @OnClick({R.id.tvSetGet_SmsCode, R.id.tvSetPassNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSetGet_SmsCode:
                //获取短信验证码
                if (CommonUtils.isFastClick()) {
                    if (UserTask.getInstance().getUser() != null) {
                        // The loading dialog is shown before the request goes out, while the
                        // result arrives later through smsCodeListener.
                        LoadingDialogUtil.getInstance().showLoadingDialog(SetPaySmsPassActivity.this);
                        HttpService.getPaySmsCode(smsCodeListener);
                    }
                }
                break;
            case R.id.tvSetPassNext:
                //验证短信验证码
                String smsCode = etSet_SmsCode.getText().toString().trim();
                if (CommonUtils.isFastClick()) {
                    // An empty code, a wrong length or IsPost other than "yes" all fall to the
                    // same "get the code first" toast.
                    if (!TextUtils.isEmpty(smsCode) && smsCode.length() == 4 && CommonConfig.IsPost.equals("yes")) {
                        HttpService.getVeriSmsCode(SetPaySmsPassActivity.this, smsCode);
                    } else {
                        ToastUtils.showMessage(SetPaySmsPassActivity.this, "请先获取验证码");

                    }
                }


                break;
        }
    }


    /**
     * A result goes to setSms, and an error is ignored without a toast or countdown.
     */
    HttpService.ServiceListener smsCodeListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String response) {
            setSms(response);

        }

        @Override
        public void onError(String message) {

        }
    };

    //验证码接口后调用
    private void setSms(String response) {
        // The raw response string is shown as the toast text.
        ToastUtils.showMessage(this, "" + response);
        if (mCountDownTimerUtils == null) {
            // The timer drives tvSetGet_SmsCode with arguments 60000 and 1000.
            mCountDownTimerUtils = new CountDownTimerUtils(tvSetGet_SmsCode, 60000, 1000);
        }
        mCountDownTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the button after the screen is gone.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        // Because IsPost is global, resetting it here makes verification on a later visit fail
        // until the flag becomes "yes" again.
        CommonConfig.IsPost = "no";
    }
}

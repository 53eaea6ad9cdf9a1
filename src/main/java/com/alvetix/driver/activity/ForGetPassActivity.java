/*
 * Resets a forgotten password using a phone number, an SMS code and a new password. One onClick
 * serves both buttons. The code button checks the number and calls HttpService.getSmsCode;
 * smsCodeListener then toasts the reply and starts a 60-second countdown on that button. The
 * submit button validates all three fields, shows the loading dialog and calls
 * HttpService.forgetPwd, whose listener finishes the activity on a result.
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
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.CountDownTimerUtils;
import com.alvetix.driver.util.ToastUtils;

public class ForGetPassActivity extends BaseActivity {

    @BindView(R.id.tvforget_edit_pass)
    public TextView tvforget_edit_pass;
    @BindView(R.id.et_forget_pass_tel)
    public EditText et_forget_pass_tel;
    @BindView(R.id.tv_forget_post_code)
    public TextView tv_forget_post_code;
    @BindView(R.id.et_forget_sms_code)
    public EditText et_forget_sms_code;
    @BindView(R.id.et_forget_pass)
    public EditText et_forget_pass;

    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initDate() {

    }

    @OnClick({R.id.tvforget_edit_pass, R.id.tv_forget_post_code})  //网络请求
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_post_code:
                String tel = et_forget_pass_tel.getText().toString().trim();
                if (CommonUtils.isFastClick()){
                    // Only the length is checked: any 11 characters after trimming pass, and a
                    // 10-character entry does not.
                    if (tel.length() == 11) {
                        HttpService.getSmsCode(tel, smsCodeListener);
                    } else {
                        ToastUtils.showMessage(this, getResources().getString(R.string.edit_right_tel));
                    }
                }
                break;
            case R.id.tvforget_edit_pass:
                String pass_tel = et_forget_pass_tel.getText().toString().trim();
                String sms = et_forget_sms_code.getText().toString().trim();
                String newPass = et_forget_pass.getText().toString().trim();
                // Checks run in the order phone, code, password and stop at the first failure.
                if (pass_tel.length() != 11) {
                    ToastUtils.showMessage(this, getResources().getString(R.string.edit_right_tel));
                    return;
                }
                // The code must be exactly 4 characters; an empty one fails too.
                if (TextUtils.isEmpty(sms) || sms.length() != 4) {
                    ToastUtils.showMessage(this, "请输入正确的验证码");
                    return;
                }
                // A password of exactly six characters, such as "abc123", passes this check; five
                // characters fail.
                if (newPass.length() < 6) {
                    ToastUtils.showMessage(this, "密码长度大于六位");
                    return;
                }
                // The loading dialog is shown only after every check passes, right before the
                // request.
                LoadingDialogUtil.getInstance().showLoadingDialog(this);
                HttpService.forgetPwd(pass_tel, sms, newPass, forgetListener);
                break;
            default:
                break;
        }
    }

    HttpService.ServiceListener smsCodeListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            // Success and failure both go through setSms, so the countdown starts either way and
            // the toast shows the server text or the error text.
            setSms(result);
        }

        @Override
        public void onError(String error) {
            setSms(error);
        }
    };

    HttpService.ServiceListener forgetListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            // A result with any content closes the screen; it is not parsed here.
            finish();
        }

        // Errors are ignored: no toast appears and the activity stays open.
        @Override
        public void onError(String error) {

        }
    };

    private void setSms(String result) {
        // Concatenating with an empty string turns a null argument into the text null instead of
        // throwing.
        ToastUtils.showMessage(this, "" + result);
        // The timer is built once with a 60000 ms total and a 1000 ms tick, which is 60 ticks;
        // later replies call start on the same instance.
        if (mCountDownTimerUtils == null) {
            mCountDownTimerUtils = new CountDownTimerUtils(tv_forget_post_code, 60000L, 1000L);
        }
        mCountDownTimerUtils.start();
    }
}

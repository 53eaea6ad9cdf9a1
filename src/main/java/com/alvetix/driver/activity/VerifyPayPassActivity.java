/*
 * Asks for the six-digit payment password and offers ways forward when it is forgotten. Once the
 * password field holds six characters, the text is sent to HttpService.getCheckPayPass. The forget
 * link opens SetPaySmsPassActivity with "pay". The keyboard's next action opens SetPayPassActivity
 * with "noCode".
 */
package com.alvetix.driver.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.view.PwdEditText;

import org.greenrobot.eventbus.EventBus;

public class VerifyPayPassActivity extends BaseActivity implements TextView.OnEditorActionListener {
    //输入支付密码
    @BindView(R.id.verify_paypass)
    public PwdEditText passwordInputView;
    //忘记支付密码
    @BindView(R.id.tvForgetPayPass)
    public TextView tvForgetPayPass;


    @Override
    protected void initDate() {
        passwordInputView.setOnEditorActionListener(this);
        passwordInputView.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Checking fires only at exactly six characters, so typing the sixth digit
                // triggers it once, and only when CommonUtils.isFastClick returns true.
                if (text.length() == 6) {
                    if (CommonUtils.isFastClick()) {
                        HttpService.getCheckPayPass(VerifyPayPassActivity.this, text);
                    }

                }
            }
        });
    }

    @OnClick({R.id.tvForgetPayPass})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvForgetPayPass:
                if (CommonUtils.isFastClick()) {
                    ActivityUtils.openBundleActivity(this, SetPaySmsPassActivity.class, "pay");
                }
                break;

        }
    }


    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.edit_pay_pass_text));

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_verify_paypass;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_NEXT is consumed; other actions return false so the default handling
        // runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                if (CommonUtils.isFastClick()) {
                    ActivityUtils.openBundleActivity(this, SetPayPassActivity.class, "noCode");
                }
                return true;
        }
        return false;
    }
}

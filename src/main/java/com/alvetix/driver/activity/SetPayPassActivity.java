/*
 * Collects a payment password twice in PwdEditText inputs. When both entries match, the password
 * is sent with setPayPass, but only if the launching Intent's "type" is "noCode"; any other type
 * just closes the loading dialog again and sends nothing. The screen stays open until an
 * "IsPayPass" EventBus message arrives, which is why it registers in initDate.
 */
package com.alvetix.driver.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.ToastUtils;
import com.alvetix.driver.view.PwdEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 设置支付密码
 */
public class SetPayPassActivity extends BaseActivity {

    @BindView(R.id.tvSetPayPassNext)
    public TextView tvSetPayPassNext;
    @BindView(R.id.input_paypass_one)
    public PwdEditText onePasswordInputView;
    @BindView(R.id.input_paypass_two)
    public PwdEditText twoPasswordInputView;


    @Override
    protected void initDate() {
        //注册EventBus  后面设置完密码需要回传EventBus来刷新
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.tvSetPayPassNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSetPayPassNext:
                String onePass = onePasswordInputView.getText().toString().trim();
                String twoPass = twoPasswordInputView.getText().toString().trim();

                //判断支付密码是否符合验证规则
                if (TextUtils.isEmpty(onePass)) {
                    ToastUtils.showMessage(SetPayPassActivity.this, "请输入支付密码");
                    return;
                }
                if (TextUtils.isEmpty(twoPass)) {
                    ToastUtils.showMessage(SetPayPassActivity.this, "请确认支付密码");
                    return;
                }
                // Entries are compared after trimming, and a mismatch shows the string resource
                // message and stops.
                if (!onePass.equals(twoPass)) {
                    ToastUtils.showMessage(SetPayPassActivity.this, getResources().getString(R.string.pass_unlike_text));
                    return;
                }
                String type = getIntent().getStringExtra("type");

                //开启加载框
                LoadingDialogUtil.getInstance().showLoadingDialog(this);
                //判断第一次设置还是忘记修改
                if (type.equals("noCode")) { //第一次设置
                    // No listener is passed here, so this screen closes only when the "IsPayPass"
                    // event arrives.
                    HttpService.setPayPass(twoPass);
                } else {
                    LoadingDialogUtil.getInstance().closeLoadingDialog();
                }

                break;
        }

    }


    /**
     * 接收EventBus回传值
     *
     * @param message
     */
    @Subscribe
    public void onEventMainThread(PostMessage message) {
        //设置密码成功 销毁此Activity
        if (message.message.equals("IsPayPass")) {
            finish();
        }
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("设置密码");
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_set_paypass;
    }


}

/*
 * Sets a new login password after SMS verification. The click checks that both entries are
 * non-empty and identical after trimming, then sends the SMS code from the "type" extra with the
 * password to updatePwd. On success, setListener posts "SetPass", which closes the verification
 * screen. It then starts a user-info reload with the stored access token and finishes this screen.
 * The nested listener posts "getPass" when that reload returns, and errors from either request are
 * ignored.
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
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.task.UserTask;
import com.alvetix.driver.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 更改登录密码
 */
public class SetLoginPayPassActivity extends BaseActivity {
    @BindView(R.id.etset_password_one)
    public EditText etOnePassword;
    @BindView(R.id.etset_password_two)
    public EditText etTwoPassword;
    @BindView(R.id.tvEditLoginPassNext)
    public TextView tvEditLoginPassNext;

    @Override
    protected void initDate() {
    }

    @OnClick({R.id.tvEditLoginPassNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEditLoginPassNext:
                // "type" is the SMS code typed on the previous screen. updatePwd sends it as the
                // code, which the server checks.
                String smsCode = getIntent().getStringExtra("type");
                String onePass = etOnePassword.getText().toString().trim();
                String twoPass = etTwoPassword.getText().toString().trim();
                //判断密码是否符合验证规则
                if (TextUtils.isEmpty(onePass)) {
                    ToastUtils.showMessage(this, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(twoPass)) {
                    ToastUtils.showMessage(this, "确认密码不能为空");
                    return;
                }
                // Both entries are compared after trimming, so "abc " and "abc" count as the same
                // password.
                if (!onePass.equals(twoPass)) {
                    ToastUtils.showMessage(this, "两次密码不一致");
                    return;
                }
                //开始加载框
                LoadingDialogUtil.getInstance().showLoadingDialog(this);
                // The confirmation entry is sent; at this point it equals the first entry.
                HttpService.updatePwd(smsCode, twoPass, setListener); //设置密码网络请求
                break;
        }

    }

    /**
     * 设置密码结果回调
     */
    HttpService.ServiceListener setListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            //1、发送EventBus刷新

            EventBus.getDefault().post(new PostMessage("SetPass"));
            //2、重新获取用户数据
            String access_token = UserTask.getInstance().getToken().getAccess_token();
            HttpService.getUserInfo(userinfoListener, access_token);
            //销毁此界面
            finish();
        }

        // The nested listener is a field of the anonymous setListener, created along with it.
        HttpService.ServiceListener userinfoListener = new HttpService.ServiceListener() {
            @Override
            public void onResult(String result) {
                EventBus.getDefault().post(new PostMessage("getPass"));
            }

            @Override
            public void onError(String error) {

            }
        };

        @Override
        public void onError(String error) {

        }
    };

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("设置登录密码");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set_password;
    }
}

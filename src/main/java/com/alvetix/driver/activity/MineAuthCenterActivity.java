/*
 * Shows the driver's three verification states (identity card, driver's license, qualification)
 * and opens the page for each one on click. initDate registers for EventBus events and requests
 * the statuses. authListener stores the three codes in fields and restyles each label from them.
 * An "IsAuth" event first fetches user details and asks for the statuses again only when that call
 * succeeds, so the screen refreshes after another page reports a change. The click handler passes
 * the stored codes on, and they stay 0 until the first good response.
 */
package com.alvetix.driver.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.AuthListBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.task.UserTask;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineAuthCenterActivity extends BaseActivity {

    @BindView(R.id.tvMine_Auth_identity)
    public TextView tvMine_Auth_identity;
    @BindView(R.id.tvMine_Auth_driver_zheng)
    public TextView tvMine_Auth_driver_zheng;
    @BindView(R.id.tvAuth_quakufucation)
    public TextView tvAuth_quakufucation;
    @BindView(R.id.tvMineAuthWhy)
    public TextView tvMineAuthWhy;

    private int idType, driverType, zigeType;

    private String mId;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_auth_center;
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.mine_auth_text));
    }

    @Override
    protected void initDate() {
        // EventBus throws if the same subscriber registers twice, so a repeated initDate call is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        HttpService.AuthCenter(authListener);
    }

    @OnClick({R.id.tvMine_Auth_identity, R.id.tvMine_Auth_driver_zheng, R.id.tvAuth_quakufucation})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvAuth_quakufucation:
                if (CommonUtils.isFastClick()) {
                    // Each page opens only when isFastClick returns true. The extras are the
                    // stored codes as strings, so qualification 1 is sent as "1". This page gets
                    // its own code and a fixed "0" as the second extra.
                    ActivityUtils.openTwoBundleActivity(this, QualificationAuthActivity.class, String.valueOf(zigeType), "0");
                }
                break;
            case R.id.tvMine_Auth_driver_zheng:
                // 参数  是否驾驶证认证     资格认证情况
                if (CommonUtils.isFastClick()) {
                    ActivityUtils.openTwoBundleActivity(this, UploadDrvierActivity.class, String.valueOf(driverType), String.valueOf(zigeType));
                }
                break;
            case R.id.tvMine_Auth_identity:
                //参数 是否身份认证
                if (CommonUtils.isFastClick()) {
                    ActivityUtils.openTwoBundleActivity(this, AuthCenterActivity.class, String.valueOf(idType), String.valueOf(driverType));
                }
                break;
        }
    }

    HttpService.ServiceListener authListener=new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            AuthListBean base=JsonUtil.fromJson(json,AuthListBean.class);
            // A non-200 code or missing data leaves the fields and labels as they were, and
            // onError does nothing, so a failed request keeps the previous state on screen.
            if (base.getCode()==200&&base.getData()!=null){
                idType=base.getData().getID_CARD();
                driverType=base.getData().getDRIVER_LICENSE();
                zigeType=base.getData().getQUALIFICATION();

                // Only a code of exactly 1 counts as done. A 0 or any other value, such as 2, gets
                // the prompt text and the auth_set_shape background.
                if (zigeType==1){
                    tvAuth_quakufucation.setText("已认证");
                    tvAuth_quakufucation.setBackground(getResources().getDrawable(R.drawable.auth_setsel_shape));
                }else {
                    tvAuth_quakufucation.setText("去认证");
                    tvAuth_quakufucation.setBackground(getResources().getDrawable(R.drawable.auth_set_shape));
                }

                if (idType==1){
                    tvMine_Auth_identity.setText("已认证");
                    tvMine_Auth_identity.setBackground(getResources().getDrawable(R.drawable.auth_setsel_shape));
                }else {
                    tvMine_Auth_identity.setText("去认证");
                    tvMine_Auth_identity.setBackground(getResources().getDrawable(R.drawable.auth_set_shape));
                }
                if (driverType==1){
                    tvMine_Auth_driver_zheng.setText("已认证");
                    tvMine_Auth_driver_zheng.setBackground(getResources().getDrawable(R.drawable.auth_setsel_shape));
                }else {
                    tvMine_Auth_driver_zheng.setText("去认证");
                    tvMine_Auth_driver_zheng.setBackground(getResources().getDrawable(R.drawable.auth_set_shape));
                }
                // TextUtils.isEmpty is true for both null and "". Either one clears the reason
                // line, so an old rejection reason is not left showing.
                if (!TextUtils.isEmpty(base.getData().getMsg())){
                    tvMineAuthWhy.setText("认证驳回原因："+base.getData().getMsg());
                }else {
                    tvMineAuthWhy.setText("");
                }
            }
        }

        @Override
        public void onError(String message) {

        }
    };


    //获取个人信息
    HttpService.ServiceListener userinfoListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            // The user-info JSON is not read. A successful fetch only triggers the status reload,
            // and a failed one ends the chain.
            HttpService.AuthCenter(authListener);
        }

        @Override
        public void onError(String message) {

        }
    };

    //接受广播
    @Subscribe
    public void onEventMainThread(PostMessage msgEvent) {
        // A plain @Subscribe uses the posting thread mode, so this runs on whatever thread posts
        // the event. Messages other than "IsAuth" are ignored.
        if (msgEvent.message.equals("IsAuth")) {
            String access_token = UserTask.getInstance().getToken().getAccess_token();//访问的token
            HttpService.getUserInfoDetail(userinfoListener, access_token);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in initDate.
        EventBus.getDefault().unregister(this);
    }
}

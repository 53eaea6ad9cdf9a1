/*
 * Shows the driver's bound bank card and lets them add or unbind one. initDate opens a loading
 * dialog, registers with EventBus and requests the card info, and bankInfoListener then switches
 * between the card panel and the empty panel. Tapping next first asks the server for the
 * verification status through authListener and opens the add-card screen only when all three
 * checks are set. Tapping unbind reads the card tail back from the masked number on screen. An
 * "addBank" event reloads the card info, and onDestroy unregisters from EventBus.
 */
package com.alvetix.driver.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.AuthListBean;
import com.alvetix.driver.bean.BankInfoBean;
import com.alvetix.driver.dialog.CommomDialog;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BingBankActivity extends BaseActivity {

    @BindView(R.id.tvBingBankNext)
    public TextView tvBingBankNext;
    @BindView(R.id.llBingBankNoData)
    public LinearLayout llBingBankNoData;
    @BindView(R.id.rlBingBankInfo)
    public RelativeLayout rlBingBankInfo;
    @BindView(R.id.tvBingBankJie)
    public TextView tvBingBankJie;
    @BindView(R.id.tvBindBankName)
    public TextView tvBindBankName;
    @BindView(R.id.tvBindBankNumber)
    public TextView tvBindBankNumber;


    @Override
    protected int getLayout() {
        return R.layout.activity_bingbank;
    }

    @Override
    protected void initDate() {
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        // The guard stops a second register call from throwing if initDate runs again while this
        // activity is still registered.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        getBindBankInfo();
    }

    private void getBindBankInfo() {
        HttpService.getBindBankInfo(this, bankInfoListener);
    }

    /**
     * Shows the card panel only for code 200 with non-null data; any other response shows the
     * empty panel instead.
     */
    private HttpService.ServiceListener bankInfoListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            BankInfoBean entity = JsonUtil.fromJson(result, BankInfoBean.class);
            if (entity.getCode() == 200 && entity.getData() != null) {
                llBingBankNoData.setVisibility(View.GONE);
                rlBingBankInfo.setVisibility(View.VISIBLE);
                // Masks the number by swapping all but the last four characters for a fixed
                // pattern, so "6222021234567890" becomes "**** **** *******7890". Numbers of five
                // characters or fewer are never written, so the view keeps its previous text.
                if (entity.getData().getBankAcc().length() > 5) {
                    String no = entity.getData().getBankAcc();
                    no = no.replace(no.substring(0, no.length() - 4), "**** **** *******");
                    tvBindBankNumber.setText(no);
                }
                // The empty-string prefix turns a null bank name into the text "null" rather than
                // throwing.
                tvBindBankName.setText("" + entity.getData().getBankName());
            } else {
                rlBingBankInfo.setVisibility(View.GONE);
                llBingBankNoData.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(String error) {

        }
    };


    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("绑卡");
    }

    @OnClick({R.id.tvBingBankNext, R.id.tvBingBankJie})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBingBankNext:
                // The verification request is sent only when CommonUtils.isFastClick returns true.
                if (CommonUtils.isFastClick()) {
                    HttpService.AuthCenter(authListener);
                }
                break;
            case R.id.tvBingBankJie:
                // The unbind prompt takes the card tail from the masked text on screen, not from
                // the server data, so it depends on the format written in bankInfoListener.
                String no = tvBindBankNumber.getText().toString().trim();
                if (no.length()<5){
                    ToastUtils.showMessage(this, "银行卡号不正确");
                    return;
                }
                // Removing all but the last four characters leaves the tail, so "**** ****
                // *******7890" gives "7890".
                String final_no = no.replace(no.substring(0, no.length() - 4), "");
                CommomDialog dialog = new CommomDialog(this, "您确定要解绑尾号为" + final_no + "的银行卡吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirmed dialog shows the loading dialog and sends the unbind
                        // request; cancelling does nothing.
                        if (confirm) {
                            LoadingDialogUtil.getInstance().showLoadingDialog(BingBankActivity.this);
                            HttpService.setUnbindBank(BingBankActivity.this);
                        }
                    }
                });
                dialog.setTitle("").show();
                break;
        }
    }

    /**
     * Decides where the next button leads. If any of the ID card, driver licence or qualification
     * flags is 0, a prompt appears whose confirm opens MineAuthCenterActivity; otherwise
     * AddBankActivity opens directly. A non-200 code or null data does nothing.
     */
    HttpService.ServiceListener authListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            AuthListBean entity = JsonUtil.fromJson(result, AuthListBean.class);
            if (entity.getCode() == 200 && entity.getData() != null) {
                if (entity.getData().getID_CARD() == 0 || entity.getData().getDRIVER_LICENSE() == 0
                        || entity.getData().getQUALIFICATION() == 0) {
                    CommomDialog commomDialog = new CommomDialog(BingBankActivity.this, "您还未进行实名认证,请先实名认证", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                ActivityUtils.openActivity(BingBankActivity.this, MineAuthCenterActivity.class);
                            }
                        }
                    });
                    commomDialog.setTitle("").setPositiveButton("去认证").show();
                } else {//已实名认证
                    ActivityUtils.openActivity(BingBankActivity.this, AddBankActivity.class);
                }
            }
        }

        @Override
        public void onError(String error) {

        }
    };

    /**
     * Reloads the card info whenever a PostMessage with the text "addBank" is posted, so a newly
     * added card shows up without reopening this screen.
     */
    @Subscribe
    public void onEventMainThread(PostMessage event) {
        if (event.message.equals("addBank")) {
            getBindBankInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initDate, so EventBus no longer holds this activity once
        // it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

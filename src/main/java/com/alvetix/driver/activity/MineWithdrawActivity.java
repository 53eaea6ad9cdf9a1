/*
 * Wallet screen. initDate requests the bound card once, and its listener fills the balance and the
 * card label. The next button passes a fast-click filter, then withdraw() checks the amount and
 * password and sends them. The reply is toasted; on success IsWithdraw is posted and the screen
 * closes, otherwise the fields stay for another try.
 */
package com.alvetix.driver.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.BankInfoBean;
import com.alvetix.driver.bean.MessageBean;
import com.alvetix.driver.config.CommonConfig;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;
import com.alvetix.driver.view.PwdEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 钱包: the balance and the bound card; a withdrawal of an amount to that card with the
 * 6-digit payment password is announced with "IsWithdraw".
 */
public class MineWithdrawActivity extends BaseActivity {

    private TextView tvWithdrawBalance;
    private TextView tvWithdrawBank;
    private EditText etWithdrawAmount;
    private PwdEditText etWithdrawPass;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_withdraw;
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("钱包");
        tvWithdrawBalance = findViewById(R.id.tvWithdrawBalance);
        tvWithdrawBank = findViewById(R.id.tvWithdrawBank);
        etWithdrawAmount = findViewById(R.id.etWithdrawAmount);
        etWithdrawPass = findViewById(R.id.etWithdrawPass);
        // isFastClick drops taps that come too soon after the previous one, so one quick double
        // tap sends a single withdrawal.
        findViewById(R.id.tvWithdrawNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastClick()) {
                    withdraw();
                }
            }
        });
    }

    @Override
    protected void initDate() {
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        HttpService.getBindBankInfo(this, bankInfoListener);
    }

    private HttpService.ServiceListener bankInfoListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            BankInfoBean entity = JsonUtil.fromJson(result, BankInfoBean.class);
            // Any other code, or a reply without data, shows a 0.0 balance and a prompt to bind a
            // card instead of an error.
            if (entity.getCode() == 200 && entity.getData() != null) {
                String no = entity.getData().getBankAcc();
                tvWithdrawBalance.setText("" + entity.getData().getUsePrice());
                // Only the last four characters of the account are shown; an account ending in
                // 1234 shows as the bank name followed by （尾号1234）.
                tvWithdrawBank.setText(entity.getData().getBankName() + "（尾号" + no.substring(no.length() - 4) + "）");
            } else {
                tvWithdrawBalance.setText("0.0");
                tvWithdrawBank.setText("请先绑定银行卡");
            }
        }

        // A failed request leaves the fields as the layout set them.
        @Override
        public void onError(String error) {
        }
    };

    private void withdraw() {
        String amount = etWithdrawAmount.getText().toString().trim();
        String pass = etWithdrawPass.getText().toString().trim();
        // The amount is sent as typed; it is not compared with the shown balance here.
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showMessage(this, "请输入提现金额");
            return;
        }
        // Length only: exactly 6 characters pass, while 12345 or 1234567 fail.
        if (pass.length() != 6) {
            ToastUtils.showMessage(this, "请输入6位支付密码");
            return;
        }
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        // The password comes first and the amount second, in the order setWithDraw takes them.
        HttpService.setWithDraw(pass, amount, withdrawListener);
    }

    private HttpService.ServiceListener withdrawListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            MessageBean entity = JsonUtil.fromJson(result, MessageBean.class);
            ToastUtils.showMessage(MineWithdrawActivity.this, "" + entity.getMsg());
            // IsWithdraw lets other screens refresh the balance; on any other code the screen
            // stays open with its fields kept.
            if (entity.getCode() == 200) {
                EventBus.getDefault().post(new PostMessage(CommonConfig.IsWithdraw));
                finish();
            }
        }

        @Override
        public void onError(String error) {
            ToastUtils.showMessage(MineWithdrawActivity.this, getString(R.string.please_network_text));
        }
    };
}

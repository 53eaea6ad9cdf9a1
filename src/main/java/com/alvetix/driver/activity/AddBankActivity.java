/*
 * Binds a bank card in two panels on one screen. The first panel takes the card number, typed or
 * read by Baidu OCR from a camera shot, and copies it into the second panel. There the driver
 * picks the bank and the city on separate screens and types the reserved mobile. Picker and camera
 * results come back through onActivityResult under three request codes; they fill the fields and
 * the bankCode and cityCode state. The confirm button checks everything in order and sends it with
 * setBingBank, and bindListener reports the reply.
 */
package com.alvetix.driver.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.MessageBean;
import com.alvetix.driver.bean.UserBean;
import com.alvetix.driver.config.CommonConfig;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.task.UserTask;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.FileUtil;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 添加银行卡: the card number (typed or scanned) first, then the number again with the bank,
 * the opening city and the reserved mobile; a bound card is announced with "addBank".
 */
public class AddBankActivity extends BaseActivity {

    /**
     * Request codes for the three screens started from here; onActivityResult tells their results
     * apart by them, so they must all differ.
     */
    private static final int SELECT_BANK_CODE = 2051;
    private static final int SELECT_CITY_CODE = 2052;
    private static final int SCAN_BANK_CODE = 2053;

    @BindView(R.id.tvAddBankNumNext)
    public TextView tvAddBankNumNext;
    @BindView(R.id.tvAddBankNumCamre)
    public TextView tvAddBankNumCamre;
    @BindView(R.id.etAddBankNumer)
    public EditText etAddBankNumer;
    @BindView(R.id.llAddBankYanZheng)
    public LinearLayout llAddBankYanZheng;
    @BindView(R.id.llAddBankYan)
    public LinearLayout llAddBankYan;
    @BindView(R.id.tvAddBankYanZheng)
    public TextView tvAddBankYanZheng;
    @BindView(R.id.etAddBankName)
    public TextView etAddBankName;
    @BindView(R.id.etAddBankNumberYan)
    public EditText etAddBankNumberYan;
    @BindView(R.id.tvAddBankOpenAddress)
    public TextView tvAddBankOpenAddress;
    @BindView(R.id.tvAddBankAuthNumber)
    public TextView tvAddBankAuthNumber;
    @BindView(R.id.etAddBankMoblie)
    public EditText etAddBankMoblie;

    //开户银行代码
    private String bankCode;
    //开户城市代码
    private String cityCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("添加银行卡");
    }

    @Override
    protected void initDate() {
        //持卡人为已认证的司机本人: the saved user is fetched again, as the driver may have been verified since the login
        HttpService.getUserInfo(new HttpService.ServiceListener() {
            @Override
            public void onResult(String result) {
                // The reply text is not parsed; the name comes from UserTask's saved user. Nothing
                // is shown if no user is saved or the request fails.
                UserBean user = UserTask.getInstance().getUser();
                if (user != null) {
                    tvAddBankAuthNumber.setText("" + user.getDriverName());
                }
            }

            @Override
            public void onError(String error) {
            }
        }, CommonUtils.getToken());
    }

    @OnClick({R.id.tvAddBankNumNext, R.id.tvAddBankNumCamre, R.id.tvAddBankYanZheng, R.id.etAddBankName,
            R.id.tvAddBankOpenAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddBankNumNext:
                // Only emptiness is checked; length and digits are not.
                String number = etAddBankNumer.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showMessage(this, "请输入银行卡号");
                    return;
                }
                // The number is copied, not linked, so edits in the second panel change only the
                // number that is sent.
                etAddBankNumberYan.setText(number);
                // Swapping the panels is the only step forward, and no path here shows the first
                // panel again.
                llAddBankYan.setVisibility(View.GONE);
                llAddBankYanZheng.setVisibility(View.VISIBLE);
                break;
            case R.id.tvAddBankNumCamre:
                Intent intent = new Intent(this, CameraActivity.class);
                // The camera writes its shot to this file and the OCR step in onActivityResult
                // reads the same file back, so both places must use FileUtil.getBankSaveFile.
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getBankSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
                startActivityForResult(intent, SCAN_BANK_CODE);
                break;
            case R.id.etAddBankName:
                startActivityForResult(new Intent(this, SelectBankActivity.class), SELECT_BANK_CODE);
                break;
            case R.id.tvAddBankOpenAddress:
                startActivityForResult(new Intent(this, SelectCityActivity.class), SELECT_CITY_CODE);
                break;
            case R.id.tvAddBankYanZheng:
                // The number is read from the second panel, so edits made there win. The checks
                // stop at the first failure, each with its own toast.
                String cardNumber = etAddBankNumberYan.getText().toString().trim();
                String phone = etAddBankMoblie.getText().toString().trim();
                if (TextUtils.isEmpty(cardNumber)) {
                    ToastUtils.showMessage(this, "请输入银行卡号");
                    return;
                }
                // Null means no bank was picked yet, since only a SELECT_BANK_CODE result sets
                // bankCode. A picker result without a "code" extra also leaves it null.
                if (bankCode == null) {
                    ToastUtils.showMessage(this, "请选择开户银行");
                    return;
                }
                if (cityCode == null) {
                    ToastUtils.showMessage(this, "请选择开户城市");
                    return;
                }
                // Only the length is checked: 11 characters pass, while 10 or 12 fail.
                if (phone.length() != 11) {
                    ToastUtils.showMessage(this, getString(R.string.edit_right_tel));
                    return;
                }
                LoadingDialogUtil.getInstance().showLoadingDialog(this);
                // setBingBank sends its first argument as "bankNo" and its second as "bankAcc",
                // the card number that the card screen reads back.
                HttpService.setBingBank(bankCode, cardNumber, cityCode, phone, bindListener);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera leaves the fields and codes as they were; data is read only
        // on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SELECT_BANK_CODE) {
            // Both pickers return the label in "type" and the code in "code". The label is shown;
            // the code is what setBingBank sends.
            etAddBankName.setText(data.getStringExtra("type"));
            bankCode = data.getStringExtra("code");
        } else if (requestCode == SELECT_CITY_CODE) {
            tvAddBankOpenAddress.setText(data.getStringExtra("type"));
            cityCode = data.getStringExtra("code");
        } else if (requestCode == SCAN_BANK_CODE) {
            BankCardParams param = new BankCardParams();
            param.setImageFile(FileUtil.getBankSaveFile(getApplicationContext()));
            // The OCR result fills only the first panel's field, so a scan made after moving on
            // does not change the number that will be sent.
            OCR.getInstance(this).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    etAddBankNumer.setText(result.getBankCardNumber());
                }

                @Override
                public void onError(OCRError error) {
                    // The OCR error message is shown as is; the number field keeps its old text.
                    ToastUtils.showMessage(AddBankActivity.this, "" + error.getMessage());
                }
            });
        }
    }

    /**
     * Assigned at construction, so it exists before any click can send the bind request.
     */
    private HttpService.ServiceListener bindListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            MessageBean entity = JsonUtil.fromJson(result, MessageBean.class);
            ToastUtils.showMessage(AddBankActivity.this, "" + entity.getMsg());
            // Any code but 200 shows the server message and leaves the screen open for another
            // try. On 200, AddBank is posted so listening screens can refresh, and the screen
            // closes.
            if (entity.getCode() == 200) {
                EventBus.getDefault().post(new PostMessage(CommonConfig.AddBank));
                finish();
            }
        }

        @Override
        public void onError(String error) {
            // A transport failure shows the generic network text, not the error string.
            ToastUtils.showMessage(AddBankActivity.this, getString(R.string.please_network_text));
        }
    };
}

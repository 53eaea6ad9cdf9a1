/*
 * Lets a driver submit driving-licence details: a licence photo is taken with the camera or picked
 * from the album, run through OCR to fill the form, and uploaded to get its image URL. On start,
 * initDate requests the user's details, and userinfoListener stores issuingImg, driverLicense and
 * qualifcationImg, then locks or unlocks the form. Each photo result goes from onActivityResult to
 * getDrvierInfo, then getLicense, then upLoadImage, and upLoadListener writes the new URL into
 * issuingImg. The save button checks issuingImg and every field before calling driverCenter. On
 * success, driverListener posts an EventBus message and may open the qualification screen before
 * finishing.
 */
package com.alvetix.driver.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.AuthResiltBean;
import com.alvetix.driver.bean.UserAllBean;
import com.alvetix.driver.bean.UserBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.dialog.LoadingTextDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.ocr.RecognizeService;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.task.UserTask;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.FileUtil;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadDrvierActivity extends BaseActivity {

    /**
     * Request code for the camera screen, told apart from SELECT_DRVIER_CODE in onActivityResult.
     */
    private static final int REQUEST_CODE_DRIVING_LICENSE = 121;
    @BindView(R.id.rlAuth_upload_driver)
    public RelativeLayout rlAuth_upload_driver;
    @BindView(R.id.ivupload_drvier_paper)
    public RoundedImageView ivupload_drvier_paper;
    @BindView(R.id.ivupload_auth_camre)
    public ImageView ivupload_auth_camre;
    @BindView(R.id.tvSaveAuthDrvier)
    public TextView tvSaveAuthDrvier;

    @BindView(R.id.etDrvierEndTime)
    public EditText etDrvierEndTime;//结束时间
    @BindView(R.id.etDrvierStartTime)
    public EditText etDrvierStartTime;//开始时间
    @BindView(R.id.etDrvierGear)
    public EditText etDrvierGear;//发证机关
    @BindView(R.id.etDrvierCarType)
    public EditText etDrvierCarType;//准驾车型
    @BindView(R.id.etDrvierName)
    public EditText etDrvierName;//姓名
    @BindView(R.id.etDrvierAuthNum)
    public EditText etDrvierAuthNum;//证件号


    /**
     * Passed to CommonUtils.SelectOneImg as the picker's selection list each time the album option
     * is chosen.
     */
    private List<MediaEntity> resule = new ArrayList<>();
    private static final int SELECT_DRVIER_CODE = 131;//选择相司机册片
    private int REQUEST_PICKER_AND_CROP = 5011;
    /**
     * Built on the first ActionAuthDialog call and reused after that.
     */
    private Dialog dialog;
    private Bitmap bitmap;//证件图片
    /**
     * type is "isAuth" when the licence is approved and the upload area is locked, and "noAuth"
     * otherwise; it stays null until the user-info response arrives. issuingImg holds the licence
     * image URL, from the server or a fresh upload, and must be non-empty to submit.
     */
    private String type, issuingImg;
    /**
     * qualifcationImg is "1" when the user info has a qualification image and "0" when it has
     * none.
     */
    private String driverLicense, qualifcationImg;
    private String validPeriodFrom, validPeriodTo, vehicleClass, pushUnit;//发证时间，到期时间，准驾车型，发证机关

    @Override
    protected void setinitView() {
        backClick();

        setCenterTitle(getResources().getString(R.string.upload_driver_text));

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_drvier;
    }

    @Override
    protected void initDate() {

        // The response goes to userinfoListener, which decides which fields can be edited.
        String access_token = UserTask.getInstance().getToken().getAccess_token();
        HttpService.getUserInfoDetail(userinfoListener, access_token);

    }

    @OnClick({R.id.rlAuth_upload_driver, R.id.tvSaveAuthDrvier})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlAuth_upload_driver) {//上传司机证
            // While type is still null or "noAuth", tapping the upload area opens the action
            // sheet.
            if (type != null && type.equals("isAuth")) {//已上传
                return;
            }
            ActionAuthDialog();

        } else if (id == R.id.tvSaveAuthDrvier) {
            String drivingClass = etDrvierCarType.getText().toString().trim();//准驾车型
            String issuingUnit = etDrvierGear.getText().toString().trim();//发证机关
            String startTime = etDrvierStartTime.getText().toString().trim();//司机开始时间
            String endTime = etDrvierEndTime.getText().toString().trim();//司机结束时间
            String DrvierAuthNum = etDrvierAuthNum.getText().toString().trim();//司机证件号
            String DrvierName = etDrvierName.getText().toString().trim();//司机姓名


            // The checks run in form order and the first failure shows a toast and stops. The date
            // checks only need a '-' somewhere: "2020-01-01" passes, "20200101" fails.
            if (TextUtils.isEmpty(issuingImg)) {
                ToastUtils.showMessage(this, "请上传驾驶证主页");
                return;
            } else if (TextUtils.isEmpty(DrvierName)) {
                ToastUtils.showMessage(this, "请填写司机姓名");
                return;
            } else if (TextUtils.isEmpty(DrvierAuthNum)) {
                ToastUtils.showMessage(this, "请填写司机证件号");
                return;
            } else if (TextUtils.isEmpty(drivingClass)) {
                ToastUtils.showMessage(this, "请填写准驾车型");
                return;
            } else if (TextUtils.isEmpty(issuingUnit)) {
                ToastUtils.showMessage(this, "请填写发证机关");
                return;
            } else if (TextUtils.isEmpty(startTime)) {
                ToastUtils.showMessage(this, "请填写发证时间");
                return;
            } else if (!startTime.contains("-")) {
                ToastUtils.showMessage(this, "发证时间格式不正确");
                return;
            } else if (TextUtils.isEmpty(endTime)) {
                ToastUtils.showMessage(this, "请填写到期时间");
                return;
            } else if (!endTime.contains("-")) {
                ToastUtils.showMessage(this, "到期时间格式不正确");
                return;
            }

            LoadingDialogUtil.getInstance().showLoadingDialog(this);

            // End time is passed before start time in this call's argument order.
            HttpService.driverCenter(DrvierName, DrvierAuthNum, issuingUnit, issuingImg, drivingClass, endTime, startTime, driverListener);


        }
    }

    /**
     * Builds a full-width action sheet at the bottom of the screen with camera, album and cancel
     * options, showing the sample licence image instead of the identity layout.
     */
    public void ActionAuthDialog() {

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_actionsheet, null);
        // Setting the minimum width to the display width makes the sheet span the screen.
        inflate.setMinimumWidth(display.getWidth());
        TextView txtCancel = inflate.findViewById(R.id.txt_cancel);
        TextView tvDialog_Camre = inflate.findViewById(R.id.tvDialog_Camre);
        TextView tvDialog_Photo = inflate.findViewById(R.id.tvDialog_Photo);
        ImageView auth_siji_zheng_layout =  inflate.findViewById(R.id.auth_siji_zheng_layout);
        LinearLayout auth_identidy_layout=inflate.findViewById(R.id.auth_identidy_layout);
        auth_identidy_layout.setVisibility(View.GONE);
        auth_siji_zheng_layout.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.mipmap.jiashizheng).into(auth_siji_zheng_layout);
        if (dialog ==null)
            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        // The content view and listeners are replaced on every call, so the reused dialog always
        // holds fresh views.
        dialog.setContentView(inflate);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        tvDialog_Camre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeLicencePhoto();
                dialog.cancel();

            }
        });
        tvDialog_Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.SelectOneImg(UploadDrvierActivity.this, SELECT_DRVIER_CODE, resule);
                dialog.cancel();
            }
        });

        Window dialogWindow = dialog.getWindow();
        // Gravity BOTTOM|LEFT with zero x/y offsets pins the sheet to the bottom-left corner.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();


    }

    /**
     * The camera writes to the FileUtil.getSaveFile path, and onActivityResult reads that same
     * path back, so the two calls must resolve to the same file.
     */
    private void takeLicencePhoto() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, REQUEST_CODE_DRIVING_LICENSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_DRIVING_LICENSE && resultCode == Activity.RESULT_OK) {
            String filePath = FileUtil.getSaveFile(this).getAbsolutePath();
            getDrvierInfo(filePath);
        }

        // Only the first picked item is used. Its compressed path is preferred, and its local path
        // is used when there is none.
        if (requestCode == SELECT_DRVIER_CODE && resultCode == Activity.RESULT_OK) {//相册

            // Closed in getDrvierInfo's OCR callback.
            LoadingTextDialogUtil.getInstance().showLoadingDialog(this);

            if (Phoenix.result(data).get(0).getCompressPath() != null) {
                String path = Phoenix.result(data).get(0).getCompressPath();
                getDrvierInfo(path);
            } else {
                String path = Phoenix.result(data).get(0).getLocalPath();
                getDrvierInfo(path);
            }


        }

    }

    /**
     * Runs OCR on the image file, fills the form from the result, then uploads the same file so
     * its URL can be saved in issuingImg.
     */
    private void getDrvierInfo(final String path) {


        RecognizeService.recDrivingLicense(this, path, new RecognizeService.ServiceListener() {
            @Override
            public void onResult(String result) {
                LoadingTextDialogUtil.getInstance().closeLoadingDialog();

                // A result containing "282103" gets a toast asking for a licence photo, and
                // neither the form nor the upload is touched.
                if (result.contains("282103")) {
                    ToastUtils.showMessage(UploadDrvierActivity.this, "请上传驾驶证照片");
                    return;
                }
                getLicense(result);
                // Closed by upLoadListener on both result and error.
                LoadingDialogUtil.getInstance().showLoadingDialog(UploadDrvierActivity.this);
                File outputFile = new File(path);
                HttpService.upLoadImage(upLoadListener, outputFile);
            }
        });


    }

    /**
     * Reads the OCR JSON, whose "words_result" object is keyed by Chinese field labels, each
     * holding a "words" string. All six values are read before any field is set, so one missing
     * key throws JSONException and leaves every field unchanged.
     */
    private void getLicense(String json) {


        JSONObject wordsResult = null;
        try {
            wordsResult = (new JSONObject(json)).getJSONObject("words_result");

            String name = wordsResult.getJSONObject("姓名").getString("words");
            String id_number = wordsResult.getJSONObject("证号").getString("words");
            String issuing_unit = wordsResult.getJSONObject("发证单位").getString("words");
            String vehicle_type = wordsResult.getJSONObject("准驾车型").getString("words");
            String valid_from = wordsResult.getJSONObject("有效期限").getString("words");
            String valid_to = wordsResult.getJSONObject("至").getString("words");

            etDrvierName.setText("" + name);
            etDrvierAuthNum.setText("" + id_number);
            etDrvierCarType.setText("" + vehicle_type);
            etDrvierGear.setText("" + issuing_unit);
            etDrvierStartTime.setText("" + CommonUtils.getGeShiTime(valid_from));

            // A "长期" (long-term) expiry is replaced by the fixed date 99990101 before formatting.
            if (valid_to.contains("长期")) {
                etDrvierEndTime.setText("" + CommonUtils.getGeShiTime("99990101"));
            } else {
                etDrvierEndTime.setText("" + CommonUtils.getGeShiTime(valid_to));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    HttpService.ServiceListener driverListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {

            AuthResiltBean bean = JsonUtil.fromJson(result, AuthResiltBean.class);
            // Only code 200 counts as success. Any other code just shows the server message and
            // keeps the screen open.
            if (bean.getCode() == 200) {
                EventBus.getDefault().post(new PostMessage("IsAuth"));
                ToastUtils.showMessage(UploadDrvierActivity.this, bean.getMsg());

                // "0" means the user info had no qualification image, so the qualification screen
                // opens with this screen's "type" extra before finishing.
                if (qualifcationImg != null && qualifcationImg.equals("0")) {

                    ActivityUtils.openBundleActivity(UploadDrvierActivity.this, QualificationAuthActivity.class, getIntent().getStringExtra("type"));
                }
                //没有营运资质就去上传营运资质
                finish();
            } else {
                ToastUtils.showMessage(UploadDrvierActivity.this, bean.getMsg());
            }

        }

        @Override
        public void onError(String error) {
            // The screen stays open on failure so the form can be sent again.
            ToastUtils.showMessage(UploadDrvierActivity.this, "提交失败");
        }
    };

    /**
     * The lock decision comes from the intent extra "type", not from the bean. "1" locks the date,
     * class and issuing-unit fields and hides save, and any other value unlocks them. The name and
     * number fields are not changed here.
     */
    private void isAuth(UserBean bean) {


        if (getIntent().getStringExtra("type").equals("1")) {
            type = "isAuth";//审核成功不能在上传
            etDrvierStartTime.setEnabled(false);
            etDrvierEndTime.setEnabled(false);
            etDrvierCarType.setEnabled(false);
            etDrvierGear.setEnabled(false);
            tvSaveAuthDrvier.setVisibility(View.GONE);

        } else {
            type = "noAuth";
            etDrvierStartTime.setEnabled(true);
            etDrvierEndTime.setEnabled(true);
            etDrvierCarType.setEnabled(true);
            etDrvierGear.setEnabled(true);
            tvSaveAuthDrvier.setVisibility(View.VISIBLE);
        }


        // Shows the server's stored licence image in the preview.
        Glide.with(this).load("" + bean.getIssuingImg()).into(ivupload_drvier_paper);

        // Only non-empty server values overwrite the fields. The name is never filled from the
        // server.
        if (!TextUtils.isEmpty(driverLicense)) {
            etDrvierAuthNum.setText(driverLicense);
        }
        if (!TextUtils.isEmpty(bean.getVehicleClass())) {
            etDrvierCarType.setText(bean.getVehicleClass());
        }
        if (!TextUtils.isEmpty(bean.getValidPeriodFrom())) {
            etDrvierStartTime.setText(bean.getValidPeriodFrom());
        }
        if (!TextUtils.isEmpty(bean.getValidPeriodTo())) {
            etDrvierEndTime.setText(bean.getValidPeriodTo());
        }

        if (!TextUtils.isEmpty(bean.getIssuingUnit())) {
            etDrvierGear.setText(bean.getIssuingUnit());
        }


    }

    /**
     * 用户信息监听
     */
    HttpService.ServiceListener userinfoListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            UserAllBean userInfoBean = JsonUtil.fromJson(result, UserAllBean.class);
            // The user counts as authorised only with code 200, non-null data and a non-empty
            // issuing image. Anything else takes the not-authorised branch.
            if (userInfoBean.getCode() == 200 && userInfoBean.getData() != null && !TextUtils.isEmpty(userInfoBean.getData().getIssuingImg())) {
                driverLicense = userInfoBean.getData().getDrivingLicense();
                issuingImg = userInfoBean.getData().getIssuingImg();
                if (!TextUtils.isEmpty(userInfoBean.getData().getQualifcationImg())) {
                    qualifcationImg = "1";
                } else {
                    qualifcationImg = "0";
                }
                isAuth(userInfoBean.getData());

            } else {//未认证
                // An empty issuingImg makes submission fail its first check until a new image is
                // uploaded.
                issuingImg = "";
                qualifcationImg = "0";
                type = "noAuth";

                etDrvierAuthNum.setEnabled(true);
                etDrvierName.setEnabled(true);
                etDrvierStartTime.setEnabled(true);
                etDrvierEndTime.setEnabled(true);
                etDrvierCarType.setEnabled(true);
                etDrvierGear.setEnabled(true);
                tvSaveAuthDrvier.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(String error) {

        }

    };


    /**
     * 上传图片监听
     */
    HttpService.ServiceListener upLoadListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            LoadingDialogUtil.getInstance().closeLoadingDialog();
            // The preview loads the URL with resize parameters appended, while issuingImg keeps
            // the plain URL that submit sends.
            Glide.with(UploadDrvierActivity.this).load(result + "?x-oss-process=image/resize,m_fill,h_120,w_180").into(ivupload_drvier_paper);
            issuingImg = result;

        }

        @Override
        public void onError(String error) {
            // On upload failure issuingImg keeps its previous value, which may be empty.
            LoadingDialogUtil.getInstance().closeLoadingDialog();

        }
    };


}

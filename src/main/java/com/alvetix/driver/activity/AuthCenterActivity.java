/*
 * Collects a driver's identity card photos, name and ID number, and submits them for verification.
 * On start, initDate fetches the user profile. userinfoListener then either fills read-only fields
 * from a stored record through isAuth or unlocks editing. Tapping a card image opens an action
 * sheet, and both camera capture and gallery pick lead to recIDCard, which runs OCR, fills the
 * name and number or the issue and expiry dates, then uploads the image so uploadListener can
 * store the returned URL. mType is shared state set by the tap and read by the later OCR and
 * upload callbacks to decide which side a result belongs to; the save button sends everything
 * through identityCenter to authListener.
 */
package com.alvetix.driver.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.AuthResiltBean;
import com.alvetix.driver.bean.UserAllBean;
import com.alvetix.driver.bean.UserBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.dialog.LoadingTextDialogUtil;
import com.alvetix.driver.event.PostMessage;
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

/**
 * 认证中心
 */

public class AuthCenterActivity extends BaseActivity {
    @BindView(R.id.etAuth_center_name)
    public TextView etAuth_center_name;

    @BindView(R.id.etAuth_center_num)
    public TextView etAuth_center_num;

    @BindView(R.id.ivAuth_Center_Zheng)
    public ImageView ivAuth_Center_Zheng;

    @BindView(R.id.ivAuth_Center_Fan)
    public ImageView ivAuth_Center_Fan;

    @BindView(R.id.tvSaveAuthPeople)
    public TextView tvSaveAuthPeople;

    /**
     * Request code for the OCR camera screen; both card sides share it, and the side comes back in
     * the result's contentType extra.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_DRIVING_LICENSE = 121;

    /**
     * "isAuth" makes taps on either card image do nothing; "noAuth" or null leaves them active.
     */
    private String type;
    private Dialog dialog;
    private File backFile;
    private File frontFile;
    /**
     * Passed unchanged to every gallery pick call in setPhoto.
     */
    private List<MediaEntity> resule = new ArrayList<MediaEntity>();
    private static final int SELECT_IMG_FRONT_CODE = 122;//打开系统图库
    private static final int SELECT_IMG_BACK_CODE = 123;//打开系统图库

    private static final int REQUEST_PICKER_FRONT_CROP = 124;//身份证正面
    private static final int REQUEST_PICKER_BACK_CROP = 125;//身份证反面

    /**
     * Image URLs, either returned by an upload or loaded from the stored profile; save refuses to
     * submit unless both are non-empty.
     */
    private String idCardFace;
    private String idCardBack;
    /**
     * Set only by back-side OCR in recIDCard; save does not check them, so they are still null
     * when the back image came from the stored profile.
     */
    private String issueDate;
    private String dueDate;
    /**
     * "font" for the front side or "back" for the back side; written in onClick before the dialog
     * opens and read later by both recIDCard and uploadListener.
     */
    private String mType;

    /**
     * On code 200, two events are posted so other screens can refresh their auth state. When the
     * extra mtype is "0", the flow continues to UploadDrvierActivity with the original type extra.
     * Any other code or a failed request shows its message and keeps the screen open.
     */
    HttpService.ServiceListener authListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            // The loading dialog was opened in onClick just before identityCenter, so each outcome
            // closes it first.
            LoadingDialogUtil.getInstance().closeLoadingDialog();
            AuthResiltBean bean = JsonUtil.fromJson(json, AuthResiltBean.class);
            if (bean.getCode() != 200) {
                ToastUtils.showMessage(AuthCenterActivity.this, bean.getMsg());
                return;
            }
            EventBus.getDefault().post(new PostMessage("IsAuth"));
            EventBus.getDefault().post(new PostMessage("IsMineAuth"));
            // The extra is read only after a successful submit, not when the screen opens.
            String mtype = getIntent().getStringExtra("mtype");
            if (mtype.equals("0")) {
                ActivityUtils.openBundleActivity(AuthCenterActivity.this, UploadDrvierActivity.class, getIntent().getStringExtra("type"));
            }
            finish();

        }

        @Override
        public void onError(String msg) {
            LoadingDialogUtil.getInstance().closeLoadingDialog();
            ToastUtils.showMessage(AuthCenterActivity.this, msg);
        }
    };

    /**
     * 上传身份证图片
     */
    HttpService.ServiceListener uploadListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            // The side is decided by mType when the upload returns, and the raw response body is
            // used as the image URL. For example, with mType "back" the URL goes to idCardBack and
            // the right-hand preview.
            if (mType.equals("font")) {
                idCardFace = json;
                // The preview loads the returned URL with a resize query string appended.
                Glide.with(AuthCenterActivity.this).load(json + "?x-oss-process=image/resize,m_fill,h_120,w_180").into(ivAuth_Center_Zheng);
            } else {
                idCardBack = json;
                Glide.with(AuthCenterActivity.this).load(json + "?x-oss-process=image/resize,m_fill,h_120,w_180").into(ivAuth_Center_Fan);
            }
        }

        @Override
        public void onError(String msg) {
            ToastUtils.showMessage(AuthCenterActivity.this, msg);
        }
    };

    //获取用户信息
    @Override
    protected void initDate() {
        // The profile response decides whether the screen starts read-only or editable.
        String token = UserTask.getInstance().getToken().getAccess_token();
        HttpService.getUserInfoDetail(userinfoListener, token);
    }

    private String issuingImg;
    HttpService.ServiceListener userinfoListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            UserAllBean mUserBean = JsonUtil.fromJson(json, UserAllBean.class);
            // A stored record counts only when the code is 200, data is present and idCardFace is
            // non-empty; any other response takes the editable branch.
            if (mUserBean.getCode() == 200 && mUserBean.getData() != null && !TextUtils.isEmpty(mUserBean.getData().getIdCardFace())) {
                if (!TextUtils.isEmpty(mUserBean.getData().getIssuingImg())) {
                    // issuingImg records whether the profile has an issuing image, "1" if so, else
                    // "0".
                    issuingImg = "1";
                } else {
                    issuingImg = "0";
                }
                isAuth(mUserBean.getData());
            } else {
                // Editable branch: name and number fields are enabled and save is shown; image
                // taps stay active because type is not "isAuth".
                issuingImg = "0";
                type = "noAuth";
                etAuth_center_name.setEnabled(true);
                etAuth_center_num.setEnabled(true);
                tvSaveAuthPeople.setVisibility(View.VISIBLE);
            }
        }

        // Errors are ignored, leaving type null so that image taps still open the action sheet.
        @Override
        public void onError(String msg) {

        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_auth_center;


    }

    @Override
    protected void setinitView() {
        setCenterTitle(getResources().getString(R.string.auth_center_text));
        backClick();

    }


    @OnClick({R.id.ivAuth_Center_Fan, R.id.ivAuth_Center_Zheng, R.id.tvSaveAuthPeople})
    public void onClick(View view) {
        switch (view.getId()) {
            // Taps on either image are ignored once isAuth has set type to "isAuth".
            case R.id.ivAuth_Center_Zheng:
                if (type != null && type.equals("isAuth")) {
                    break;
                }
                //获取身份证正面
                mType = "font";
                // The front image pairs mType "font" with content type "IDCardFront"; the back
                // image pairs "back" with "IDCardBack".
                ActionAuthDialog("IDCardFront");
                break;

            case R.id.ivAuth_Center_Fan:
                if (type != null && type.equals("isAuth")) {
                    break;
                }
                //获取身份证反面
                mType = "back";
                ActionAuthDialog("IDCardBack");
                break;
            case R.id.tvSaveAuthPeople:
                // Checks run in order (front URL, back URL, name, number), and the first one
                // missing shows its toast and stops, so one tap shows at most one message.
                String driverName = etAuth_center_name.getText().toString().trim();
                String sjNum = etAuth_center_num.getText().toString().trim();
                if (TextUtils.isEmpty(idCardFace)) {
                    ToastUtils.showMessage(this, "请上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(idCardBack)) {
                    ToastUtils.showMessage(this, "请上传身份证反面");
                    return;
                }
                if (TextUtils.isEmpty(driverName)) {
                    ToastUtils.showMessage(this, "请填写司机名字");
                    return;
                }
                if (TextUtils.isEmpty(sjNum)) {
                    ToastUtils.showMessage(this, "请填写身份证号");
                    return;
                }
                // The loading dialog stays open until authListener closes it.
                LoadingDialogUtil.getInstance().showLoadingDialog(this);
                HttpService.identityCenter(driverName, sjNum, issueDate, dueDate, idCardFace, idCardBack, authListener);
                break;
        }
    }

    private void isAuth(UserBean mUserBean) {

        // A type extra of "1" locks the name and number fields and hides save; any other value
        // keeps the screen editable while still pre-filling it from the stored record.
        if (getIntent().getStringExtra("type").equals("1")) {
            type = "isAuth";
            etAuth_center_name.setEnabled(false);
            etAuth_center_num.setEnabled(false);
            tvSaveAuthPeople.setVisibility(View.GONE);
        } else {
            type = "noAuth";
            etAuth_center_name.setEnabled(true);
            etAuth_center_num.setEnabled(true);
            tvSaveAuthPeople.setVisibility(View.VISIBLE);

        }
        // A missing stored URL becomes an empty string, so saving then requires uploading that
        // side again.
        if (!TextUtils.isEmpty(mUserBean.getIdCardFace())) {
            idCardFace = mUserBean.getIdCardFace();

        } else {
            idCardFace = "";
        }
        if (!TextUtils.isEmpty(mUserBean.getIdCardBack())) {
            idCardBack = mUserBean.getIdCardBack();

        } else {
            idCardBack = "";

        }
        Glide.with(AuthCenterActivity.this).load("" + mUserBean.getIdCardFace()).into(ivAuth_Center_Zheng);
        Glide.with(AuthCenterActivity.this).load("" + mUserBean.getIdCardBack()).into(ivAuth_Center_Fan);
        // The number field is filled from getDrivingLicense of the stored record.
        etAuth_center_name.setText("" + mUserBean.getDriverName());
        etAuth_center_num.setText("" + mUserBean.getDrivingLicense());
    }

    /**
     * Builds a bottom action sheet for one card side. contentType is "IDCardFront" or
     * "IDCardBack"; it is stored in OCRType for the permission callback and captured by the camera
     * and gallery listeners.
     */
    public void ActionAuthDialog(final String contentType) {
        this.OCRType = contentType;
        /*----------获取屏幕的宽高---------*/
        WindowManager m = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        final View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_actionsheet, null);
        // The minimum width is set to the screen width so the sheet spans the whole bottom edge.
        view.setMinimumWidth(d.getWidth());
        TextView txt_cancel = view.findViewById(R.id.txt_cancel);
        TextView tvDialog_Camre = view.findViewById(R.id.tvDialog_Camre);
        TextView tvDialog_Photo = view.findViewById(R.id.tvDialog_Photo);
        ImageView sijiZhengView = view.findViewById(R.id.auth_siji_zheng_layout);
        LinearLayout authIdentidyLayout = view.findViewById(R.id.auth_identidy_layout);

        // The dialog is reused, but the content view is replaced each time so the listeners
        // capture the current contentType.
        if (dialog == null) {
            dialog = new Dialog(this,
                    R.style.ActionSheetDialogStyle);
            dialog.setContentView(view);
        } else {
            dialog.setContentView(view);

        }
        // The layout is shared: its driver-license image is hidden here and the identity card
        // choices are shown.
        sijiZhengView.setVisibility(View.GONE);
        authIdentidyLayout.setVisibility(View.VISIBLE);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        // Camera goes straight to capture, while the gallery choice first checks storage
        // permission through getPermiss.
        tvDialog_Camre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shenfen(contentType);
                dialog.cancel();
            }
        });
        tvDialog_Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermiss(contentType);
                dialog.cancel();
            }
        });
        // Bottom-left gravity with zero offsets pins the sheet to the bottom edge of the screen.
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = 0;
        w.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        w.setAttributes(lp);
        dialog.show();

    }

    /**
     * Last side chosen in ActionAuthDialog; onRequestPermissionsResult reads it because it cannot
     * receive contentType directly.
     */
    private String OCRType;

    /**
     * 权限
     */
    private void getPermiss(String contentType) {
        // When permission is missing, the answer arrives in onRequestPermissionsResult under
        // request code 1, which resumes with setPhoto(OCRType).
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            setPhoto(contentType);
        }
    }

    /**
     * 相册
     */
    private void setPhoto(String contentType) {
        // Any value other than "IDCardFront" is treated as the back side.
        if (contentType.equals("IDCardFront")) {
            CommonUtils.SelectOneImg(this, SELECT_IMG_FRONT_CODE, resule);
        } else {
            CommonUtils.SelectOneImg(this, SELECT_IMG_BACK_CODE, resule);
        }
    }

    /**
     * 拍照
     */
    private void shenfen(String contentType) {
        // 身份证拍摄参数配置
        Intent intent = new Intent(this, CameraActivity.class);
        // 设置身份证拍摄的照片保存路径
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        // 设置身份证正反面拍摄
        intent.putExtra("contentType", contentType);
        // onActivityResult asks FileUtil.getSaveFile for the path again rather than reading it
        // from the result intent.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the camera path the side comes from the returned contentType extra; an empty or
        // unknown value does nothing. No loading text is shown here, unlike the gallery path.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {

            String contentType = data.getStringExtra("contentType");
            String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard("back", filePath);
                }
            }
        }

        // For a gallery pick only the first picked entity is used, preferring its compressed path
        // and falling back to the local path.
        if (requestCode == SELECT_IMG_FRONT_CODE && resultCode == Activity.RESULT_OK) {
            // This loading text is closed in the OCR onResult and onError callbacks.
            LoadingTextDialogUtil.getInstance().showLoadingDialog(this);
            //获取正面信息
            if (Phoenix.result(data).get(0).getCompressPath() != null) {
                recIDCard("front", Phoenix.result(data).get(0).getCompressPath());
            } else {
                recIDCard("front", Phoenix.result(data).get(0).getLocalPath());
            }
        }
        if (requestCode == SELECT_IMG_BACK_CODE && resultCode == Activity.RESULT_OK) {
            LoadingTextDialogUtil.getInstance().showLoadingDialog(this);
            //获取反面信息
            if (Phoenix.result(data).get(0).getCompressPath() != null) {
                recIDCard("back", Phoenix.result(data).get(0).getCompressPath());
            } else {
                recIDCard("back", Phoenix.result(data).get(0).getLocalPath());
            }
        }

    }

    /**
     * 证件识别
     *
     * @param idCardSide
     * @param filePath
     */
    private void recIDCard(String idCardSide, String filePath) {
        // idCardSide is "front" or "back" as the OCR expects. Direction detection is on and image
        // quality is set to 10.
        final File file = new File(filePath);
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);

        param.setImageQuality(10);

        OCR.getInstance(AuthCenterActivity.this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {

            @Override
            public void onResult(IDCardResult result) {
                LoadingTextDialogUtil.getInstance().closeLoadingDialog();

                if (result != null) {
                    // A direction of -1 is treated as "not an ID card photo", and nothing is
                    // uploaded.
                    if (result.getDirection() == -1) {
                        ToastUtils.showMessage(AuthCenterActivity.this, "请上传身份证照片");
                        return;
                    }
                    //如果上传类型是正面
                    if (mType.equals("font")) {

                        // Name and number are filled straight from the OCR, before the upload
                        // finishes.
                        LoadingDialogUtil.getInstance().showLoadingDialog(AuthCenterActivity.this);
                        frontFile = file;
                        HttpService.upLoadImage(uploadListener, file);
                        etAuth_center_name.setText("" + result.getName());
                        etAuth_center_num.setText("" + result.getIdNumber());
                        //如果上传的类型是反面
                    } else {
                        // A back image is rejected only when sign date, expiry date and issuing
                        // authority are all null.
                        if (result.getSignDate() == null && result.getExpiryDate() == null && result.getIssueAuthority() == null) {
                            ToastUtils.showMessage(AuthCenterActivity.this, "请上传身份证照片");
                            return;
                        }
                        // Concatenating with "" yields the text "null" when a date is absent.
                        issueDate = result.getSignDate() + "";

                        String expiryDate = result.getExpiryDate() + "";
                        // An expiry text containing "长期" maps to a fixed dueDate; any other text
                        // is kept as it is.
                        if (expiryDate.contains("长期")) {
                            dueDate = "99990101";
                        } else {
                            dueDate = expiryDate;
                        }
                        LoadingDialogUtil.getInstance().showLoadingDialog(AuthCenterActivity.this);
                        backFile = file;
                        HttpService.upLoadImage(uploadListener, file);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // Only the text loading dialog is closed here; no upload has started yet.
                LoadingTextDialogUtil.getInstance().closeLoadingDialog();
                ToastUtils.showMessage(AuthCenterActivity.this, "请上传身份证照片");
                //识别过程中产生的错误，参数OCRError是错误信息，包含了错误码和错误描述
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request made in getPermiss.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //授予权限
                setPhoto(OCRType);
            } else {
                //拒绝授权
                Toast.makeText(this, "请您授权相册权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * Lets a driver upload a photo of a qualification certificate and submit it for verification.
 * initDate fetches the user's profile, and userinfoListener sets type to "isAuth" or "noAuth".
 * That value decides whether the save button shows and whether tapping the image area opens the
 * picker sheet. The sheet either starts the camera screen, which writes to the file from
 * FileUtil.getCongSaveFile, or starts an image picker with request code 5003. onActivityResult
 * uploads the chosen file, and upLoadListener stores the returned URL in qualifcationImg and shows
 * a preview. The save button submits that URL; on code 200 an "IsAuth" event is posted and the
 * screen closes.
 */
package com.alvetix.driver.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.task.UserTask;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.FileUtil;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QualificationAuthActivity extends BaseActivity {

    @BindView(R.id.rlAuth_upload_qualifucation)
    public RelativeLayout rlAuth_upload_qualifucation;
    @BindView(R.id.tvSaveAuthQualifucation)
    public TextView saveAuthQualifucation;
    @BindView(R.id.ivAuth_upload_qualifucation)
    public RoundedImageView ivAuth_upload_qualifucation;

    /**
     * Holds the picker selection: it is handed to CommonUtils.SelectOneImg and replaced by
     * Phoenix.result when the picker returns, and only its first entry is uploaded.
     */
    private List<MediaEntity> resule = new ArrayList<>();
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    /**
     * URL returned by the upload call, kept without the preview resize query. It is null until an
     * upload succeeds, and the save button refuses to submit while it is empty.
     */
    private String qualifcationImg;
    /**
     * "isAuth" when a stored certificate is shown read-only, "noAuth" otherwise. It stays null
     * until the profile response arrives, and in that case tapping the image still opens the
     * sheet, because only "isAuth" blocks it.
     */
    private String type;
    private Uri mCameraUri;
    /**
     * Created on the first open and reused afterwards; each open sets a freshly inflated content
     * view and new listeners.
     */
    private Dialog dialog;
    private String mCameraImagePath;
    /**
     * Must differ from the picker's code 5003 so onActivityResult can tell the two returns apart.
     */
    private int CAMERA_REQUEST_CODE = 1005;
    private static final int ACCESS_COAR_CAMER_CODE = 5004;

    /**
     * On code 200, posts "IsAuth" so EventBus subscribers can react, shows the server message and
     * finishes. Any other code only shows the message and leaves the screen open for another try.
     */
    HttpService.ServiceListener qualificationListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            AuthResiltBean bean = JsonUtil.fromJson(json,AuthResiltBean.class);
            if(bean.getCode() ==200){
                EventBus.getDefault().post(new PostMessage("IsAuth"));
                ToastUtils.showMessage(QualificationAuthActivity.this,bean.getMsg());
                finish();
            }else{
                ToastUtils.showMessage(QualificationAuthActivity.this,bean.getMsg());
            }

        }

        @Override
        public void onError(String message) {
            ToastUtils.showMessage(QualificationAuthActivity.this,getResources().getString(R.string.failed_text));
        }
    };

    /**
     * Treats the whole response body as the uploaded image's URL. Both outcomes close the loading
     * dialog.
     */
    HttpService.ServiceListener upLoadListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            LoadingDialogUtil.getInstance().closeLoadingDialog();
            // The appended query requests a 180 by 120 fill-resized copy for the preview only;
            // qualifcationImg keeps the plain URL for submission.
            Glide.with(QualificationAuthActivity.this).load(json + "?x-oss-process=image/resize,m_fill,h_120,w_180").into(ivAuth_upload_qualifucation);
            qualifcationImg = json;
        }

        @Override
        public void onError(String message) {
            LoadingDialogUtil.getInstance().closeLoadingDialog();
        }
    };

    /**
     * Every path other than a stored certificate image falls back to "noAuth" with the save button
     * visible: a non-200 code, missing data, or an empty image field.
     */
    HttpService.ServiceListener userinfoListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            UserAllBean bean = JsonUtil.fromJson(json, UserAllBean.class);
            if (bean.getCode() == 200) {
                if (bean.getData() == null )  {
                    type = "noAuth";
                    saveAuthQualifucation.setVisibility(View.VISIBLE);
                } else {
                    UserBean userBean = bean.getData();
                    if(TextUtils.isEmpty(userBean.getQualifcationImg())){
                        type = "noAuth";
                        saveAuthQualifucation.setVisibility(View.VISIBLE);

                    }else{
                        isAuth(userBean);
                    }
                }
            } else {
                type = "noAuth";
                saveAuthQualifucation.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(String message) {

        }
    };

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("上传从业资格证");
    }

    @Override
    protected void initDate() {
        // Needs UserTask to already hold a logged-in token.
        String token = UserTask.getInstance().getToken().getAccess_token();
        HttpService.getUserInfoDetail(userinfoListener,token);
    }

    @OnClick({R.id.rlAuth_upload_qualifucation,R.id.tvSaveAuthQualifucation})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvSaveAuthQualifucation:
                // Blocks submission until an upload has succeeded and set qualifcationImg.
                if(TextUtils.isEmpty(qualifcationImg)){
                    ToastUtils.showMessage(QualificationAuthActivity.this,"请上传从业资格证");
                    return;
                }
                LoadingDialogUtil.getInstance().showLoadingDialog(QualificationAuthActivity.this);
                HttpService.qualificationCenter(qualifcationImg,qualificationListener);
                break;
            case R.id.rlAuth_upload_qualifucation:
                // A certificate already shown as authorised cannot be replaced from this screen.
                if("isAuth".equals(type)){
                    return;
                }
                ActionAuthDialog();
                break;
        }
    }
    /**
     * Builds the bottom action sheet. Its layout has both an identity section and an image slot;
     * this screen hides the former and shows the certificate sample picture above the camera,
     * gallery and cancel options.
     */
    public void ActionAuthDialog() {
        WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(QualificationAuthActivity.this).inflate(R.layout.dialog_actionsheet, null);
        // Makes the sheet span the full display width.
        view.setMinimumWidth(display.getWidth()); // 设置宽度
        TextView txt_cancel = view.findViewById(R.id.txt_cancel);
        TextView tvCamera = view.findViewById(R.id.tvDialog_Camre);
        TextView tvPhoto = view.findViewById(R.id.tvDialog_Photo);
        ImageView sijiZheng = view.findViewById(R.id.auth_siji_zheng_layout);
        LinearLayout identidyZheng = view.findViewById(R.id.auth_identidy_layout);
        identidyZheng.setVisibility(View.GONE);
        sijiZheng.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.mipmap.congyezheng).into(sijiZheng);
        if(dialog == null){
            dialog = new Dialog(QualificationAuthActivity.this, R.style.ActionSheetDialogStyle);
        }
        dialog.setContentView(view);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QualificationAuthActivity.this, CameraActivity.class);
                // The camera screen writes to the same path that onActivityResult reads back, so
                // both places must use getCongSaveFile.
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getCongSaveFile(QualificationAuthActivity.this).getAbsolutePath());
                        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_GENERAL);
                startActivityForResult(intent,CAMERA_REQUEST_CODE);
                dialog.cancel();
            }
        });
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 5003 must match the request code checked in onActivityResult.
                CommonUtils.SelectOneImg(QualificationAuthActivity.this, 5003, resule);
                dialog.cancel();
            }
        });

        // Anchors the sheet to the bottom-left with a zero offset, so it sits flush on the bottom
        // edge.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM|Gravity.LEFT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        window.setAttributes(lp);
        dialog.show();
    }
    /**
     * Shows the stored image read-only only when the launching intent's "type" extra is "1". For
     * any other value the user may upload again, even though an image already exists.
     */
    private void isAuth(UserBean bean) {

        if (getIntent().getStringExtra("type").equals("1")) {
            type = "isAuth";
            saveAuthQualifucation.setVisibility(View.GONE);
            Glide.with(this).load(""+bean.getQualifcationImg()).into(ivAuth_upload_qualifucation);
        } else {
            type = "noAuth";
            saveAuthQualifucation.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected int getLayout() {
        return R.layout.activity_qualification_auth;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker and the camera both upload through upLoadListener; a cancelled or failed
        // return from either is ignored.
        if (requestCode == 5003 && resultCode == RESULT_OK) {
            resule = Phoenix.result(data);
            File file = new File(resule.get(0).getLocalPath());
            HttpService.upLoadImage(upLoadListener, file);
        }
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            String filePath = FileUtil.getCongSaveFile(QualificationAuthActivity.this).getAbsolutePath();
            File file = new File(filePath);
            HttpService.upLoadImage(upLoadListener,file);
        }
    }
}

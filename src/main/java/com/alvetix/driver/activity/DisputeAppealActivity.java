/*
 * Collects a dispute appeal made of a waybill number, a reason, a phone number and optional
 * images, and submits it. Images picked through CommonUtils.SelectImg come back in
 * onActivityResult under request code 5005; they are kept in resule and shown by the grid adapter.
 * On submit, images are uploaded first and the returned URLs go into the appeal request; with no
 * images the appeal is sent with an empty image string. A successful appeal posts a
 * CommonConfig.Dispute event and closes the screen.
 */
package com.alvetix.driver.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.UploadImgAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.DisputeAppealBean;
import com.alvetix.driver.bean.UploadsImgBean;
import com.alvetix.driver.config.CommonConfig;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DisputeAppealActivity extends BaseActivity implements UploadImgAdapter.OnAddMediaListener {
    @BindView(R.id.dispute_appeal_upload_img)
    public RelativeLayout dispute_appeal_upload_img;
    @BindView(R.id.addRecyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.etDispute_appeal_orderid)
    public EditText etDisputeOrderid;
    @BindView(R.id.etDispute_appeal_cause)
    public EditText etDisputeCause;
    @BindView(R.id.etDispute_appeal_tel)
    public EditText etDisputeTel;
    @BindView(R.id.tvDisputeNext)
    public TextView tvDisputeNext;

    private UploadImgAdapter mMediaAdapter;
    /**
     * Holds the current selection; each picker result replaces the list rather than appending to
     * it, and submit reads it.
     */
    private List<MediaEntity> resule = new ArrayList<>();
    /**
     * Kept in fields so uploadsListener can reuse the same values after the asynchronous upload
     * finishes.
     */
    private String orderid;
    private String cause;
    private String tel;


    @Override
    protected int getLayout() {
        return R.layout.activity_dispute_appeal;
    }

    @Override
    protected void initDate() {
        // Lays out the image thumbnails three to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mMediaAdapter = new UploadImgAdapter(this, this);
        recyclerView.setAdapter(mMediaAdapter);
        if (resule.size() > 0) {
            mMediaAdapter.setData(resule);
        }
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.dispute_appeal_text));
    }

    @OnClick({R.id.dispute_appeal_upload_img, R.id.tvDisputeNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dispute_appeal_upload_img:
                // Passes the current selection so the picker opens with it already chosen.
                CommonUtils.SelectImg(this, 5005, resule);
                break;
            case R.id.tvDisputeNext:
                // Proceeds only when isFastClick returns true. The inputs are checked in order,
                // and the first empty one stops the submit with a toast.
                if (CommonUtils.isFastClick()) {
                    orderid = etDisputeOrderid.getText().toString().trim();
                    cause = etDisputeCause.getText().toString().trim();
                    tel = etDisputeTel.getText().toString().trim();
                    if (TextUtils.isEmpty(orderid)) {
                        ToastUtils.showMessage(this, "请填写运单编号");
                        return;
                    }
                    if (TextUtils.isEmpty(cause)) {
                        ToastUtils.showMessage(this, "请填写纠纷原因");
                        return;
                    }
                    if (TextUtils.isEmpty(tel)) {
                        ToastUtils.showMessage(this, "请填写手机号");
                        return;
                    }
                    LoadingDialogUtil.getInstance().showLoadingDialog(DisputeAppealActivity.this);
                    // The upload branch chains into pushDisputeAppeal from uploadsListener, so
                    // only one of the two requests starts here.
                    if (resule.size() > 0) {
                        HttpService.upLoadImages(resule, uploadsListener);
                    }else{
                        HttpService.pushDisputeAppeal(orderid, tel, cause, "", serviceListener);
                    }
                }
                break;
        }
    }

    /**
     * Closes the loading dialog first. On code 200 with a non-empty list it joins every returned
     * URL with a trailing comma, so "a" and "b" become "a,b,", and then sends the appeal. A
     * failure or an empty list only shows the server message, and no appeal is sent.
     */
    HttpService.ServiceListener uploadsListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            LoadingDialogUtil.getInstance().closeLoadingDialog();
            UploadsImgBean entity = JsonUtil.fromJson(result, UploadsImgBean.class);
            if (entity.getCode() == 200 && entity.getData() != null && entity.getData().size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < entity.getData().size(); i++) {
                    buffer.append(entity.getData().get(i).getUrl() + ",");
                }
                HttpService.pushDisputeAppeal(orderid, tel, cause, buffer.toString(), serviceListener);
            } else {
                ToastUtils.showMessage(DisputeAppealActivity.this, "" + entity.getMsg());
            }
        }

        @Override
        public void onError(String error) {
            LoadingDialogUtil.getInstance().closeLoadingDialog();
            ToastUtils.showMessage(DisputeAppealActivity.this, getResources().getString(R.string.failed_text));
        }
    };

    /**
     * On code 200 the dispute event is posted before finish, so subscribers receive it even though
     * this screen closes. Other codes show the server message and keep the form open.
     */
    HttpService.ServiceListener serviceListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            DisputeAppealBean entity = JsonUtil.fromJson(result, DisputeAppealBean.class);
            if (entity.getCode() == 200) {
                EventBus.getDefault().post(new PostMessage(CommonConfig.Dispute));
                ToastUtils.showMessage(DisputeAppealActivity.this, entity.getMsg());
                DisputeAppealActivity.this.finish();
            } else {
                ToastUtils.showMessage(DisputeAppealActivity.this, "" + entity.getMsg());
            }
        }

        @Override
        public void onError(String error) {
            ToastUtils.showMessage(DisputeAppealActivity.this, getResources().getString(R.string.failed_text));
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous selection unchanged.
        if (requestCode == 5005 && resultCode == RESULT_OK) {
            resule = Phoenix.result(data);
            mMediaAdapter.setData(resule);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the selection so the list holds no media entities after the screen is gone.
        if (resule.size() > 0) {
            resule.clear();
        }
    }

    /**
     * Called by the adapter when the user asks to add more images. It seeds the picker with the
     * adapter's list and uses the same request code as the upload area.
     */
    @Override
    public void onaddMedia() {
        CommonUtils.SelectImg(this, 5005, mMediaAdapter.getData());
    }
}

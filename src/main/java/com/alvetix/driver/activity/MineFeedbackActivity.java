/*
 * Collects feedback text plus optional picked images and submits them to the server. With images,
 * submission takes two steps: uploadsListener receives the uploaded image URLs, joins them into
 * one comma-separated string and then sends it with the text to the feedback call. Without images,
 * the feedback call is made at once with an empty image string. The picked list resule is shared
 * by the adapter, the picker result handler and both listeners. It is replaced on every picker
 * result and emptied after a successful submission.
 */
package com.alvetix.driver.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.alvetix.driver.bean.FeedBackBean;
import com.alvetix.driver.bean.UploadsImgBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFeedbackActivity extends BaseActivity implements UploadImgAdapter.OnAddMediaListener {

    @BindView(R.id.tvFeedBackNext)
    public TextView tvFeedBackNext;
    @BindView(R.id.feedback_upload_img)
    public RecyclerView recyclerView;
    @BindView(R.id.etfeedback_content)
    public EditText etFeedbackContent;

    /**
     * Picked media, replaced as a whole (not appended) each time the picker returns; an empty list
     * means the feedback goes out with no image URLs.
     */
    private List<MediaEntity> resule = new ArrayList<>();
    private UploadImgAdapter mMediaAdapter;
    /**
     * Kept as a field so uploadsListener can send the same trimmed text once the image upload
     * answers.
     */
    private String content;
    /**
     * Must match the code passed to the picker in onaddMedia, or onActivityResult ignores the
     * result.
     */
    private int REQUEST_CODE_FEED = 1002;


    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.feedback_text));
    }

    @Override
    protected void initDate() {
        // Three columns per row, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        // The activity is passed as the OnAddMediaListener, so the adapter's add action reaches
        // onaddMedia.
        mMediaAdapter = new UploadImgAdapter(this, this);
        recyclerView.setAdapter(mMediaAdapter);
        if (resule.size() > 0) {
            mMediaAdapter.setData(resule);
        }
    }


    @OnClick({R.id.tvFeedBackNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFeedBackNext: //提交
                // The whole submission is skipped unless CommonUtils.isFastClick() returns true.
                if (CommonUtils.isFastClick()) {
                    // Trimmed, so text made only of spaces counts as empty and is rejected below.
                    content = etFeedbackContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showMessage(this, "请填写反馈内容");
                        return;
                    }
                    // Shown before either branch; serviceListener.onError closes it on a failed
                    // request.
                    LoadingDialogUtil.getInstance().showLoadingDialog(this);
                    if (resule.size() > 0) {
                        HttpService.upLoadImages(resule, uploadsListener);
                    } else {
                        // No pictures were picked, so an empty string goes in place of the image
                        // URL list.
                        HttpService.questionFeedBack(content, "", serviceListener);
                    }
                }
                break;
        }
    }


    /**
     * Goes on to the feedback call only when the code is 200 and at least one uploaded item came
     * back; otherwise it shows the server message.
     */
    HttpService.ServiceListener uploadsListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String s) {
            UploadsImgBean uploadsImgBean = JsonUtil.fromJson(s, UploadsImgBean.class);
            if (uploadsImgBean.getCode() == 200 && uploadsImgBean.getData() != null && uploadsImgBean.getData().size() > 0) {
                // Every URL, the last included, gets a comma after it, so URLs a and b give
                // "a,b,".
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < uploadsImgBean.getData().size(); i++) {
                    stringBuffer.append(uploadsImgBean.getData().get(i).getUrl() + ",");
                }
                HttpService.questionFeedBack(content, stringBuffer.toString(), serviceListener);
            } else {
                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null.
                ToastUtils.showMessage(MineFeedbackActivity.this, "" + uploadsImgBean.getMsg());
            }
        }

        @Override
        public void onError(String s) {
            ToastUtils.showMessage(MineFeedbackActivity.this, getResources().getString(R.string.failed_text));
        }
    };

    /**
     * On code 200 it shows the server message, clears the text and the picked images, then closes
     * the screen.
     */
    HttpService.ServiceListener serviceListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String s) {
            FeedBackBean feedBackBean = JsonUtil.fromJson(s, FeedBackBean.class);
            if (feedBackBean.getCode() == 200) {
                ToastUtils.showMessage(MineFeedbackActivity.this, feedBackBean.getMsg());
                etFeedbackContent.setText("");
                // The list is cleared in place and handed back so the adapter shows no images.
                if (resule.size() > 0) {
                    resule.clear();
                    mMediaAdapter.setData(resule);
                }
                finish();
            } else {
                ToastUtils.showMessage(MineFeedbackActivity.this, "" + feedBackBean.getMsg());
            }
        }

        @Override
        public void onError(String s) {
            // Closes the dialog opened in onClick before reporting the failure.
            LoadingDialogUtil.getInstance().closeLoadingDialog();
            ToastUtils.showMessage(MineFeedbackActivity.this, getResources().getString(R.string.failed_text));
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the previous selection untouched.
        if (requestCode == REQUEST_CODE_FEED && resultCode == RESULT_OK) {
            resule = Phoenix.result(data);

            mMediaAdapter.setData(resule);
        }
    }

    @Override
    public void onaddMedia() {
        // Hands the adapter's current items to the picker together with the request code.
        CommonUtils.SelectImg(this, REQUEST_CODE_FEED, mMediaAdapter.getData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the picked media when the screen is destroyed.
        if (resule.size() > 0) {
            resule.clear();
        }
    }
}

/*
 * Lets a driver attach up to three unloading photos and a load weight to a waybill and submit
 * them. On start it fetches the waybill by an id read from the intent. That reply fills orderId,
 * mId, fallback coordinates, the weight field and any photos already on the server. Pressing next
 * checks the weight and photos, then asks for fine location permission; once it is granted the
 * photos are uploaded. The upload result goes with the weight and coordinates to
 * HttpService.Unload, whose reply posts refresh events, stops location reporting for the shipping
 * note and closes the screen.
 */
package com.alvetix.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.alvetix.driver.App;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.UnloadReceiptAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.FreightBean;
import com.alvetix.driver.bean.UnloadReceiptBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.LoacationUtils;
import com.alvetix.driver.util.SharedPreferencesUtil;
import com.alvetix.driver.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadReceiptActivity extends BaseActivity {
    //上传卸车照片
    @BindView(R.id.rl_upload_receipt_img)
    public RelativeLayout rl_upload_receipt_img;
    //上传图片
    @BindView(R.id.gv_upload_receipt)
    public GridView gv_upload_receipt;
    //下一步
    @BindView(R.id.tvUpload_Receipt_Next)
    public TextView tvUpload_Receipt_Next;
    //输入载重
    @BindView(R.id.etUploadReceiptWeight)
    public EditText etUploadReceiptWeight;

    /**
     * Request code that onActivityResult matches to pick out results coming back from the image
     * picker.
     */
    private int REQUEST_CODE_CHOOSE_IMG = 5001;
    /**
     * Photos shown in the grid and sent on upload; photos already on the waybill are entries whose
     * local path is the string taken from the server.
     */
    private List<MediaEntity> medias = new ArrayList<>();
    private UnloadReceiptAdapter adapter;
    /**
     * Count of photos that came with the waybill, passed to the adapter with the list; stays 0
     * when the waybill had none.
     */
    private int mSize;
    /**
     * Trimmed weight text captured when next is pressed, read later by uploadsListener for the
     * Unload call.
     */
    private String weight;
    private String longitu;

    @Override
    protected void initDate() {
        // Number keyboard that also accepts a decimal point, so a weight such as 12.5 can be
        // typed.
        etUploadReceiptWeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The "type" extra is read as the waybill id handed to getMoney.
        String waybillId = getIntent().getStringExtra("type");
        getData(waybillId);

    }

    /**
     * Builds a fresh adapter each time and binds it to the grid; the parameter shadows the field
     * of the same name.
     */
    private void setImgs(int mSize) {
        adapter = new UnloadReceiptAdapter(this);
        if (medias != null) {
            adapter.setData(medias, mSize);
            gv_upload_receipt.setAdapter(adapter);
        }
    }

    /**
     * Shows the loading dialog and requests the waybill; moneyListener handles the reply.
     */
    private void getData(String waybillId) {
        //显示加载动画
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        HttpService.getMoney(waybillId, moneyListener);
    }

    @OnClick({R.id.rl_upload_receipt_img, R.id.tvUpload_Receipt_Next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_upload_receipt_img:
                // Three photos is the limit: with three or more already chosen the picker is not
                // opened.
                if (medias.size() > 2) {
                    ToastUtils.showMessage(this, getResources().getString(R.string.maxseleter_num_img_text));
                    return;
                }
                // The current list is handed to the picker along with the request code, only when
                // CommonUtils.isFastClick returns true.
                if (CommonUtils.isFastClick()) {
                    CommonUtils.SelectImg(this, REQUEST_CODE_CHOOSE_IMG, medias);
                }
                break;
            case R.id.tvUpload_Receipt_Next:
                // The weight is kept in a field because the Unload call happens two callbacks
                // later.
                weight = etUploadReceiptWeight.getText().toString().trim();
                if (TextUtils.isEmpty(weight)) {
                    ToastUtils.showMessage(this, "请填写载重质量");
                    return;
                }
                if (medias.size() == 0) {
                    ToastUtils.showMessage(this, "请上传图片");
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    // Upload does not start here; it starts in onRequestPermissionsResult once
                    // location permission is granted.
                    requestPermissions();
                }

                break;
        }
    }

    //申请定位权限
    private void requestPermissions() {
        // Only fine location is requested, under ACCESS_COARSE_LOCATION_CODE, the same code
        // onRequestPermissionsResult checks for.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION
        }, ACCESS_COARSE_LOCATION_CODE);
    }

    //获取权限执行回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACCESS_COARSE_LOCATION_CODE) {
            // Only the first grant result is checked, matching the single permission requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Calls getUploadLoacation for the order, then shows the dialog and uploads every
                // photo in medias; uploadsListener continues the chain.
                LoacationUtils.getUploadLoacation(this, String.valueOf(orderId));
                LoadingDialogUtil.getInstance().showLoadingDialog(this);
                HttpService.upLoadLocalImages(medias, uploadsListener);
            } else {
                ToastUtils.showMessage(this, "您需要授权位置权限上传");
                return;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other request codes.
        if (requestCode == REQUEST_CODE_CHOOSE_IMG && resultCode == RESULT_OK) {
            // A picker result of more than one item replaces the list, while a single item is
            // appended: two existing photos plus one new pick gives three, but a pick returning
            // two items leaves exactly those two.
            if (Phoenix.result(data).size() > 1) {
                medias = Phoenix.result(data);
            } else {
                medias.addAll(Phoenix.result(data));
            }
            // The first pick on a waybill with no photos has no adapter yet, so setImgs creates
            // one.
            if (adapter != null) {
                adapter.setData(medias, mSize);
            } else {
                setImgs(mSize);
            }
        }
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.upload_xieche_receipt));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_receipt;
    }

    private static final int ACCESS_COARSE_LOCATION_CODE = 2002;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (medias.size() > 0) {
            medias.clear();
        }
    }

    //获取运单数据监听
    HttpService.ServiceListener moneyListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            // Parses the waybill reply; only code 200 with non-null data fills the screen, and any
            // other reply leaves it unchanged.
            freightBean = JsonUtil.fromJson(result, FreightBean.class);
            if (freightBean.getCode() == 200 && freightBean.getData() != null) {
                // orderId and mId are both needed later by Unload; orderId is also passed straight
                // to getUploadLoacation here.
                orderId = freightBean.getData().getOrderId();
                LoacationUtils.getUploadLoacation(UploadReceiptActivity.this, String.valueOf(orderId));
                mId = freightBean.getData().getId();
                longitu = freightBean.getData().getLongitude();
                latitu = freightBean.getData().getLatitude();
                // A weight already on the waybill is shown and locked; otherwise the driver types
                // one.
                if (freightBean.getData().getLoadSize() != null) {
                    etUploadReceiptWeight.setText(freightBean.getData().getLoadSize() + "");
                    etUploadReceiptWeight.setEnabled(false);
                } else {
                    etUploadReceiptWeight.setEnabled(true);
                }
                // unloadImg is a comma-separated list; each piece becomes one MediaEntity, so a
                // value with two commas yields three entries.
                if (!TextUtils.isEmpty(freightBean.getData().getUnloadImg())) {
                    String imgs = freightBean.getData().getUnloadImg();
                    Imgs = imgs.split(",");
                    if (Imgs.length != 0) {
                        for (int i = 0; i < Imgs.length; i++) {
                            MediaEntity mMedia = new MediaEntity();
                            mMedia.setLocalPath(Imgs[i]);
                            medias.add(mMedia);
                        }
                        if (medias.size() == 3) {//已有3张照片时，禁用布局点击
                            rl_upload_receipt_img.setFocusable(false);
                            rl_upload_receipt_img.setClickable(false);
                        } else {
                            rl_upload_receipt_img.setFocusable(true);
                            rl_upload_receipt_img.setClickable(true);
                        }
                        // mSize records how many photos came from the server before the grid is
                        // built.
                        mSize = medias.size();
                        setImgs(mSize);
                    }
                }
            }
        }

        @Override
        public void onError(String error) {
            ToastUtils.showMessage(UploadReceiptActivity.this, error);
        }
    };

    //上传接口监听
    HttpService.ServiceListener uploadsListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            // result is the upload reply, passed on as the image argument of Unload; an empty one
            // ends the chain here.
            if (!TextUtils.isEmpty(result)) {
                // Coordinates are read from shared preferences under the keys "longitude" and
                // "latitude".
                String jingdu = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), "longitude", null);
                String weidu = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), "latitude", null);
                // A stored coordinate that is empty or "0.0" is replaced by the waybill's
                // own coordinate.
                if (TextUtils.isEmpty(jingdu) || jingdu.equals("0.0")) {
                    jingdu = longitu;
                }
                if (TextUtils.isEmpty(weidu) || weidu.equals("0.0")) {
                    weidu = latitu;
                }
                // If orderId is still 0, the whole waybill bean is shown as JSON in a toast, and
                // Unload is still called.
                if (orderId == 0) {
                    ToastUtils.showMessage(UploadReceiptActivity.this, "" + JsonUtil.toJson(freightBean));
                }
                LoadingDialogUtil.getInstance().showLoadingDialog(UploadReceiptActivity.this);
                // Unload receives the waybill id, order id, the weight captured on next, the
                // upload result and the chosen coordinates.
                HttpService.Unload(mId, orderId, weight, result, jingdu, weidu, unloadListener);
            }
        }

        @Override
        public void onError(String error) {
            LoadingDialogUtil.getInstance().closeLoadingDialog();
        }
    };

    //上传运输数据监听
    HttpService.ServiceListener unloadListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            // A reply without the text "200" anywhere is shown as it is and the screen stays open;
            // otherwise it is parsed and its code checked.
            if (!result.contains("200")) {
                ToastUtils.showMessage(UploadReceiptActivity.this, result);
                return;
            }
            UnloadReceiptBean unloadReceiptBean = JsonUtil.fromJson(result, UnloadReceiptBean.class);
            if (unloadReceiptBean.getCode() == 200) {
                //通知其他页面刷新
                EventBus.getDefault().post(new PostMessage("CannelOrder"));
                EventBus.getDefault().post(new PostMessage("IsUnload"));
                //第三方对接Java SDK
                String startCode = getIntent().getStringExtra("startCode");
                String endCode = getIntent().getStringExtra("endCode");
                String orderNo = getIntent().getStringExtra("orderNo");
                // One shipping note is built from the order number and region code extras; the ""
                // + prefix turns a missing extra into the text "null".
                ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
                shippingNoteInfo.setShippingNoteNumber(orderNo);
                shippingNoteInfo.setSerialNumber("");
                shippingNoteInfo.setStartCountrySubdivisionCode("" + startCode);
                shippingNoteInfo.setEndCountrySubdivisionCode("" + endCode);
                shippingNoteInfos[0] = shippingNoteInfo;
                HttpService.stopLocation(UploadReceiptActivity.this, shippingNoteInfos);
            }
            // The message is shown and the screen finishes whether or not the parsed code was 200.
            ToastUtils.showMessage(UploadReceiptActivity.this, unloadReceiptBean.getMsg());
            finish();
        }

        @Override
        public void onError(String error) {
            ToastUtils.showMessage(UploadReceiptActivity.this, error);
        }
    };
    /**
     * Last parsed waybill reply, kept for the JSON toast in uploadsListener.
     */
    private FreightBean freightBean;
    private String[] Imgs;
    /**
     * Order id from the waybill; 0 until moneyListener sets it.
     */
    private int orderId;
    /**
     * Waybill record id from the reply, passed first to Unload.
     */
    private int mId;
    private String latitu;
    /**
     * One-element array reused to hand the single shipping note to stopLocation.
     */
    private ShippingNoteInfo[] shippingNoteInfos = new ShippingNoteInfo[1];

}

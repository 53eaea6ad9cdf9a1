/*
 * Shows one bulk order, passed as a serialized "list" extra, and starts the take-order flow.
 * Tapping the take button fetches the user's verification status. When ID card, driver licence and
 * qualification are all non-zero, it asks for coarse location; otherwise it shows a dialog that
 * leads to MineAuthCenterActivity. A granted permission starts SelectorCarActivity with the order
 * id, start coordinates, division codes and place names. A "CannelOrder" event closes any open car
 * dialog and finishes the screen.
 */
package com.alvetix.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.AuthListBean;
import com.alvetix.driver.bean.ScanOrderBean;
import com.alvetix.driver.dialog.NoAuthDialog;
import com.alvetix.driver.dialog.SelectCarDialog;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScanTaskOrderDetailActivity extends BaseActivity {

    @BindView(R.id.order_detail_address_start)
    public TextView order_detail_address_start;
    @BindView(R.id.tvOrder_detail_address_end)
    public TextView tvOrder_detail_address_end;
    @BindView(R.id.tvScanorder_detail_goodename)
    public TextView tvScanorder_detail_goodename;
    @BindView(R.id.tvScanorder_detail_goodePrice)
    public TextView tvScanorder_detail_goodePrice;
    @BindView(R.id.tvScanorder_detail_goodeqiye)
    public TextView tvScanorder_detail_goodeqiye;
    @BindView(R.id.tvScanorder_detail_bzGoode)
    public TextView tvScanorder_detail_bzGoode;
    @BindView(R.id.tvTakeOrderBeiZhu)
    public TextView tvTakeOrderBeiZhu;
    @BindView(R.id.tvtake_order_scan)
    public TextView tvtake_order_scan;

    /**
     * Set in initDate before any click can happen, and read again when the permission result
     * arrives.
     */
    private ScanOrderBean.DataBean dataBean;
    private SelectCarDialog dialog;
    private static final int ACCESS_COARSE_LOCATION_CODE = 1020;
    /**
     * The order id as a string, filled by setView and sent as the "bulkId" extra.
     */
    private String bulkId;

    HttpService.ServiceListener serviceListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            AuthListBean authListBean = JsonUtil.fromJson(json, AuthListBean.class);
            // A non-200 code or missing data does nothing, and so does a network error.
            if (authListBean.getCode() == 200 && authListBean.getData() != null) {
                // A zero in any of the three fields counts as not verified; any non-zero value
                // counts as done.
                if (authListBean.getData().getID_CARD() != 0 && authListBean.getData().getDRIVER_LICENSE() != 0 && authListBean.getData().getQUALIFICATION() != 0) {
                    requestLocationPermission();
                }else{
                    new NoAuthDialog(ScanTaskOrderDetailActivity.this,"您还未进行实名认证,请先实名认证","去认证","", MineAuthCenterActivity.class).show();
                }
            }
        }

        @Override
        public void onError(String message) {

        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_take_detail;
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.order_detail_text));
    }

    @Override
    protected void initDate() {
        // The guard avoids a double registration; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dataBean = (ScanOrderBean.DataBean) getIntent().getSerializableExtra("list");
        setView(dataBean);
    }

    private void setView(ScanOrderBean.DataBean order) {

        order.getStartLongitude();
        order.getStartLatitude();
        if (!TextUtils.isEmpty(order.getStartAddress())) {
            // The address is appended to the point name with no separator: point "A" with address
            // "B" shows "AB". When the address is empty, the point name shows alone.
            order_detail_address_start.setText(order.getStartPoint() + order.getStartAddress());
        } else {
            order_detail_address_start.setText(order.getStartPoint());
        }
        if (!TextUtils.isEmpty(order.getEndAddress())) {
            tvOrder_detail_address_end.setText(order.getEndPoint() + order.getEndAddress());
        } else {
            tvOrder_detail_address_end.setText(order.getEndPoint());
        }
        // Concatenating with "" converts the value to a String for setText.
        tvScanorder_detail_goodename.setText(order.getGoodsName() + "");
        tvScanorder_detail_goodePrice.setText(order.getPrice() + "元/吨");
        tvScanorder_detail_goodeqiye.setText(order.getCompanyName() + "");
        // The remark label and its value are shown or hidden together.
        if (!TextUtils.isEmpty(order.getRemark())) {
            tvTakeOrderBeiZhu.setVisibility(View.VISIBLE);
            tvScanorder_detail_bzGoode.setVisibility(View.VISIBLE);
            tvScanorder_detail_bzGoode.setText(order.getRemark());
        } else {
            tvTakeOrderBeiZhu.setVisibility(View.GONE);
            tvScanorder_detail_bzGoode.setVisibility(View.GONE);
        }
        bulkId = String.valueOf(order.getId());
    }

    @OnClick({R.id.tvtake_order_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvtake_order_scan:
                // Ignores rapid repeat taps, so the status request is not fired twice.
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                HttpService.AuthCenter(serviceListener);
                break;
        }
    }

    private void requestLocationPermission() {
        // The answer arrives in onRequestPermissionsResult under this same request code.
        this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_COARSE_LOCATION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ACCESS_COARSE_LOCATION_CODE:
                // an interrupted request delivers an empty result array
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showMessage(this, "您需要授权位置权限才能接单");
                } else {
                    // Passes the order id, start coordinates, division codes and place names to
                    // the car selection screen.
                    Intent intent = new Intent(ScanTaskOrderDetailActivity.this, SelectorCarActivity.class);
                    intent.putExtra("bulkId", bulkId);
                    intent.putExtra("longitude", dataBean.getStartLongitude());
                    intent.putExtra("latitude", dataBean.getStartLatitude());
                    intent.putExtra("startCode", dataBean.getStartDivisionCode());
                    intent.putExtra("endCode", dataBean.getEndDivisionCode());
                    intent.putExtra("startPoint", dataBean.getStartPoint());
                    intent.putExtra("endPoint", dataBean.getEndPoint());
                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(PostMessage message){
        if(message.message.equals("CannelOrder")){
            // Dismisses any showing car dialog before the screen finishes.
            if(dialog != null && dialog.isShow()){
                dialog.Cannel();
            }
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

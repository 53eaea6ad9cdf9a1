/*
 * Shows one transport task order passed in through the intent and lets the driver cancel it or
 * take it. initDate reads the order bean, and initView fills the views and caches what later steps
 * read: the id, the plate number, the start coordinates and a one-element shipping note array.
 * Taking an order is a chain of calls. A confirm dialog leads to an authentication check over
 * HTTP, then to a location permission request, and then to the take request with current or
 * fallback coordinates. A successful take starts location reporting and closes the screen. A
 * successful cancel and a successful take both post the same EventBus message so a list elsewhere
 * can refresh.
 */
package com.alvetix.driver.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.alvetix.driver.App;
import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.AuthListBean;
import com.alvetix.driver.bean.MessageBean;
import com.alvetix.driver.bean.TaskOrderBean;
import com.alvetix.driver.dialog.CommomDialog;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.dialog.NoAuthDialog;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.LoacationUtils;
import com.alvetix.driver.util.SharedPreferencesUtil;
import com.alvetix.driver.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class TaskOrderDetailActivity extends BaseActivity {
    /**
     * TaskOrderDetailActivity_ViewBinding assigns these view fields and its unbind sets them back
     * to null. They are non-private so that class can reach them, and they are only valid between
     * those two calls.
     */
    @BindView(R.id.tvOrderDetailType)
    public TextView tvOrderDetailType;
    @BindView(R.id.take_detail_Waiting)
    public LinearLayout take_detail_Waiting;
    @BindView(R.id.tvtake_order_cannel)
    public TextView tvtake_order_cannel;
    @BindView(R.id.llTake_order_detail_type)
    public LinearLayout llTake_order_detail_type;
    @BindView(R.id.tvtake_order_jiedan)
    public TextView tvtake_order_jiedan;
    @BindView(R.id.order_detail_address_start)
    public TextView order_detail_address_start;
    @BindView(R.id.tvOrder_detail_address_end)
    public TextView tvOrder_detail_address_end;
    @BindView(R.id.task_order_detail_price)
    public TextView task_order_detail_price;
    @BindView(R.id.tvorder_goode_name)
    public TextView tvorder_goode_name;
    @BindView(R.id.tvorder_goode_num)
    public TextView tvorder_goode_num;
    @BindView(R.id.tvorder_detail_time_orderno)
    public TextView tvorder_detail_time_orderno;
    @BindView(R.id.tvorder_detail_time_paidan)
    public TextView tvorder_detail_time_paidan;
    @BindView(R.id.unload_order_qiye)
    public TextView unload_order_qiye;
    @BindView(R.id.tvorder_goode_num_title)
    public LinearLayout tvorder_goode_num_title;
    @BindView(R.id.tvRemarkContent)
    public TextView tvRemarkContent;
    @BindView(R.id.llOrderGoodeDetailRemak)
    public LinearLayout llOrderGoodeDetailRemak;
    /**
     * Order bean from the intent extra "list". The take button reads it again to build its
     * confirmation text.
     */
    private TaskOrderBean.DataBean.RowsBean rowsBean;
    private String orderId;
    /**
     * Request code sent with the fine location permission request and matched again in
     * onRequestPermissionsResult.
     */
    private final int ACCESS_COARSE_LOCATION_CODE = 104;
    /**
     * Created on the first 201 reply to the take request and reused on later ones, so its text
     * keeps the plate number present at creation.
     */
    private NoAuthDialog alertDialog;
    private String plateNo;
    /**
     * Holds exactly one shipping note. initView fills it and HttpService.startLocation receives it
     * after a successful take.
     */
    private ShippingNoteInfo[] shippingnotenumbers = new ShippingNoteInfo[1];
    /**
     * Start coordinates of the order, used in place of a device location that is missing or "0.0".
     */
    private String longit;
    private String latit;
    @Override
    protected int getLayout() {
        return R.layout.activity_take_order_detail;
    }

    @Override
    protected void initDate() {
        // The intent must carry a TaskOrderBean.DataBean.RowsBean under "list", because initView
        // dereferences it without a null check.
        rowsBean = (TaskOrderBean.DataBean.RowsBean) getIntent().getSerializableExtra("list");
        initView(rowsBean);
    }

    /**
     * Copies the order into the views and caches the fields the cancel and take flows need.
     * startPoint, endPoint and orderStatus are dereferenced directly, so the bean must carry them.
     */
    private void initView(TaskOrderBean.DataBean.RowsBean datasBean) {
        latit = datasBean.getStartLatitude();
        longit = datasBean.getStartLongitude();
        orderId = String.valueOf(datasBean.getId());
        plateNo = datasBean.getTruckPlaneNo();
        // Spaces are stripped from the region names before the street address is appended, so a
        // start point "A B" with address "C" shows "ABC".
        String startCity = datasBean.getStartPoint().replaceAll(" ","");
        String endCity = datasBean.getEndPoint().replaceAll(" ","");
        //备注
        if (datasBean.getRemark() == null) {
            // Only a null remark hides the row; an empty remark still makes it visible with blank
            // text.
            llOrderGoodeDetailRemak.setVisibility(View.GONE);

            tvRemarkContent.setText("");
        } else {
            llOrderGoodeDetailRemak.setVisibility(View.VISIBLE);

            tvRemarkContent.setText(""+datasBean.getRemark());
        }
        //发货地址
        if (!TextUtils.isEmpty(datasBean.getStartAddress())) {
            order_detail_address_start.setText(startCity+datasBean.getStartAddress());
        }else {
            order_detail_address_start.setText(""+startCity);
        }
        //收货地址
        if (!TextUtils.isEmpty(datasBean.getEndAddress())) {
            tvOrder_detail_address_end.setText(endCity+datasBean.getEndAddress());
        }else {
            tvOrder_detail_address_end.setText(""+endCity);
        }
        //当前运费
        task_order_detail_price.setText(""+datasBean.getFreight());
        //货名
        tvorder_goode_name.setText(""+datasBean.getGoodsName());
        //载重
        if (datasBean.getGoodsNum() != 0) {
            // A goods number of zero hides the whole row instead of showing 0 with the unit
            // suffix.
            tvorder_goode_num_title.setVisibility(View.VISIBLE);
            tvorder_goode_num.setText(datasBean.getGoodsNum()+"吨");
        }else {
            tvorder_goode_num_title.setVisibility(View.GONE);
        }
        //运单号
        tvorder_detail_time_orderno.setText(""+datasBean.getOrderNo());
        //单位名
        unload_order_qiye.setText(""+datasBean.getCompanyName());
        //运单定位信息
        ShippingNoteInfo shippingnotenumber = new ShippingNoteInfo();
        // The order number doubles as the shipping note number. Prefixing the division codes with
        // "" turns a null object code into the text "null".
        shippingnotenumber.setShippingNoteNumber(datasBean.getOrderNo());
        shippingnotenumber.setSerialNumber("");
        shippingnotenumber.setStartCountrySubdivisionCode(""+datasBean.getStartDivisionCode());
        shippingnotenumber.setEndCountrySubdivisionCode(""+datasBean.getEndDivisionCode());
        shippingnotenumbers[0] = shippingnotenumber;
        //派单时间
        tvorder_detail_time_paidan.setText(""+datasBean.getCreateTime());
        // Only the statuses "10" and "5" change the status text and the cancel button. Any other
        // value leaves the layout defaults in place.
        if (datasBean.getOrderStatus().equals("10")) {
            tvtake_order_cannel.setVisibility(View.VISIBLE);
            //待承接
            tvOrderDetailType.setText(getResources().getString(R.string.wait_receipt));
        }
        if (datasBean.getOrderStatus().equals("5")) {
            tvtake_order_cannel.setVisibility(View.GONE);
            tvOrderDetailType.setText(getResources().getString(R.string.order_canneled));
        }
    }

    /**
     * Both action buttons reach this method through the view binding. Cancel goes straight to the
     * server, while take first asks for confirmation.
     */
    @OnClick({R.id.tvtake_order_cannel, R.id.tvtake_order_jiedan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvtake_order_cannel:
                //防止连续点击
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(orderId)) {
                    LoadingDialogUtil.getInstance().showLoadingDialog(this);
                    // The server answer is handled in cannelListener.
                    HttpService.cannelOrder(orderId, cannelListener);
                }
                break;
            case R.id.tvtake_order_jiedan:
                // The dialog text is the start and end points on separate lines. Only a confirm
                // starts the authentication check; the negative button does nothing further.
                CommomDialog dialog = new CommomDialog(this,
                        rowsBean.getStartPoint() + "\n发往" + "\n" + rowsBean.getEndPoint(), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            //确定
                            HttpService.AuthCenter(authListener);
                        }
                    }
                }).setTitle("确定接下此运单吗?")
                        .setPositiveButton("确定").setNegativeButton("取消");
                dialog.show();
                break;
        }
    }






    /**
     * Second step of taking an order. It goes on only when the server answers 200 with data and
     * ID_CARD, DRIVER_LICENSE and QUALIFICATION are all non-zero. Any zero opens a dialog leading
     * to MineAuthCenterActivity, and other codes end the chain without a message.
     */
    HttpService.ServiceListener authListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            AuthListBean bean = JsonUtil.fromJson(result, AuthListBean.class);
            if (bean.getCode() == 200 && null != bean.getData()) {
                if (bean.getData().getID_CARD() == 0 || bean.getData().getDRIVER_LICENSE() == 0 || bean.getData().getQUALIFICATION() == 0) {
                    new NoAuthDialog(TaskOrderDetailActivity.this, "您还未进行实名认证,请先实名认证", "去认证", "", MineAuthCenterActivity.class).show();
                } else {
                    requestPermissions();
                }
            }
        }

        @Override
        public void onError(String errorMsg) {
            ToastUtils.showMessage(TaskOrderDetailActivity.this, "" + errorMsg);
        }
    };
    /**
     * 取消订单
     */
    HttpService.ServiceListener cannelListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            MessageBean bean = JsonUtil.fromJson(result, MessageBean.class);
            if (bean.getCode() == 200) {
                //取消成功
                tvOrderDetailType.setText(getResources().getString(R.string.order_canneled));

                llTake_order_detail_type.setVisibility(View.GONE);


                /**
                 * 使用EventBus发送刷新列表的消息
                 */
                EventBus.getDefault().post(new PostMessage("CannelOrder"));
            }
            ToastUtils.showMessage(TaskOrderDetailActivity.this, bean.getMsg());

        }

        @Override
        public void onError(String errorMsg) {
            ToastUtils.showMessage(TaskOrderDetailActivity.this, "取消订单失败");
        }
    };

    /**
     * 接单
     */
    HttpService.ServiceListener takeListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {

            MessageBean bean = JsonUtil.fromJson(result, MessageBean.class);
            //接单前判断是否关联车辆(没有车辆信息)
            if (bean.getCode() == 201) {
                if (alertDialog == null) {
                    alertDialog = new NoAuthDialog(TaskOrderDetailActivity.this, "您还未关联" + plateNo + ",请先关联此车辆", "去关联", plateNo, AddCarInfoActivity.class);
                }
                alertDialog.show();
                return;
            }
            ToastUtils.showMessage(TaskOrderDetailActivity.this, bean.getMsg());
            if (bean.getCode() == 200) {
                HttpService.startLocation(TaskOrderDetailActivity.this, shippingnotenumbers);
                /**
                 * 使用EventBus发送刷新列表的消息
                 */
                EventBus.getDefault().post(new PostMessage("CannelOrder"));
                finish();
            }

        }

        @Override
        public void onError(String errorMsg) {
            ToastUtils.showMessage(TaskOrderDetailActivity.this, "" + errorMsg);
        }
    };

    /**
     * This no-argument overload passes the fine location permission and the request code to the
     * framework's two-argument requestPermissions. The answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermissions() {
        //动态权限申请
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_COARSE_LOCATION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == ACCESS_COARSE_LOCATION_CODE) {
            // An empty result array counts as denied; the platform delivers one when the request
            // is interrupted.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showMessage(TaskOrderDetailActivity.this, "您需要授权位置权限才能接单");
                return;
            }
            LoacationUtils.getLoacation(this);
            LoadingDialogUtil.getInstance().showLoadingDialog(this);
            // Coordinates are read as strings from the SharedPreferences keys "longitude" and
            // "latitude", right after LoacationUtils.getLoacation is called.
            String longitude = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), "longitude", null);
            String latitude = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), "latitude", null);

            //未取到定位时使用发货地坐标
            if (TextUtils.isEmpty(longitude) || longitude.equals("0.0")) {
                longitude  = longit;
            }
            if (TextUtils.isEmpty(latitude) || latitude.equals("0.0")) {
                latitude  = latit;
            }
            LoadingDialogUtil.getInstance().closeLoadingDialog();
            // Result handled in takeListener.
            HttpService.orderTasking(orderId, longitude, latitude, takeListener);
        }
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.order_detail_text));
    }

    @Override
    protected void onDestroy() {
        // The listener fields and the order bean are cleared only after the base class teardown
        // has run.
        super.onDestroy();
        if (cannelListener != null) {
            cannelListener = null;
        }

        if (takeListener != null) {
            takeListener = null;
        }

        if (rowsBean != null) {
            rowsBean = null;
        }
    }
}

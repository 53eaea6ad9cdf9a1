/*
 * Shows the driver a paged list of orders open for taking and runs the take-order flow from that
 * list. Pages come from HttpService.takeOrder into orderListener, which appends them to the shared
 * lists field that backs TakeOrderAdapter; the page field, pull-to-refresh, auto load-more and the
 * "CannelOrder" event all reset or advance that same list and page. Taking an order goes through a
 * confirm dialog, a location-permission check, the AuthCenter check in jieDanserviceListener, then
 * orderTasking. When orderTasking returns 200, location reporting starts for the order, using the
 * row kept in rowsBean. A separate request fills the unread-message badge, and the scan button
 * leads to the camera scanner after the same auth check.
 */
package com.alvetix.driver.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.App;
import com.alvetix.driver.R;
import com.alvetix.driver.activity.AddCarInfoActivity;
import com.alvetix.driver.activity.MessageListActivity;
import com.alvetix.driver.activity.MineAuthCenterActivity;
import com.alvetix.driver.activity.ScanOrderTakeActivity;
import com.alvetix.driver.activity.TaskOrderDetailActivity;
import com.alvetix.driver.activity.UnloadOrderDetailActivity;
import com.alvetix.driver.adapter.TakeOrderAdapter;
import com.alvetix.driver.base.BaseFragment;
import com.alvetix.driver.bean.AuthListBean;
import com.alvetix.driver.bean.MessageBean;
import com.alvetix.driver.bean.NoReadMessageBean;
import com.alvetix.driver.bean.TaskOrderBean;
import com.alvetix.driver.dialog.CommomDialog;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.dialog.NoAuthDialog;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.LoacationUtils;
import com.alvetix.driver.util.SharedPreferencesUtil;
import com.alvetix.driver.util.ToastUtils;
import com.alvetix.driver.view.FooterView;
import com.alvetix.driver.view.HeaderView;
import com.alvetix.driver.view.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment showing orders the driver can take; registered with EventBus from initView until
 * onDestroy.
 */
public class NoTakeOrderFragment extends BaseFragment {

        @BindView(R.id.rv_recyclerview_data_take_order)
        public RecyclerView mRecyclerView;
        @BindView(R.id.rv_recyclerview_refresh_take_order)
        public TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.llTaskOrderNodata)
    public LinearLayout llTaskOrderNodata;
    @BindView(R.id.waybill_Message)
    public ImageView waybill_Message;
    @BindView(R.id.waybill_Scan)
    public TextView waybill_Scan;
    @BindView(R.id.tvNoReadMessage)
    public TextView tvNoReadMessage;
    /**
     * The single list instance handed to the adapter; orderListener only appends to it, so every
     * reset must clear it and set page back to 1 together.
     */
    private List<TaskOrderBean.DataBean.RowsBean> lists = new ArrayList<>();
    private TakeOrderAdapter adapter;
    private RefreshLoadMore refreshLoadMore;
    private FooterView footerView;
    /**
     * 1-based page number sent as a string to takeOrder; onLoadMore increments it before fetching,
     * and resets set it to 1.
     */
    private int page = 1;
    private static final int CAMERA_SCAN_CODE = 1002;
    /**
     * Row chosen by the last take tap; the async auth and orderTasking callbacks read it later, so
     * they act on whichever row was tapped most recently.
     */
    private TaskOrderBean.DataBean.RowsBean rowsBean;
    /**
     * One-slot array passed to HttpService.startLocation; slot 0 is overwritten on each successful
     * take.
     */
    private ShippingNoteInfo[] shippingnotenumbers = new ShippingNoteInfo[1];

    @Override
    protected int layoutId() {
        return R.layout.fragment_take_order;
    }

    @Override
    protected void initView(View view) {
        // initView can run again when the view is recreated while this instance stays registered,
        // and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecycleView();
    }

    private void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        // Footer and listener are created once and reused when the view is rebuilt; only the
        // header is new each time.
        if (footerView == null) {
            footerView = new FooterView();
        }
        mRefreshLayout.setBottomView(footerView);
        //设置自动加载
        mRefreshLayout.setAutoLoadMore(true);
        if (refreshLoadMore == null) {
            refreshLoadMore = new RefreshLoadMore();
        }
        mRefreshLayout.setOnRefreshListener(refreshLoadMore);
        HeaderView refreshHeader = new HeaderView(getActivity());
        //设置刷新样式
        mRefreshLayout.setHeaderView(refreshHeader);
    }

    @Override
    protected void initData(Context context) {
        // The dialog only offers to request location; whatever is chosen, the message and order
        // requests below still run.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//没有定位权限
            new CommomDialog(getActivity(), getActivity().getResources().getString(R.string.location_permission_text), new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        LoacationUtils.getLoacation(getActivity());
                    }
                }
            }).setPositiveButton("同意").setNegativeButton("拒绝").show();
        }
        getMessage();
        getOrderData();
    }

    private void getMessage() {
        HttpService.getNoReadMessage(messageListener);
    }

    private void getOrderData() {
        // Clears the list and resets to page 1 only when there is something to clear; with an
        // empty list the page is left as it is.
        if (lists != null && lists.size() > 0) {
            lists.clear();
            page = 1;
        }
        this.getData();
    }

    private void getData() {
        // Fetches the current page; the response is appended to lists by orderListener.
        LoadingDialogUtil.getInstance().showLoadingDialog(getActivity());
        HttpService.takeOrder(String.valueOf(page), orderListener);
    }

    /**
     * Creates the adapter once, over the shared lists; later calls only notify it, since the rows
     * were already appended to that same list.
     */
    private void initAdapter(final List<TaskOrderBean.DataBean.RowsBean> list) {
        if (adapter == null) {
            adapter = new TakeOrderAdapter(getActivity(), list);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on every call; it reads rows from the list passed in, which is
        // always the shared lists field.
        adapter.setOnItemListener(new TakeOrderAdapter.OnItemListener() {
            @Override
            public void onClick(View v, int pos, String status) {
               // Status "20" opens the unload detail screen; every other status opens the task
               // detail screen, passing the tapped row.
               if(status.equals("20")){
                   ActivityUtils.objectActivity(getActivity(), UnloadOrderDetailActivity.class, list.get(pos));
               }else {
                   ActivityUtils.objectActivity(getActivity(), TaskOrderDetailActivity.class, list.get(pos));
                     }
            }

            @Override
            public void onJieClick(View v, final int pos, final String orderId) {
                // Kept in a field because the auth and take callbacks run after this method
                // returns.
                rowsBean = list.get(pos);
                new CommomDialog(getActivity(), rowsBean.getStartPoint()+"\n"+"发往"+"\n"+rowsBean.getEndPoint(), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Confirming the order without location permission asks again:
                            // agreeing only starts the location request and stops there, while
                            // refusing goes on to the auth check without location.
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//没有定位权限
                                new CommomDialog(getActivity(), getActivity().getResources().getString(R.string.location_permission_text), new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            LoacationUtils.getLoacation(getActivity());
                                        } else {
                                            LoadingDialogUtil.getInstance().showLoadingDialog(getActivity());
                                            HttpService.AuthCenter(jieDanserviceListener);
                                        }
                                    }
                                }).setPositiveButton("同意").setNegativeButton("拒绝").show();
                            } else {
                                LoadingDialogUtil.getInstance().showLoadingDialog(getActivity());
                                // With permission already granted, the flow goes straight to the
                                // auth check, whose result is handled by jieDanserviceListener.
                                HttpService.AuthCenter(jieDanserviceListener);
                            }
                        }
                    }
                }).setTitle("确定接下此运单吗?").setPositiveButton("确定").setNegativeButton("取消").show();
            }
        });
    }

    @OnClick({R.id.waybill_Message, R.id.waybill_Scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.waybill_Message:
                // Each button acts only when CommonUtils.isFastClick returns true, so rapid repeat
                // taps are dropped.
                if (CommonUtils.isFastClick()) {
                    ActivityUtils.openActivity(getActivity(), MessageListActivity.class);
                }
                break;
            case R.id.waybill_Scan:
                if (CommonUtils.isFastClick()) {
                    // Scanning is gated by the same auth check as taking an order; the result goes
                    // to scanAuthListener.
                    HttpService.AuthCenter(scanAuthListener);
                }
                break;
        }
    }

    HttpService.ServiceListener scanAuthListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            AuthListBean authListBean = JsonUtil.fromJson(result, AuthListBean.class);
            // A non-200 code or missing data does nothing, with no message shown.
            if (authListBean.getCode() == 200 && authListBean.getData()!=null) {
                // Any of the three auth flags at 0 blocks scanning and offers a dialog that leads
                // to MineAuthCenterActivity.
                if(authListBean.getData().getID_CARD()==0||
                        authListBean.getData().getDRIVER_LICENSE()==0||
                        authListBean.getData().getQUALIFICATION()==0){
                   NoAuthDialog alertDialog = new NoAuthDialog(getActivity(), getActivity().getResources().getString(R.string.noauth_text), "去认证", "", MineAuthCenterActivity.class);
                   alertDialog.show();
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // A true result from CommonUtils.checkPermission is treated here as the
                        // camera not yet being allowed.
                        boolean cameraDenied = CommonUtils.checkPermission(getActivity(), Manifest.permission.CAMERA);
                        if (cameraDenied) {
                            new CommomDialog(getActivity(), "扫码接单需要您授权相机权限", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        requestCameraPermission();
                                    }
                                }
                            }).setPositiveButton("同意").setNegativeButton("拒绝").show();
                            // Returning here stops the scanner from opening now; it opens later
                            // from onRequestPermissionsResult if the camera is granted.
                            return;
                        }
                    }
                    // Request code 103 is the scan; its result arrives in onActivityResult.
                    openActivityForResult(CaptureActivity.class, null, 103);
                }
            }
        }
        @Override
        public void onError(String error) {
            ToastUtils.showMessage(getActivity(), error + "");
        }
    };
    HttpService.ServiceListener jieDanserviceListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            AuthListBean authListBean = JsonUtil.fromJson(result, AuthListBean.class);
            // Same auth gate as scanAuthListener, except the blocking dialog here has only a "去认证"
            // button that opens MineAuthCenterActivity.
            if (authListBean.getCode() == 200 && authListBean.getData()!=null) {
                if(authListBean.getData().getID_CARD()==0||
                        authListBean.getData().getDRIVER_LICENSE()==0||
                        authListBean.getData().getQUALIFICATION()==0){
                    new CommomDialog(getActivity(), getActivity().getResources().getString(R.string.noauth_text), new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                ActivityUtils.openActivity(getActivity(), MineAuthCenterActivity.class);
                            }
                        }
                    }).setPositiveButton("去认证").show();
                }else {
                    // Coordinates come from SharedPreferences; a missing, empty or "0.0" value
                    // falls back to the order's start point, e.g. a stored longitude "0.0" is
                    // replaced by rowsBean.getStartLongitude().
                    String longitude = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), "longitude", null);
                    String latitude = SharedPreferencesUtil.getString(App.getInstance().getApplicationContext(), "latitude", null);
                    if (TextUtils.isEmpty(longitude) || longitude.equals("0.0")) {
                        longitude = rowsBean.getStartLongitude();
                    }
                    if (TextUtils.isEmpty(latitude) || latitude.equals("0.0")) {
                        latitude = rowsBean.getStartLatitude();
                    }
                        // The listener is a new object on every take, so its cached dialog lives
                        // only for this one attempt.
                        HttpService.orderTasking(String.valueOf(rowsBean.getId()), longitude + "", latitude + "", new HttpService.ServiceListener() {
                            private NoAuthDialog alertDialog;

                            @Override
                            public void onResult(String result) {
                                MessageBean messageBean = JsonUtil.fromJson(result, MessageBean.class);
                                // Code 201 means the order's truck is not linked to this driver;
                                // the dialog offers AddCarInfoActivity with the plate number.
                                if (messageBean.getCode() == 201) {
                                    if (alertDialog == null) {
                                        alertDialog = new NoAuthDialog(getActivity(), "您还未关联" + rowsBean.getTruckPlaneNo() + ",请先关联此车辆", "去关联", rowsBean.getTruckPlaneNo(), AddCarInfoActivity.class);
                                    }
                                    alertDialog.show();
                                } else {
                                    ToastUtils.showMessage(getActivity(), messageBean.getMsg());
                                    // On 200 the list reloads from page 1, so the taken order is
                                    // re-fetched from the server rather than removed locally.
                                    if (messageBean.getCode() == 200) {
                                        getOrderData();
                                        ToastUtils.showMessage(context, messageBean.getMsg());
                                        // Builds the shipping note for location reporting from the
                                        // order number, an empty serial number, and the start and
                                        // end division codes turned into strings.
                                        ShippingNoteInfo shippingnumber = new ShippingNoteInfo();
                                        shippingnumber.setShippingNoteNumber(rowsBean.getOrderNo());
                                        shippingnumber.setSerialNumber("");
                                        shippingnumber.setStartCountrySubdivisionCode(rowsBean.getStartDivisionCode()+"");
                                        shippingnumber.setEndCountrySubdivisionCode(rowsBean.getEndDivisionCode()+"");
                                        shippingnotenumbers[0] = shippingnumber;
                                        HttpService.startLocation(context, shippingnotenumbers);
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtils.showMessage(getActivity(), error + "");
                            }
                        });
                }
            }
        }

        @Override
        public void onError(String error) {
            ToastUtils.showMessage(getActivity(), error + "");
        }
    };
    HttpService.ServiceListener orderListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            TaskOrderBean taskOrderBean = JsonUtil.fromJson(result, TaskOrderBean.class);
            // Non-200, missing data or missing rows show the no-data layout even if rows from
            // earlier pages are still in the list.
            if (taskOrderBean.getCode() == 200 && taskOrderBean.getData() != null && taskOrderBean.getData().getRows() != null) {
                List<TaskOrderBean.DataBean.RowsBean> rows = taskOrderBean.getData().getRows();
                // A non-empty page is appended and shown; an empty page after earlier pages keeps
                // the list and shows a no-more-data toast; an empty first page shows the no-data
                // layout.
                if (rows.size() > 0) {
                    lists.addAll(rows);
                    initAdapter(lists);
                   setHasDataLayout();
                } else {
                    if (lists.size() > 0) {
                        setHasDataLayout();
                        ToastUtils.showMessage(getActivity(), getActivity().getResources().getString(R.string.nodata_text));
                    } else {
                        setNoDataLayout();
                    }
                }
            } else {
                setNoDataLayout();
            }
        }

        @Override
        public void onError(String error) {
            // On a network error the rows already loaded stay visible; the empty layout appears
            // only when nothing was loaded.
            if (lists.size() > 0) {
                setHasDataLayout();
            } else {
                setNoDataLayout();
            }
        }
    };
    HttpService.ServiceListener messageListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            NoReadMessageBean maseageBean = JsonUtil.fromJson(result, NoReadMessageBean.class);
            // The badge shows only for code 200 with a positive count: 7 shows "7", 150 shows
            // "99+"; any other response hides it.
            if (maseageBean.getCode() == 200&&maseageBean.getData()>0) {
                tvNoReadMessage.setVisibility(View.VISIBLE);
                if(maseageBean.getData()>99){
                    tvNoReadMessage.setText("99+");
                }else {
                    tvNoReadMessage.setText(""+maseageBean.getData());
                }
            }else {
                if(tvNoReadMessage!=null){
                    tvNoReadMessage.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(String error) {

        }
    };

  private void setHasDataLayout(){
      llTaskOrderNodata.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.VISIBLE);
  }
   /**
    * Besides switching to the empty layout, this also stops location through
    * LoacationUtils.destroyLocation, so an empty or failed load stops it.
    */
   private void setNoDataLayout(){
       LoacationUtils.destroyLocation();
       mRecyclerView.setVisibility(View.GONE);
       llTaskOrderNodata.setVisibility(View.VISIBLE);
   }

    private void requestCameraPermission() {
        // CAMERA_SCAN_CODE (1002) links this request to the check in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_SCAN_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_SCAN_CODE) {
            // Only the first result is checked, matching the single camera permission requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openActivityForResult(CaptureActivity.class, null, 103);
            } else {
                ToastUtils.showMessage(getActivity(), "扫码接单请授权相机权限");

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is handled here regardless of request code; the extra "qr_scan_result" is
        // read from the returned intent.
        if (resultCode == Activity.RESULT_OK) {
            String scanResult = data.getExtras().getString("qr_scan_result");
            // Only a result containing this path counts as an order code, and the whole string is
            // passed to ScanOrderTakeActivity; anything else shows a toast asking for an order
            // code.
            if(scanResult.contains("wlhy/driver/qr")){
                ActivityUtils.openBundleActivity(getActivity(), ScanOrderTakeActivity.class, scanResult);
            }
            else {
                ToastUtils.showMessage(getActivity(), "请扫描订单码");
            }
        }
    }

    @Subscribe
    public void onEventMainThread(PostMessage postMessage) {
        // "CannelOrder" resets to page 1, requests location and fetches the first page directly,
        // with no loading dialog; the "isRead" check is separate and refreshes only the badge.
        if (postMessage.message.equals("CannelOrder")) {
            if (lists.size() > 0) {
                lists.clear();
            }
            page = 1;
            LoacationUtils.getLoacation(getActivity());
            HttpService.takeOrder(String.valueOf(1), orderListener);
        }
        if(postMessage.message.equals("isRead")){
            getMessage();
        }
    }

    /**
     * Refresh and load-more handlers; each calls finish right after starting the request, so the
     * spinner closes before the response arrives.
     */
    private class RefreshLoadMore extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            if (lists.size() > 0) {
                // Removal is announced before clearing so the adapter gets the old size; lists
                // only becomes non-empty in orderListener, which also creates the adapter, so
                // adapter is set here.
                adapter.notifyItemRangeRemoved(0, lists.size());
                lists.clear();
            }
            page = 1;
            getData();
            mRefreshLayout.finishRefreshing();
        }
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Advances the page before fetching; the new rows are appended after the existing
            // ones.
            page++;
            getData();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Lists the vehicles returned by the car-list request in a pull-to-refresh list and, once one is
 * picked, asks for confirmation before accepting a bulk waybill with that truck. initDate starts
 * location, registers with EventBus, sets up the list, then fires the first request. carListener
 * appends the response to the shared lists field, reverses it and attaches the adapter, or offers
 * the add-vehicle screen when nothing usable comes back. The next button reads the waybill id,
 * coordinates and route codes from the launching Intent and sends them with the selected truck id
 * once the dialog is confirmed. A "CannelOrder" EventBus message closes the screen.
 */
package com.alvetix.driver.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.SelectorCarAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.CarListBean;
import com.alvetix.driver.dialog.CommomDialog;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.dialog.NoAuthDialog;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.LoacationUtils;
import com.alvetix.driver.util.ToastUtils;
import com.alvetix.driver.view.FooterView;
import com.alvetix.driver.view.HeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择车辆
 */
public class SelectorCarActivity extends BaseActivity {

    @BindView(R.id.selector_car_refresh)
    public TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.elector_car_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_selecte_car_next)
    public TextView tv_selecte_car_next;
    private FooterView footerView;
    private RefreshLoadMore refreshLoadMore;
    private SelectorCarAdapter adapter;
    /**
     * Rows from each car-list response are appended here; a pull-down refresh clears it first so
     * that reloads do not stack duplicate rows.
     */
    private List<CarListBean.DataBean> lists = new ArrayList<>();
    private ShippingNoteInfo[] shippingNoteInfos;

    @Override
    protected void initDate() {
        //开启定位
        LoacationUtils.getLoacation(this);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecycleView();
        getData();
    }

    /**
     * 初始化控件
     */
    private void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        //布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (footerView == null) {
            footerView = new FooterView();
        }
        if (refreshLoadMore == null) {
            refreshLoadMore = new RefreshLoadMore();
        }
        mRefreshLayout.setOnRefreshListener(refreshLoadMore);
        //加载更多
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.setBottomView(footerView);
        HeaderView headerView = new HeaderView(this);
        mRefreshLayout.setHeaderView(headerView);

    }

    /**
     * 获取数据
     */
    private void getData() {
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        HttpService.carList(carListener);
    }

    /**
     * 获取车辆列表
     */
    HttpService.ServiceListener carListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            CarListBean carListBean = JsonUtil.fromJson(result, CarListBean.class);
            // Only a 200 code with a non-empty data list fills the list. Null data, an empty list
            // or any other code all lead to the add-vehicle dialog instead.
            if (carListBean.getCode() == 200 && carListBean.getData() != null && carListBean.getData().size() > 0) {
                lists.addAll(carListBean.getData());
                // The whole list is reversed after appending, so rows appear in the opposite of
                // the server's order. Because refresh clears the list first, each reload reverses
                // a fresh list exactly once.
                Collections.reverse(lists);
                // The adapter is created only on the first successful result. Later results
                // reattach that same adapter.
                initAdapter(lists);
            } else {
                //如果没有车辆弹框去添加车辆
                new NoAuthDialog(SelectorCarActivity.this, "请先添加车辆", "去添加", "0", AddCarInfoActivity.class).show();
            }
        }

        @Override
        public void onError(String error) {
            ToastUtils.showMessage(SelectorCarActivity.this, "" + error);
        }
    };

    /**
     * 接单结果回调
     */
    OnResultListener resultListener = new OnResultListener() {
        @Override
        public void onSuccess() {
            ToastUtils.showMessage(SelectorCarActivity.this, "接单成功");
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            ToastUtils.showMessage(SelectorCarActivity.this, "接单失败");
        }
    };

    /**
     * 初始化adapter
     */
    private void initAdapter(List<CarListBean.DataBean> lists) {
        // The adapter is built once, from the list passed on the first call (the lists field), so
        // later calls only set it on the RecyclerView again.
        if (adapter == null) {
            adapter = new SelectorCarAdapter(this, lists);
        }
        mRecyclerView.setAdapter(adapter);

    }


    @OnClick({R.id.tv_selecte_car_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_selecte_car_next:
                /**
                 *  点击下一步，接单
                 */
                if (adapter == null) {
                    // Before any vehicle list has loaded there is no adapter to read a selection
                    // from, so the click does nothing.
                    break;
                }
                String truckId = adapter.getSelectorCar();
                // The waybill, position and route values all come from the Intent that opened this
                // screen. Any missing extra is null: it is passed on as null, or shown as "null"
                // in the dialog text.
                String bulkId = getIntent().getStringExtra("bulkId");
                String longitude = getIntent().getStringExtra("longitude");
                String latitude = getIntent().getStringExtra("latitude");
                //弹窗
                String startCode = getIntent().getStringExtra("startCode");
                String endCode = getIntent().getStringExtra("endCode");
                String startPoint = getIntent().getStringExtra("startPoint");
                String endPoint = getIntent().getStringExtra("endPoint");
                // The dialog message puts the start point, the word for "to" and the end point on
                // three separate lines.
                new CommomDialog(this, startPoint + "\n发往\n" + endPoint, new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The order request is sent only when the dialog reports confirm as
                            // true; nothing is sent otherwise.
                            HttpService.taskOrderBig(bulkId, truckId, longitude, latitude,startCode,endCode);
                        }
                    }
                }).setTitle("确定接下此运单吗?").setPositiveButton("确定").setNegativeButton("取消").show();
                break;

        }

    }


    /**
     * 接收EventBus回传值
     *
     * @param message
     */
    @Subscribe
    public void onEventMainThread(PostMessage message) {
        //取消订单 销毁此Activity
        if (message.message.equals("CannelOrder")) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initDate, so no further events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.selector_car_text));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_selector_car;
    }

    /**
     * Pull-down refresh reloads from the server. Pull-up load-more fetches nothing and only
     * redraws the current rows.
     */
    private class RefreshLoadMore extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            //刷新
            if (lists.size() > 0) {
                // Clearing before getData stops the new response from being appended onto the old
                // rows.
                lists.clear();
            }
            getData();
            if (adapter != null) {
                // Notifying straight after clearing shows an empty list until the new response
                // arrives.
                adapter.notifyDataSetChanged();
            }
            // The refresh animation ends at once, not when the request completes.
            mRefreshLayout.finishRefreshing();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Load-more requests no further page: it redraws the list and ends the footer
            // animation.
            mRefreshLayout.finishLoadmore();
        }
    }
}

/*
 * Lists bulk orders of the kind given by the intent's "type" extra, and opens the detail screen
 * for a tapped row. initDate registers with EventBus, requests the data and sets up the
 * RecyclerView. bigOrderListener refills the shared list and hands it to initAdapter, which
 * creates the adapter for the first data and afterwards only notifies it. The search button opens
 * a search screen with the same type, and a "CannelOrder" event closes this screen.
 */
package com.alvetix.driver.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.ScanTakeOrderAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.ScanOrderBean;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScanOrderTakeActivity extends BaseActivity {

    @BindView(R.id.scan_take_order_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.scan_take_order_refresh)
    public TwinklingRefreshLayout mRefreshLayout;


    /**
     * One list instance is given to the adapter when it is created, then cleared and refilled in
     * place on later loads.
     */
    private List<ScanOrderBean.DataBean> lists = new ArrayList<>();
    private ScanTakeOrderAdapter adapter;

    HttpService.ServiceListener bigOrderListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            ScanOrderBean foundBean = JsonUtil.fromJson(json, ScanOrderBean.class);
            if (foundBean.getCode() == 200) {
                // A missing or empty result leaves the current rows untouched; if this happens on
                // the first load, no adapter is ever set.
                if (foundBean.getData() != null && foundBean.getData().size() > 0) {
                    if (lists.size() > 0) {
                        lists.clear();
                    }
                    lists.addAll(foundBean.getData());
                    initAdapter(lists);
                }
            }
        }

        @Override
        public void onError(String message) {

        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_take_order;
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.scan_takeorde_text));
    }

    @Override
    protected void initDate() {
        // The guard avoids a double registration if initDate runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getData();
        initRecycleView();
    }

    private void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

    }

    private void getData() {
        HttpService.getBigOrder(getIntent().getStringExtra("type"), bigOrderListener);
    }



    private void initAdapter(List<ScanOrderBean.DataBean> lists) {
        if (adapter == null) {
            adapter = new ScanTakeOrderAdapter(this, lists);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is attached again on each refresh and reads lists at tap time. Passing a row on
        // needs DataBean to be Serializable.
        adapter.setOnItemListener(new ScanTakeOrderAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, String uid) {
                ActivityUtils.objectActivity(ScanOrderTakeActivity.this,ScanTaskOrderDetailActivity.class, lists.get(position));
            }
        });
    }

    @OnClick({R.id.tvScanSearchTakeOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvScanSearchTakeOrder:
                // Proceeds only when isFastClick returns true, so rapid repeat taps are dropped.
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                ActivityUtils.openBundleActivity(this, SearchScanOrderActivity.class, getIntent().getStringExtra("type"));
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(PostMessage message){
        if(message.message.equals("CannelOrder")){
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

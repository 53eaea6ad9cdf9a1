/*
 * Shows the transport dispute list and reloads it from the server on start, on pull-to-refresh and
 * when a matching EventBus message arrives. Each load goes through getData, which shows the
 * loading dialog and hands disputeListener to HttpService.disputeAppeal. The listener refills the
 * shared lists field and switches between the refresh layout and the no-data view. initAdapter
 * creates the adapter over lists once and afterwards only notifies it, so every reload must change
 * lists itself. The EventBus registration made in initDate is released in onDestroy.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.DisputeListAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.DisputeAppealBean;
import com.alvetix.driver.config.CommonConfig;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;
import com.alvetix.driver.view.FooterView;
import com.alvetix.driver.view.HeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DisputeAppealListActivity extends BaseActivity {
    private DisputeListAdapter adapter;
    /**
     * Shared row store: the adapter is built over this object, and the listener, refresh and event
     * handlers clear and refill it in place rather than replacing it.
     */
    private List<DisputeAppealBean.DataBean> lists = new ArrayList<>();
    @BindView(R.id.dispute_list_refresh)
    public TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.dispute_list_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_collection_nodata)
    public LinearLayout ll_collection_nodata;

    private RefreshLoadMore refreshLoadMore;
    private FooterView footerView;
    @BindView(R.id.tvDispute_push)
    public TextView tvDispute_push;

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("运输纠纷");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_disputelist;
    }

    @Override
    protected void initDate() {
        // Registered before the first load so that a Dispute message can trigger a reload; it is
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        getData();
        initRecycleView();
        if (refreshLoadMore == null) {
            refreshLoadMore = new RefreshLoadMore();
        }
        // Set once here; the same RefreshLoadMore instance serves both pull-down refresh and
        // pull-up load-more.
        mRefreshLayout.setOnRefreshListener(refreshLoadMore);
    }

    private void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (footerView == null) {
            footerView = new FooterView();
        }
        mRefreshLayout.setBottomView(footerView);
        mRefreshLayout.setHeaderView(new HeaderView(this));
    }

    private void getData() {
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        HttpService.disputeAppeal(disputeListener);
    }

    HttpService.ServiceListener disputeListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            DisputeAppealBean appealBean = JsonUtil.fromJson(result, DisputeAppealBean.class);
            // A code other than 200 is treated like empty or null data and shows the no-data view,
            // as is a failed request.
            if (appealBean.getCode() == 200) {
                if (appealBean.getData() != null && appealBean.getData().size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    ll_collection_nodata.setVisibility(View.GONE);
                    // Each answer holds the whole list: it replaces the rows, also those of an
                    // earlier fetch that answered meanwhile, and is then reversed as a whole.
                    lists.clear();
                    lists.addAll(appealBean.getData());
                    // For example, rows A, B, C in the answer are displayed as C, B, A.
                    Collections.reverse(lists);
                    initAdapter(lists);
                } else {
                    mRefreshLayout.setVisibility(View.GONE);
                    ll_collection_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                mRefreshLayout.setVisibility(View.GONE);
                ll_collection_nodata.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(String error) {
            mRefreshLayout.setVisibility(View.GONE);
            ll_collection_nodata.setVisibility(View.VISIBLE);
            // Unlike a non-200 code, a failed request also shows the network message.
            ToastUtils.showMessage(DisputeAppealListActivity.this, getString(R.string.please_network_text));
        }
    };

    /**
     * The first call wraps the given list in a new adapter; later calls ignore the argument and
     * only call notifyDataSetChanged. This works because the only caller passes lists, the object
     * the adapter was built with.
     */
    private void initAdapter(List<DisputeAppealBean.DataBean> list) {
        if (adapter == null) {
            adapter = new DisputeListAdapter(this, list);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tvDispute_push})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDispute_push:
                if (CommonUtils.isFastClick()) {
                    ActivityUtils.openActivity(this, DisputeAppealActivity.class);
                }
                break;
            default:
                break;
        }
    }

    private class RefreshLoadMore extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Rows are cleared before getData, and the notify after it redraws from whatever lists
            // holds at that moment. finishRefreshing is called here, not from disputeListener, so
            // closing the header does not depend on the result.
            if (lists.size() > 0) {
                lists.clear();
            }
            getData();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            mRefreshLayout.finishRefreshing();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            // Load-more requests no further page; it only redraws and closes the footer.
            super.onLoadMore(refreshLayout);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            mRefreshLayout.finishLoadmore();
        }
    }

    @Subscribe
    public void onEventMainThread(PostMessage message) {
        // Only the Dispute message reloads, and other PostMessage values are ignored. The clear
        // before getData matches onRefresh, minus the adapter notify.
        if (message.message.equals(CommonConfig.Dispute)) {
            if (lists.size() > 0) {
                lists.clear();
            }
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initDate; without it EventBus would keep a reference to this
        // destroyed activity and keep delivering messages to it.
        EventBus.getDefault().unregister(this); //取消注册
    }
}

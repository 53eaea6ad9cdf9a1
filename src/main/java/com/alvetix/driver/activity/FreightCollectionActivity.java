/*
 * Shows the freight-collection agent list, loading it from HttpService.getAgent on start and again
 * on pull-to-refresh. initDate sets up the recycler, footer, header and refresh listener before
 * the first load. agentListener appends the returned rows to the shared lists field and hands it
 * to initAdapter, which creates the adapter once and afterwards only notifies it. Because the
 * listener appends rather than replaces, onRefresh clears lists before each reload, and onDestroy
 * clears it on exit.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.FreightCollectAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.CollectionAgentBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.view.FooterView;
import com.alvetix.driver.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class FreightCollectionActivity extends BaseActivity {
    private FreightCollectAdapter adapter;
    /**
     * Row store shared with the adapter; it is refilled by appending and is never replaced.
     */
    private List<CollectionAgentBean.DataBean> lists = new ArrayList<>();
    @BindView(R.id.freight_list_refresh)
    public TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.freight_list_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_collection_nodata)
    public LinearLayout ll_collection_nodata;

    private FreightCollectionActivity.RefreshLoadMore refreshLoadMore;
    private FooterView footerView;

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("运费代收");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_freight_collection;
    }

    @Override
    protected void initDate() {
        // Setup comes before getData so the layout manager is in place before any answer reaches
        // initAdapter.
        initRecycleView();
        getData();
    }

    private void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (footerView == null) {
            footerView = new FooterView();
        }
        mRefreshLayout.setBottomView(footerView);
        if (refreshLoadMore == null) {
            refreshLoadMore = new FreightCollectionActivity.RefreshLoadMore();
        }
        mRefreshLayout.setOnRefreshListener(refreshLoadMore);
        mRefreshLayout.setHeaderView(new HeaderView(this));
    }

    private void getData() {
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        HttpService.getAgent(agentListener);
    }

    HttpService.ServiceListener agentListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            CollectionAgentBean agentBean = JsonUtil.fromJson(result, CollectionAgentBean.class);
            // A code other than 200, or null data, leaves the views as they are; only an empty
            // list switches to the no-data view.
            if (agentBean.getCode() == 200) {
                if (agentBean.getData() != null) {
                    if (agentBean.getData().size() > 0) {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        ll_collection_nodata.setVisibility(View.GONE);
                        // Appends to whatever lists holds; see onRefresh for why it is emptied
                        // first.
                        lists.addAll(agentBean.getData());
                        initAdapter(lists);
                    } else {
                        mRefreshLayout.setVisibility(View.GONE);
                        ll_collection_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onError(String error) {
            // A failed request hides the list and shows the no-data view, with no message.
            mRefreshLayout.setVisibility(View.GONE);
            ll_collection_nodata.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Later calls only notify, which relies on lists being the object the adapter was created
     * with, since it is the only list ever passed in.
     */
    private void initAdapter(List<CollectionAgentBean.DataBean> list) {
        if (adapter == null) {
            adapter = new FreightCollectAdapter(this, list);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private class RefreshLoadMore extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // The list is cleared here, not in agentListener: a refresh while 3 rows are shown,
            // followed by an answer of 2, leaves 2 rows instead of 5.
            if (lists.size() > 0) {
                lists.clear();
            }
            getData();
            // finishRefreshing is called here, not from agentListener, so closing the header does
            // not depend on the result.
            mRefreshLayout.finishRefreshing();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            // Load-more fetches nothing; it only closes the footer.
            super.onLoadMore(refreshLayout);
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lists.size() > 0) {
            lists.clear();
        }
    }
}

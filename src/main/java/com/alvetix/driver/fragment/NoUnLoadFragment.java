/*
 * Shows eleven placeholder text rows in a list under a pull-to-refresh layout, with no network
 * access. initView sets up the list with its header and footer views. It then fills the shared
 * lists through initData, getData and initAdapter, and last attaches RefreshLoadMore. A pull down
 * rebuilds item1 to item11, and a pull up appends eleven more. The adapter reads lists itself, so
 * each change to that list is followed by notifyDataSetChanged rather than by a new adapter.
 */
package com.alvetix.driver.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.NoUnLoadAdapter;
import com.alvetix.driver.base.BaseFragment;
import com.alvetix.driver.view.FooterView;
import com.alvetix.driver.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class NoUnLoadFragment extends BaseFragment {

    @BindView(R.id.rv_recyclerview_data_take_order)
    public RecyclerView mRecyclerView;

    @BindView(R.id.rv_recyclerview_refresh_take_order)
    public TwinklingRefreshLayout mRefreshLayout;

    private List<String> lists = new ArrayList<>();
    private RefreshLoadMore refreshLoadMore;
    private NoUnLoadAdapter adapter;
    private FooterView footerView;

    @Override
    protected void initView(View view) {

        // Runs before initData, so the RecyclerView already has its layout manager when
        // initAdapter sets the adapter.
        initRecycleView();

        initData(getActivity());

        // Created once and reused when the view is built again, so each new refresh layout gets
        // the same listener.
        if (refreshLoadMore == null) {
            refreshLoadMore = new RefreshLoadMore();
        }
        mRefreshLayout.setOnRefreshListener(refreshLoadMore);

    }

    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (footerView == null) {
            footerView = new FooterView();
        }
        mRefreshLayout.setBottomView(footerView);
        mRefreshLayout.setHeaderView(new HeaderView(getActivity()));

    }

    @Override
    protected void initData(Context context) {
        // Clearing first means a repeated call, such as for a view made anew, leaves eleven rows
        // rather than twenty-two.
        if (lists.size() > 0) {
            lists.clear();
        }
        getData();
    }

    private void getData() {
        for (int i = 0; i < 11; i++) {
            lists.add("item" + (i + 1));
        }
        initAdapter();
    }

    private void initAdapter() {
        // The adapter is built only once, on this same list. Later fills set it on the view again,
        // which a view made anew lacks, and notify it.
        if (adapter == null) {
            adapter = new NoUnLoadAdapter(getActivity(), lists);
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int layoutId() {
        // The same layout as OrderFinishFragment, so both bind the same view ids.
        return R.layout.fragment_take_order;
    }

    private class RefreshLoadMore extends RefreshListenerAdapter {

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            if (lists.size() > 0) {
                lists.clear();
            }
            for (int i = 0; i < 11; i++) {
                lists.add("item" + (i + 1));
            }
            // adapter is set by this point, because initView runs initAdapter before it attaches
            // this listener.
            adapter.notifyDataSetChanged();
            // The rows are rebuilt synchronously above, so the refresh header can close at once.
            mRefreshLayout.finishRefreshing();

        }


        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // size() grows inside the loop, so from 11 rows the labels added are item12, item13,
            // up to item22.
            for (int i = 0; i < 11; i++) {
                lists.add("item" + (lists.size() + 1));
            }

            adapter.notifyDataSetChanged();
            // Closes the footer's loading state after the rows are appended and shown.
            mRefreshLayout.finishLoadmore();

        }
    }
}

/*
 * Shows a list of eleven placeholder text rows under a pull-to-refresh layout, with no network
 * access. initView prepares the RecyclerView, header and footer, then fills lists and builds
 * OrderFinishAdapter on it, and last attaches RefreshLoadMore. A pull down refills item1 to
 * item11, and a pull up appends eleven more. Because the adapter keeps reading the same lists,
 * each change only needs notifyDataSetChanged. llTaskOrderNodata is bound along with the list
 * views.
 */
package com.alvetix.driver.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.OrderFinishAdapter;
import com.alvetix.driver.base.BaseFragment;
import com.alvetix.driver.view.FooterView;
import com.alvetix.driver.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class OrderFinishFragment extends BaseFragment {

    @BindView(R.id.rv_recyclerview_data_take_order)
    public RecyclerView mRecyclerView;

    @BindView(R.id.rv_recyclerview_refresh_take_order)
    public TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.llTaskOrderNodata)
    public LinearLayout llTaskOrderNodata;

    private List<String> lists = new ArrayList<>();
    private RefreshLoadMore refreshLoadMore;
    private OrderFinishAdapter adapter;
    private FooterView footerView;

    @Override
    protected void initView(View view) {

        // Order matters: the layout manager is in place before initData's initAdapter sets the
        // adapter, and the listener is attached after the first fill.
        initRecycleView();
        initData(getActivity());

        if (refreshLoadMore == null) {
            refreshLoadMore = new RefreshLoadMore();
        }
        mRefreshLayout.setOnRefreshListener(refreshLoadMore);
    }

    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Reused when the view is rebuilt, so the refresh layout always gets the same footer
        // instance.
        if (footerView == null) {
            footerView = new FooterView();
        }
        mRefreshLayout.setBottomView(footerView);
        mRefreshLayout.setHeaderView(new HeaderView(getActivity()));
    }

    @Override
    protected void initData(Context context) {
        // Emptying first keeps a repeated initData, for a rebuilt view, at eleven rows instead of
        // adding to the old ones.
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
        // Built once on lists. Later calls set it on the view again, which a view made anew
        // lacks, and rely on notifyDataSetChanged over that same list.
        if (adapter == null) {
            adapter = new OrderFinishAdapter(getActivity(), lists);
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
        // Shares fragment_take_order with NoUnLoadFragment, which is why the bound ids match.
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
            // Safe to use adapter here because initView builds it before this listener can be
            // attached.
            adapter.notifyDataSetChanged();
            // The new rows are already in place, so the refresh header is closed without waiting.
            mRefreshLayout.finishRefreshing();

        }


        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // lists.size() is read after each add, so from 11 rows this adds item12, item13, up to
            // item22.
            for (int i = 0; i < 11; i++) {
                lists.add("item" + (lists.size() + 1));
            }

            adapter.notifyDataSetChanged();
            // Ends the footer's loading state once the eleven rows are added and shown.
            mRefreshLayout.finishLoadmore();

        }
    }
}

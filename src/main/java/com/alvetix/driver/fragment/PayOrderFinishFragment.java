/*
 * Lists orders fetched page by page through HttpService.PayOrder, with pull-to-refresh, load more
 * and an empty-state layout. initView registers with EventBus and sets up the list, and initData
 * shows a loading dialog and calls getData. payOrderListener appends each returned page to lists
 * and hands that list to initAdapter. page and lists are shared by the refresh listener, the
 * "pinged" event handler and the response callbacks. A refresh or event empties lists and resets
 * page to 1, load more advances page, and an empty or failed answer steps it back.
 */
package com.alvetix.driver.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.NoPayAdapter;
import com.alvetix.driver.base.BaseFragment;
import com.alvetix.driver.bean.NoPayOrderBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;
import com.alvetix.driver.view.FooterView;
import com.alvetix.driver.view.HeaderView;
import com.alvetix.driver.view.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayOrderFinishFragment extends BaseFragment {

    @BindView(R.id.rv_recyclerview_data_pay_order)
    public RecyclerView mRecyclerView;

    @BindView(R.id.rv_recyclerview_refresh_pay_order)
    public TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.llTaskOrderNodata)
    public LinearLayout llTaskOrderNodata;

    private List<NoPayOrderBean.DataBean> lists = new ArrayList<>();
    private RefreshLoadMore refreshLoadMore;
    private NoPayAdapter adapter;
    private FooterView footerView;
    private int page = 1;

    @Override
    protected void initView(View view) {

        // The check stops a rebuilt view from registering this fragment a second time, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecycleView();

    }

    private void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        if (footerView == null) {
            footerView = new FooterView();
        }
        mRefreshLayout.setBottomView(footerView);
        if (refreshLoadMore == null) {
            refreshLoadMore = new RefreshLoadMore();
        }
        mRefreshLayout.setOnRefreshListener(refreshLoadMore);

        mRefreshLayout.setHeaderView(new HeaderView(getActivity()));

    }

    @Override
    protected void initData(Context context) {
        LoadingDialogUtil.getInstance().showLoadingDialog(getActivity());
        getData();

    }

    /**
     * 按当前页码查询订单
     */
    private void getData() {
        // The answer comes back later through payOrderListener, not as a return value, so page
        // must already hold the wanted page number.
        HttpService.PayOrder(String.valueOf(page), payOrderListener);
    }

    /**
     * 界面赋值
     */
    private void initAdapter(List<NoPayOrderBean.DataBean> dataBeans) {
        // dataBeans is lists itself, so the adapter keeps reading the same list, and later pages
        // only need notifyDataSetChanged.
        if (adapter == null) {
            adapter = new NoPayAdapter(getActivity(), dataBeans, "finish");
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setNoDataLayout() {
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        llTaskOrderNodata.setVisibility(View.VISIBLE);

    }

    private void setHasDataLayout() {
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        llTaskOrderNodata.setVisibility(View.GONE);

    }

    @Subscribe
    public void onEventMainThread(PostMessage event) {
        if (event.message.equals("pinged")) {
            // lists is only filled in onResult just before initAdapter, so when it has rows the
            // adapter exists. The removal is announced while size() still gives the count.
            if (lists.size() > 0) {
                adapter.notifyItemRangeRemoved(0, lists.size());
                lists.clear();
            }
            // Restarting at page 1 makes the fetched rows replace the removed ones rather than
            // follow them.
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_pay_order;
    }

    private class RefreshLoadMore extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            if (lists.size() > 0) {
                adapter.notifyItemRangeRemoved(0, lists.size());
                lists.clear();
            }
            page = 1;
            getData();
            // The refresh header is closed as soon as the request is sent, not when its answer
            // arrives.
            mRefreshLayout.finishRefreshing();

        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // page is advanced before the request, so the response is appended as the next page;
            // an empty or failed answer steps it back.
            page++;
            getData();
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Receives every PayOrder answer. Rows are appended on success, and otherwise the outcome
     * decides between keeping the list and showing the empty layout.
     */
    HttpService.ServiceListener payOrderListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            // An answer that comes after the page's view was unbound is dropped.
            if (mRecyclerView == null) {
                return;
            }
            NoPayOrderBean noPayOrderBean = JsonUtil.fromJson(result, NoPayOrderBean.class);
            // A code other than 200, or a null data field, counts as no data: the empty layout is
            // shown even if rows are already listed.
            if (noPayOrderBean.getCode() == 200 && noPayOrderBean.getData() != null) {
                if (noPayOrderBean.getData().size() > 0) {
                    setHasDataLayout();

                    // Appended at the end, so with two pages shown, page 3's rows follow those
                    // already listed.
                    lists.addAll(noPayOrderBean.getData());
                    initAdapter(lists);

                } else {
                    // An empty page with rows already shown means there are no more pages. The
                    // list is kept, page steps back and a no-data toast appears.
                    if (lists.size() > 0) {
                        // For example, after two pages a load more asks for page 3; an empty
                        // answer sets page back to 2, so the next load more asks for 3 again.
                        page--;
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
            if (mRecyclerView == null) {
                return;
            }
            // On error, rows already loaded stay visible and a failed load more steps page back.
            // The empty layout shows only when none were loaded.
            if (lists.size() > 0) {
                page--;
                setHasDataLayout();
            } else {
                setNoDataLayout();
            }
        }
    };
}

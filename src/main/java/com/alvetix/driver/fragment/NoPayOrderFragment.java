/*
 * Shows the driver's unpaid orders as a paged list that can be pulled to refresh and pushed up to
 * load more. Each page is requested from HttpService by the shared page counter, and
 * noPayOrderListener appends the rows to lists and switches between the list and the empty layout.
 * A refresh, or an "IsUnload" event from EventBus, clears lists and starts again at page 1, while
 * loading more first advances page. The view fields must be bound before initView runs, and the
 * listener stops touching views once mRecyclerView has been unbound.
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

public class NoPayOrderFragment extends BaseFragment {
    @BindView(R.id.rv_recyclerview_data_pay_order)
    public RecyclerView mRecyclerView;
    @BindView(R.id.rv_recyclerview_refresh_pay_order)
    public TwinklingRefreshLayout mRefreshLayout;
    private FooterView footerView;
    private RefreshLoadMore refreshLoadMore;
    @BindView(R.id.llTaskOrderNodata)
    public LinearLayout llTaskOrderNodata;//数据为空布局
    private NoPayAdapter adapter;
    private List<NoPayOrderBean.DataBean> lists = new ArrayList<>();
    /**
     * Page number sent with the next request; it starts at 1 and is moved by refresh, load-more
     * and the empty or failed answers.
     */
    private int page = 1;

    @Override
    protected void initView( View view) {
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it already holds this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecycleView();
    }
    private void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        // The footer and listener are created once and reused if the view is built again.
        if (footerView == null) {
            footerView = new FooterView();
        }
        if (refreshLoadMore == null) {
            refreshLoadMore = new RefreshLoadMore();
        }
        mRefreshLayout.setOnRefreshListener(refreshLoadMore);
        mRefreshLayout.setBottomView(footerView);
        mRefreshLayout.setHeaderView(new HeaderView(getActivity()));
    }
    @Override
    protected void initData(Context context) {
        getData();
    }

    private void getData() {
        LoadingDialogUtil.getInstance().showLoadingDialog(getActivity());
        // The page is sent as text, for example "3" when page is 3.
        HttpService.NoPayOrder(String.valueOf(page), noPayOrderListener);
    }

    /**
     * Each successful page is appended to lists. An empty page keeps the loaded rows, steps page
     * back and shows a toast, or shows the empty layout if nothing is loaded. A non-200 code or
     * null data always shows the empty layout, even over rows already loaded.
     */
    HttpService.ServiceListener noPayOrderListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            // An answer that comes after the page's view was unbound is dropped.
            if (mRecyclerView == null) {
                return;
            }
            NoPayOrderBean orderBean = JsonUtil.fromJson(result, NoPayOrderBean.class);
            if (orderBean.getCode() == 200 && orderBean.getData() != null) {
                if (orderBean.getData().size() > 0) {//有数据
                    setHasDataLayout();
                    lists.addAll(orderBean.getData());
                    initAdapter(lists);
                } else {
                    if (lists.size() > 0) {
                        // Example: page 3 comes back empty, so page returns to 2 and the next
                        // load-more asks for page 3 again.
                        page = page - 1;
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
        public void onError(String err) {
            if (mRecyclerView == null) {
                return;
            }
            // Same outcome as an empty page, but without the toast.
            if (lists.size() > 0) {
                page = page - 1;
                setHasDataLayout();
            } else {
                setNoDataLayout();
            }
        }
    };

    /**
     * The adapter holds this same list object, so rows added to the field later are shown by
     * notifyDataSetChanged without passing the list again.
     */
    private void initAdapter(List<NoPayOrderBean.DataBean> lists) {
        if (adapter == null) {
            adapter = new NoPayAdapter(getActivity(), lists,"pay");
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private class RefreshLoadMore extends RefreshListenerAdapter {

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // The adapter is non-null here because rows only reach lists in onResult, which then
            // calls initAdapter.
            if (lists.size() > 0) {
                adapter.notifyItemRangeRemoved(0, lists.size());
                lists.clear();
            }
            // The counter is reset after the clear so the request asks for page 1.
            page = 1;
            getData();
            // The refresh indicator is closed as soon as the request is sent, not when its answer
            // arrives.
            mRefreshLayout.finishRefreshing();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // The page number advances before the request, so getData asks for the next page and
            // its rows are appended; an empty or failed answer steps it back.
            page = page + 1;
            getData();
            // As with refresh, the footer is closed straight after the request is started.
            mRefreshLayout.finishLoadmore();
        }
    }
    /**
     * 无数据
     */
    private void setNoDataLayout() {
        mRecyclerView.setVisibility(View.GONE);
        llTaskOrderNodata.setVisibility(View.VISIBLE);
    }

    /**
     * 有数据
     */
    private void setHasDataLayout() {
        mRecyclerView.setVisibility(View.VISIBLE);
        llTaskOrderNodata.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(PostMessage postMessage) {
        // This message clears the rows and reloads from page 1; the adapter is told of the removal
        // at once and of the new rows when the new page arrives.
        if (postMessage.message.equals("IsUnload")) {
            if (lists.size() > 0) {
                adapter.notifyItemRangeRemoved(0, lists.size());
                lists.clear();
            }
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_pay_order;
    }
}

/*
 * Shows a paged list of messages with pull-to-refresh, automatic load-more, and a button that
 * marks all messages read. The page number and one growing row list are shared by the refresh
 * listener, the request and the response callback. Refresh clears the rows and resets to page 1,
 * load-more raises the page, and each reply appends rows to the list the adapter was given.
 * Marking all read posts an "isRead" event on EventBus and reloads from page 1.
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
import com.alvetix.driver.adapter.MessageListAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.NoReadMessageBean;
import com.alvetix.driver.bean.ReadMessageBean;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;
import com.alvetix.driver.view.FooterView;
import com.alvetix.driver.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity {

    @BindView(R.id.message_refresh)
    public TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.message_list)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ll_collection_nodata)
    public LinearLayout ll_collection_nodata;

    @BindView(R.id.tvMessageReadAll)
    public TextView tvMessageReadAll;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initDate() {
        //初始化适配器
        initRecycleView();
        //获取消息列表
        getData();

    }

    private MessageListAdapter adapter;
    private FooterView footerView;
    private RefreshLoadMore refreshLoadMore;
    /**
     * initAdapter hands this list to the adapter once and afterwards only notifies it, so the
     * screen changes only through clear, addAll and notifyDataSetChanged on this instance.
     */
    private List<ReadMessageBean.RowsBean> lists = new ArrayList<>();
    /**
     * The page number starts at 1 and is sent to the server as a string.
     */
    private int page = 1;

    private void initRecycleView() {

        mRecyclerView.setHasFixedSize(true);
        //管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(manager);

        // The footer and listener are created only once and reused if this runs again.
        if (footerView == null) {
            footerView = new FooterView();
        }
        mRefreshLayout.setBottomView(footerView);
        if (refreshLoadMore == null) {
            refreshLoadMore = new RefreshLoadMore();
        }
        mRefreshLayout.setOnRefreshListener(refreshLoadMore);
        // With auto load-more on, reaching the bottom calls onLoadMore without a pull.
        mRefreshLayout.setAutoLoadMore(true);

        HeaderView headerView = new HeaderView(this);
        mRefreshLayout.setHeaderView(headerView);

    }

    // 下拉刷新与上拉加载更多
    private class RefreshLoadMore extends RefreshListenerAdapter {

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Refresh clears the gathered rows, and tells the adapter, then restarts at page 1
            // before requesting.
            if (lists.size() > 0) {
                lists.clear();
                adapter.notifyDataSetChanged();
            }
            // For example, after pages 1 to 3 have loaded, page is 3, and a refresh sets it back
            // to 1 before the new request.
            page = 1;

            getData();
            // The refresh spinner is stopped as soon as the request is sent, not when its reply
            // arrives.
            mRefreshLayout.finishRefreshing();

        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // The page is raised before the request goes out; an empty reply steps it back down in
            // the callback.
            page++;
            getData();
            mRefreshLayout.finishLoadmore();

        }
    }

    /**
     * 获取消息列表
     */
    private void getData() {
        HttpService.getReadAllMessage(String.valueOf(page), messageListener);

    }

    /**
     * 获取消息列表回调
     */

    HttpService.ServiceListener messageListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {

            ReadMessageBean bean = JsonUtil.fromJson(result, ReadMessageBean.class);
            // A non-empty page is appended and shows the list. An empty page shows the list, and
            // steps the page back to be asked for again, if earlier pages exist, otherwise the
            // empty-state view. A non-200 code or null rows hides the list and shows the message.
            if (bean.getCode() == 200 && bean.getRows() != null) {
                if (bean.getRows().size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    ll_collection_nodata.setVisibility(View.GONE);
                    lists.addAll(bean.getRows());
                    initAdapter(lists);
                } else {
                    if (lists.size() > 0) {
                        // For example, with page at 3 and page 3 empty, page goes back to 2, so
                        // the next load-more asks for 3 again.
                        page--;
                        mRecyclerView.setVisibility(View.VISIBLE);
                        ll_collection_nodata.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        ll_collection_nodata.setVisibility(View.VISIBLE);
                    }
                }


            } else {
                mRecyclerView.setVisibility(View.GONE);
                ll_collection_nodata.setVisibility(View.VISIBLE);

                // Prefixing "" turns a null message into the text "null" for the toast.
                ToastUtils.showMessage(MessageListActivity.this, bean.getMsg() + "");
            }

        }

        @Override
        public void onError(String error) {
            ToastUtils.showMessage(MessageListActivity.this, error);
        }
    };


    private void initAdapter(List<ReadMessageBean.RowsBean> list) {

        // The adapter is created on the first non-empty reply with the shared list; later replies
        // only refresh it.
        if (adapter == null) {
            adapter = new MessageListAdapter(this, list);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.tvMessageReadAll})
    public void onClick(View view) {

        // The only handled id is the read-all button, and the request is gated by
        // CommonUtils.isFastClick().
        switch (view.getId()) {

            case R.id.tvMessageReadAll:
                //全部已读
                if (CommonUtils.isFastClick()) {
                    HttpService.setAllReadMessage(messageAllListener);
                }

                break;
        }

    }

    HttpService.ServiceListener messageAllListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {

            NoReadMessageBean bean = JsonUtil.fromJson(result, NoReadMessageBean.class);
            // On code 200 other screens are told by event, the list is emptied, and page 1 is
            // requested again so read states show fresh.
            if (bean.getCode() == 200) {
                //刷新页面
                PostMessage message = new PostMessage("isRead");
                EventBus.getDefault().post(message);

                if (lists.size() > 0) {
                    lists.clear();
                    adapter.notifyDataSetChanged();
                }

                page = 1;
                getData();

            }
            // The server message is shown whether or not the code was 200.
            ToastUtils.showMessage(MessageListActivity.this, bean.getMsg() + "");

        }

        @Override
        public void onError(String error) {
            ToastUtils.showMessage(MessageListActivity.this, error);
        }
    };

    @Override
    protected void setinitView() {

        backClick();
        // The title comes from the message_text string resource.
        setCenterTitle(getResources().getString(R.string.message_text));

    }
}

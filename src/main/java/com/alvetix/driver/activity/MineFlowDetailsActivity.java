/*
 * Shows a paged list of flow records for one month, with a year-month picker to choose the month.
 * The month string nowTime and the page number pageNum feed every request, whether made by getData
 * or by the picker callback. All responses go to the shared listener, which appends rows to lists,
 * the same list object the adapter displays. Pull-to-refresh and a month pick reset to page 1 and
 * clear the list. Load-more raises pageNum before the request, and the listener lowers it again
 * when that page comes back empty or fails. Either the refresh layout or the no-data text is
 * shown.
 */
package com.alvetix.driver.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.FlowDetailListAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.FlowDetailBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;
import com.alvetix.driver.view.FooterView;
import com.alvetix.driver.view.HeaderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MineFlowDetailsActivity extends BaseActivity {
    @BindView(R.id.list_flow_details)
    public RecyclerView mRecyclerView;
    @BindView(R.id.flowRefreshLayout)
    public TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.tvFlow_detail_time)
    public TextView tvFlow_detail_time;
    @BindView(R.id.tvFlowDetailNoData)
    public TextView tvFlowDetailNoData;

    /**
     * Built anew on each tap of the month label.
     */
    private TimePickerView pvCustomTime;
    private FooterView footerView;
    private RefreshLoadMore refreshLoadMore;
    private FlowDetailListAdapter adapter;
    /**
     * Handed to the adapter once and only changed in place with addAll and clear, never
     * reassigned, so notifyDataSetChanged is enough to refresh the view.
     */
    private List<FlowDetailBean.RowsBean> lists = new ArrayList<>();
    /**
     * One-based page index sent with each request.
     */
    private int pageNum = 1;
    /**
     * Month sent with each request, as four year digits followed by two month digits.
     */
    private String nowTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_flow_details;
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("流水");
    }

    @Override
    protected void initDate() {
        // nowTime must be set before getData sends it, and the refresh listener is attached before
        // the first response arrives.
        getNowTime();
        initRecycleView();
        getData();
    }

    private void getNowTime() {
        Calendar calendar = Calendar.getInstance();
        // The year and month are read in the fixed GMT+8 zone, whatever zone the device uses.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        // For month index 2, month is "3", so nowTime ends in "03"; the label below keeps the
        // unpadded "3".
        if (month.length() == 1) {
            nowTime = year + "0" + month;
        } else {
            nowTime = year + month;
        }

        tvFlow_detail_time.setText(year + "年" + month + "月");

    }

    private void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Footer view and listener are created once and reused if this runs again.
        if (null == footerView) {
            footerView = new FooterView();
        }
        mRefreshLayout.setBottomView(footerView);
        mRefreshLayout.setAutoLoadMore(true);
        if (null == refreshLoadMore) {
            refreshLoadMore = new RefreshLoadMore();
        }
        mRefreshLayout.setOnRefreshListener(refreshLoadMore);
        mRefreshLayout.setHeaderView(new HeaderView(this));
    }

    /**
     * Sends the current pageNum and nowTime; the answer arrives in listener.
     */
    private void getData() {
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        HttpService.getFlowData(pageNum, nowTime, listener);
    }

    /**
     * Shared by every page request. Non-empty rows are appended. An empty page with nothing loaded
     * shows the no-data view. An empty page after earlier pages keeps the list shown and steps the
     * page number back.
     */
    private HttpService.ServiceListener listener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String s) {
            Log.e("result", s);
            FlowDetailBean flowDetailBean = JsonUtil.fromJson(s, FlowDetailBean.class);
            // Appends only when the code is 200 and at least one row came back.
            if (flowDetailBean.getCode() == 200 && flowDetailBean.getRows() != null && flowDetailBean.getRows().size() > 0) {
                setHaveData();
                lists.addAll(flowDetailBean.getRows());
                initAdapter(lists);
            } else if (lists.size() == 0) {
                // The adapter is still null if no page has ever brought rows.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                setNoData();
                ToastUtils.showMessage(MineFlowDetailsActivity.this, "暂无数据");
            } else {
                // The page brought nothing more: it is asked for again on the next load-more.
                pageNum--;
                setHaveData();
            }
        }

        @Override
        public void onError(String s) {
            // Records already loaded stay shown, and the failed page is asked for again.
            if (lists.size() == 0) {
                setNoData();
            } else {
                pageNum--;
            }
        }
    };

    /**
     * Switches only when the no-data text is hidden, hiding the list container in exchange.
     */
    private void setNoData() {
        if (tvFlowDetailNoData.getVisibility() == View.GONE) {
            mRefreshLayout.setVisibility(View.GONE);
            tvFlowDetailNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reverse switch, made only when the list container is hidden.
     */
    private void setHaveData() {
        if (mRefreshLayout.getVisibility() == View.GONE) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            tvFlowDetailNoData.setVisibility(View.GONE);
        }
    }

    /**
     * The first page with rows creates the adapter over lists; later calls only notify, because
     * the adapter holds the same list.
     */
    private void initAdapter(List<FlowDetailBean.RowsBean> lists) {
        if (adapter == null) {
            adapter = new FlowDetailListAdapter(this, lists);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private class RefreshLoadMore extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Reset before requesting so page 1 is not appended after stale rows; the adapter is
            // told so that it shows none of them meanwhile.
            if (lists.size() > 0) {
                lists.clear();
                // adapter is non-null here: lists gains rows only just before initAdapter runs.
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            getData();

            // Called right after the request is sent, not when its answer arrives.
            mRefreshLayout.finishRefreshing();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Raised before the request; listener lowers it again if this page is empty or fails.
            pageNum++;
            getData();
            mRefreshLayout.finishLoadmore();
        }
    }

    @OnClick({R.id.tvFlow_detail_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFlow_detail_time:
                Calendar startDate = Calendar.getInstance();
                // Day 0 of month index 1 rolls back, under Calendar's lenient handling, to the
                // last day of month index 0; this is the picker's lower bound.
                startDate.set(2020, 1, 0);

                Calendar endDate = Calendar.getInstance();
                // First day of the current month, so the latest month offered is the current one.
                endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), 1);
                pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picker resets to page 1 and clears rows just as a refresh does.
                        nowTime = getTime(date).replace("-", "");//格式：202002
                        // The "yyyy-MM" format gives a two-digit month, so with 年 in place of the
                        // dash and 月 appended the label keeps the padded month, unlike
                        // getNowTime's label.
                        String time = getTime(date).replace("-", "年");
                        tvFlow_detail_time.setText(time + "月");

                        if (lists.size() > 0) {
                            lists.clear();
                            adapter.notifyDataSetChanged();
                        }
                        pageNum = 1;
                        // Calls HttpService directly instead of getData, so no loading dialog is
                        // shown for this request.
                        HttpService.getFlowData(pageNum, nowTime, listener);
                    }
                })
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleSize(16)
                        .setTitleText("交易时间")
                        .setTitleColor(Color.BLACK)
                        .setItemVisibleCount(6)
                        .setDividerColor(getResources().getColor(R.color.black_eaed_color))
                        .setTextColorCenter(Color.BLACK)
                        .setLineSpacingMultiplier(1.8f)
                        .setTitleBgColor(getResources().getColor(R.color.black_eaed_color))
                        .setBgColor(Color.WHITE)
                        .setSubmitColor(getResources().getColor(R.color.blue_005_color))
                        .setCancelColor(getResources().getColor(R.color.black_666))
                        .setRangDate(startDate, endDate)
                        .setContentTextSize(15)
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "", "", "", "")
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(true)
                        .build();
                pvCustomTime.show();
                break;
            default:
                break;
        }
    }

    private String getTime(Date date) {
        // Formats in the device's default time zone, while getNowTime reads the month in GMT+8.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
}

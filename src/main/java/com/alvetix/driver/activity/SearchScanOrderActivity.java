/*
 * Lets the driver search tasks by keyword and opens a tapped result in the order-detail screen.
 * initDate reads a base query string from the "type" extra, shows saved history keywords as
 * tappable chips, and starts a search when the keyboard's search action fires. A typed keyword is
 * saved to history first. Typed and history searches build the same query and call searchData,
 * whose response arrives in bigOrderListener. That listener refills the shared lists field, which
 * is the list the adapter displays, so new rows reach the adapter through notifyDataSetChanged
 * rather than through a new list.
 */
package com.alvetix.driver.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alvetix.driver.R;
import com.alvetix.driver.adapter.ScanTakeOrderAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.ScanOrderBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.SharedPreferencesUtil;
import com.alvetix.driver.util.ToastUtils;
import com.alvetix.driver.view.ZFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 快搜搜索列表界面
 */
public class SearchScanOrderActivity extends BaseActivity {
    @BindView(R.id.seatch_take_order_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.etScanSearchTakeOrder)
    public TextView etScanSearchTakeOrder;
    @BindView(R.id.history_fl)
    public ZFlowLayout zFlowLayout;
    private ScanTakeOrderAdapter adapter;
    /**
     * This single list is handed to the adapter and is only cleared and refilled in place, so the
     * adapter always points at the current rows.
     */
    private List<ScanOrderBean.DataBean> lists = new ArrayList<>();

    @Override
    protected void initDate() {
        // Base request string; each search appends the keyword to it as the q parameter.
        final String orderUrl = getIntent().getStringExtra("type");

        //获取历史搜索记录

        initHistory();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        etScanSearchTakeOrder.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; other editor actions pass through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etScanSearchTakeOrder.getText().toString().trim();
                    // Blank or whitespace-only input does nothing.
                    if (TextUtils.isEmpty(keyword)) {
                    } else {
                        // The chip row is built only in initDate, so a newly saved keyword shows
                        // up as a chip the next time the screen opens.
                        SharedPreferencesUtil.save(SearchScanOrderActivity.this, keyword);
                        // Query shape is prefix + "&q=" + encoded term; for example, prefix "a" and
                        // term "b&c" give "a&q=b%26c".
                        String url = orderUrl + "&q=" + Uri.encode(keyword);
                        searchData(url);
                    }
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    private void searchData(String url) {
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        HttpService.getBigOrder(url, bigOrderListener);
    }

    HttpService.ServiceListener bigOrderListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String body) {
            ScanOrderBean bigOrderBean = JsonUtil.fromJson(body, ScanOrderBean.class);
            // Success needs code 200 and at least one row; anything else is treated as no results.
            if (bigOrderBean.getCode() == 200 && bigOrderBean.getData() != null && bigOrderBean.getData().size() > 0) {
                if (lists.size() > 0) {
                    lists.clear();
                }
                lists.addAll(bigOrderBean.getData());
                // For example, a first search with 3 rows creates the adapter; a second search
                // with 5 rows clears the list, adds the 5 rows and only notifies.
                initAdapter(lists);
            } else {
                if (lists.size() > 0) {
                    lists.clear();
                    // adapter is non-null here, because lists only becomes non-empty just before
                    // initAdapter creates the adapter.
                    adapter.notifyDataSetChanged();
                }
                ToastUtils.showMessage(SearchScanOrderActivity.this, "暂无搜索数据");
            }
        }

        @Override
        public void onError(String error) {
            // A network error shows the same message as an empty result and keeps any rows already
            // shown.
            ToastUtils.showMessage(SearchScanOrderActivity.this, "暂无搜索数据");
        }
    };

    private void initAdapter(List<ScanOrderBean.DataBean> list) {
        if (adapter == null) {
            adapter = new ScanTakeOrderAdapter(this, list);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The listener is set again on every result; list is the shared lists field, so position
        // indexes the rows currently shown.
        adapter.setOnItemListener(new ScanTakeOrderAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, String value) {
                // Opens the detail screen with the tapped row object.
                ActivityUtils.objectActivity(SearchScanOrderActivity.this, ScanTaskOrderDetailActivity.class, list.get(position));
            }
        });
    }

    private void initHistory() {
        final String[] data = SharedPreferencesUtil.getHistoryList(this);
        ViewGroup.MarginLayoutParams mLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so these gaps do not scale with screen density.
        mLayoutParams.setMargins(10, 10, 10, 10);
        // Clearing first means a repeated call does not duplicate chips.
        zFlowLayout.removeAllViews();
        for (int i = 0; i < data.length; i++) {
            // The loop stops at the first null or empty entry, so later entries are not shown; for
            // example, ["a", "", "b"] shows only "a".
            if (isNullorEmpty(data[i])) {
                return;
            }
            final View itemView = getLayoutInflater().inflate(R.layout.adapter_search_keyword, null);
            TextView tv_content = itemView.findViewById(R.id.tv_content);
            //给查找到的控件赋值。
            tv_content.setText(data[i]);
            zFlowLayout.addView(itemView, mLayoutParams);
            // Copied into a final local so the click listener can capture this index.
            final int position = i;
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNullorEmpty(data[position])) {
                        LoadingDialogUtil.getInstance().showLoadingDialog(SearchScanOrderActivity.this);
                        // A history tap rereads the extra and does not save the keyword again.
                        String orderUrl = getIntent().getStringExtra("type");
                        String url = orderUrl + "&q=" + Uri.encode(data[position]);
                        searchData(url);
                    }
                }
            });
        }
    }

    /**
     * Whitespace-only strings count as non-empty here.
     */
    private boolean isNullorEmpty(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        return false;
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("搜索任务");
    }

    @Override
    protected int getLayout() {
        // Layout that the binding class searches for the result list, search field and history
        // flow layout.
        return R.layout.activity_search_order;
    }

}

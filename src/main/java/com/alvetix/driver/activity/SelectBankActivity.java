/*
 * Shows a list of banks fetched from the server and returns the tapped bank's label and value to
 * the caller as the "type" and "code" result extras. initDate sets up the refresh layout, loads
 * the full list and wires the keyboard search action to a name search. The full load and the
 * search both answer through listeners that call initAdapter. initAdapter builds a fresh adapter
 * for each result set and replaces the previous one. Pull-to-refresh reloads the full list, while
 * load-more only closes the footer.
 */
package com.alvetix.driver.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;
import com.alvetix.driver.adapter.SelectBankAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.BankNameBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;
import com.alvetix.driver.view.FooterView;
import com.alvetix.driver.view.HeaderView;

import java.util.List;

public class SelectBankActivity extends BaseActivity {

    /**
     * Replaced with a new instance on every successful response that has rows.
     */
    private SelectBankAdapter adapter;
    @BindView(R.id.etSearchBank)
    public EditText etSearchBank;
    @BindView(R.id.selectRefreshLayout)
    public TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.selectRecyclerView)
    public RecyclerView mRecyclerView;
    private static final int SELECT_BANK_CODE = 2051;
    private FooterView footerView;
    /**
     * Created once and reused if initRecycleView runs again.
     */
    private RefreshLoadMore refreshLoadMore;


    @Override
    protected void initDate() {
        initRecycleView();
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        // The full list is requested as soon as the screen opens, before any search.
        getData();
        etSearchBank.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索要做的代码
                    String keyword = etSearchBank.getText().toString().trim();
                    // A blank keyword is ignored and does not restore the full list after an
                    // earlier search.
                    if (TextUtils.isEmpty(keyword)) {

                    } else {
                        LoadingDialogUtil.getInstance().showLoadingDialog(SelectBankActivity.this);
                        HttpService.getSearchBankName(keyword, searchListener);
                    }
                }
                return false;
            }
        });

    }


    private void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created lazily so a repeated call keeps the same footer.
        if (footerView == null) {
            footerView = new FooterView();
        }
        mRefreshLayout.setBottomView(footerView);//上拉加载更多footview
        // With auto load-more, reaching the end calls onLoadMore, which has no further data to
        // fetch.
        mRefreshLayout.setAutoLoadMore(true);//自动加载更多
        if (refreshLoadMore == null) {
            refreshLoadMore = new RefreshLoadMore();
        }
        mRefreshLayout.setOnRefreshListener(refreshLoadMore);
        mRefreshLayout.setHeaderView(new HeaderView(this));
    }

    private class RefreshLoadMore extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            //下拉刷新
            getData();
            // finishRefreshing runs right after the request is sent, so the header closes before
            // the response arrives.
            mRefreshLayout.finishRefreshing();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            //上拉加载更多
            mRefreshLayout.finishLoadmore();
        }
    }

    private void getData() {
        // Every full reload, including pull-to-refresh, shows the loading dialog.
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        HttpService.getBankName(bankListener);
    }


    private void initAdapter(final List<BankNameBean.DataBean> list) {
        // Each call builds a new adapter over the given list; the click listener captures the same
        // list, so position matches the row shown.
        adapter = new SelectBankAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemListener(new SelectBankAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, String value) {
                Intent intent = new Intent();
                // Concatenating with "" makes both extras strings; a null label or value becomes
                // the text "null".
                intent.putExtra("type", list.get(position).getDictLabel() + "");
                intent.putExtra("code", list.get(position).getDictValue() + "");
                // setResult followed by finish hands the extras back to the caller's activity
                // result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private HttpService.ServiceListener bankListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String body) {
            BankNameBean bankBean = JsonUtil.fromJson(body, BankNameBean.class);
            // Non-200 or empty data leaves the current list unchanged; non-200 shows the server's msg.
            if (bankBean.getCode() == 200) {
                if (bankBean.getData() != null && bankBean.getData().size() > 0) {
                    initAdapter(bankBean.getData());
                }
            } else {
                // Prefixing "" keeps the toast text non-null even when msg is null.
                ToastUtils.showMessage(SelectBankActivity.this, "" + bankBean.getMsg());
            }
        }

        @Override
        public void onError(String error) {
            ToastUtils.showMessage(SelectBankActivity.this, "" + error);
        }
    };

    private HttpService.ServiceListener searchListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String body) {
            BankNameBean bankBean = JsonUtil.fromJson(body, BankNameBean.class);
            // Unlike the full load, a 200 response with no rows also toasts the server's msg here.
            if (bankBean.getCode() == 200 && bankBean.getData() != null && bankBean.getData().size() > 0) {
                initAdapter(bankBean.getData());
            } else {
                ToastUtils.showMessage(SelectBankActivity.this, "" + bankBean.getMsg());
            }
        }

        @Override
        public void onError(String error) {
            Log.e("onError", error);
            ToastUtils.showMessage(SelectBankActivity.this, "" + error);
        }
    };

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("选择银行");
    }

    @Override
    protected int getLayout() {
        // Layout that provides the search field, refresh layout and list looked up by the binding
        // class.
        return R.layout.activity_selectbank;
    }
}

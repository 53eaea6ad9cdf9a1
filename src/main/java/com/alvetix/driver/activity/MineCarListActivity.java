/*
 * Lists the driver's cars in a pull-to-refresh RecyclerView and lets the driver start adding a
 * car. initDate registers for EventBus, prepares the list and requests the cars. carListener
 * appends the result to lists, reverses it and fills the adapter, switching between the list
 * layout and the empty layout. Both add buttons check verification status first and open the add
 * page only when all three statuses are set. A pull to refresh or an "addCar" event empties lists
 * and requests the cars again.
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
import com.alvetix.driver.adapter.CarListAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.AuthListBean;
import com.alvetix.driver.bean.CarListBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.dialog.NoAuthDialog;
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

public class MineCarListActivity extends BaseActivity {
    @BindView(R.id.listcar_take_order_refresh)
    public TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.listcar_take_order_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tvtake_order_addcar)
    public TextView tvtake_order_addcar;

    @BindView(R.id.tvtake_null_addcar)
    public TextView tvtake_null_addcar;

    @BindView(R.id.llNoCarList)
    public LinearLayout llNoCarList;

    @BindView(R.id.llAddCarList)
    public LinearLayout llAddCarList;

    /**
     * Created once and reused, so a second initRecycleView call installs the same listener.
     */
    private RefreshLoadMore refreshLoadMore;
    private FooterView footerView;
    private CarListAdapter adapter;

    private List<CarListBean.DataBean> lists = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_car_list;
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("我的车辆");

    }

    @Override
    protected void initDate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecycleView();
        getData();

    }

    private void initRecycleView() {
        // setHasFixedSize tells RecyclerView that changes to its items do not alter its own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setHeaderView(new HeaderView(this));
        mRefreshLayout.setBottomView(new FooterView());
        if (refreshLoadMore == null) {
            refreshLoadMore = new RefreshLoadMore();
        }
        mRefreshLayout.setOnRefreshListener(refreshLoadMore);
        //控制不滑动到底部是否自动加载更多
        mRefreshLayout.setAutoLoadMore(false);
    }

    private void getData() {
        LoadingDialogUtil.getInstance().showLoadingDialog(this);
        HttpService.carList(carListener);
    }

    private void initAdapter(List<CarListBean.DataBean> lists) {
        // Only the first call builds the adapter and attaches it. Later calls ignore their
        // argument and just call notifyDataSetChanged.
        if (adapter == null) {
            adapter = new CarListAdapter(this, lists);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.tvtake_order_addcar, R.id.tvtake_null_addcar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvtake_order_addcar:
                addcar();
                break;
            case R.id.tvtake_null_addcar:

                addcar();
                break;
        }
    }

    private void addcar() {
        // The status request goes out only when isFastClick returns true, so a tap it rejects
        // sends nothing.
        if (CommonUtils.isFastClick()) {
            HttpService.AuthCenter(authListener);
        }
    }

    HttpService.ServiceListener authListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            AuthListBean authBean = JsonUtil.fromJson(json, AuthListBean.class);
            // A non-200 code or missing data does nothing, and so does onError.
            if (authBean.getCode() == 200 && authBean.getData() != null) {
                // Any non-zero code passes here, while MineAuthCenterActivity shows done only for
                // 1. With ID_CARD 2, DRIVER_LICENSE 1 and QUALIFICATION 1, this opens
                // AddCarInfoActivity with "0". A single zero among the three shows the dialog that
                // links to MineAuthCenterActivity.
                if (authBean.getData().getID_CARD() != 0 && authBean.getData().getDRIVER_LICENSE() != 0 && authBean.getData().getQUALIFICATION() != 0) {
                    ActivityUtils.openBundleActivity(MineCarListActivity.this, AddCarInfoActivity.class, "0");
                } else {
                    new NoAuthDialog(MineCarListActivity.this, "您还未进行实名认证,请先实名认证", "去认证", "", MineAuthCenterActivity.class).show();
                }
            }
        }

        @Override
        public void onError(String message) {

        }
    };


    private void setNoCarListLayout() {
        llNoCarList.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        llAddCarList.setVisibility(View.GONE);
    }

    private void setCarListLayout() {
        llNoCarList.setVisibility(View.GONE);
        llAddCarList.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    HttpService.ServiceListener carListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            CarListBean carBean = JsonUtil.fromJson(json, CarListBean.class);
            // The reversal covers the whole list, not just the new rows, so it relies on lists
            // being empty before each reload. A reply of A, B, C is shown as C, B, A.
            if (carBean.getCode() == 200 && carBean.getData() != null && carBean.getData().size() > 0) {
                setCarListLayout();
                lists.addAll(carBean.getData());
                Collections.reverse(lists);
                initAdapter(lists);
            } else {
                // An empty or failed reply keeps any rows already shown and falls back to the
                // empty layout only when lists holds nothing.
                if (lists.size() > 0) {
                    setCarListLayout();
                } else {
                    setNoCarListLayout();
                }
            }
        }

        @Override
        public void onError(String message) {
            // A network error always shows the empty layout and a toast of the message, even when
            // lists still has rows.
            setNoCarListLayout();
            ToastUtils.showMessage(MineCarListActivity.this, message);
        }
    };

    private class RefreshLoadMore extends RefreshListenerAdapter {

        @Override
        public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            if (lists.size() > 0) {
                // lists is non-empty only after carListener has built the adapter, so adapter is
                // not null here. The removal is announced before the clear, while the count is
                // still known.
                adapter.notifyItemRangeRemoved(0, lists.size());
                lists.clear();
            }
            getData();
            // The header closes at once, without waiting for the reply to getData.
            mRefreshLayout.finishRefreshing();
        }

        @Override
        public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // No further page is requested; load-more only ends the footer animation.
            mRefreshLayout.finishLoadmore();

        }
    }

    //接受广播
    @Subscribe
    public void onEventMainThread(PostMessage msgEvent) {
        // Clearing before the reload keeps the append from duplicating rows. The adapter hears of
        // it at once, as on a pull to refresh.
        if (msgEvent.message.equals("addCar")) {
            if (lists.size() > 0) {
                adapter.notifyItemRangeRemoved(0, lists.size());
                lists.clear();
            }
            getData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}

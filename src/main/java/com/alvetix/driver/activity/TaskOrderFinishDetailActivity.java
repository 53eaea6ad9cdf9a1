/*
 * Shows the details of a finished transport order. The activity reads a serialized
 * NoPayOrderBean.DataBean from the launching Intent under the key "list" and copies its fields
 * into views that ButterKnife has bound. initDate registers with EventBus and then calls initView,
 * which fills in the price, addresses, goods, contacts, times and unload image grid and chooses
 * which action buttons appear. Clicks on the three bound buttons go to onClick, which uses the
 * order id that initView saved in mId, so initView must run before any click is handled. A
 * "pinged" PostMessage hides the bottom bar, and onDestroy unregisters from EventBus.
 */
package com.alvetix.driver.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvetix.driver.R;
import com.alvetix.driver.adapter.OrderFinishUnloadAdapter;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.NoPayOrderBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 已完成订单详情
 */
public class TaskOrderFinishDetailActivity extends BaseActivity {

    @BindView(R.id.order_detail_finish_unload_img)
    public GridView order_detail_finish_unload_img;

    @BindView(R.id.tvDispute_detail)
    public TextView tvDispute_detail;
    @BindView(R.id.tvCall_contack_tel)
    public TextView tvCall_contack_tel;

    @BindView(R.id.tvDispute_detail_pingjia)
    public TextView tvDispute_detail_pingjia;

    @BindView(R.id.tvorder_detail_price_title)
    public TextView tvorder_detail_price_title;

    /**
     * Bottom bar that is hidden once the order has a shipper score or a "pinged" message arrives,
     * and shown otherwise.
     */
    @BindView(R.id.llOrderFinishDetailBottom)
    public LinearLayout llOrderFinishDetailBottom;
    @BindView(R.id.tvOrder_Finish_Detail_Price)
    public TextView tvOrder_Finish_Detail_Price;
    @BindView(R.id.tvStart_address_name)
    public TextView tvStart_address_name;
    @BindView(R.id.tvEnd_address_name)
    public TextView tvEnd_address_name;
    @BindView(R.id.tvorder_goode_name)
    public TextView tvorder_goode_name;
    @BindView(R.id.tvorder_goode_num)
    public TextView tvorder_goode_num;

    @BindView(R.id.unload_order_qiye)
    public TextView unload_order_qiye;
    @BindView(R.id.tvOrder_contack_name)
    public TextView tvOrder_contack_name;
    @BindView(R.id.tvRemarkContent)
    public TextView tvRemarkContent;
    @BindView(R.id.tvOrder_finish_time_orderNo)
    public TextView tvOrder_finish_time_orderNo;
    @BindView(R.id.tvOrder_finish_time_careatime)
    public TextView tvOrder_finish_time_careatime;
    @BindView(R.id.tvOrder_finish_time_updatetime)
    public TextView tvOrder_finish_time_updatetime;
    @BindView(R.id.tvOrder_finish_time_weight)
    public TextView tvOrder_finish_time_weight;
    @BindView(R.id.tvOrder_finish_time_planNo)
    public TextView tvOrder_finish_time_planNo;
    /**
     * Order id as text. It is set in initView and passed to both the network call and
     * AppraiseActivity in onClick, and it stays null until initView runs.
     */
    private String mId;

    @BindView(R.id.llOrderGoodeDetailRemak)
    public LinearLayout llOrderGoodeDetailRemak;
    @BindView(R.id.tvtvOrder_finish_time_uploadtime)
    public TextView tvtvOrder_finish_time_uploadtime;

    @BindView(R.id.tvorder_goode_num_title)
    public LinearLayout tvorder_goode_num_title;
    /**
     * Entries split from the comma-separated unload image value. It starts as an empty array, so
     * it is never null when the order has no images.
     */
    private String[] unloads = new String[0];

    @Override
    protected int getLayout() {
        return R.layout.take_order_finish_detail;
    }

    @Override
    protected void initDate() {

        // The guard stops a repeated call from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The caller must supply the order as a Serializable extra under the key "list", because
        // initView reads from it straight away.
        NoPayOrderBean.DataBean order = (NoPayOrderBean.DataBean) getIntent().getSerializableExtra("list");
        initView(order);
    }

    private void initView(NoPayOrderBean.DataBean dataBean) {


        // Status "30" shows the dispute button and hides the rating one, and "40" does the
        // reverse. Any other status leaves both buttons and the price title as the layout defines
        // them.
        if (dataBean.getOrderStatus().equals("30")) {
            tvorder_detail_price_title.setText("待结算运费  ¥");
            tvDispute_detail.setVisibility(View.VISIBLE);
            tvDispute_detail_pingjia.setVisibility(View.GONE);
        }
        if (dataBean.getOrderStatus().equals("40")) {
            tvorder_detail_price_title.setText("已结算运费  ¥");
            tvDispute_detail.setVisibility(View.GONE);
            tvDispute_detail_pingjia.setVisibility(View.VISIBLE);
        }

        //运费
        tvOrder_Finish_Detail_Price.setText(dataBean.getFreight() + "");

        // Only the plain space character is removed, so "Road 5 Gate" shows as "Road5Gate", while
        // tabs and other whitespace stay.
        String startPoint = dataBean.getStartPoint().replaceAll(" ", "");
        String endPoint = dataBean.getEndPoint().replaceAll(" ", "");


        //起点
        tvStart_address_name.setText(startPoint + "");
        //终点
        tvEnd_address_name.setText(endPoint + "");
        //货物信息
        tvorder_goode_name.setText(dataBean.getGoodsName() + "");


        // A goods count of zero hides the whole count row instead of showing a zero with the unit.
        if (dataBean.getGoodsNum() != 0) {
            tvorder_goode_num_title.setVisibility(View.VISIBLE);
            tvorder_goode_num.setText(dataBean.getGoodsNum() + "吨");
        } else {
            tvorder_goode_num_title.setVisibility(View.GONE);

        }

        // Only null hides the remark block. An empty string still shows the block, with empty
        // text.
        if (dataBean.getRemark() == null) {
            llOrderGoodeDetailRemak.setVisibility(View.GONE);
            tvRemarkContent.setText("");
        } else {
            llOrderGoodeDetailRemak.setVisibility(View.VISIBLE);
            tvRemarkContent.setText(dataBean.getRemark() + "");
        }


        //下单企业
        unload_order_qiye.setText(dataBean.getCompanyName() + "");
        //装货联系人
        tvOrder_contack_name.setText(dataBean.getStartContactName() + "");
        //联系电话
        tvCall_contack_tel.setText(dataBean.getStartContactPhone() + "");

        //编号
        tvOrder_finish_time_orderNo.setText(dataBean.getOrderNo() + "");
        //创建时间
        tvOrder_finish_time_careatime.setText(dataBean.getCreateTime() + "");
        //装货时间
        tvOrder_finish_time_updatetime.setText(dataBean.getLoadTime() + "");

        // Unlike the goods count, the load size is always shown with the unit appended, even when
        // it is zero.
        tvOrder_finish_time_weight.setText(dataBean.getLoadSize() + "吨");
        //计划单号
        tvOrder_finish_time_planNo.setText(dataBean.getTruckPlaneNo() + "");

        tvtvOrder_finish_time_uploadtime.setText(dataBean.getUnloadTime() + "");
        mId = String.valueOf(dataBean.getId());


        // The grid gets an adapter only when the image value is non-empty. For example,
        // "a.jpg,b.jpg" splits into two entries for the adapter, and with no images the grid has
        // no adapter and stays empty.
        if (!TextUtils.isEmpty(dataBean.getUnloadImg())) {
            unloads = dataBean.getUnloadImg().split(",");
            OrderFinishUnloadAdapter adapter = new OrderFinishUnloadAdapter(TaskOrderFinishDetailActivity.this, unloads);
            order_detail_finish_unload_img.setAdapter(adapter);
        }


        //判断是不是已经评价了
        if (!TextUtils.isEmpty(dataBean.getShipperScore())) {
            // A non-empty shipper score means the order has already been rated, so the bottom bar
            // is hidden.
            llOrderFinishDetailBottom.setVisibility(View.GONE);
        } else {
            llOrderFinishDetailBottom.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(getResources().getString(R.string.bill_order_detail_text));

    }

    /**
     * These three ids match the views the binding class gives debouncing listeners to. Each click
     * lands here and is dispatched by id.
     */
    @OnClick({R.id.tvDispute_detail, R.id.tvCall_contack_tel, R.id.tvDispute_detail_pingjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDispute_detail:
                // The loading dialog is shown before the request starts, and nothing in this class
                // dismisses it.
                LoadingDialogUtil.getInstance().showLoadingDialog(this);
                HttpService.orderCuiMoney(mId);
                break;
            case R.id.tvDispute_detail_pingjia:
                //评价
                if (CommonUtils.isFastClick()) {
                    ActivityUtils.openBundleActivity(this, AppraiseActivity.class, mId);
                }
                break;
            case R.id.tvCall_contack_tel:
                //拨打联系电话
                CommonUtils.SetCallTel(TaskOrderFinishDetailActivity.this, tvCall_contack_tel.getText().toString().trim());
                break;
        }
    }

    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the message. The
     * exact text "pinged" hides the bottom bar, the same state as an order that already has a
     * shipper score.
     */
    @Subscribe
    public void onEventMainThread(PostMessage message) {
        if (message.message.equals("pinged")) {
            llOrderFinishDetailBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering here pairs with the guarded register in initDate, so no further events are
        // delivered to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}

/*
 * Shows one transport order passed in through the launching Intent and lets the driver go on to
 * receipt upload, call the contact, or cancel the order. initDate reads the serialized row under
 * the "list" extra and hands it to initView, which copies the id, division codes, order number and
 * end coordinates into fields and fills the bound views. Those fields are set only in initView and
 * are read again by onClick when it builds the upload Intent or the cancel request. The cancel
 * request answers through cannelListener, which posts a "CannelOrder" event and closes the screen
 * on code 200.
 */
package com.alvetix.driver.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.MessageBean;
import com.alvetix.driver.bean.TaskOrderBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class UnloadOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tvUpload_Xie_Receipt)
    public TextView tvUpload_Xie_Receipt;
    @BindView(R.id.tvCall_contack_tel)
    public TextView tvCall_contack_tel;
    @BindView(R.id.order_detail_address_start)
    public TextView order_detail_address_start;
    @BindView(R.id.tvOrder_detail_address_end)
    public TextView tvOrder_detail_address_end;
    @BindView(R.id.unload_order_price)
    public TextView unload_order_price;
    @BindView(R.id.tvorder_goode_name)
    public TextView tvorder_goode_name;
    @BindView(R.id.tvorder_goode_num)
    public TextView tvorder_goode_num;
    @BindView(R.id.unload_order_qiye)
    public TextView unload_order_qiye;
    @BindView(R.id.tvOrder_contack_name)
    public TextView tvOrder_contack_name;
    @BindView(R.id.tvOrder_detail_unload_orderNo)
    public TextView tvOrderDetailOrderNo;
    @BindView(R.id.tvOrder_detail_unload_Time)
    public TextView tvOrder_detail_unload_Time;
    @BindView(R.id.tvOrder_detail_unload_jiedan_time)
    public TextView tvOrder_detail_unload_jiedan_time;
    @BindView(R.id.tvOrder_detail_carNO)
    public TextView tvOrder_detail_carNO;
    @BindView(R.id.tvUpload_Cannel_Receipt)
    public TextView tvUpload_Cannel_Receipt;
    @BindView(R.id.zong_order_goode_detail)
    public LinearLayout zong_order_goode_detail;
    @BindView(R.id.big_order_goode_detail)
    public LinearLayout big_order_goode_detail;

    @BindView(R.id.tvScanorder_detail_goodename)
    public TextView tvScanorder_detail_goodename;
    @BindView(R.id.tvScanorder_detail_goodePrice)
    public TextView tvScanorder_detail_goodePrice;
    @BindView(R.id.tvScanorder_detail_goodeqiye)
    public TextView tvScanorder_detail_goodeqiye;
    @BindView(R.id.tvScanorder_detail_bzGoode)
    public TextView tvScanorder_detail_bzGoode;
    @BindView(R.id.tvTakeOrderBeiZhu)
    public TextView tvTakeOrderBeiZhu;

    @BindView(R.id.llunload_order_price)
    public LinearLayout llunload_order_price;

    @BindView(R.id.tvRemarkContent)
    public TextView tvRemarkContent;

    @BindView(R.id.tvOrderDetailUnloadOrderNo)
    public TextView tvOrderDetailUnloadOrderNo;

    @BindView(R.id.llOrderGoodeDetailRemak)
    public LinearLayout llOrderGoodeDetailRemak;

    @BindView(R.id.tvOrderDetailUnloadPaiTime)
    public TextView tvOrderDetailUnloadPaiTime;

    @BindView(R.id.tvorder_goode_num_title)
    public LinearLayout tvorder_goode_num_title;


    private String orderNo;

    /**
     * rowsBean holds the order being shown; the string fields below are copies taken from it in
     * initView so that onClick can pass them on without going back to the row.
     */
    private TaskOrderBean.DataBean.RowsBean rowsBean;
    private String orderId;
    private String startCode;
    private String endCode;
    private String endLongitude;
    private String endLatitude;

    @Override
    protected int getLayout() {
        return R.layout.activity_unload_order_detail;
    }

    /**
     * getSerializableExtra returns null when the "list" extra is absent, and initView dereferences
     * the row at once, so the launching screen has to supply it.
     */
    @Override
    protected void initDate() {
        rowsBean = (TaskOrderBean.DataBean.RowsBean) getIntent().getSerializableExtra("list");
        initView(rowsBean);
    }

    private void initView(TaskOrderBean.DataBean.RowsBean rowsBean) {
        // String.valueOf turns the id into the string that is later sent as the "type" extra and
        // as the cancel request's order id.
        orderId = String.valueOf(rowsBean.getId());//订单ID
        startCode = rowsBean.getStartDivisionCode();
        endCode = rowsBean.getEndDivisionCode();
        orderNo = rowsBean.getOrderNo();
        endLatitude = rowsBean.getEndLatitude();
        endLongitude = rowsBean.getEndLongitude();
        String stratPoint = rowsBean.getStartPoint().replaceAll(" ", "");
        String endPoint = rowsBean.getEndPoint().replaceAll(" ", "");

        order_detail_address_start.setText("" + stratPoint);
        tvOrder_detail_address_end.setText("" + endPoint);
        unload_order_price.setText("" + rowsBean.getFreight());
        tvorder_goode_name.setText("" + rowsBean.getGoodsName());
        // The goods-count row appears only for a non-zero count: 30 is shown as "30吨", while 0
        // hides the whole row.
        if (rowsBean.getGoodsNum() != 0){
            tvorder_goode_num_title.setVisibility(View.VISIBLE);
            tvorder_goode_num.setText(rowsBean.getGoodsNum() + "吨");//   货物吨数
        }else{
            tvorder_goode_num_title.setVisibility(View.GONE);
        }

        tvOrder_contack_name.setText("" + rowsBean.getStartContactName());
        tvOrderDetailOrderNo.setText("" + rowsBean.getOrderNo());
        tvOrder_detail_unload_Time.setText("" + rowsBean.getCreateTime());
        tvOrder_detail_unload_jiedan_time.setText("" + rowsBean.getLoadTime());
        tvOrder_detail_carNO.setText("" + rowsBean.getTruckPlaneNo());//车牌号
        tvCall_contack_tel.setText("" + rowsBean.getStartContactPhone());//发货人电话
        unload_order_qiye.setText("" + rowsBean.getCompanyName());// 企业名字
        tvScanorder_detail_goodename.setText("" + rowsBean.getGoodsName());//货名
        // The price is followed directly by the 元/吨 unit suffix, with no space between them.
        tvScanorder_detail_goodePrice.setText(rowsBean.getPrice() + "元/吨");
        tvScanorder_detail_goodeqiye.setText("" + rowsBean.getCompanyName());//发货人企业
        // With a remark, order type "2" shows it in the tvTakeOrderBeiZhu /
        // tvScanorder_detail_bzGoode pair and other types show it in llOrderGoodeDetailRemak. Only
        // one of the two places is made visible here, and the other keeps its layout default.
        // Without a remark, all three remark views are hidden.
        if (rowsBean.getRemark() != null) {
            if (rowsBean.getOrderType().equals("2")) {
                tvTakeOrderBeiZhu.setVisibility(View.VISIBLE);//备注
                tvScanorder_detail_bzGoode.setVisibility(View.VISIBLE);//备注
                tvScanorder_detail_bzGoode.setText("" + rowsBean.getRemark());//备注
            } else {
                llOrderGoodeDetailRemak.setVisibility(View.VISIBLE);//备注
                tvRemarkContent.setText("" + rowsBean.getRemark() );//备注
            }
        } else {
            llOrderGoodeDetailRemak.setVisibility(View.GONE);
            tvTakeOrderBeiZhu.setVisibility(View.GONE);//备注
            tvScanorder_detail_bzGoode.setVisibility(View.GONE);//备注
        }

        // Order type "2" shows big_order_goode_detail and the cancel button. It hides
        // zong_order_goode_detail, the price row, and the order-number and time views. Every other
        // type shows exactly the reverse set, so each view's visibility is set on both paths.
        if (rowsBean.getOrderType().equals("2")) {
            tvUpload_Cannel_Receipt.setVisibility(View.VISIBLE);
            big_order_goode_detail.setVisibility(View.VISIBLE);
            zong_order_goode_detail.setVisibility(View.GONE);
            llunload_order_price.setVisibility(View.GONE);
            tvOrderDetailUnloadOrderNo.setVisibility(View.GONE);
            tvOrderDetailUnloadPaiTime.setVisibility(View.GONE);
            tvOrderDetailOrderNo.setVisibility(View.GONE);
            tvOrder_detail_unload_Time.setVisibility(View.GONE);
        } else {
            tvUpload_Cannel_Receipt.setVisibility(View.GONE);
            big_order_goode_detail.setVisibility(View.GONE);
            zong_order_goode_detail.setVisibility(View.VISIBLE);
            llunload_order_price.setVisibility(View.VISIBLE);
            tvOrderDetailUnloadOrderNo.setVisibility(View.VISIBLE);
            tvOrderDetailUnloadPaiTime.setVisibility(View.VISIBLE);
            tvOrderDetailOrderNo.setVisibility(View.VISIBLE);
            tvOrder_detail_unload_Time.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves the three bound click targets and picks its branch by view id.
     */
    @OnClick({R.id.tvUpload_Xie_Receipt, R.id.tvCall_contack_tel, R.id.tvUpload_Cannel_Receipt})
    public void onClick(View view) {
        switch (view.getId()) {
            //卸货
            case R.id.tvUpload_Xie_Receipt:
                // The receipt screen opens, and this screen closes, only when the fast-click check
                // passes.
                if (CommonUtils.isFastClick()) {
                    // The upload screen receives the order id under the "type" key, together with
                    // the division codes, order number and end coordinates captured in initView.
                    Intent intent = new Intent(this, UploadReceiptActivity.class);
                    intent.putExtra("type", orderId);
                    intent.putExtra("startCode", startCode);
                    intent.putExtra("endCode", endCode);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("end", startCode);
                    intent.putExtra("endLongitude",endLongitude);
                    intent.putExtra("endLatitude",endLatitude);
                    startActivity(intent);
                    // finish() removes this detail screen from the back stack, so pressing back on
                    // the upload screen does not return here.
                    finish();
                }
                break;
            //拨打电话
            case R.id.tvCall_contack_tel:
                // The number dialed is read back from the text that initView put in this view,
                // with trim dropping surrounding whitespace.
                CommonUtils.SetCallTel(this, tvCall_contack_tel.getText().toString().trim());
                break;
            case R.id.tvUpload_Cannel_Receipt:
                // A cancel request is sent only when the fast-click check passes and orderId is
                // non-empty. The loading dialog is shown before the call, and the result comes
                // back through cannelListener.
                if (CommonUtils.isFastClick()) {
                    if (!TextUtils.isEmpty(orderId)) {
                        LoadingDialogUtil.getInstance().showLoadingDialog(UnloadOrderDetailActivity.this);
                        HttpService.cannelOrder(orderId, cannelListener);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the cancel response as a MessageBean. Code 200 posts PostMessage "CannelOrder" on the
     * default EventBus for any subscriber, shows the server message and closes this screen. Any
     * other code only shows the message and leaves the screen open.
     */
    HttpService.ServiceListener cannelListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String result) {
            MessageBean entity = JsonUtil.fromJson(result, MessageBean.class);
            if (entity.getCode() == 200) {
                EventBus.getDefault().post(new PostMessage("CannelOrder"));
                ToastUtils.showMessage(UnloadOrderDetailActivity.this, entity.getMsg());
                UnloadOrderDetailActivity.this.finish();
            } else {
                ToastUtils.showMessage(UnloadOrderDetailActivity.this, entity.getMsg());
            }
        }

        @Override
        public void onError(String error) {
            ToastUtils.showMessage(UnloadOrderDetailActivity.this, getResources().getString(R.string.failed_text));
        }
    };

    /**
     * Calls backClick and sets the centered title from the order_detail_text string resource.
     */
    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle(this.getResources().getString(R.string.order_detail_text));
    }

    /**
     * After the base teardown runs, the listener and order-row fields are cleared, so this
     * activity no longer refers to either object.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cannelListener != null) {
            cannelListener = null;
        }
        if (rowsBean != null) {
            rowsBean = null;
        }
    }
}

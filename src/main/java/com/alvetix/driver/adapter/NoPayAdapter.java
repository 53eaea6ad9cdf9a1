/*
 * Shows settlement orders in a RecyclerView. Each row lists the arrival time, the start and end
 * points with spaces removed, the goods name, tonnage, company and freight, and sets its status
 * text from orderStatus. For status "30" a button appears whose tag holds the order id. The
 * adapter itself handles that button's click: it opens the shared loading dialog and calls
 * HttpService.orderCuiMoney with the id. Tapping the row opens TaskOrderFinishDetailActivity with
 * the bean. mId and mHolder are fields of the adapter, so all rows share them, and every bind
 * overwrites mId.
 */
package com.alvetix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.activity.TaskOrderFinishDetailActivity;
import com.alvetix.driver.bean.NoPayOrderBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;

import java.util.List;

/**
 *结算订单
 */
public class NoPayAdapter extends RecyclerView.Adapter<NoPayAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<NoPayOrderBean.DataBean> mDataList;
    private String type;

    public NoPayAdapter(Context context, List<NoPayOrderBean.DataBean> mDataList, String type) {
        this.type = type;
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_nopay, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;//得到Holder;
    }

    /**
     * Overwritten by every bind, so after scrolling it holds the id of whichever row was bound
     * last, not the row that was tapped.
     */
    private String mId;
    private ViewHolder mHolder;

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final NoPayOrderBean.DataBean dataBean = mDataList.get(position);
        mId = String.valueOf(dataBean.getId());
        holder.tvitem_order_title_time.setText("到货时间：" + dataBean.getCreateTime());
        // replaceAll removes every space, so "North Gate 3" becomes "NorthGate3". A null start or
        // end point throws here.
        String startPoint = dataBean.getStartPoint().replaceAll(" ", "");
        String endPoint = dataBean.getEndPoint().replaceAll(" ", "");
        holder.tvStart_address_name.setText("" + startPoint);
        holder.tvEnd_address_name.setText("" + endPoint);
        holder.tvitem_goode_type.setText(dataBean.getGoodsName());
        // A goods number of 0 hides the weight view. Any other value shows the number followed by
        // the ton unit.
        if (dataBean.getGoodsNum() != 0){
            holder.tvitem_goode_weight.setVisibility(View.VISIBLE);
            holder.tvitem_goode_weight.setText(dataBean.getGoodsNum() + "吨");
        }else {
            holder.tvitem_goode_weight.setVisibility(View.GONE);

        }
        holder.tvItem_order_qiye.setText("" + dataBean.getCompanyName());
        holder.tvitem_nopay_price.setText("" + dataBean.getFreight());

        // equals is called on orderStatus, so a null status throws. A status other than "30" or
        // "40" leaves the title, button and freight label as a reused holder last set them.
        final String orderStatus = dataBean.getOrderStatus();
        if (orderStatus.equals("30")){
            holder.tvitem_order_title_type.setText("已卸车");
            holder.pay_item_money_order.setVisibility(View.VISIBLE);
            //记录本条订单id，点击催结算时使用
            holder.pay_item_money_order.setTag(mId);
            // This adapter is the click listener for every row's button. onClick therefore reads
            // the order id from the view's tag, because it cannot see which holder was clicked.
            holder.pay_item_money_order.setOnClickListener(this);
            holder.tvitem_nopay_carriage.setText("待结算运费  ¥");
        }
        if (orderStatus.equals("40")){
            // Status "40" hides the button, so a holder reused from a "30" row does not keep
            // showing it.
            holder.pay_item_money_order.setVisibility(View.GONE);
            holder.tvitem_order_title_type.setText("已完成");
            holder.tvitem_nopay_carriage.setText("已结算运费  ¥");
        }

        //订单详情
        holder.ll_item_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen opens only when CommonUtils.isFastClick returns true. Both
                // branches open the same activity with the bean, so the status does not change
                // where a row leads.
                if(CommonUtils.isFastClick()){
                    if (orderStatus.equals("40")){
                        ActivityUtils.objectActivity(context, TaskOrderFinishDetailActivity.class,dataBean);
                        return;
                    }else {//其他状态进订单详情
                        ActivityUtils.objectActivity(context, TaskOrderFinishDetailActivity.class,dataBean);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the settlement button's id is handled; a click from any other view does nothing.
        int id = view.getId();
        switch (id){
            case R.id.pay_item_money_order://催结算
                LoadingDialogUtil.getInstance().showLoadingDialog(context);
                // The id is taken from the tag set during bind. If the tag is not a String, the id
                // falls back to mId, which belongs to the most recently bound row.
                String orderId = view.getTag() instanceof String ? (String) view.getTag() : mId;
                HttpService.orderCuiMoney(orderId);
                break;
        }
    }

    /**
     * Every view in the row layout is found once, when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        LinearLayout ll_item_order;
        TextView jiedan_item_take_order,tvitem_order_tips,tvitem_order_title_type,tvitem_order_title_time;
        TextView pay_item_money_order,tvitem_nopay_carriage,tvStart_address_name,tvEnd_address_name,tvitem_goode_type,tvitem_goode_weight,tvItem_order_qiye;
        TextView tvitem_nopay_price;
        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            ll_item_order= view.findViewById(R.id.ll_item_order);
            jiedan_item_take_order= view.findViewById(R.id.jiedan_item_take_order);
            tvitem_order_tips= view.findViewById(R.id.tvitem_order_tips);
            tvitem_order_title_type= view.findViewById(R.id.tvitem_order_title_type);
            tvitem_order_title_time= view.findViewById(R.id.tvitem_order_title_time);
            pay_item_money_order= view.findViewById(R.id.pay_item_money_order);
            tvitem_nopay_carriage= view.findViewById(R.id.tvitem_nopay_carriage);
            tvStart_address_name= view.findViewById(R.id.tvStart_address_name);
            tvEnd_address_name= view.findViewById(R.id.tvEnd_address_name);
            tvitem_goode_type= view.findViewById(R.id.tvitem_goode_type);
            tvitem_goode_weight= view.findViewById(R.id.tvitem_goode_weight);
            tvItem_order_qiye= view.findViewById(R.id.tvItem_order_qiye);
            tvitem_nopay_price= view.findViewById(R.id.tvitem_nopay_price);
        }
    }
}

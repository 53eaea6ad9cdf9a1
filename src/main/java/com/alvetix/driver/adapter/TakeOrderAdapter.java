/*
 * Binds one order per row: dispatch time, status label, company, route, goods, weight or unit
 * price, freight and plate, plus the accept or unload button and the tip that fit the status.
 * Binding also starts and stops LoacationUtils location uploads according to each order's status.
 * Row taps and accept-button taps go to the caller's OnItemListener, while the unload button opens
 * UploadReceiptActivity itself. mholder, rowsBean and orderid are overwritten on every bind and so
 * describe the last bound row, which is why the click handlers use boundBean or getLayoutPosition
 * instead.
 */
package com.alvetix.driver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.alvetix.driver.R;
import com.alvetix.driver.activity.UploadReceiptActivity;
import com.alvetix.driver.bean.TaskOrderBean;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.LoacationUtils;

import java.util.List;

public class TakeOrderAdapter extends RecyclerView.Adapter<TakeOrderAdapter.ViewHolder> {

    private Activity context;
    private List<TaskOrderBean.DataBean.RowsBean> mDataList;
    private TakeOrderAdapter.OnItemListener onItemListener;
    private TakeOrderAdapter.ViewHolder mholder;
    private static final int ACCESS_COARSE_LOCATION_CODE = 2002;
    private ShippingNoteInfo[] shippingnotenumbers = new ShippingNoteInfo[1];
    private int orderid;
    private TaskOrderBean.DataBean.RowsBean rowsBean;

    public void setOnItemListener(TakeOrderAdapter.OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * onClick receives the tapped row's order status and onJieClick its order id as a string; both
     * also get the layout position.
     */
    public interface OnItemListener{
        void onClick(View v, int position, String type);
        void onJieClick(View v,int position,String type);
    }

    /**
     * The list is kept by reference; a null list gives zero rows, and entries are read again at
     * each bind and each tap.
     */
    public TakeOrderAdapter(Activity context, List<TaskOrderBean.DataBean.RowsBean> dataList){
        this.context = context;
        this.mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null?0:mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_menu_main, parent, false);
        return new TakeOrderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mholder = holder;
        rowsBean = mDataList.get(position);
        // A final copy of this row's bean for the unload listener below, which runs after later
        // binds have replaced rowsBean.
        final TaskOrderBean.DataBean.RowsBean boundBean = rowsBean;

        holder.orderTime.setText("派单时间: "+ rowsBean.getCreateTime());
        String orderStatus = rowsBean.getOrderStatus();
        /*此处为订单对应的Id*/
        orderid = rowsBean.getId();
        // Status codes by their labels: "10" waiting for acceptance, "5" cancelled, "20" waiting
        // to unload, "30" waiting for settlement, "40" completed. A null status throws here.
        // A reused row starts from the layout's state: no button, no tip.
        holder.jiedan_item_take_order.setVisibility(View.GONE);
        holder.jiedan_item_unload_order.setVisibility(View.GONE);
        holder.tvitem_order_tips.setText("");
        // Only "10" shows the accept button and only "20" the unload button; every other status
        // keeps both hidden from the reset above.
        if(orderStatus.equals("10")){
            holder.orderType.setText("待接单");
            holder.jiedan_item_take_order.setVisibility(View.VISIBLE);
            holder.jiedan_item_unload_order.setVisibility(View.GONE);
            holder.tvitem_order_tips.setText("温馨提示：请在装货地附近接单");
        }
        if(orderStatus.equals("5")){
            holder.orderType.setText("已取消");
        }
        // Location upload is driven by binding. A "20" row starts uploads for its order id. The
        // order being uploaded, bound again with another status, clears LoacationUtils.mOrderId
        // and stops location; other orders' rows leave it running.
        if(orderStatus.equals("20")){
            holder.orderType.setText("待卸车");
            holder.jiedan_item_take_order.setVisibility(View.GONE);
            holder.jiedan_item_unload_order.setVisibility(View.VISIBLE);
            holder.tvitem_order_tips.setText(context.getResources().getString(R.string.tips_unload_text));
            // Runs on every bind of a "20" row, including rebinds after scrolling, so the same
            // order id can be passed to LoacationUtils many times.
            LoacationUtils.getUploadLoacation(context,String.valueOf(rowsBean.getId()));
        }else if(String.valueOf(rowsBean.getId()).equals(LoacationUtils.mOrderId)){
            //不等于20时也要停掉定位上传任务
            LoacationUtils.mOrderId="";
            LoacationUtils.destroyLocation();
        }
        if(orderStatus.equals("30")){
            holder.orderType.setText("待结算");
        }
        if(orderStatus.equals("40")){
            holder.orderType.setText("已完成");
        }
        holder.orderQiye.setText(""+ rowsBean.getCompanyName());
        // replaceAll removes every space, e.g. "A B" becomes "AB"; a null start or end point
        // throws here.
        String startPoint = rowsBean.getStartPoint().replaceAll(" ", "");
        String endpoint = rowsBean.getEndPoint().replaceAll(" ", "");
        holder.tvStart_address_name.setText(""+startPoint);
        holder.tvEnd_address_name.setText(""+endpoint);

        holder.goodeType.setText(""+rowsBean.getGoodsName());

        // Order type "1" shows the goods quantity with the ton suffix and hides the field when the
        // quantity is 0; any other type shows the unit price per ton. A null order type throws.
        if(rowsBean.getOrderType().equals("1")){
            if(rowsBean.getGoodsNum()!=0){
                holder.goodeWeight.setVisibility(View.VISIBLE);
                holder.goodeWeight.setText( rowsBean.getGoodsNum()+"吨");
            }else{
                holder.goodeWeight.setVisibility(View.GONE);
            }
        }else{
           holder.goodeWeight.setVisibility(View.VISIBLE);
           holder.goodeWeight.setText( rowsBean.getPrice()+"元/吨");
        }
       // Type "2" hides the freight block and every other type shows it. So type "1" shows
       // quantity and freight, type "2" only the unit price, and other types both the unit price
       // and freight.
       if(rowsBean.getOrderType().equals("2")){
           holder.llItemOrderPrice.setVisibility(View.GONE);
       }else{
           holder.llItemOrderPrice.setVisibility(View.VISIBLE);
       }
        // The freight text is filled even when its block is hidden.
        holder.goodePrice.setText(""+rowsBean.getFreight());

        // Without a "" prefix, a null plate leaves the title empty instead of printing "null".
        holder.tvTitle.setText(rowsBean.getTruckPlaneNo());
        // A new listener is attached on each bind so that each one carries its own row's
        // boundBean.
        holder.jiedan_item_unload_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen opens only when CommonUtils.isFastClick() returns true. The order id
                // is passed as a string, with the codes and number that stop the trip after unloading.
                if (CommonUtils.isFastClick()) {

                    context.startActivity(new Intent(context, UploadReceiptActivity.class).putExtra("type", String.valueOf(boundBean.getId()))
                            .putExtra("startCode", boundBean.getStartDivisionCode()).putExtra("endCode", boundBean.getEndDivisionCode())
                            .putExtra("orderNo", boundBean.getOrderNo()));
                }
            }
        });
    }

    /**
     * The row and accept listeners are set once per holder and read the position at tap time, so
     * they follow the holder when it is reused for another row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView orderTime,jiedan_item_take_order,
                tvitem_order_tips,tvitem_order_title_type,
                jiedan_item_unload_order,orderType,orderQiye,
                tvStart_address_name,tvEnd_address_name,goodeType,
                goodePrice,goodeWeight,tvTitle;
        private LinearLayout llItemOrderPrice,ll_item_order;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            llItemOrderPrice = view.findViewById(R.id.llItemOrderPrice);
            ll_item_order = view.findViewById(R.id.ll_item_order);
            jiedan_item_take_order = view.findViewById(R.id.jiedan_item_take_order);
            tvitem_order_tips = view.findViewById(R.id.tvitem_order_tips);
            tvitem_order_title_type = view.findViewById(R.id.tvitem_order_title_type);
            jiedan_item_unload_order = view.findViewById(R.id.jiedan_item_unload_order);
            orderTime = view.findViewById(R.id.tvitem_order_title_time);
            orderType = view.findViewById(R.id.tvitem_order_title_type);
            tvStart_address_name = view.findViewById(R.id.tvStart_address_name);
            tvEnd_address_name = view.findViewById(R.id.tvEnd_address_name);
            goodeType = view.findViewById(R.id.tvitem_goode_type);
            goodeWeight = view.findViewById(R.id.tvitem_goode_weight);
            orderQiye = view.findViewById(R.id.tvItem_order_qiye);
            goodePrice = view.findViewById(R.id.tvItem_goode_price);

            ll_item_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives -1 (RecyclerView.NO_POSITION) when the holder is not
                    // laid out, and the position>=0 test filters that out.
                    int position = getLayoutPosition();
                    if (onItemListener!=null&&mDataList.size()>0&&position>=0){
                        onItemListener.onClick(v,position,mDataList.get(position).getOrderStatus());
                    }
                }
            });
            jiedan_item_take_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    if (onItemListener!=null&&mDataList.size()>0&&position>=0){
                        // Passes the order id, not the status, e.g. id 1024 as "1024".
                        onItemListener.onJieClick(v,position, String.valueOf(mDataList.get(position).getId()));
                    }
                }
            });
        }
    }

}

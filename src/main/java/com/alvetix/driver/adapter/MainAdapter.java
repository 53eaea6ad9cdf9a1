package com.alvetix.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.activity.TaskOrderDetailActivity;
import com.alvetix.driver.activity.UnloadOrderDetailActivity;
import com.alvetix.driver.activity.UploadReceiptActivity;
import com.alvetix.driver.bean.TaskOrderBean;
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.ToastUtils;

import java.util.List;

/**
 * A single adapter instance handles the unload button of every row, telling buttons apart only by
 * view id. Each unload button carries its row's order as its tag.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private ViewHolder mHolder;
    private List<TaskOrderBean.DataBean.RowsBean> mDataList;

    /**
     * The list starts null, so getItemCount reports 0 until setData is called.
     */
    public MainAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getItemCount() {
        int count = mDataList==null ? 0:mDataList.size();
        Log.e("mDataList",""+count);
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_main, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        TaskOrderBean.DataBean.RowsBean rowsBean = mDataList.get(position);

        Log.e("rowsBean",JsonUtil.toJson(rowsBean));
        holder.orderTime.setText("派单时间: "+ rowsBean.getCreateTime());

        // status must be non-null. Any code other than 5, 10, 20, 30 or 40 shows no status text.
        String status=rowsBean.getOrderStatus();//10-待接单（派单），20-待卸车,30-待结算,40-已完成
        // A reused row starts from the layout's state: no status, no button, no tip, take text 接单.
        holder.orderType.setText("");
        holder.jiedan_item_take_order.setVisibility(View.GONE);
        holder.jiedan_item_unload_order.setVisibility(View.GONE);
        holder.tvitem_order_tips.setText("");
        holder.jiedan_item_take_order.setText("接单");

        if(status.equals("10")){
            holder.orderType.setText("待接单");
        }
        if(status.equals("5")){
            holder.orderType.setText("已取消");
        }
        if(status.equals("20")){
            holder.orderType.setText("待卸车");
        }
        if(status.equals("30")){
            holder.orderType.setText("待结算");
        }
        if(status.equals("40")){
            holder.orderType.setText("已完成");
        }
        holder.tvStart_address_name.setText(""+rowsBean.getStartPoint());
        holder.tvEnd_address_name.setText(""+rowsBean.getEndPoint());
        holder.goodeType.setText(""+rowsBean.getGoodsName());
        // The weight is shown in tonnes, for example 30 shows as "30吨".
        holder.goodeWeight.setText(rowsBean.getGoodsNum()+"吨");
        holder.goodePrice.setText(""+rowsBean.getFreight());
        holder.tvTitle.setText(rowsBean.getOrderNo());

        holder.ll_item_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(CommonUtils.isFastClick()){
                    // tvitem_order_title_type and orderType are the same view, and its text
                    // equals tab_text_6 for a status 20 row or after the take-order tap. The row
                    // object is passed to either screen.
                    if(holder.tvitem_order_title_type.getText().toString().equals(context.getResources().getString(R.string.tab_text_6))){
                        ActivityUtils.objectActivity(context,UnloadOrderDetailActivity.class,rowsBean);
                    }else{
                        ActivityUtils.objectActivity(context, TaskOrderDetailActivity.class,rowsBean);
                    }
                }
            }
        });

        // This changes only this holder's views, and rowsBean and mDataList stay untouched. The
        // next bind of this holder puts these views back.
        holder.jiedan_item_take_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showMessage(context,"接单成功");
                holder.jiedan_item_unload_order.setVisibility(View.VISIBLE);
                holder.jiedan_item_take_order.setVisibility(View.GONE);

                holder.tvitem_order_tips.setText(context.getResources().getString(R.string.tips_unload_text));
                holder.tvitem_order_title_type.setText(context.getResources().getString(R.string.tab_text_6));
                holder.jiedan_item_take_order.setText(context.getResources().getString(R.string.unload_finish_text));
            }
        });

        holder.jiedan_item_unload_order.setTag(rowsBean);
        holder.jiedan_item_unload_order.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Only the unload button id is handled, and only when isFastClick() returns true. The
        // order id is passed as a string, with the codes and number that stop the trip after unloading.
        if(view.getId()==R.id.jiedan_item_unload_order){
            if(CommonUtils.isFastClick()){
                TaskOrderBean.DataBean.RowsBean rowsBean = (TaskOrderBean.DataBean.RowsBean) view.getTag();
                context.startActivity(new Intent(context, UploadReceiptActivity.class).putExtra("type", String.valueOf(rowsBean.getId()))
                        .putExtra("startCode", rowsBean.getStartDivisionCode()).putExtra("endCode", rowsBean.getEndDivisionCode())
                        .putExtra("orderNo", rowsBean.getOrderNo()));
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle,tvStart_address_name,tvEnd_address_name,orderType,orderQiye,goodeType,goodeWeight,goodePrice,orderTime;
        TextView jiedan_item_take_order,jiedan_item_unload_order,tvitem_order_tips,tvitem_order_title_type;
        LinearLayout ll_item_order;

        public ViewHolder(View view) {
            super(view);

            tvTitle= view.findViewById(R.id.tv_title);
            ll_item_order= view.findViewById(R.id.ll_item_order);

            jiedan_item_take_order= view.findViewById(R.id.jiedan_item_take_order);
            tvitem_order_tips= view.findViewById(R.id.tvitem_order_tips);
            tvitem_order_title_type= view.findViewById(R.id.tvitem_order_title_type);
            jiedan_item_unload_order= view.findViewById(R.id.jiedan_item_unload_order);

            orderTime = view.findViewById(R.id.tvitem_order_title_time);
            // This uses the same id as tvitem_order_title_type, so the status label and the
            // take-order text share one TextView.
            orderType = view.findViewById(R.id.tvitem_order_title_type);
            tvStart_address_name = view.findViewById(R.id.tvStart_address_name);
            tvEnd_address_name = view.findViewById(R.id.tvEnd_address_name);
            goodeType = view.findViewById(R.id.tvitem_goode_type);
            goodeWeight = view.findViewById(R.id.tvitem_goode_weight);
            orderQiye = view.findViewById(R.id.tvItem_order_qiye);
            goodePrice = view.findViewById(R.id.tvItem_goode_price);
        }
    }

    /**
     * This replaces the list reference and redraws every row.
     */
    public void setData(List<TaskOrderBean.DataBean.RowsBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }
}

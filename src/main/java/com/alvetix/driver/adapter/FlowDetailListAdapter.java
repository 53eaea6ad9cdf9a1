/*
 * Lists fund flow records, one row per entry, with the business type name, the creation time and a
 * signed amount. The change flag chooses between two looks: a minus sign, the moneynor_tag icon
 * and the balacl_33 colour, or a plus sign, the money_tag icon and the green_148_color colour.
 * Glide loads the icon into each row's tag image.
 */
package com.alvetix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvetix.driver.R;
import com.alvetix.driver.bean.FlowDetailBean;

import java.util.List;

/**
 * @ClassName FlowDetailListAdapter
 * @Description 资金流水明细
 */
public class FlowDetailListAdapter extends RecyclerView.Adapter<FlowDetailListAdapter.ViewHolder> {

    private Context context;
    private List<FlowDetailBean.RowsBean> mDataList;

    public FlowDetailListAdapter(Context context, List<FlowDetailBean.RowsBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_list_flow, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FlowDetailBean.RowsBean dataBean = mDataList.get(position);
        holder.tvItemFlowType.setText("" + dataBean.getBusinCodeName());
        holder.tvItemFlowTime.setText("" + dataBean.getCreateTime());
        // chgFlag 1 and 3 are shown as outgoing amounts, everything else as incoming

        if (dataBean.getChgFlag().equals("1")|| dataBean.getChgFlag().equals("3")) {
            // For an amount of 12.5 with flag "3", the row shows "-12.5". With flag "2", it shows
            // "+12.5". Each branch sets the text, icon and colour, so a recycled row never keeps
            // the other sign's look.
            holder.tvItemFlowPrice.setText("-" +dataBean.getAmt());
            Glide.with(context).load(R.mipmap.moneynor_tag).into(holder.ivItemFlowTypeTag);
            holder.tvItemFlowPrice.setTextColor(context.getResources().getColor(R.color.balacl_33));
        } else {
            holder.tvItemFlowPrice.setText("+" +dataBean.getAmt());
            Glide.with(context).load(R.mipmap.money_tag).into(holder.ivItemFlowTypeTag);
            holder.tvItemFlowPrice.setTextColor(context.getResources().getColor(R.color.green_148_color));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemFlowType, tvItemFlowPrice, tvItemFlowTime;
        ImageView ivItemFlowTypeTag;

        public ViewHolder(View view) {
            super(view);
            tvItemFlowType = view.findViewById(R.id.tvItemFlowType);
            ivItemFlowTypeTag = view.findViewById(R.id.ivItemFlowTypeTag);
            tvItemFlowPrice = view.findViewById(R.id.tvItemFlowPrice);
            tvItemFlowTime = view.findViewById(R.id.tvItemFlowTime);
        }
    }
}

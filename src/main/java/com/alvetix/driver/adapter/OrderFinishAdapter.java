/*
 * Shows plain strings in a RecyclerView, with each string as its row's title. Each row container
 * uses the adapter as its click listener. onClick matches the container's id and, when
 * CommonUtils.isFastClick returns true, opens TaskOrderFinishDetailActivity without any data about
 * the tapped row.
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
import com.alvetix.driver.util.ActivityUtils;
import com.alvetix.driver.util.CommonUtils;

import java.util.List;

/**
 *待结算
 */
public class OrderFinishAdapter extends RecyclerView.Adapter<OrderFinishAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<String> mDataList;

    public OrderFinishAdapter(Context context, List<String> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_finish, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;//得到Holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvTitle.setText(mDataList.get(position));
        // One listener instance serves every row, so the tapped position is not available in
        // onClick.
        holder.ll_item_order.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.ll_item_order_finish:
                // The launch happens only when isFastClick returns true. Otherwise the tap is
                // dropped.
                if(CommonUtils.isFastClick()){
                    ActivityUtils.openActivity(context, TaskOrderFinishDetailActivity.class);
                }
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        LinearLayout ll_item_order;
        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            // The field is named ll_item_order but holds the view with id ll_item_order_finish.
            // onClick switches on that id, so the two must stay matched.
            ll_item_order= view.findViewById(R.id.ll_item_order_finish);
        }
    }

}

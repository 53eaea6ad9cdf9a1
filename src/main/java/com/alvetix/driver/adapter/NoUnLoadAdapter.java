/*
 * Lists plain strings in a RecyclerView, with each string as its row's title. The adapter itself
 * listens for clicks on both the row container and the upload-receipt button, and tells them apart
 * by view id. The row opens UnloadOrderDetailActivity and the button opens UploadReceiptActivity.
 * Neither launch passes which row was tapped.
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
import com.alvetix.driver.activity.UnloadOrderDetailActivity;
import com.alvetix.driver.activity.UploadReceiptActivity;
import com.alvetix.driver.util.ActivityUtils;

import java.util.List;

/**
 *待卸货
 */
public class NoUnLoadAdapter extends RecyclerView.Adapter<NoUnLoadAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<String> mDataList;

    public NoUnLoadAdapter(Context context, List<String> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_no_unload, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;//得到Holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvTitle.setText(mDataList.get(position));
        // The same adapter instance is set on both views of every row. onClick can tell them apart
        // only by view id, not by position.
        holder.tvUploadReceipt.setOnClickListener(this);
        holder.ll_item_Unload.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id)
        {
            // A click from a view with any other id falls through the switch and does nothing.
            case R.id.ll_item_Unload://订单详情
                ActivityUtils.openActivity(context, UnloadOrderDetailActivity.class);
                break;
            case R.id.tvUpload_Xie_Receipt: //上传卸货回单
                ActivityUtils.openActivity(context, UploadReceiptActivity.class);
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvUploadReceipt;
        LinearLayout ll_item_Unload;
        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            // The field is named tvUploadReceipt but holds the view with id tvUpload_Xie_Receipt,
            // which is the id onClick switches on.
            tvUploadReceipt= view.findViewById(R.id.tvUpload_Xie_Receipt);
            ll_item_Unload= view.findViewById(R.id.ll_item_Unload);
        }
    }

}

/*
 * Shows dispute appeals with their creation time, reason and order number, the handling result
 * with its update time, and a grid of reason images. A result that is null, the text "null" or
 * empty is shown as pending (待处理) with a "----" time. The comma-separated image string is split
 * into an array, and each bind gives it to a new OrderFinishUnloadAdapter set on that row's grid.
 */
package com.alvetix.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.bean.DisputeAppealBean;

import java.util.List;

/**
 * @ClassName DisputeListAdapter
 * @Description 争议申诉列表适配器
 */
public class DisputeListAdapter extends RecyclerView.Adapter<DisputeListAdapter.ViewHolder> {

    private Context context;
    private ViewHolder mHolder;
    private List<DisputeAppealBean.DataBean> mDataList;
    private String type;
    /**
     * Overwritten by every bind that has images, so it holds only the latest row's array. Each
     * grid keeps the array it was given at its own bind.
     */
    private String[] imgurl;

    public DisputeListAdapter(Context context, List<DisputeAppealBean.DataBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_dispute, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DisputeAppealBean.DataBean dataBean = mDataList.get(position);
        holder.tvDispute_Time.setText(""+ dataBean.getCreateTime());
        holder.tvDispute_content.setText(""+ dataBean.getReason());

        // Every branch sets both the result and the time text, so a recycled row never shows an
        // older row's result.
        if(dataBean.getResult()==null||dataBean.getResult().equals("null")||TextUtils.isEmpty(dataBean.getResult())){
            holder.tvDispute_yijian_content.setText(""+"待处理");
            holder.tvDispute_yijian_time.setText(""+"----");
        }else{
            holder.tvDispute_yijian_content.setText(""+ dataBean.getResult());
            holder.tvDispute_yijian_time.setText(""+ dataBean.getUpdateTime());
        }


        holder.tvItem_dispute_orderid.setText(""+ dataBean.getOrderNo());
        // An empty image string hides the grid, and the other branch shows it again, which matters
        // for recycled rows.
        if(dataBean.getReasonImg()==null||TextUtils.isEmpty(dataBean.getReasonImg())){
            holder.gridView.setVisibility(View.GONE);
        }else{
            holder.gridView.setVisibility(View.VISIBLE);
            // "a.jpg,b.jpg" splits into two URLs. A single "a.jpg" becomes "a.jpg," and
            // String.split drops the trailing empty string, leaving the one-element array
            // ["a.jpg"].
            if(dataBean.getReasonImg().contains(",")){
                imgurl = dataBean.getReasonImg().split(",");
            }else{
                imgurl = (dataBean.getReasonImg()+",").split(",");
            }
            // A new grid adapter is built on every bind, not reused from the holder.
            OrderFinishUnloadAdapter adapter = new OrderFinishUnloadAdapter(context,imgurl);
            holder.gridView.setAdapter(adapter);
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llDispute_Item;
        TextView tvDispute_Time,tvDispute_content,tvDispute_yijian_content,tvDispute_yijian_time,tvItem_dispute_orderid;
        GridView gridView;
        public ViewHolder(View view) {
            super(view);
            llDispute_Item = view.findViewById(R.id.llDispute_Item);
            tvDispute_Time = view.findViewById(R.id.tvDispute_Time);
            tvDispute_content = view.findViewById(R.id.tvDispute_content);
            tvDispute_yijian_content = view.findViewById(R.id.tvDispute_yijian_content);
            tvDispute_yijian_time = view.findViewById(R.id.tvDispute_yijian_time);
            tvItem_dispute_orderid = view.findViewById(R.id.tvItem_dispute_orderid);
            // The grid is found under the id ivDispute_img.
            gridView = view.findViewById(R.id.ivDispute_img);
        }
    }
}

/*
 * Lists the people who collect freight for the driver, with their nickname, truck plate and phone
 * number. Tapping the phone number calls it through CommonUtils.SetCallTel, but only when
 * CommonUtils.isFastClick() returns true. An Activity is held, not a plain Context, and the tap
 * handler passes that Activity to the call helper.
 */
package com.alvetix.driver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.bean.CollectionAgentBean;
import com.alvetix.driver.util.CommonUtils;

import java.util.List;

/**
 * @ClassName FreightCollectAdapter
 * @Description 运费代收列表适配器
 */
public class FreightCollectAdapter extends RecyclerView.Adapter<FreightCollectAdapter.ViewHolder> {

    private Activity context;
    private List<CollectionAgentBean.DataBean> mDataList;

    public FreightCollectAdapter(Activity context, List<CollectionAgentBean.DataBean> mDataList) {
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

        View view = LayoutInflater.from(context).inflate(R.layout.item_freight_collect, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CollectionAgentBean.DataBean dataBean = mDataList.get(position);
        holder.tvFreight_collect_Name.setText(""+dataBean.getNickname());
        holder.tvFreight_collect_plantNo.setText(""+dataBean.getTruckPlaneNo());
        holder.ivFreight_collect_call_tel.setText(""+dataBean.getPhonenumber());

        // A new listener is set on every bind, so a recycled row dials the number of the row it
        // now shows, not the number of the row it showed before.
        holder.ivFreight_collect_call_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isFastClick()) {
                    // Uses the number taken from the bound row object, not the text shown in the
                    // view.
                    CommonUtils.SetCallTel(context,dataBean.getPhonenumber());
                }
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView ivFreight_collect_call_tel,tvFreight_collect_Name,tvFreight_collect_plantNo;

        public ViewHolder(View view) {
            super(view);
            ivFreight_collect_call_tel = view.findViewById(R.id.ivFreight_collect_call_tel);
            tvFreight_collect_Name = view.findViewById(R.id.tvFreight_collect_Name);
            tvFreight_collect_plantNo = view.findViewById(R.id.tvFreight_collect_plantNo);
        }
    }
}

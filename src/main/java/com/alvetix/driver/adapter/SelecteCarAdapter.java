/*
 * Renders a single-choice list of check boxes, one per vehicle entry, where only the row at
 * currentIndex is checked. Tapping a row moves currentIndex there and rebinds the old and new
 * rows. The entries' fields are never read, and getSelectorCar reports the row index rather than
 * any vehicle data.
 */
package com.alvetix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.alvetix.driver.bean.CarListBean;

import java.util.List;

public class SelecteCarAdapter extends RecyclerView.Adapter<SelecteCarAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts at 0, so row 0 shows as checked before any tap.
     */
    private int currentIndex = 0;
    private List<CarListBean.DataBean> mDataList;

    public SelecteCarAdapter(Context context, List<CarListBean.DataBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList==null?0:mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_selecte_card, parent, false));
    }

    @Override
    public void onBindViewHolder(SelecteCarAdapter.ViewHolder holder, int position) {
        // Both states are set because a recycled holder keeps the check it had for its previous
        // row.
        if (currentIndex == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.rl_selecte_card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Notifying just these two positions reruns onBindViewHolder for them; tapping the
                // row that is already checked notifies it twice.
                int previousIndex = currentIndex;
                currentIndex = position;
                notifyItemChanged(currentIndex);
                if (previousIndex >= 0) {
                    notifyItemChanged(previousIndex);
                }
            }
        });
    }

    /**
     * Returns the index as text, e.g. "2" after the third row is tapped.
     */
    public String getSelectorCar() {
        return String.valueOf(currentIndex);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        RelativeLayout rl_selecte_card;

        public ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.item_selecte_card);
            rl_selecte_card = view.findViewById(R.id.rl_selecte_card);
        }
    }
}

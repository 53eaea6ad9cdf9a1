/*
 * Drives a single-choice list of check boxes sized by a list of strings; only the list's size is
 * read, never the strings. The checked row is whichever index currentIndex holds, starting at 0,
 * and a tap moves it and rebinds the rows that gained and lost the check. getSelectorCar returns
 * that index as text.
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

import java.util.List;

public class SelecteCardAdapter extends RecyclerView.Adapter<SelecteCardAdapter.ViewHolder> {

    private Context context;
    private int currentIndex = 0;
    private List<String> mDataList;

    public SelecteCardAdapter(Context context, List<String> mDataList) {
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
    public void onBindViewHolder(SelecteCardAdapter.ViewHolder holder, int position) {
        // Setting both states keeps a recycled holder from showing the check of the row it held
        // before.
        if (currentIndex == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);

        }
        holder.rl_selecte_card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // previousIndex is read before the move so that the row losing the check is
                // redrawn too, e.g. moving from 0 to 3 rebinds rows 3 and 0.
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
     * Returns the selected index as text, e.g. "0" if no row was tapped.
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

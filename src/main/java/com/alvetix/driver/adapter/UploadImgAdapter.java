/*
 * Shows the picked media in a grid, with a trailing add cell while fewer than MAX_IMG are picked.
 * Tapping the add cell only calls the owner's listener. The owner then hands the list back through
 * setData, which redraws every cell. getData returns the same list object the adapter shows.
 */
package com.alvetix.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.alvetix.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked images followed by an add cell while fewer than three are picked; tapping
 * the add cell asks the listener for more. setData keeps the very list it is given.
 */
public class UploadImgAdapter extends RecyclerView.Adapter<UploadImgAdapter.ViewHolder> {

    /**
     * Limit for the add cell: 2 picked gives 3 cells, the add cell last; 3 picked gives 3 cells
     * and no add cell.
     */
    private static final int MAX_IMG = 3;

    private Context context;
    private OnAddMediaListener listener;
    /**
     * Starts empty, so the grid shows only the add cell before setData. Afterwards it is the
     * caller's own list, so the caller's later changes show after the next notify.
     */
    private List<MediaEntity> mDataList = new ArrayList<>();

    public interface OnAddMediaListener {
        void onaddMedia();
    }

    public UploadImgAdapter(Context context, OnAddMediaListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<MediaEntity> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    public List<MediaEntity> getData() {
        return mDataList;
    }

    @Override
    public int getItemCount() {
        // With more than three entries, every entry still shows, since the count is then simply
        // the list size.
        return mDataList.size() < MAX_IMG ? mDataList.size() + 1 : mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The add cell sits at index size, which exists only when getItemCount added one.
        if (position == mDataList.size()) {
            holder.ivUploadImg.setVisibility(View.GONE);
            holder.tvUploadAdd.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onaddMedia();
                }
            });
        } else {
            MediaEntity media = mDataList.get(position);
            // Prefers the compressed file when there is one, else the original local path.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getLocalPath() : media.getCompressPath();
            holder.ivUploadImg.setVisibility(View.VISIBLE);
            holder.tvUploadAdd.setVisibility(View.GONE);
            // Clears a listener left from when this recycled holder showed the add cell, so image
            // cells never call the listener.
            holder.itemView.setOnClickListener(null);
            Glide.with(context).load(path).into(holder.ivUploadImg);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUploadImg;
        TextView tvUploadAdd;

        public ViewHolder(View view) {
            super(view);
            ivUploadImg = view.findViewById(R.id.ivUploadImg);
            tvUploadAdd = view.findViewById(R.id.tvUploadAdd);
        }
    }
}

/*
 * Feeds an adapter view with receipt images, each loaded by Glide from its local path with rounded
 * corners and paired with a delete icon. setData must run before the view first asks for a count,
 * because result starts null; it installs the media list and a size value that decides which
 * delete icons show. A delete tap removes that entry from the list and refreshes every row.
 */
package com.alvetix.driver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.alvetix.driver.R;

import java.util.List;

public class UnloadReceiptAdapter extends BaseAdapter {

    private List<MediaEntity> result;
    private Activity activity;
    /**
     * Delete-icon rule: 0 shows every icon, 1 hides the first, 2 hides the first two and 3 hides
     * all; other values change no visibility.
     */
    private int size;

    public UnloadReceiptAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return result.size() == 0 ? 0 : result.size();
    }

    @Override
    public Object getItem(int position) {
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view ;
        ViewHolder holder;
        // Inflates a row and caches its two image views in the tag only when no recycled view is
        // offered; otherwise it reuses that cache.
        if(convertView==null ){
            holder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_unload_receipt_img,null);
            holder.ivUnloadReceiptImg = view.findViewById(R.id.ivUnloadReceiptImg);
            holder.ivUnload_Receipt_delete = view.findViewById(R.id.ivUnload_Receipt_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // RoundedCorners takes its radius in pixels, here 15.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));
        Glide.with(activity).load(result.get(position).getLocalPath()).apply(options).into(holder.ivUnloadReceiptImg);

        // After a removal, later items shift down, e.g. deleting index 1 of 3 moves the old index
        // 2 to 1; notifyDataSetChanged then rebinds the rows with their new positions.
        holder.ivUnload_Receipt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(result.size()>0){
                    result.remove(position);
                    notifyDataSetChanged();
                }
            }
        });

        if(size == 0){
            holder.ivUnload_Receipt_delete.setVisibility(View.VISIBLE);
        }
        if(size == 1){
            if(position == 0){
                holder.ivUnload_Receipt_delete.setVisibility(View.GONE);
            }else{
                holder.ivUnload_Receipt_delete.setVisibility(View.VISIBLE);
            }
        }
        if(size == 2){
            if(position == 0 || position == 1){
                holder.ivUnload_Receipt_delete.setVisibility(View.GONE);
            }else{
                holder.ivUnload_Receipt_delete.setVisibility(View.VISIBLE);
            }
        }
        if(size == 3){
            holder.ivUnload_Receipt_delete.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder{
        ImageView ivUnloadReceiptImg;
        ImageView ivUnload_Receipt_delete;
    }

    /**
     * The list is held by reference, so a delete also removes the entry from the caller's list.
     */
    public void setData(List<MediaEntity> result,int size){
        this.result = result;
        this.size = size;
        notifyDataSetChanged();
    }
}

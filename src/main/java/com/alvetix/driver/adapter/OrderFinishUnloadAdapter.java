/*
 * Backs an AdapterView of receipt images from an array of URLs, loading each into its ImageView
 * through Glide with rounded corners. getView reuses recycled views by keeping a ViewHolder in
 * each view's tag. Tapping an image starts PictureActivity with the tapped position under "url"
 * and the whole URL array under "data".
 */
package com.alvetix.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alvetix.driver.R;
import com.alvetix.driver.activity.PictureActivity;

/**
 *回单图片Adapter
 */
public class OrderFinishUnloadAdapter extends BaseAdapter {

    /**
     * Shows receipt images from an array of URLs. imageUrls must not be null, because getCount reads
     * its length.
     */
    private Context activity;
    private String [] imageUrls;

    public OrderFinishUnloadAdapter(Context activity, String[] imageUrls){
        this.activity=activity;
        this.imageUrls=imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public Object getItem(int i) {
        return imageUrls[i];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id names the same image only while the array
        // is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        // A view is inflated only when there is none to reuse. Its holder goes into the tag so the
        // else branch can fetch it back without another findViewById.
        if(convertView==null){

            holder=new ViewHolder();
            //关联布局文件
            view= LayoutInflater.from(activity).inflate(R.layout.item_unload_finish_img,null);
            //初始化控件
            holder.unloadReceipt_FinishImg= view.findViewById(R.id.unloadReceipt_FinishImg);
            view.setTag(holder);
        }else {
            view=convertView;
            holder=(ViewHolder) view.getTag();
        }
        //设置圆角
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(activity).load(imageUrls[position]).apply(mRequestOptions).into(holder.unloadReceipt_FinishImg);
        // A new listener is set on every call, so a reused view always opens the picture at its
        // current position.
        holder.unloadReceipt_FinishImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, PictureActivity.class);
                // The "url" extra carries the int position, not a URL string. Tapping the third
                // image, for example, sends 2 together with the full array.
                intent.putExtra("url",position);
                intent.putExtra("data",imageUrls);
                activity.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 创建ViewHolder，避免每次getView中重复获得实例
     */
    class ViewHolder {
        ImageView unloadReceipt_FinishImg;//显示回单图片
    }

}

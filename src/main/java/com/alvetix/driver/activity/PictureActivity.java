/*
 * Builds a swipeable full-screen gallery. initDate reads the URL array and gives a ViewPager an
 * adapter that makes one ImageView per page, filled by Glide. It then jumps to the starting index.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;

/**
 * Full-size picture viewer: swipes through the URLs in the "data" extra, starting at the index in
 * the "url" extra.
 */
public class PictureActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_picture;
    }

    /**
     * Nothing to prepare here; the pager is set up in initDate, where the extras are read.
     */
    @Override
    protected void setinitView() {
    }

    @Override
    protected void initDate() {
        final String[] urls = getIntent().getStringArrayExtra("data");
        ViewPager pager = findViewById(R.id.picture_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows the array, so the "data" extra must be present.
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison suffices.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(PictureActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PictureActivity.this).load(urls[position]).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager drops are removed from the container, so only the pages the
                // pager keeps hold image views.
                container.removeView((View) object);
            }
        });
        // ViewPager clamps an index outside the array to the first or last page; a missing extra
        // starts at 0.
        pager.setCurrentItem(getIntent().getIntExtra("url", 0));
    }
}

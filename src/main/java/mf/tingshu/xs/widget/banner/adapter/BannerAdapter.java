/*
 * Gives the banner pager one centre-cropped ImageView per item, with the image loaded by Glide.
 * Each view sends taps to the listener with its own item. Views are added to the container on
 * instantiate and removed on destroy.
 */
package mf.tingshu.xs.widget.banner.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import mf.tingshu.xs.widget.banner.BannerLayout;
import tingshu.model.bean.BannerBean;

/**
 * One image page per banner item; the image URL is the item's title. A tap hands the item to the
 * click listener.
 */
public class BannerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * The list is kept as given, so getCount follows its current size.
     */
    private final List<? extends BannerBean> items;
    private BannerLayout.OnBannerClickListener listener;

    public BannerAdapter(Context context, List<? extends BannerBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(BannerLayout.OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerBean item = items.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(item.getTitle()).into(imageView);
        // The item is captured per page, so each image reports its own banner.
        imageView.setOnClickListener(v -> listener.onBannerClick(item));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added once the pager drops that page.
        container.removeView((View) object);
    }
}

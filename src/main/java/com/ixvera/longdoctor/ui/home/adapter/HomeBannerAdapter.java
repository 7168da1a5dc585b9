/*
 * Feeds banner pages to a ViewPager from a list of HomeBannerBean. instantiateItem inflates one
 * page per position, loads the bean's thumbnail into it and adds it to the container, and
 * destroyItem removes it again. Page clicks go to an optional OnPageItemClickListener with the
 * position and bean, and refreshList replaces the list contents in place and notifies the pager.
 */
package com.ixvera.longdoctor.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.ui.home.bean.HomeBannerBean;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {

    private List<HomeBannerBean> images;
    private Activity mContext;

    private OnPageItemClickListener mOnPageItemClickListener;

    public void setOnPageItemClickListener(OnPageItemClickListener onPageItemClickListener) {
        mOnPageItemClickListener = onPageItemClickListener;
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the list is kept as
     * given, not copied.
     */
    public HomeBannerAdapter(List<HomeBannerBean> images, Context context) {
        mContext = (Activity) context;
        this.images = images;
    }

    /**
     * Empties and refills the list passed to the constructor, so that list object changes too; a
     * null argument makes addAll throw NullPointerException.
     */
    public void refreshList(List<HomeBannerBean> list) {
        if (images == null) return;
        images.clear();
        images.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.layout_home_banner, null);
        ImageView imageView = view.findViewById(R.id.iv_banner);

        ImageUtils.getCircularPic(images.get(position).getThumb(), imageView, mContext,R.mipmap.ic_default_wide);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageItemClickListener != null)
                    mOnPageItemClickListener.onPageItemClick(v, position, images.get(position));
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page is made again after refreshList, so none keeps showing an old banner.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison matches
        // page and view.
        return view == object;
    }

    public interface OnPageItemClickListener {
        void onPageItemClick(View view, int position, HomeBannerBean bean);
    }
}

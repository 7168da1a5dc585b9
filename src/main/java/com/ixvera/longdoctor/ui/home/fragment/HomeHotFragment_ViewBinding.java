/*
 * Connects HomeHotFragment's view fields to the views with matching ids under the source view: the
 * banner pager, its indicator, the "more" label, the grid, the course list and the refresh layout.
 * Clicks on the "more" label go through a debounced listener to the fragment's onClick. unbind
 * nulls every field and detaches that listener, and a second call throws.
 */
package com.ixvera.longdoctor.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.widget.CustomRecyclerView;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

public class HomeHotFragment_ViewBinding implements Unbinder {
  private HomeHotFragment target;

  private View viewRecommendMore;

  @UiThread
  public HomeHotFragment_ViewBinding(final HomeHotFragment target, View source) {
    this.target = target;

    View view;
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", UltraViewPager.class);
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", ViewPagerIndicator.class);
    // A single lookup serves both the tvHomeRecommendMore field and the click listener, so the
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_home_recommend_more, "field 'tvHomeRecommendMore' and method 'onClick'");
    target.tvHomeRecommendMore = Utils.castView(view, R.id.tv_home_recommend_more, "field 'tvHomeRecommendMore'", TextView.class);
    // Kept so that unbind can detach the listener from this same view.
    viewRecommendMore = view;
    // Filters rapid repeated taps before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.crlvHomeRecommend = Utils.findRequiredViewAsType(source, R.id.crlv_home_recommend, "field 'crlvHomeRecommend'", CustomRecyclerView.class);
    target.rlvHomeCurriculum = Utils.findRequiredViewAsType(source, R.id.rlv_home_curriculum, "field 'rlvHomeCurriculum'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.stf_home_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotFragment target = this.target;
    // Throws if unbind already ran, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBanner = null;
    target.vpIndicator = null;
    target.tvHomeRecommendMore = null;
    target.crlvHomeRecommend = null;
    target.rlvHomeCurriculum = null;
    target.refreshLayout = null;

    // Removing the listener drops the listener's hold on the fragment after unbind.
    viewRecommendMore.setOnClickListener(null);
    viewRecommendMore = null;
  }
}

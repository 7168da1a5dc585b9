/*
 * Connects PublishActivity to its layout. It looks up each required view by id, stores it in the
 * activity's fields, and routes clicks on both mode radios and the publish button into the
 * activity's single onClick. unbind reverses this: it clears the fields and listeners and refuses
 * a second call.
 */
package com.ixvera.longdoctor.ui.find.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.longdoctor.R;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind. Null marks the bindings as cleared.
   */
  private PublishActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View viewPublishImageText;

  private View viewPublishVideo;

  private View viewPublish;

  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view as the root that the lookups search.
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing. The quoted text names the field in that
    // error.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.edtPublishTitle = Utils.findRequiredViewAsType(source, R.id.edt_publish_title, "field 'edtPublishTitle'", EditText.class);
    target.edtPublishIntroducet = Utils.findRequiredViewAsType(source, R.id.edt_publish_introducet, "field 'edtPublishIntroducet'", EditText.class);
    target.rlvPublishPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_publish_photo, "field 'rlvPublishPhoto'", RecyclerView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.rb_publish_image_text, "field 'rbPublishImageText' and method 'onClick'");
    target.rbPublishImageText = Utils.castView(view, R.id.rb_publish_image_text, "field 'rbPublishImageText'", RadioButton.class);
    viewPublishImageText = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession. The forwarded
    // view lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_publish_video, "field 'rbPublishVideo' and method 'onClick'");
    target.rbPublishVideo = Utils.castView(view, R.id.rb_publish_video, "field 'rbPublishVideo'", RadioButton.class);
    viewPublishVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    target.tvIntroducetNum = Utils.findRequiredViewAsType(source, R.id.tv_introducet_num, "field 'tvIntroducetNum'", TextView.class);
    // The publish button has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.edtPublishTitle = null;
    target.edtPublishIntroducet = null;
    target.rlvPublishPhoto = null;
    target.statusBarView = null;
    target.rbPublishImageText = null;
    target.rbPublishVideo = null;
    target.tvTitleNum = null;
    target.tvIntroducetNum = null;

    // Removing the listeners drops their references to the activity.
    viewPublishImageText.setOnClickListener(null);
    viewPublishImageText = null;
    viewPublishVideo.setOnClickListener(null);
    viewPublishVideo = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}

/*
 * Connects a SettingActivity to the views of its layout. The constructor finds each id under the
 * source view and sets the matching field. Six of those views also get a debounced click listener
 * that calls an activity method, and are kept in private fields. unbind clears the nine fields and
 * the six listeners, and can run once per binding.
 */
package com.norradex.igao.igao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norradex.igao.igao.R;

/**
 * Binds SettingActivity's fields and click handlers to views in activity_setting.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on this to detect a repeat call.
   */
  private SettingActivity target;

  /**
   * Views with click handlers are kept here so unbind can remove their listeners.
   */
  private View viewLlLayoutBackTopBarBack;

  private View viewMLlUserFeedback;

  private View viewLlUserKnow;

  private View viewLlUserSecret;

  private View viewLlCheckVersion;

  private View viewTvExit;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root that is searched, so the content layout must be in place before
    // the binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // tvVersionNow has no handler, so only the field is set; a missing id throws with this
    // description.
    target.tvVersionNow = Utils.findRequiredViewAsType(source, R.id.tv_version_now, "field 'tvVersionNow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_back_top_bar_back, "field 'llLayoutBackTopBarBack' and method 'onLlLayoutBackTopBarBackClicked'");
    target.llLayoutBackTopBarBack = Utils.castView(view, R.id.ll_layout_back_top_bar_back, "field 'llLayoutBackTopBarBack'", LinearLayout.class);
    viewLlLayoutBackTopBarBack = view;
    // The anonymous listener holds target, which ties the view to the activity until unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlLayoutBackTopBarBackClicked();
      }
    });
    target.tvLayoutBackTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_back_top_bar_title, "field 'tvLayoutBackTopBarTitle'", TextView.class);
    target.tvLayoutBackTopBarOperate = Utils.findRequiredViewAsType(source, R.id.tv_layout_back_top_bar_operate, "field 'tvLayoutBackTopBarOperate'", TextView.class);
    // The feedback row's click goes to onViewClicked, and the secret row's click below goes to
    // onsViewClicked; here the handler names do not follow the field names.
    view = Utils.findRequiredView(source, R.id.ll_user_feedback, "field 'mLlUserFeedback' and method 'onViewClicked'");
    target.mLlUserFeedback = Utils.castView(view, R.id.ll_user_feedback, "field 'mLlUserFeedback'", LinearLayout.class);
    viewMLlUserFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_know, "field 'llUserKnow' and method 'onLlUserKnowClicked'");
    target.llUserKnow = Utils.castView(view, R.id.ll_user_know, "field 'llUserKnow'", LinearLayout.class);
    viewLlUserKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlUserKnowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_secret, "field 'llUserSecret' and method 'onsViewClicked'");
    target.llUserSecret = Utils.castView(view, R.id.ll_user_secret, "field 'llUserSecret'", LinearLayout.class);
    viewLlUserSecret = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_version, "field 'llCheckVersion' and method 'onLlCheckVersionClicked'");
    target.llCheckVersion = Utils.castView(view, R.id.ll_check_version, "field 'llCheckVersion'", LinearLayout.class);
    viewLlCheckVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlCheckVersionClicked();
      }
    });
    // Exit is the last view bound; every id searched before it must exist, or construction stops
    // at the first one that is missing.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onTvExitClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvExitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionNow = null;
    target.llLayoutBackTopBarBack = null;
    target.tvLayoutBackTopBarTitle = null;
    target.tvLayoutBackTopBarOperate = null;
    target.mLlUserFeedback = null;
    target.llUserKnow = null;
    target.llUserSecret = null;
    target.llCheckVersion = null;
    target.tvExit = null;

    // Done after the fields are nulled, using the private copies, so the views stop holding
    // listeners that reference the activity.
    viewLlLayoutBackTopBarBack.setOnClickListener(null);
    viewLlLayoutBackTopBarBack = null;
    viewMLlUserFeedback.setOnClickListener(null);
    viewMLlUserFeedback = null;
    viewLlUserKnow.setOnClickListener(null);
    viewLlUserKnow = null;
    viewLlUserSecret.setOnClickListener(null);
    viewLlUserSecret = null;
    viewLlCheckVersion.setOnClickListener(null);
    viewLlCheckVersion = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
  }
}

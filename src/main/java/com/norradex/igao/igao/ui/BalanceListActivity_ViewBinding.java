/*
 * Connects a BalanceListActivity to the views of its layout. The constructor looks up each
 * required id under the source view and stores it in the activity's matching field. Six of those
 * views also get a debounced click listener that calls an activity method, and are kept in private
 * fields. unbind reverses all of this, clearing the activity's fields and the six listeners, and
 * may run only once per binding.
 */
package com.norradex.igao.igao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norradex.igao.igao.R;

/**
 * Binds BalanceListActivity's fields and click handlers to views in activity_open_list.
 */
public class BalanceListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; once it is null, the binding counts as spent.
   */
  private BalanceListActivity target;

  /**
   * Each view field here keeps one view that got a click listener, so unbind can remove that
   * listener; views bound without a click handler are not kept.
   */
  private View viewLlLayoutBackTopBarBack;

  private View viewIvBack;

  private View viewLlWifiSet;

  private View viewIvEye;

  private View viewTvSetWifi;

  private View viewTvToLinkWifi;

  @UiThread
  public BalanceListActivity_ViewBinding(BalanceListActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content, and the activity's layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceListActivity_ViewBinding(final BalanceListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.ll_layout_back_top_bar_back, "field 'llLayoutBackTopBarBack' and method 'onbackViewClicked'");
    // castView checks that the found view is a LinearLayout before assigning it, so a layout
    // change to another widget type fails here rather than later at use.
    target.llLayoutBackTopBarBack = Utils.castView(view, R.id.ll_layout_back_top_bar_back, "field 'llLayoutBackTopBarBack'", LinearLayout.class);
    viewLlLayoutBackTopBarBack = view;
    // The listener captures target, which is why unbind must detach it; DebouncingOnClickListener
    // drops clicks that follow too closely on one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbackViewClicked();
      }
    });
    // Views found with findRequiredViewAsType get no listener, so they are not kept in a private
    // field.
    target.tvLayoutBackTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_back_top_bar_title, "field 'tvLayoutBackTopBarTitle'", TextView.class);
    target.tvLayoutBackTopBarOperate = Utils.findRequiredViewAsType(source, R.id.tv_layout_back_top_bar_operate, "field 'tvLayoutBackTopBarOperate'", TextView.class);
    target.trlActivityOpenList = Utils.findRequiredViewAsType(source, R.id.trl_activity_open_list, "field 'trlActivityOpenList'", TwinklingRefreshLayout.class);
    target.rvActivityOpenList = Utils.findRequiredViewAsType(source, R.id.rv_activity_open_list, "field 'rvActivityOpenList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLinkTip = Utils.findRequiredViewAsType(source, R.id.ll_link_tip, "field 'llLinkTip'", LinearLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    // A second back control, separate from the top bar's, calls its own handler onIvBackClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wifi_set, "field 'llWifiSet' and method 'onLlWifiSetClicked'");
    target.llWifiSet = Utils.castView(view, R.id.ll_wifi_set, "field 'llWifiSet'", LinearLayout.class);
    viewLlWifiSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlWifiSetClicked();
      }
    });
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onIvEyeClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvEyeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_wifi, "field 'tvSetWifi' and method 'onTvSetWifiClicked'");
    target.tvSetWifi = Utils.castView(view, R.id.tv_set_wifi, "field 'tvSetWifi'", TextView.class);
    viewTvSetWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSetWifiClicked();
      }
    });
    // This view's click goes to onViewClicked, whose name does not match the field.
    view = Utils.findRequiredView(source, R.id.tv_to_link_wifi, "field 'tvToLinkWifi' and method 'onViewClicked'");
    target.tvToLinkWifi = Utils.castView(view, R.id.tv_to_link_wifi, "field 'tvToLinkWifi'", TextView.class);
    viewTvToLinkWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llLinkSuccess = Utils.findRequiredViewAsType(source, R.id.ll_link_success, "field 'llLinkSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceListActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of touching the
    // activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLayoutBackTopBarBack = null;
    target.tvLayoutBackTopBarTitle = null;
    target.tvLayoutBackTopBarOperate = null;
    target.trlActivityOpenList = null;
    target.rvActivityOpenList = null;
    target.tvTitle = null;
    target.llLinkTip = null;
    target.ivTip = null;
    target.ivBack = null;
    target.llWifiSet = null;
    target.etSsid = null;
    target.etPwd = null;
    target.ivEye = null;
    target.tvSetWifi = null;
    target.tvToLinkWifi = null;
    target.llLinkSuccess = null;

    // This still works after the activity's fields are nulled, because the private view fields
    // hold the views; it makes the views release listeners that capture the activity.
    viewLlLayoutBackTopBarBack.setOnClickListener(null);
    viewLlLayoutBackTopBarBack = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlWifiSet.setOnClickListener(null);
    viewLlWifiSet = null;
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewTvSetWifi.setOnClickListener(null);
    viewTvSetWifi = null;
    viewTvToLinkWifi.setOnClickListener(null);
    viewTvToLinkWifi = null;
  }
}

/*
 * Connects HandBindActivity's annotated fields and click handlers to the views of its window, and
 * undoes that in unbind. The constructor looks up each id in the source view and casts the view to
 * the field's type. For the five clickable views it also keeps the view and sets a debouncing
 * listener that calls the matching activity method. unbind nulls the activity's fields, removes
 * those listeners and drops the held views. It can run once, and a second call throws.
 */
package com.norradex.igao.igao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norradex.igao.igao.R;

public class HandBindActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null in unbind, which is how a repeated unbind is detected.
   */
  private HandBindActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View llLayoutBackTopBarBackView;
  private View tvLayoutBackTopBarOperateView;
  private View llStatusConfirmView;
  private View llStatusBindView;
  private View tvComView;

  @UiThread
  public HandBindActivity_ViewBinding(HandBindActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandBindActivity_ViewBinding(final HandBindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and its message names the field and method.
    // castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_layout_back_top_bar_back, "field 'llLayoutBackTopBarBack' and method 'onLlLayoutBackTopBarBackClicked'");
    target.llLayoutBackTopBarBack = Utils.castView(view, R.id.ll_layout_back_top_bar_back, "field 'llLayoutBackTopBarBack'", LinearLayout.class);
    llLayoutBackTopBarBackView = view;
    // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so a
    // double tap reaches the activity handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlLayoutBackTopBarBackClicked();
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.tvLayoutBackTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_back_top_bar_title, "field 'tvLayoutBackTopBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_layout_back_top_bar_operate, "field 'tvLayoutBackTopBarOperate' and method 'onTvLayoutBackTopBarOperateClicked'");
    target.tvLayoutBackTopBarOperate = Utils.castView(view, R.id.tv_layout_back_top_bar_operate, "field 'tvLayoutBackTopBarOperate'", TextView.class);
    tvLayoutBackTopBarOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLayoutBackTopBarOperateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status_confirm, "field 'llStatusConfirm' and method 'onLlStatusConfirmClicked'");
    target.llStatusConfirm = Utils.castView(view, R.id.ll_status_confirm, "field 'llStatusConfirm'", LinearLayout.class);
    llStatusConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlStatusConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status_bind, "field 'llStatusBind' and method 'onLlStatusBindClicked'");
    target.llStatusBind = Utils.castView(view, R.id.ll_status_bind, "field 'llStatusBind'", LinearLayout.class);
    llStatusBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlStatusBindClicked();
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivDot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot_1, "field 'ivDot1'", ImageView.class);
    target.ivDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot_2, "field 'ivDot2'", ImageView.class);
    target.ivDot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot_3, "field 'ivDot3'", ImageView.class);
    target.ivDot4 = Utils.findRequiredViewAsType(source, R.id.iv_dot_4, "field 'ivDot4'", ImageView.class);
    target.ivDot5 = Utils.findRequiredViewAsType(source, R.id.iv_dot_5, "field 'ivDot5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_com, "field 'tvCom' and method 'onViewClicked'");
    target.tvCom = Utils.castView(view, R.id.tv_com, "field 'tvCom'", TextView.class);
    tvComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandBindActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields nulled, the activity no longer holds its views after unbinding.
    target.llLayoutBackTopBarBack = null;
    target.tvLayoutBackTopBarTitle = null;
    target.tvLayoutBackTopBarOperate = null;
    target.llStatusConfirm = null;
    target.llStatusBind = null;
    target.ivBack = null;
    target.ivDot1 = null;
    target.ivDot2 = null;
    target.ivDot3 = null;
    target.ivDot4 = null;
    target.ivDot5 = null;
    target.tvCom = null;
    target.tvStatus = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    // Otherwise the activity would stay reachable from its views.
    llLayoutBackTopBarBackView.setOnClickListener(null);
    llLayoutBackTopBarBackView = null;
    tvLayoutBackTopBarOperateView.setOnClickListener(null);
    tvLayoutBackTopBarOperateView = null;
    llStatusConfirmView.setOnClickListener(null);
    llStatusConfirmView = null;
    llStatusBindView.setOnClickListener(null);
    llStatusBindView = null;
    tvComView.setOnClickListener(null);
    tvComView = null;
  }
}

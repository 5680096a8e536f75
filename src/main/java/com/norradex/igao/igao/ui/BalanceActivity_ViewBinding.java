/*
 * Binds BalanceActivity's annotated views and its two click handlers, and releases them again. The
 * constructor looks up each required view under the source view, casts it into the activity's
 * field, and wraps the back-bar and add-device clicks in DebouncingOnClickListener instances that
 * forward to onbackViewClicked and onaddViewClicked. The two clickable views are also kept here so
 * that unbind can detach their listeners. unbind may run only once per instance, because it clears
 * target first and a second call finds null and throws.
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

public class BalanceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set by the constructor and cleared by unbind, which is how a
   * repeated unbind is detected.
   */
  private BalanceActivity target;

  private View view2131296450;

  private View view2131296443;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the string names the field and method for
    // that error; the same view is then cast, stored and given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_layout_back_top_bar_back, "field 'llLayoutBackTopBarBack' and method 'onbackViewClicked'");
    target.llLayoutBackTopBarBack = Utils.castView(view, R.id.ll_layout_back_top_bar_back, "field 'llLayoutBackTopBarBack'", LinearLayout.class);
    view2131296450 = view;
    // The debouncing listener lets through only one click per frame, so a quick double tap on back
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbackViewClicked();
      }
    });
    target.tvLayoutBackTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_back_top_bar_title, "field 'tvLayoutBackTopBarTitle'", TextView.class);
    target.tvLayoutBackTopBarOperate = Utils.findRequiredViewAsType(source, R.id.tv_layout_back_top_bar_operate, "field 'tvLayoutBackTopBarOperate'", TextView.class);
    target.llNoBalance = Utils.findRequiredViewAsType(source, R.id.ll_no_balance, "field 'llNoBalance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_device, "field 'llAddDevice' and method 'onaddViewClicked'");
    target.llAddDevice = Utils.castView(view, R.id.ll_add_device, "field 'llAddDevice'", LinearLayout.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onaddViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind, or one after the target was already cleared, stops here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLayoutBackTopBarBack = null;
    target.tvLayoutBackTopBarTitle = null;
    target.tvLayoutBackTopBarOperate = null;
    target.llNoBalance = null;
    target.llAddDevice = null;

    // Detaches the listeners so the anonymous classes no longer keep a reference to the activity.
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}

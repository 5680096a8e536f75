/*
 * Connects HandLinkActivity to its layout. The constructor finds each view by id under a root view
 * and stores it in the activity's field. It also wires click listeners on the back bar and the
 * operate text to the activity's handler methods. unbind reverses this by nulling the fields and
 * detaching both listeners, and it can run only once per binder. The two View fields keep the
 * clicked views, so their listeners can still be removed after the activity's fields are cleared.
 */
package com.norradex.igao.igao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norradex.igao.igao.R;

public class HandLinkActivity_ViewBinding implements Unbinder {
  private HandLinkActivity target;

  private View view2131296450;

  private View view2131296639;

  @UiThread
  public HandLinkActivity_ViewBinding(HandLinkActivity target) {
    // Uses the activity window's decor view as the root, so each bound id is searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandLinkActivity_ViewBinding(final HandLinkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and both
    // methods bound to this view for that error.
    view = Utils.findRequiredView(source, R.id.ll_layout_back_top_bar_back, "field 'llLayoutBackTopBarBack', method 'onLlLayoutBackTopBarBackClicked', and method 'onViewClicked'");
    target.llLayoutBackTopBarBack = Utils.castView(view, R.id.ll_layout_back_top_bar_back, "field 'llLayoutBackTopBarBack'", LinearLayout.class);
    view2131296450 = view;
    // A single debounced listener serves both handlers bound to the back bar, calling
    // onLlLayoutBackTopBarBackClicked and then onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlLayoutBackTopBarBackClicked();
        target.onViewClicked();
      }
    });
    target.tvLayoutBackTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_back_top_bar_title, "field 'tvLayoutBackTopBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_layout_back_top_bar_operate, "field 'tvLayoutBackTopBarOperate' and method 'onTvLayoutBackTopBarOperateClicked'");
    target.tvLayoutBackTopBarOperate = Utils.castView(view, R.id.tv_layout_back_top_bar_operate, "field 'tvLayoutBackTopBarOperate'", TextView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLayoutBackTopBarOperateClicked();
      }
    });
    target.llStatusSearch = Utils.findRequiredViewAsType(source, R.id.ll_status_search, "field 'llStatusSearch'", LinearLayout.class);
    target.llStatusConfirm = Utils.findRequiredViewAsType(source, R.id.ll_status_confirm, "field 'llStatusConfirm'", LinearLayout.class);
    target.llStatusBind = Utils.findRequiredViewAsType(source, R.id.ll_status_bind, "field 'llStatusBind'", LinearLayout.class);
    target.rvActivityOpenList = Utils.findRequiredViewAsType(source, R.id.rv_activity_open_list, "field 'rvActivityOpenList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandLinkActivity target = this.target;
    // The first call nulls target, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLayoutBackTopBarBack = null;
    target.tvLayoutBackTopBarTitle = null;
    target.tvLayoutBackTopBarOperate = null;
    target.llStatusSearch = null;
    target.llStatusConfirm = null;
    target.llStatusBind = null;
    target.rvActivityOpenList = null;

    // Detaching the listeners drops the reference to the activity they hold through the final
    // target parameter.
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
  }
}

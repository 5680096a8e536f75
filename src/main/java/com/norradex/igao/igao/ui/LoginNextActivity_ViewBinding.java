/*
 * Binds LoginNextActivity's close icon, phone input, clear icon and next button by id, using the
 * same pattern as LoginActivity_ViewBinding. Each view gets a required lookup and a cast into the
 * activity's fields. The three tappable views get debounced click listeners that call the
 * activity's handlers. An unbind nulls those fields and detaches the listeners.
 */
package com.norradex.igao.igao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norradex.igao.igao.R;

public class LoginNextActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a repeated unbind.
   */
  private LoginNextActivity target;

  private View closeClickView;
  private View imClearClickView;
  private View nextClickView;

  @UiThread
  public LoginNextActivity_ViewBinding(LoginNextActivity activity) {
    // Searches ids under the decor view, which covers the whole window content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginNextActivity_ViewBinding(final LoginNextActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onMIvCloseClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIvCloseClicked();
      }
    });
    // The phone field is looked up and cast in one step and gets no listener.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The clear icon calls onMImClearClicked through a debounced listener, like the other two
    // tappable views.
    view = Utils.findRequiredView(source, R.id.im_clear, "field 'mImClear' and method 'onMImClearClicked'");
    target.mImClear = Utils.castView(view, R.id.im_clear, "field 'mImClear'", ImageView.class);
    imClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMImClearClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onMTvNextClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNextActivity target = this.target;
    // Throws on a second call, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mEtPhone = null;
    target.mImClear = null;
    target.mTvNext = null;

    // Removing each listener releases the activity reference captured by its anonymous listener.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    imClearClickView.setOnClickListener(null);
    imClearClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}

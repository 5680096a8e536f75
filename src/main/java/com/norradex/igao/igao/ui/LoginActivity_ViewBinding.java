/*
 * Connects LoginActivity to its layout. The constructor finds each view by id under a root view
 * and casts it into the activity's field. For the five tappable views it also attaches a click
 * listener that calls the matching handler; the two text inputs are only looked up. Each tappable
 * view is kept in a field of its own so unbind can detach its listener, after which the activity's
 * fields and this object's target are nulled.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * These are kept only so unbind can remove the listeners attached in the constructor.
   */
  private View closeClickView;
  private View nextClickView;
  private View userXieyiClickView;
  private View secretXieyiClickView;
  private View getCodeClickView;



  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the id is absent from the layout, so a missing view fails
    // at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onMIvCloseClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeClickView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap normally runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIvCloseClicked();
      }
    });
    // Input fields are looked up and cast in one step and get no listener.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onMTvNextClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_xieyi, "field 'userXieyi' and method 'onUserXieyiClicked'");
    target.userXieyi = Utils.castView(view, R.id.user_xieyi, "field 'userXieyi'", TextView.class);
    userXieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserXieyiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.secret_xieyi, "field 'secretXieyi' and method 'onSecretXieyiClicked'");
    target.secretXieyi = Utils.castView(view, R.id.secret_xieyi, "field 'secretXieyi'", TextView.class);
    secretXieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecretXieyiClicked();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mEtPhone = null;
    target.mTvNext = null;
    target.userXieyi = null;
    target.secretXieyi = null;
    target.etCode = null;
    target.tvGetcode = null;

    // Removing each listener releases the activity reference captured by its anonymous listener.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    userXieyiClickView.setOnClickListener(null);
    userXieyiClickView = null;
    secretXieyiClickView.setOnClickListener(null);
    secretXieyiClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
  }
}

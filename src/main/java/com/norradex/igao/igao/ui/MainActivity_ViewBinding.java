/*
 * Binds MainActivity's annotated fields to views from its layout and routes clicks on seven views
 * to the activity's handler methods. The constructor looks up each view by id and fails fast when
 * a required view is missing or has the wrong class. Clickable views are also kept in the
 * view-prefixed fields so unbind can later detach their listeners. unbind clears the target
 * reference, every bound field and every listener, and may succeed only once per instance;
 * ButterKnife.bind(activity) creates the instance.
 */
package com.norradex.igao.igao.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norradex.igao.igao.R;
import com.norradex.igao.igao.widget.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Held so unbind can remove the listener on the home tab layout; the next six fields do the same
   * for tv_cheng, tv_hand, tv_logout, rl_left, the top-bar back button and tv_phone, in that
   * order.
   */
  private View view2131296439;

  private View view2131296625;

  private View view2131296633;

  private View view2131296644;

  private View view2131296533;

  private View view2131296450;

  private View view2131296651;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener: it is found untyped, cast for the field,
    // stored for unbind, then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // under source or the view is of another class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llTixian = Utils.findRequiredViewAsType(source, R.id.ll_tixian, "field 'llTixian'", LinearLayout.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.ivActivityMainHome = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_home, "field 'ivActivityMainHome'", ImageView.class);
    target.tvActivityMainHome = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_home, "field 'tvActivityMainHome'", TextView.class);
    // The description names both the field and the handler, so a failure message points at both
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_activity_main_home, "field 'llActivityMainHome' and method 'onLlActivityMainHomeClicked'");
    target.llActivityMainHome = Utils.castView(view, R.id.ll_activity_main_home, "field 'llActivityMainHome'", LinearLayout.class);
    view2131296439 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset posted
    // to the main thread runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlActivityMainHomeClicked();
      }
    });
    target.ivActivityMainToday = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_today, "field 'ivActivityMainToday'", ImageView.class);
    target.tvActivityMainToday = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_today, "field 'tvActivityMainToday'", TextView.class);
    target.llActivityMainToday = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_today, "field 'llActivityMainToday'", LinearLayout.class);
    target.ivActivityMainNews = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_news, "field 'ivActivityMainNews'", ImageView.class);
    target.tvActivityMainNews = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_news, "field 'tvActivityMainNews'", TextView.class);
    target.llActivityMainNews = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_news, "field 'llActivityMainNews'", LinearLayout.class);
    target.ivActivityMainFind = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_find, "field 'ivActivityMainFind'", ImageView.class);
    target.tvActivityMainFind = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_find, "field 'tvActivityMainFind'", TextView.class);
    target.llActivityMainFind = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_find, "field 'llActivityMainFind'", LinearLayout.class);
    target.ivActivityMainUser = Utils.findRequiredViewAsType(source, R.id.iv_activity_main_user, "field 'ivActivityMainUser'", ImageView.class);
    target.tvActivityMainUser = Utils.findRequiredViewAsType(source, R.id.tv_activity_main_user, "field 'tvActivityMainUser'", TextView.class);
    target.llActivityMainUser = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_user, "field 'llActivityMainUser'", LinearLayout.class);
    // These fields are plain View, so no cast or type check is needed.
    target.VActivityMainHome = Utils.findRequiredView(source, R.id.V_activity_main_home, "field 'VActivityMainHome'");
    target.VActivityMainToday = Utils.findRequiredView(source, R.id.V_activity_main_today, "field 'VActivityMainToday'");
    target.VActivityMainNews = Utils.findRequiredView(source, R.id.V_activity_main_news, "field 'VActivityMainNews'");
    target.VActivityMainFind = Utils.findRequiredView(source, R.id.V_activity_main_find, "field 'VActivityMainFind'");
    target.VActivityMainUser = Utils.findRequiredView(source, R.id.V_activity_main_user, "field 'VActivityMainUser'");
    target.ivUserRed = Utils.findRequiredViewAsType(source, R.id.iv_user_red, "field 'ivUserRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cheng, "field 'tvCheng' and method 'onTvChengClicked'");
    target.tvCheng = Utils.castView(view, R.id.tv_cheng, "field 'tvCheng'", TextView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvChengClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hand, "field 'tvHand' and method 'onTvHandClicked'");
    target.tvHand = Utils.castView(view, R.id.tv_hand, "field 'tvHand'", TextView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvHandClicked();
      }
    });
    // The layout's view under this id must be a CustomViewPager or a subclass, or binding fails
    // here.
    target.vpActivityMain = Utils.findRequiredViewAsType(source, R.id.vp_activity_main, "field 'vpActivityMain'", CustomViewPager.class);
    target.llActivityMainBottom = Utils.findRequiredViewAsType(source, R.id.ll_activity_main_bottom, "field 'llActivityMainBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onTvLogoutClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvLogoutClicked();
      }
    });
    // Each listener calls a handler by its exact name, so renaming a handler in MainActivity needs
    // the matching call here changed too.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onViewClicked'");
    target.rlLeft = Utils.castView(view, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_layout_back_top_bar_back, "field 'llLayoutBackTopBarBack' and method 'onLlLayoutBackTopBarBackClicked'");
    target.llLayoutBackTopBarBack = Utils.castView(view, R.id.ll_layout_back_top_bar_back, "field 'llLayoutBackTopBarBack'", LinearLayout.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlLayoutBackTopBarBackClicked();
      }
    });
    target.tvLayoutBackTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_back_top_bar_title, "field 'tvLayoutBackTopBarTitle'", TextView.class);
    target.tvLayoutBackTopBarOperate = Utils.findRequiredViewAsType(source, R.id.tv_layout_back_top_bar_operate, "field 'tvLayoutBackTopBarOperate'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The listener calls onphoneViewClicked, with that exact lowercase spelling.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onphoneViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onphoneViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the old view hierarchy be garbage-collected while the
    // activity object lives on.
    target.ivAvatar = null;
    target.ivMsg = null;
    target.tvMoney = null;
    target.llTixian = null;
    target.tvDescribe = null;
    target.ivActivityMainHome = null;
    target.tvActivityMainHome = null;
    target.llActivityMainHome = null;
    target.ivActivityMainToday = null;
    target.tvActivityMainToday = null;
    target.llActivityMainToday = null;
    target.ivActivityMainNews = null;
    target.tvActivityMainNews = null;
    target.llActivityMainNews = null;
    target.ivActivityMainFind = null;
    target.tvActivityMainFind = null;
    target.llActivityMainFind = null;
    target.ivActivityMainUser = null;
    target.tvActivityMainUser = null;
    target.llActivityMainUser = null;
    target.VActivityMainHome = null;
    target.VActivityMainToday = null;
    target.VActivityMainNews = null;
    target.VActivityMainFind = null;
    target.VActivityMainUser = null;
    target.ivUserRed = null;
    target.tvCheng = null;
    target.tvHand = null;
    target.vpActivityMain = null;
    target.llActivityMainBottom = null;
    target.tvLogout = null;
    target.rlLeft = null;
    target.llLayoutBackTopBarBack = null;
    target.tvLayoutBackTopBarTitle = null;
    target.tvLayoutBackTopBarOperate = null;
    target.flContent = null;
    target.tvPhone = null;

    // Each anonymous listener holds target, so removing it breaks the path from the view back to
    // the activity; the stored view is then dropped as well.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
  }
}

/*
 * Fills IntroActivity's pager, indicator, two buttons and bottom-layout fields from the layout. It
 * attaches debounced click listeners that call onBtnFinishClick and onBtnNextClick. The two button
 * views are also kept in fields of their own, so unbind can remove those listeners after the
 * activity's fields are nulled.
 */
package com.bradania.nanopoolviewer.ui.activities;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradania.nanopoolviewer.R;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;

public class IntroActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IntroActivity target;

  /**
   * These are kept apart from the activity's button fields, because those fields are nulled on
   * unbind while the listeners still have to be removed.
   */
  private View btnFinishView;
  private View btnNextView;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    // Each button is found once as a plain View, cast to Button for the field, and reused for the
    // listener. That is why the error text names both the field and the handler if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onBtnFinishClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    // DebouncingOnClickListener drops a click that comes right after another, which helps keep a
    // quick double tap on Finish from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFinishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBtnNextClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClick();
      }
    });
    target.ltBottom = Utils.findRequiredViewAsType(source, R.id.lt_bottom, "field 'ltBottom'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already released.
    this.target = null;

    target.mViewPager = null;
    target.mViewPagerIndicator = null;
    target.btnFinish = null;
    target.btnNext = null;
    target.ltBottom = null;

    // The anonymous listeners hold the final target reference, so detaching them lets go of the
    // activity even if the button views live on.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}

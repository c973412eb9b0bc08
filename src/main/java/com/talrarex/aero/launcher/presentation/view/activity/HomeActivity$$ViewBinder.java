/*
 * Connects HomeActivity's view fields to the views of whatever layout is currently set on it, and
 * clears them again. bind looks up each id through the finder, casts the view to the field's type
 * and stores it. The wifi and usb icons also get click listeners that forward to the activity's
 * onClickView. bind must run after a layout is set, and HomeActivity runs it again after each
 * layout swap so the fields follow the new views. unbind nulls every field that bind sets.
 */
package com.talrarex.aero.launcher.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talrarex.aero.launcher.presentation.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the current layout lacks the id, so
    // every layout the activity binds must contain all fourteen ids.
    view = finder.findRequiredView(source, R.id.wifi_iv, "field 'wifi_iv' and method 'onClickView'");
    target.wifi_iv = finder.castView(view, R.id.wifi_iv, "field 'wifi_iv'");
    // The debouncing listener collapses rapid repeat taps before they reach onClickView, which
    // tells the two icons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.usb_iv, "field 'usb_iv' and method 'onClickView'");
    target.usb_iv = finder.castView(view, R.id.usb_iv, "field 'usb_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The clock, date and layout views get no listeners; only the two status icons are clickable
    // through this binder.
    view = finder.findRequiredView(source, R.id.time_tv_h, "field 'time_tv_h'");
    target.time_tv_h = finder.castView(view, R.id.time_tv_h, "field 'time_tv_h'");
    view = finder.findRequiredView(source, R.id.colon_tv, "field 'colon_tv'");
    target.colon_tv = finder.castView(view, R.id.colon_tv, "field 'colon_tv'");
    view = finder.findRequiredView(source, R.id.time_tv_m, "field 'time_tv_m'");
    target.time_tv_m = finder.castView(view, R.id.time_tv_m, "field 'time_tv_m'");
    view = finder.findRequiredView(source, R.id.week_tv, "field 'week_tv'");
    target.week_tv = finder.castView(view, R.id.week_tv, "field 'week_tv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'date_tv'");
    target.date_tv = finder.castView(view, R.id.date_tv, "field 'date_tv'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // Stored without a cast because the field is a plain View.
    target.line = view;
    view = finder.findRequiredView(source, R.id.linear_time, "field 'linear_time'");
    target.linear_time = finder.castView(view, R.id.linear_time, "field 'linear_time'");
    view = finder.findRequiredView(source, R.id.linear_date, "field 'linear_date'");
    target.linear_date = finder.castView(view, R.id.linear_date, "field 'linear_date'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.top_layout = finder.castView(view, R.id.top_layout, "field 'top_layout'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    target.bottom_layout = finder.castView(view, R.id.bottom_layout, "field 'bottom_layout'");
    view = finder.findRequiredView(source, R.id.apps_linearlayout, "field 'apps_linearlayout'");
    target.apps_linearlayout = finder.castView(view, R.id.apps_linearlayout, "field 'apps_linearlayout'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'root_layout'");
    target.root_layout = finder.castView(view, R.id.root_layout, "field 'root_layout'");
  }

  @Override public void unbind(T target) {
    // Nulls exactly the fields that bind sets, so the activity holds no bound view after this.
    target.wifi_iv = null;
    target.usb_iv = null;
    target.time_tv_h = null;
    target.colon_tv = null;
    target.time_tv_m = null;
    target.week_tv = null;
    target.date_tv = null;
    target.line = null;
    target.linear_time = null;
    target.linear_date = null;
    target.top_layout = null;
    target.bottom_layout = null;
    target.apps_linearlayout = null;
    target.root_layout = null;
  }
}

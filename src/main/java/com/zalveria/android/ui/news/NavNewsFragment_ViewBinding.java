/*
 * Looks up NavNewsFragment's tab layout and view pager by ID in the inflated view and assigns them
 * to the fragment's fields in the constructor, then nulls those fields in unbind.
 */
package com.zalveria.android.ui.news;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.zalveria.android.R;

import unnamed.ViewBindingUtils;

public final class NavNewsFragment_ViewBinding implements Unbinder {
  private NavNewsFragment target;

  public NavNewsFragment_ViewBinding(NavNewsFragment target, View source) {
    this.target = target;

    target.tabLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = ViewBindingUtils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NavNewsFragment target = this.target;
    // unbind can run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

/*
 * Wires the community tab's layout views into TabCommunityFragment fields and routes its clicks,
 * as ButterKnife's generated binder. bind runs when the fragment calls ButterKnife.bind with its
 * root view. Each view is looked up by id in that root, cast to the field's type and stored on the
 * target. Four of those views also get a click listener that forwards to target.OnClick. unbind
 * clears the same nine fields so the fragment keeps no view references.
 */
package com.prilalia.yue.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prilalia.yue.R;

public class TabCommunityFragment$$ViewBinder<T extends TabCommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent
    // from the layout, so every view bound here must exist in fragment_tab_community.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.system_msg_point, "field 'system_msg_point'");
    target.system_msg_point = finder.castView(view, R.id.system_msg_point, "field 'system_msg_point'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.img_sign_check, "field 'img_sign_check' and method 'OnClick'");
    // The field is assigned before the listener is attached, and the listener itself only calls
    // back into target, so the fragment sees a filled field by the time any click arrives.
    target.img_sign_check = finder.castView(view, R.id.img_sign_check, "field 'img_sign_check'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // starts only one action. All four listeners call the same OnClick, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tab_change, "field 'layout_tab_change' and method 'OnClick'");
    target.layout_tab_change = finder.castView(view, R.id.layout_tab_change, "field 'layout_tab_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab, "field 'iv_tab'");
    target.iv_tab = finder.castView(view, R.id.iv_tab, "field 'iv_tab'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.iv_send_forums, "field 'iv_send_forums' and method 'OnClick'");
    target.iv_send_forums = finder.castView(view, R.id.iv_send_forums, "field 'iv_send_forums'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tx_plate, "field 'tx_plate' and method 'OnClick'");
    target.tx_plate = finder.castView(view, R.id.tx_plate, "field 'tx_plate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Each of the nine fields set in bind is reset here, in the same order.
    target.title_name = null;
    target.system_msg_point = null;
    target.mainLayout = null;
    target.img_sign_check = null;
    target.layout_tab_change = null;
    target.iv_tab = null;
    target.tabLayout = null;
    target.iv_send_forums = null;
    target.tx_plate = null;
  }
}

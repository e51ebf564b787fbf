/*
 * Connects the shop fragment to its inflated layout. It looks up each required view by id and
 * casts it into the matching fragment field, then attaches debounced click listeners that forward
 * taps to the fragment's handler methods. unbind clears the four view fields again.
 */
package com.prilalia.yue.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prilalia.yue.R;

public class ShopMallFragment$$ViewBinder<T extends ShopMallFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout; the quoted text names the field or
    // method in that error message.
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.my_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");
    view = finder.findRequiredView(source, R.id.shop_return_top, "field 'shop_return_top' and method 'setShop_return_top'");
    target.shop_return_top = finder.castView(view, R.id.shop_return_top, "field 'shop_return_top'");
    // A debounced listener drops a repeated tap that arrives before the previous click has been
    // handled, so the handler does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setShop_return_top(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_advert, "field 'btn_advert' and method 'btn_advert'");
    target.btn_advert = finder.castView(view, R.id.btn_advert, "field 'btn_advert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_advert(p0);
      }
    });
    // go_Nav and img_search only get click handlers and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.go_Nav, "method 'go_Nav'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go_Nav(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_search, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mSwipeContainer = null;
    target.shop_return_top = null;
    target.btn_advert = null;
  }
}

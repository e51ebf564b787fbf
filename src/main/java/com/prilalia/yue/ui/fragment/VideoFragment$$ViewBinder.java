/*
 * Generated ButterKnife binder for VideoFragment. bind finds the view with id listview in the
 * root, casts it to ListView and stores it in mListView, failing if it is absent. unbind sets the
 * field back to null.
 */
package com.prilalia.yue.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.prilalia.yue.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}

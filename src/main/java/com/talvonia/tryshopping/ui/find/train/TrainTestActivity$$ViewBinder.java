/*
 * Binds the wv_webView WebView into TrainTestActivity's webView field, failing if the layout lacks
 * it, and nulls the field on unbind.
 */
package com.talvonia.tryshopping.ui.find.train;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class TrainTestActivity$$ViewBinder<T extends TrainTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}

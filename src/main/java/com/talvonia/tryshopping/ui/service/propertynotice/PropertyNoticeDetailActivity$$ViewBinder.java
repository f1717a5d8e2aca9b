/*
 * Binds PropertyNoticeDetailActivity's views through ButterKnife. bind looks up each required id
 * in the source, casts it into the matching field and attaches a debounced click handler to the
 * return icon. unbind nulls the two view fields.
 */
package com.talvonia.tryshopping.ui.service.propertynotice;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class PropertyNoticeDetailActivity$$ViewBinder<T extends PropertyNoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
    // The return icon is looked up only to attach its listener, so no field holds it and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'OnClick_Return'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_Return();
      }
    });
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.content = null;
  }
}

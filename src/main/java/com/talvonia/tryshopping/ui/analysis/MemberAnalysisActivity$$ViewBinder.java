/*
 * Binds the layout's wv_webView into MemberAnalysisActivity.webView and sets it back to null on
 * unbind; findRequiredView fails if the layout lacks that view.
 */
package com.talvonia.tryshopping.ui.analysis;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class MemberAnalysisActivity$$ViewBinder<T extends MemberAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_webView, "field 'webView'"), R.id.wv_webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {

    target.webView = null;
  }
}

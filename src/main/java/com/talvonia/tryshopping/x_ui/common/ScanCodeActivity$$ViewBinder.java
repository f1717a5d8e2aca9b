/*
 * Wires ScanCodeActivity's views to its fields and click handlers. bind finds each required view
 * by id in source, casts it into the matching target field, and attaches debounced click listeners
 * that call OnClick_Query and OnClick_light. unbind sets the six fields back to null.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ScanCodeActivity$$ViewBinder<T extends ScanCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and the given description names
    // the field in its message, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_query, "field 'queryTxt'");
    target.queryTxt = finder.castView(view, R.id.et_query, "field 'queryTxt'");
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_query, "field 'iv_query' and method 'OnClick_Query'");
    target.iv_query = finder.castView(view, R.id.iv_query, "field 'iv_query'");
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // quick double tap runs OnClick_Query only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Query();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_camera, "field 'layout_camera'");
    target.layout_camera = finder.castView(view, R.id.layout_camera, "field 'layout_camera'");
    view = finder.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'OnClick_light'");
    target.iv_light = finder.castView(view, R.id.iv_light, "field 'iv_light'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_light();
      }
    });
  }

  @Override public void unbind(T target) {
    target.queryTxt = null;
    target.ivReturn = null;
    target.tvTitle = null;
    target.iv_query = null;
    target.layout_camera = null;
    target.iv_light = null;
  }
}

/*
 * Wires ConsultDetail2Activity to its inflated layout. bind looks up each view by resource id
 * through the ButterKnife finder, casts it into the matching target field and attaches debounced
 * click listeners that call the activity's handlers. unbind drops the field references again. bind
 * must run before the activity touches any of these fields.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class ConsultDetail2Activity$$ViewBinder<T extends ConsultDetail2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups fail when the id is missing from the layout, and the description string
    // names the field or method that needed it in the error.
    view = (View) finder.findRequiredView(source, R.id.wv_webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.wv_webView, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = (FrameLayout) finder.castView(view, R.id.videoView, "field 'videoView'");
    // The like icon is both stored as a field and given a click handler, so one lookup serves both
    // bindings.
    view = (View) finder.findRequiredView(source, R.id.iv_zan, "field 'zan' and method 'OnClick_Zan'");
    target.zan = (ImageView) finder.castView(view, R.id.iv_zan, "field 'zan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick_Zan();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_context, "field 'context'");
    target.context = (EditText) finder.castView(view, R.id.et_context, "field 'context'");
    view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'count'");
    target.count = (TextView) finder.castView(view, R.id.tv_count, "field 'count'");
    view = (View) finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_bottom = (LinearLayout) finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
    // The list row and the share icon are only clicked, never stored, so unbind has nothing to
    // clear for them.
    view = (View) finder.findRequiredView(source, R.id.rl_list, "method 'OnClick_List'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick_List();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_fengxiang, "method 'OnClick_Fxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick_Fxiang();
      }
    });
  }

  /**
   * Clears only the six view fields; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.videoView = null;
    target.zan = null;
    target.context = null;
    target.count = null;
    target.layout_bottom = null;
  }
}

/*
 * Binds the fragment's layout views to its fields with ButterKnife and routes their events back to
 * it. Text changes in the query box call On_TextChanged. Clicks on the add button, torch icon,
 * return icon and submit view all go to the one onClick, which tells them apart by view id. bind
 * runs the parent binding first and then looks up each view, and unbind clears the same eight
 * fields after the parent unbinds.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

/**
 * The type parameter lets bind write straight into the fragment's package-private fields, which
 * works because this binder sits in the same package.
 */
public class AddUniqueCodefragment1$$ViewBinder<T extends AddUniqueCodefragment1> extends ItemListFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the field in its description, if the id is absent from the
    // inflated layout, so a layout missing any of these ids fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_itemName, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tv_itemName, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tv_specName, "field 'tvSpecName'");
    target.tvSpecName = finder.castView(view, R.id.tv_specName, "field 'tvSpecName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    // The watcher fires on every character change, so the add button's background follows whether
    // the box is empty; the before and after hooks are left empty.
    view = finder.findRequiredView(source, R.id.et_query, "field 'etQuery' and method 'On_TextChanged'");
    target.etQuery = finder.castView(view, R.id.et_query, "field 'etQuery'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.On_TextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.bt_add, "field 'bt_add' and method 'onClick'");
    target.bt_add = finder.castView(view, R.id.bt_add, "field 'bt_add'");
    // The debouncing listener ignores a click that comes too soon after the previous one, which
    // also applies to the programmatic clicks the scanner triggers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_camera, "field 'layout_camera'");
    target.layout_camera = finder.castView(view, R.id.layout_camera, "field 'layout_camera'");
    view = finder.findRequiredView(source, R.id.iv_light, "field 'iv_light' and method 'onClick'");
    target.iv_light = finder.castView(view, R.id.iv_light, "field 'iv_light'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return and submit views are looked up only to attach listeners and are never stored on
    // the target, which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // These are exactly the eight fields assigned in bind, cleared after the parent's fields so
    // the fragment holds no views past unbinding.
    target.tvItemName = null;
    target.tvSpecName = null;
    target.tv_number = null;
    target.tvQuantity = null;
    target.etQuery = null;
    target.bt_add = null;
    target.layout_camera = null;
    target.iv_light = null;
  }
}

/*
 * Connects AddMaterialActivity to its inflated layout. bind looks up nine views by resource id,
 * casts each one to the type of the matching field on the target and stores it there, then puts
 * click handlers on four container views that call the target's OnClick_ methods. unbind clears
 * those nine field references again, so the activity can only use the fields between bind and
 * unbind.
 */
package com.talvonia.tryshopping.ui.purchase.material;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AddMaterialActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.purchase.material.AddMaterialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with an error naming the quoted field when the id is not in source,
      // so every layout id listed here must exist. castView then gives the view the declared type
      // of the field, so tv_goodsName becomes the EditText goodsName.
      view = finder.findRequiredView(source, R.id.tv_type, "field 'type'");
      target.type = finder.castView(view, R.id.tv_type, "field 'type'");
      view = finder.findRequiredView(source, R.id.tv_goodsName, "field 'goodsName'");
      target.goodsName = finder.castView(view, R.id.tv_goodsName, "field 'goodsName'");
      view = finder.findRequiredView(source, R.id.et_price, "field 'price'");
      target.price = finder.castView(view, R.id.et_price, "field 'price'");
      view = finder.findRequiredView(source, R.id.tv_supplier, "field 'supplier'");
      target.supplier = finder.castView(view, R.id.tv_supplier, "field 'supplier'");
      view = finder.findRequiredView(source, R.id.tv_Memo, "field 'remark'");
      target.remark = finder.castView(view, R.id.tv_Memo, "field 'remark'");
      view = finder.findRequiredView(source, R.id.ll_default_spec, "field 'addSpec'");
      target.addSpec = finder.castView(view, R.id.ll_default_spec, "field 'addSpec'");
      view = finder.findRequiredView(source, R.id.ll_specList, "field 'specListView'");
      target.specListView = finder.castView(view, R.id.ll_specList, "field 'specListView'");
      view = finder.findRequiredView(source, R.id.ll_label, "field 'linearLabels'");
      target.linearLabels = finder.castView(view, R.id.ll_label, "field 'linearLabels'");
      view = finder.findRequiredView(source, R.id.tv_selectCount, "field 'selectedCount'");
      target.selectedCount = finder.castView(view, R.id.tv_selectCount, "field 'selectedCount'");
      // The ll_addSpec row is looked up only for its click and is stored in no field.
      // DebouncingOnClickListener drops a click that follows another too closely, so a quick
      // double tap adds a single spec row.
      view = finder.findRequiredView(source, R.id.ll_addSpec, "method 'OnClick_AddSpec'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick_AddSpec();
        }
      });
      view = finder.findRequiredView(source, R.id.ll_selectType, "method 'OnClick_SelectType'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick_SelectType();
        }
      });
      view = finder.findRequiredView(source, R.id.ll_supplier, "method 'OnClick_Supplier'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick_Supplier();
        }
      });
      view = finder.findRequiredView(source, R.id.ll_selectLabel, "method 'OnClick_EditLable'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClick_EditLable();
        }
      });
  }

  /**
   * Only the view fields are set to null; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.type = null;
    target.goodsName = null;
    target.price = null;
    target.supplier = null;
    target.remark = null;
    target.addSpec = null;
    target.specListView = null;
    target.linearLabels = null;
    target.selectedCount = null;
  }
}

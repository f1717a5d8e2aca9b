/*
 * Binds the AddTuoHuoActivity layout's views to that activity. bind looks up each view by id,
 * casts it to the declared widget type and stores it in the activity's package-private fields,
 * then hooks three views to the activity's click handlers. unbind clears the stored view fields so
 * the activity no longer holds them, but the click listeners stay on the views. bind has to run
 * before the activity touches any of these fields.
 */
package com.talvonia.tryshopping.ui.purchase.tuohuo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class AddTuoHuoActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.purchase.tuohuo.AddTuoHuoActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    // Each findRequiredView call fails with an exception when the id is missing from the layout,
    // and the message names the field or method. A layout change that drops one of these ids
    // therefore shows up at bind time. castView then checks that the view is the declared type,
    // and remark is the only EditText among them.
    View view;
    view = finder.findRequiredView(source, R.id.tv_docNum, "field 'num'");
    target.num = (TextView) finder.castView(view, R.id.tv_docNum, "field 'num'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'status'");
    target.status = (TextView) finder.castView(view, R.id.tv_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.tv_sname, "field 'numName'");
    target.numName = (TextView) finder.castView(view, R.id.tv_sname, "field 'numName'");
    view = finder.findRequiredView(source, R.id.tv_buyDate, "field 'numDate'");
    target.numDate = (TextView) finder.castView(view, R.id.tv_buyDate, "field 'numDate'");
    view = finder.findRequiredView(source, R.id.tv_supplier, "field 'supplier'");
    target.supplier = (TextView) finder.castView(view, R.id.tv_supplier, "field 'supplier'");
    view = finder.findRequiredView(source, R.id.tv_stockName, "field 'stockName'");
    target.stockName = (TextView) finder.castView(view, R.id.tv_stockName, "field 'stockName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'number'");
    target.number = (TextView) finder.castView(view, R.id.tv_number, "field 'number'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'money'");
    target.money = (TextView) finder.castView(view, R.id.tv_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'remark'");
    target.remark = (EditText) finder.castView(view, R.id.et_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.tv_totalCount, "field 'count'");
    target.count = (TextView) finder.castView(view, R.id.tv_totalCount, "field 'count'");
    view = finder.findRequiredView(source, R.id.tv_moneyCount, "field 'moneyCount'");
    target.moneyCount = (TextView) finder.castView(view, R.id.tv_moneyCount, "field 'moneyCount'");
    view = finder.findRequiredView(source, R.id.ll_supplier, "method 'OnClick_Supplier'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap on the supplier row opens one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Supplier();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_stockList, "method 'OnClick_StockList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_StockList();
      }
    });
    // The submit view is debounced too, which keeps a double tap from sending the add request
    // twice.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Sub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Sub();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared, and nothing else on the target is reset.
    target.num = null;
    target.status = null;
    target.numName = null;
    target.numDate = null;
    target.supplier = null;
    target.stockName = null;
    target.number = null;
    target.money = null;
    target.remark = null;
    target.count = null;
    target.moneyCount = null;
  }
}

/*
 * Fills the submit screen's view fields from a layout and wires its submit button. bind looks up
 * each required view by id in the source, casts it into the matching field of the target, and
 * attaches a debouncing click listener that calls OnClick_Submit. unbind sets the same ten fields
 * back to null.
 */
package com.talvonia.tryshopping.x_ui.kucun.diaobo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class SubmitDiaoBoScanShouHuoActivity$$ViewBinder<T extends SubmitDiaoBoScanShouHuoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the source, so
    // every id used here must exist in the layout the target shows.
    view = finder.findRequiredView(source, R.id.tv_guideName, "field 'userName'");
    target.userName = finder.castView(view, R.id.tv_guideName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tv_upDown, "field 'upDown'");
    target.upDown = finder.castView(view, R.id.tv_upDown, "field 'upDown'");
    view = finder.findRequiredView(source, R.id.tv_toWarehouse, "field 'wareHouse'");
    target.wareHouse = finder.castView(view, R.id.tv_toWarehouse, "field 'wareHouse'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.tv_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.tv_number1, "field 'tv_number1'");
    target.tv_number1 = finder.castView(view, R.id.tv_number1, "field 'tv_number1'");
    view = finder.findRequiredView(source, R.id.tv_moneyCount, "field 'tv_moneyCount'");
    target.tv_moneyCount = finder.castView(view, R.id.tv_moneyCount, "field 'tv_moneyCount'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_allotType, "field 'llAllotType'");
    target.llAllotType = finder.castView(view, R.id.ll_allotType, "field 'llAllotType'");
    view = finder.findRequiredView(source, R.id.ll_selectType, "field 'llSelectType'");
    target.llSelectType = finder.castView(view, R.id.ll_selectType, "field 'llSelectType'");
    view = finder.findRequiredView(source, R.id.ll_stockList, "field 'llStockList'");
    target.llStockList = finder.castView(view, R.id.ll_stockList, "field 'llStockList'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap does not call OnClick_Submit twice and send the stock request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared; the click listener on the submit view is left
    // attached.
    target.userName = null;
    target.upDown = null;
    target.wareHouse = null;
    target.remark = null;
    target.tv_number1 = null;
    target.tv_moneyCount = null;
    target.scrollView = null;
    target.llAllotType = null;
    target.llSelectType = null;
    target.llStockList = null;
  }
}

/*
 * Binds SourceFragment's views. bind first lets ItemListFragment$$ViewBinder bind the list fields,
 * then stores sr_refresh in refresh. unbind lets the parent clear its fields and then nulls
 * refresh.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

public class SourceFragment$$ViewBinder<T extends com.talvonia.tryshopping.ui.find.source_of_goods.SourceFragment> extends ItemListFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent is bound first so that the list fields it handles exist before this subclass adds
    // its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.refresh = null;
  }
}

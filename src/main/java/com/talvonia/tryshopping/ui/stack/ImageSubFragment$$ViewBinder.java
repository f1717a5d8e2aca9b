/*
 * Finds the required iv_img view, casts it into the target's iv field, and sets the field back to
 * null on unbind. ButterKnife throws if the layout has no view with that id.
 */
package com.talvonia.tryshopping.ui.stack;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class ImageSubFragment$$ViewBinder<T extends ImageSubFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'iv'"), R.id.iv_img, "field 'iv'");
  }

  @Override
  public void unbind(T target) {
    target.iv = null;
  }
}

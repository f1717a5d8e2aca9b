/*
 * Attaches the five MemberEditActivity view fields to their layout views and detaches them again.
 * bind finds each id in source through the finder, which throws when a required view is missing,
 * and casts it to the field's type. unbind nulls the same fields so the activity stops holding the
 * views.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class MemberEditActivity$$ViewBinder<T extends MemberEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.llOther = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_other, "field 'llOther'"), R.id.ll_other, "field 'llOther'");
    target.llSex = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'"), R.id.ll_sex, "field 'llSex'");
    target.etInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_input, "field 'etInput'"), R.id.et_input, "field 'etInput'");
    target.rbMan = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'"), R.id.rb_man, "field 'rbMan'");
    target.rbWoman = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_woman, "field 'rbWoman'"), R.id.rb_woman, "field 'rbWoman'");
  }

  /**
   * Must clear exactly the fields bind sets, so a field added to one method needs adding to the
   * other.
   */
  @Override public void unbind(T target) {
    target.llOther = null;
    target.llSex = null;
    target.etInput = null;
    target.rbMan = null;
    target.rbWoman = null;
  }
}

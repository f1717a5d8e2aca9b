/*
 * Binds ten views of BindPhoneActivity's layout to its fields and sends clicks on tv_send,
 * tv_submit and layout_birthday to the activity's single onClick(View), which switches on the view
 * id. unbind sets the same ten fields back to null. Nothing here calls a parent binder, so these
 * are the activity's only bound fields.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout that lacks any of these ids fails during binding
        // instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
        target.etMessage = (EditText) finder.castView(view, R.id.et_message, "field 'etMessage'");
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = (TextView) finder.castView(view, R.id.tv_send, "field 'tvSend'");
        // Passes the clicked view through, so onClick can tell tv_send, tv_submit and
        // layout_birthday apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The name row, code row and divider are bound even when hidden, because the activity
        // toggles their visibility after binding.
        view = finder.findRequiredView(source, R.id.ll_memberName, "field 'llMemberName'");
        target.llMemberName = (LinearLayout) finder.castView(view, R.id.ll_memberName, "field 'llMemberName'");
        view = finder.findRequiredView(source, R.id.layout_checkcode, "field 'layout_checkcode'");
        target.layout_checkcode = (LinearLayout) finder.castView(view, R.id.layout_checkcode, "field 'layout_checkcode'");
        view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
        target.ivLine = (ImageView) finder.castView(view, R.id.iv_line, "field 'ivLine'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
        target.tv_birthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
        view = finder.findRequiredView(source, R.id.et_memberName, "field 'etMemberName'");
        target.etMemberName = (EditText) finder.castView(view, R.id.et_memberName, "field 'etMemberName'");
        view = finder.findRequiredView(source, R.id.layout_birthday, "field 'layout_birthday' and method 'onClick'");
        // Stored as a plain View without a cast, because the activity only changes its visibility
        // and reacts to clicks.
        target.layout_birthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the field references; the click listeners stay on the views.
        target.etPhone = null;
        target.etMessage = null;
        target.tvSend = null;
        target.llMemberName = null;
        target.layout_checkcode = null;
        target.ivLine = null;
        target.tvSubmit = null;
        target.tv_birthday = null;
        target.etMemberName = null;
        target.layout_birthday = null;
    }
}

/*
 * Connects the login screen's layout views to LoginActivity's fields and routes their edits and
 * clicks to its handler methods, using ButterKnife's Finder to look each view up by id in the
 * given source. bind assigns the fields and attaches listeners in a fixed order, and unbind later
 * nulls the same nine fields. Text watchers forward only afterTextChanged, so the handlers always
 * see the text after the edit. Click handlers use ButterKnife's debouncing listener, so a rapid
 * second tap does not run a handler twice.
 */
package com.talvonia.tryshopping.x_ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.textfield.TextInputLayout;
import com.talvonia.tryshopping.R;

/**
 * Typed on T so that any LoginActivity subclass can be bound, since it reaches the fields and
 * handler methods through the target.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails at bind time if the id is missing from the layout, and the quoted
     * description names the field or method in that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup that also needs a listener; views that only fill a field are
        // looked up inline instead.
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_mobile, "field 'mobile' and method 'OnTextChanged_ShowDel'");
        target.mobile = (EditText) finder.castView(view, R.id.et_mobile, "field 'mobile'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.OnTextChanged_ShowDel();
            }
        });
        // The password field gets its own watcher, which calls OnTextChanged_isLogin rather than
        // the mobile handler, so submit is re-evaluated whichever field changes.
        view = (View) finder.findRequiredView(source, R.id.et_loginWord, "field 'pwd' and method 'OnTextChanged_isLogin'");
        target.pwd = (EditText) finder.castView(view, R.id.et_loginWord, "field 'pwd'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.OnTextChanged_isLogin();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_del, "field 'del' and method 'OnClick_Del'");
        target.del = (ImageView) finder.castView(view, R.id.iv_del, "field 'del'");
        // DebouncingOnClickListener drops taps that arrive before the previous click has been
        // processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Del();
            }
        });
        // The submit layout only fills a field; no listener is attached to it.
        target.submit = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_demo_submit, "field 'submit'"), R.id.ll_demo_submit, "field 'submit'");
        view = (View) finder.findRequiredView(source, R.id.tv_restPwd, "field 'restPwd' and method 'OnClick_Rest'");
        target.restPwd = (TextView) finder.castView(view, R.id.tv_restPwd, "field 'restPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Rest();
            }
        });
        // Taps on tv_submit run OnClick_Submit; the same method is also reached from the password
        // field's Done key inside LoginActivity.
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick_Submit'");
        target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Submit();
            }
        });
        target.til_mobile = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.til_mobile, "field 'til_mobile'"), R.id.til_mobile, "field 'til_mobile'");
        target.cb_remember = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_remember, "field 'cb_remember'"), R.id.cb_remember, "field 'cb_remember'");
        target.cb_agree = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'"), R.id.cb_agree, "field 'cb_agree'");
        // The user-service, privacy and register links get listeners only; no field keeps a
        // reference to them.
        view = (View) finder.findRequiredView(source, R.id.tv_user_service, "method 'OnClick_tv_user_service'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_tv_user_service();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_user_privacy, "method 'OnClick_tv_user_privacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_tv_user_privacy();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_register, "method 'OnClick_Register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Register();
            }
        });
    }


    /**
     * Only the field references are cleared here; the listeners attached in bind stay on the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mobile = null;
        target.pwd = null;
        target.del = null;
        target.submit = null;
        target.restPwd = null;
        target.tv_submit = null;
        target.til_mobile = null;
        target.cb_remember = null;
        target.cb_agree = null;
    }
}

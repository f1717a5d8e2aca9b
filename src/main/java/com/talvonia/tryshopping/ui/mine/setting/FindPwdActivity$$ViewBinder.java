/*
 * Binds the password-recovery screen's views to a FindPwdActivity instance. bind looks up four
 * required views by id in the source, stores each in a field of the target and attaches listeners
 * that forward events to the target's handler methods. unbind clears those fields. Text changes in
 * the phone and message fields each call a handler that recomputes whether submit is enabled,
 * while the send and submit views call click handlers.
 */
package com.talvonia.tryshopping.ui.mine.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in that failure message.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'phone' and method 'OnTextChanged_isLogin'");
        target.phone = finder.castView(view, R.id.et_phone, "field 'phone'");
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
        view = finder.findRequiredView(source, R.id.et_message, "field 'msg' and method 'OnTextChanged_isLogin1'");
        target.msg = finder.castView(view, R.id.et_message, "field 'msg'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.OnTextChanged_isLogin1();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'OnClick_Send'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Send();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick_submit'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_submit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.phone = null;
        target.msg = null;
        target.tvSend = null;
        target.tv_submit = null;
    }
}

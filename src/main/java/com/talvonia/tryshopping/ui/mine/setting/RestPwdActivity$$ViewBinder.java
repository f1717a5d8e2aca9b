/*
 * Binds the reset-password screen's views to a RestPwdActivity. bind finds four required views by
 * id, stores them in the target's fields and attaches listeners, and unbind sets those fields back
 * to null. Edits to either password field call a handler that re-evaluates the submit view, and
 * clicks on submit call OnClick_Sub. The tip view gets no listener.
 */
package com.talvonia.tryshopping.ui.mine.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class RestPwdActivity$$ViewBinder<T extends RestPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method in the failure raised when the id is
        // missing from the layout.
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwd' and method 'OnTextChanged_isLogin'");
        target.pwd = finder.castView(view, R.id.et_pwd, "field 'pwd'");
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
        view = finder.findRequiredView(source, R.id.et_loginPwd, "field 'loginPwd' and method 'OnTextChanged_isLogin1'");
        target.loginPwd = finder.castView(view, R.id.et_loginPwd, "field 'loginPwd'");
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
        // tv_pswTip is only bound, with no listener, because the activity just sets its text.
        view = finder.findRequiredView(source, R.id.tv_pswTip, "field 'tv_pswTip'");
        target.tv_pswTip = finder.castView(view, R.id.tv_pswTip, "field 'tv_pswTip'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick_Sub'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap does not send two reset requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick_Sub();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.pwd = null;
        target.loginPwd = null;
        target.tv_pswTip = null;
        target.tv_submit = null;
    }
}

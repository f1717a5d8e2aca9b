/*
 * Connects PayActivity to its layout. bind looks up five labels and the pager by id and stores
 * them in the activity's fields. It then attaches click listeners to six more views, each
 * forwarding to one of the activity's OnClick_ methods. bind must run after the layout is set and
 * before anything reads those fields, and unbind nulls the fields again.
 */
package com.talvonia.tryshopping.ui.manage.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.NoScrollViewPager;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the inflated layout, and the quoted
        // field name goes into that error; castView then checks the type, so a layout change to a
        // different view class fails here at bind time rather than later.
        target.viewPager = (NoScrollViewPager)finder.castView((View)finder.findRequiredView(source, R.id.vPager, "field 'viewPager'"), R.id.vPager, "field 'viewPager'");
        target.xianjing = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_c, "field 'xianjing'"), R.id.tv_c, "field 'xianjing'");
        target.unicode = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_u, "field 'unicode'"), R.id.tv_u, "field 'unicode'");
        target.ali = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_ali, "field 'ali'"), R.id.tv_ali, "field 'ali'");
        target.weChat = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_weChat, "field 'weChat'"), R.id.tv_weChat, "field 'weChat'");
        ((View)finder.findRequiredView(source, R.id.ll_xianjing, "method 'OnClick_XianJing'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_XianJing();
            }
        });
        ((View)finder.findRequiredView(source, R.id.ll_UniCode, "method 'OnClick_UniCode'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_UniCode();
            }
        });
        ((View)finder.findRequiredView(source, R.id.ll_aLi, "method 'OnClick_Ali'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_Ali();
            }
        });
        ((View)finder.findRequiredView(source, R.id.ll_weChat, "method 'OnClick_WeChat'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_WeChat();
            }
        });
        ((View)finder.findRequiredView(source, R.id.ll_finish, "method 'OnClick_Finish'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_Finish();
            }
        });
        ((View)finder.findRequiredView(source, R.id.iv_closeG, "method 'OnClick_FinishG'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_FinishG();
            }
        });
    }

    @Override 
    public void unbind(T target) {
        target.viewPager = null;
        target.xianjing = null;
        target.unicode = null;
        target.ali = null;
        target.weChat = null;
    }
}

/*
 * Connects PayIndexActivity to its layout. bind finds eight labels by id and stores them in the
 * activity's fields, then hooks five clickable views to the activity's OnClick_ handlers through
 * debouncing listeners. bind must run before initView reads the labels. unbind clears the eight
 * fields but leaves the listeners attached.
 */
package com.talvonia.tryshopping.ui.manage.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class PayIndexActivity$$ViewBinder<T extends PayIndexActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id throws at bind time with the quoted field name in the message, and castView
        // rejects a view of another type.
        target.orderNumber = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_orderNumber, "field 'orderNumber'"), R.id.tv_orderNumber, "field 'orderNumber'");
        target.money = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_money, "field 'money'"), R.id.tv_money, "field 'money'");
        // pPay is required here even though initView shows it only for moneyType "R", so the
        // layout must contain it in every case.
        target.isDingJing = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_isDingjing, "field 'isDingJing'"), R.id.tv_isDingjing, "field 'isDingJing'");
        target.pPay = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_pPay, "field 'pPay'"), R.id.tv_pPay, "field 'pPay'");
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
        ((View)finder.findRequiredView(source, R.id.iv_return, "method 'OnClick_Return'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick_Return();
            }
        });
    }

    @Override 
    public void unbind(T target) {
        // After this, any setText on these fields from the activity would throw, so unbind must
        // come after the activity's last use of its views.
        target.orderNumber = null;
        target.money = null;
        target.isDingJing = null;
        target.pPay = null;
        target.xianjing = null;
        target.unicode = null;
        target.ali = null;
        target.weChat = null;
    }
}

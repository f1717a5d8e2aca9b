/*
 * Binds the cashier screen's views to CustomPayActivity's fields and releases them again. bind
 * looks up each view by its resource id in source, casts it to the field's declared type and
 * assigns it. unbind sets the same fields back to null, so the activity stops referring to the
 * views. bind must run before the activity touches any of these fields, because its initView uses
 * them straight away, and nothing may use them after unbind. The binder assigns the fields
 * directly, so they cannot be private.
 */
package com.talvonia.tryshopping.ui.manage.cashier;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class CustomPayActivity$$ViewBinder<T extends CustomPayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs one fixed sequence of lookup-then-cast pairs. If any single pair fails, the whole bind
     * fails, so every id listed here must exist in the layout that source holds.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each view it finds goes straight to castView.
        View view;
        // findRequiredView throws if source has no view with this id. The quoted description names
        // the field in that error message.
        view = finder.findRequiredView(source, R.id.tv_0, "field 'tv0'");
        // castView casts to the field's declared type, which is inferred from the assignment. A
        // layout view of another type fails here, with the same description in the error.
        target.tv0 = finder.castView(view, R.id.tv_0, "field 'tv0'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
        view = finder.findRequiredView(source, R.id.tv_4, "field 'tv4'");
        target.tv4 = finder.castView(view, R.id.tv_4, "field 'tv4'");
        view = finder.findRequiredView(source, R.id.tv_5, "field 'tv5'");
        target.tv5 = finder.castView(view, R.id.tv_5, "field 'tv5'");
        view = finder.findRequiredView(source, R.id.tv_6, "field 'tv6'");
        target.tv6 = finder.castView(view, R.id.tv_6, "field 'tv6'");
        view = finder.findRequiredView(source, R.id.tv_7, "field 'tv7'");
        target.tv7 = finder.castView(view, R.id.tv_7, "field 'tv7'");
        view = finder.findRequiredView(source, R.id.tv_8, "field 'tv8'");
        target.tv8 = finder.castView(view, R.id.tv_8, "field 'tv8'");
        view = finder.findRequiredView(source, R.id.tv_9, "field 'tv9'");
        target.tv9 = finder.castView(view, R.id.tv_9, "field 'tv9'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'back'");
        target.back = finder.castView(view, R.id.tv_back, "field 'back'");
        view = finder.findRequiredView(source, R.id.tv_equ, "field 'equ'");
        target.equ = finder.castView(view, R.id.tv_equ, "field 'equ'");
        view = finder.findRequiredView(source, R.id.tv_sub, "field 'sub'");
        target.sub = finder.castView(view, R.id.tv_sub, "field 'sub'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'add'");
        target.add = finder.castView(view, R.id.tv_add, "field 'add'");
        view = finder.findRequiredView(source, R.id.tv_point, "field 'point'");
        target.point = finder.castView(view, R.id.tv_point, "field 'point'");
        view = finder.findRequiredView(source, R.id.tv_opr, "field 'opr'");
        target.opr = finder.castView(view, R.id.tv_opr, "field 'opr'");
        // Ids and field names differ in several places: tv_input_second fills second and
        // tv_input_first fills inputFirst. The id passed to castView must match the one just
        // looked up.
        view = finder.findRequiredView(source, R.id.tv_input_second, "field 'second'");
        target.second = finder.castView(view, R.id.tv_input_second, "field 'second'");
        view = finder.findRequiredView(source, R.id.tv_input_first, "field 'inputFirst'");
        target.inputFirst = finder.castView(view, R.id.tv_input_first, "field 'inputFirst'");
        view = finder.findRequiredView(source, R.id.tv_result, "field 'result'");
        target.result = finder.castView(view, R.id.tv_result, "field 'result'");
        view = finder.findRequiredView(source, R.id.tv_ali, "field 'ali'");
        target.ali = finder.castView(view, R.id.tv_ali, "field 'ali'");
        // tv_c and tv_u fill xianjing and unicode, the labels that the first two payment rows pass
        // to SelectPayType.
        view = finder.findRequiredView(source, R.id.tv_c, "field 'xianjing'");
        target.xianjing = finder.castView(view, R.id.tv_c, "field 'xianjing'");
        view = finder.findRequiredView(source, R.id.tv_u, "field 'unicode'");
        target.unicode = finder.castView(view, R.id.tv_u, "field 'unicode'");
        view = finder.findRequiredView(source, R.id.tv_weChat, "field 'weChat'");
        target.weChat = finder.castView(view, R.id.tv_weChat, "field 'weChat'");
        // iv_add is bound as popLocation, an image that serves as the popup's anchor. memberPay
        // and orderPay below are layouts, not text views.
        view = finder.findRequiredView(source, R.id.iv_add, "field 'popLocation'");
        target.popLocation = finder.castView(view, R.id.iv_add, "field 'popLocation'");
        view = finder.findRequiredView(source, R.id.ll_member, "field 'memberPay'");
        target.memberPay = finder.castView(view, R.id.ll_member, "field 'memberPay'");
        view = finder.findRequiredView(source, R.id.ll_order, "field 'orderPay'");
        target.orderPay = finder.castView(view, R.id.ll_order, "field 'orderPay'");
        view = finder.findRequiredView(source, R.id.tv_memberName, "field 'memberName'");
        target.memberName = finder.castView(view, R.id.tv_memberName, "field 'memberName'");
        view = finder.findRequiredView(source, R.id.tv_memberPhone, "field 'memberPhone'");
        target.memberPhone = finder.castView(view, R.id.tv_memberPhone, "field 'memberPhone'");
        view = finder.findRequiredView(source, R.id.tv_orderNo, "field 'orderNo'");
        target.orderNo = finder.castView(view, R.id.tv_orderNo, "field 'orderNo'");
        view = finder.findRequiredView(source, R.id.tv_sqType, "field 'sqType'");
        target.sqType = finder.castView(view, R.id.tv_sqType, "field 'sqType'");
    }

    /**
     * Nulls exactly the fields that bind set, so the activity no longer holds the views. Listeners
     * attached to those views are not removed here. Any activity code that reaches these fields
     * afterwards gets null.
     */
    @Override
    public void unbind(T target) {
        target.tv0 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.back = null;
        target.equ = null;
        target.sub = null;
        target.add = null;
        target.point = null;
        target.opr = null;
        target.second = null;
        target.inputFirst = null;
        target.result = null;
        target.ali = null;
        target.xianjing = null;
        target.unicode = null;
        target.weChat = null;
        target.popLocation = null;
        target.memberPay = null;
        target.orderPay = null;
        target.memberName = null;
        target.memberPhone = null;
        target.orderNo = null;
        target.sqType = null;
    }
}

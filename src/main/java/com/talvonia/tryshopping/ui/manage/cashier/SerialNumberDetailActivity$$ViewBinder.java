/*
 * Attaches SerialNumberDetailActivity's eight detail views to its layout by id, and detaches them
 * again. bind finds each required view in source and casts it to the field's type: one ImageView
 * and seven TextViews. It fails with a message naming the field if an id is missing or the type is
 * wrong. unbind sets all eight fields back to null.
 */
package com.talvonia.tryshopping.ui.manage.cashier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class SerialNumberDetailActivity$$ViewBinder<T extends SerialNumberDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Although its id starts with tv_, this view is bound as an image, so the layout view
        // under tv_payStatus_img must be an ImageView or castView fails.
        view = finder.findRequiredView(source, R.id.tv_payStatus_img, "field 'payStatusImg'");
        target.payStatusImg = (ImageView) finder.castView(view, R.id.tv_payStatus_img, "field 'payStatusImg'");
        view = finder.findRequiredView(source, R.id.tv_payStatus_txt, "field 'payStatusTxt'");
        target.payStatusTxt = (TextView) finder.castView(view, R.id.tv_payStatus_txt, "field 'payStatusTxt'");
        view = finder.findRequiredView(source, R.id.tv_orderMoney, "field 'orderMoney'");
        target.orderMoney = (TextView) finder.castView(view, R.id.tv_orderMoney, "field 'orderMoney'");
        view = finder.findRequiredView(source, R.id.tv_payType, "field 'payType'");
        target.payType = (TextView) finder.castView(view, R.id.tv_payType, "field 'payType'");
        view = finder.findRequiredView(source, R.id.tv_orderType, "field 'orderType'");
        target.orderType = (TextView) finder.castView(view, R.id.tv_orderType, "field 'orderType'");
        view = finder.findRequiredView(source, R.id.tv_orderNo, "field 'orderNo'");
        target.orderNo = (TextView) finder.castView(view, R.id.tv_orderNo, "field 'orderNo'");
        view = finder.findRequiredView(source, R.id.tv_serialNumber, "field 'serialNumber'");
        target.serialNumber = (TextView) finder.castView(view, R.id.tv_serialNumber, "field 'serialNumber'");
        view = finder.findRequiredView(source, R.id.tv_payDate, "field 'payDate'");
        target.payDate = (TextView) finder.castView(view, R.id.tv_payDate, "field 'payDate'");
    }

    /**
     * Clears the eight fields bind set; the activity should not use them again until it is bound
     * anew.
     */
    @Override public void unbind(T target) {
        target.payStatusImg = null;
        target.payStatusTxt = null;
        target.orderMoney = null;
        target.payType = null;
        target.orderType = null;
        target.orderNo = null;
        target.serialNumber = null;
        target.payDate = null;
    }
}

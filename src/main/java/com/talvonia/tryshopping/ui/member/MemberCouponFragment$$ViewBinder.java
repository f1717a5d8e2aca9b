/*
 * Binds MemberCouponFragment's own layout views to its fields and wires three click handlers,
 * after the parent binder has bound the inherited list views. bind must run before the fragment
 * touches these fields, and unbind clears them again once the views are torn down. Every lookup
 * goes through findRequiredView, so a layout that lacks any of these ids fails during bind instead
 * of leaving a null field behind.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment$$ViewBinder;

/**
 * 自动绑定View，对应{@link MemberCouponFragment}
 */
public class MemberCouponFragment$$ViewBinder<T extends MemberCouponFragment> extends ItemListFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Parent binding runs first so the inherited list fields are set before this class fills
        // its own.
        super.bind(finder, target, source);
        View view;
        //注入View
        view = finder.findRequiredView(source, R.id.sr_refresh, "field 'refresh'");
        // castView converts the found view to the field's declared type; the quoted text names the
        // field in any error raised for a missing or mismatched view.
        target.refresh = finder.castView(view, R.id.sr_refresh, "field 'refresh'");

        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");

        view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
        target.tv_noData = finder.castView(view, R.id.tv_noData, "field 'tv_noData'");

        view = finder.findRequiredView(source, R.id.iv_noData, "field 'iv_noData'");
        target.iv_noData = finder.castView(view, R.id.iv_noData, "field 'iv_noData'");

        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");

        view = finder.findRequiredView(source, R.id.ll_checkout, "field 'llCheckout'");
        target.llCheckout = finder.castView(view, R.id.ll_checkout, "field 'llCheckout'");

        view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
        target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");

        view = finder.findRequiredView(source, R.id.sw_isHexiao, "field 'sw_isHexiao'");
        target.sw_isHexiao = finder.castView(view, R.id.sw_isHexiao, "field 'sw_isHexiao'");

        view = finder.findRequiredView(source, R.id.layout_hexiao, "field 'layout_hexiao'");
        // layout_hexiao is declared as a plain View, so it is assigned without a cast.
        target.layout_hexiao = view;

        //注册点击事件
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick_submit'");
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so one tap
        // leads to a single onClick_submit call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick_submit();
            }
        });

        view = finder.findRequiredView(source, R.id.tv_couponUsed, "method 'OnClick_couponUsed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_couponUsed();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_return, "method 'OnClick_return'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_return();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are nulled here; the click listeners set in bind stay attached to
        // their views.
        super.unbind(target);
        //释放资源
        target.refresh = null;
        target.tvNum = null;
        target.tv_noData = null;
        target.iv_noData = null;
        target.tvPrice = null;
        target.llCheckout = null;
        target.rlBar = null;
        target.sw_isHexiao = null;
        target.layout_hexiao = null;
    }
}

/*
 * Base class for tab and ViewPager fragments. Views are bound with ButterKnife and the title bar
 * is styled before the parent builds the pager. The back arrow finishes the hosting activity. The
 * binding is released when the view is destroyed.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

import hyl.xsdk.sdk.framework.view.fragment.XFragment_ViewPager_TabLayout_SetNoScroll;

/**
 * Tab + ViewPager fragment base: binds the views and styles the title bar before the pager is set
 * up.
 */
public abstract class XBaseViewPagerFragment extends XFragment_ViewPager_TabLayout_SetNoScroll {

    /**
     * Copied from App.apii when the fragment is constructed.
     */
    public TryShopping_API apii = App.apii;

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        setXTitleBarHeight(56);
        setXTitleBar_LeftImage(R.mipmap.fanhui);
        setBottomLineColor(R.color.titlebar_bottomline_color);
        // Called after binding and styling so the parent's pager setup runs on a prepared view.
        super.initView(rootView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.x_titlebar_left_iv) {//返回键
            // Finishes the hosting activity rather than popping this fragment.
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in initView.
        ButterKnife.unbind(this);
    }

    @Override
    public void toast(String msg) {
        api.toastxAlignCenter(msg);
    }
}

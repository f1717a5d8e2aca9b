/*
 * Base fragment for recycler-view screens. initView binds ButterKnife to the inflated view and
 * styles the title bar before the parent initialises. The back icon finishes the hosting activity,
 * toasts are shown centred, and views are unbound after the parent's onDestroyView.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

import hyl.xsdk.sdk.framework.view.fragment.XFragment_RecyclerView;

public abstract class XBaseRecyclerViewFragment<T> extends XFragment_RecyclerView<T> {

    public TryShopping_API apii = App.apii;

    //开发注意：必须传 vContent 给父类
    @Override
    public void initView(View vContent) {
        ButterKnife.bind(this, vContent);

        setXTitleBarHeight(56);
        setXTitleBar_LeftImage(R.mipmap.fanhui);

        setBottomLineColor(R.color.titlebar_bottomline_color);

        super.initView(vContent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.x_titlebar_left_iv:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void toast(String msg) {
        api.toastxAlignCenter(msg);
    }
}

/*
 * Fragment base that inflates the layout id a subclass returns from setFragmentLayout, hands the
 * root view to initView, and then returns it. Subclasses must also implement OpenAPI.HttpListener.
 */
package com.talvonia.tryshopping.util.sdk.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonia.tryshopping.util.sdk.OpenAPI;

public abstract class BaseSDKHttpFragment extends BaseSDKFragment implements OpenAPI.HttpListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework adds the returned view
        // to the container itself.
        View view = inflater.inflate(setFragmentLayout(), container, false);
        initView(view);
        return view;
    }

    public abstract void initView(View rootView);//初始化控件

    public abstract int setFragmentLayout();
}

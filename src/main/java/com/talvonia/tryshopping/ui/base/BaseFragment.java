/*
 * Base fragment that inflates the layout from getContentView in a final onCreateView. It binds
 * views with ButterKnife, hooks an optional return button to finish the host activity, and then
 * passes the inflated view to the xInitView hook. The host activity and a child fragment manager
 * are captured in onAttach, which the fragment lifecycle runs before onCreateView. Loading calls
 * are forwarded to the host when it implements IProgressDialog and are ignored otherwise.
 */
package com.talvonia.tryshopping.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_Socket_API;
import hyl.xsdk.sdk.api.android.utils.L;

public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    /**
     * Child fragment manager, used for fragments nested inside this one.
     */
    protected FragmentManager fragmentManager;

    public ImageView iv_return;
    public TryShopping_API apii=App.apii;
    public Android_API api;
    public Bluetooth_Socket_API bluetooth_Socket_api= App.bluetooth_Socket_api;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        L.sdk("-------------------------"+this.getClass().getSimpleName()+"------------------------");

        View view = inflater.inflate(getContentView(), container, false);

        api=Android_API.getInstance(getActivity());
        ButterKnife.bind(this, view);
        LinearLayout custom_bar = (LinearLayout) view.findViewById(R.id.custom_bar);
        // The return button finishes the host through the activity field set in onAttach. A layout
        // with the custom bar must also contain R.id.iv_return.
        if (custom_bar != null) {
            iv_return = (ImageView) view.findViewById(R.id.iv_return);
            iv_return.setOnClickListener(v -> activity.finish());
        }
        xInitView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        fragmentManager = getChildFragmentManager();
    }

    protected abstract int getContentView();
    public void xInitView(View view) {
    }

    public final void showLoading() {
        showLoading(getString(R.string.loading_info));
    }

    public final void showLoading(String msg) {
        // Does nothing when the host activity does not implement IProgressDialog.
        if (activity instanceof IProgressDialog) {
            ((IProgressDialog) activity).showLoading(msg);
        }
    }

    public final void dismissLoading() {
        if (activity instanceof IProgressDialog) {
            ((IProgressDialog) activity).dismissLoading();
        }
    }

    /**
     * Returns true whenever the fragment is not attached to an activity, not only while the host
     * is finishing.
     */
    public final boolean isFinishing() {
        return getActivity() == null;
    }
  public void toast(String msg){
    api.toastxAlignCenter(msg);
  }
}

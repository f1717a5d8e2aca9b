/*
 * Hosts the car browsing screens inside a nested container. setView hides the title bar and places
 * a CarListFragment, which gets a back reference to this fragment, into R.id.layout_fragment.
 * showNewFragment and backToPreFragment then swap child fragments in that container.
 */
package com.talvonia.tryshopping.x_ui.lingshou.superdir;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;

public class CarIndexFragment extends XBaseFragment {

    @Override
    public int getContentView() {
        return R.layout.b_fragment_cartype;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView(View view) {
        setXTitleBar_Hide();
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CarListFragment car = new CarListFragment();
                car.superFragment = CarIndexFragment.this;
                // Null is passed as the fragment to hide because nothing is showing in the
                // container yet.
                showNewFragment(car,null);
            }
        });
    }

    public void showNewFragment(Fragment showFragment, Fragment hideFragment) {
        api.setFragment(this,R.id.layout_fragment,false,showFragment);
        api.showFragment(this,false,showFragment,hideFragment);
    }
    public void backToPreFragment(Fragment preFragment,  Fragment hideFragment){
        api.showFragment(this,false,preFragment,hideFragment);
        api.removeFragment(this,hideFragment);
    }
}

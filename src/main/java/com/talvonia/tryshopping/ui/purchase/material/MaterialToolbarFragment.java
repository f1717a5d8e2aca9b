/*
 * Shows a search bar for the material screen and passes the typed keyword to the host activity
 * through the PlaceOrderSearch callback. The host is captured when the fragment attaches, and the
 * bound search box is read when the query view is clicked.
 */
package com.talvonia.tryshopping.ui.purchase.material;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseFragment;

public class MaterialToolbarFragment extends BaseFragment {

    /**
     * This is set in onAttach and used in OnClick_Query.
     */
    private PlaceOrderSearch placeOrder;

    public static MaterialToolbarFragment newInstance() {
        Bundle args = new Bundle();
        MaterialToolbarFragment fragment = new MaterialToolbarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search box is set to the full width and to the height of its content, and it must
        // already be bound when this runs.
        search.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected int getContentView() {
        return R.layout.material_title;
    }

    /**
     * A host activity must implement this interface, or the cast in onAttach throws
     * ClassCastException.
     */
    public interface PlaceOrderSearch {
        void query(String keyword);
    }

    EditText search;

    @Override
    public void onAttach(Activity activity) {
        // The cast runs before super.onAttach, so a host that does not implement the interface
        // fails as soon as the fragment attaches.
        placeOrder = (PlaceOrderSearch) activity;
        super.onAttach(activity);
    }

    public void OnClick_Query() {
        Editable keyword = search.getText();
        // The box's current text is passed on as it is, including an empty string.
        placeOrder.query(keyword.toString());
    }
}

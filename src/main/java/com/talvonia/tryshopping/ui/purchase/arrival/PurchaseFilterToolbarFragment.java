/*
 * Search box shown in the toolbar. It takes its hint from the arguments and reports queries to the
 * host activity through PlaceOrderSearch. The editor action key and the query button both send the
 * current text. The clear icon is visible only while the box has text.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.StringUtil;

public class PurchaseFilterToolbarFragment extends BaseFragment {

    EditText search;
    ImageView clearImg;

    /**
     * Set in onAttach; a host activity that does not implement PlaceOrderSearch makes that cast
     * throw.
     */
    private  PlaceOrderSearch placeOrder;

    public static PurchaseFilterToolbarFragment newInstance(String txt) {
        Bundle bundle = new Bundle();
        bundle.putString("txt",txt);
        PurchaseFilterToolbarFragment fragment = new PurchaseFilterToolbarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.place_order_title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Weight 1 lets the search box take the remaining width of the toolbar row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        search.setLayoutParams(layoutParams);
        search.setHint(getArguments().getString("txt"));
        //监听键盘回车键
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                placeOrder.query(search.getText().toString());
                return false;
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        // Taken before super.onAttach so the callback exists before any later lifecycle step.
        placeOrder = (PlaceOrderSearch) activity;
        super.onAttach(activity);
    }

    public void OnClick_Query() {
        placeOrder.query(search.getText().toString());
    }


    public interface PlaceOrderSearch {
        void query(String keyWord);
    }

    public void On_TextChanged() {
        clearImg.setVisibility(StringUtil.isNotEmpty(search.getText().toString()) ? View.VISIBLE : View.GONE);
    }

    public void OnClick_ClearInput() {
        // Clearing the text fires the text watcher, which hides the clear icon; the keyboard is
        // then shown for new input.
        search.setText("");
        InputMethodUtil.showSoftInput(search);
    }

}

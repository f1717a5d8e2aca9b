/*
 * Provides a toolbar search box whose text is passed to the host activity through the
 * SupplierSearch callback. onAttach captures the activity as the callback before the view exists,
 * and onViewCreated widens the field to full width. The search is sent either by a keyboard editor
 * action or by a tap on the query button.
 */
package com.talvonia.tryshopping.ui.purchase.supplier;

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

/**
 * 工具栏 查询
 */
public class SupplierToolbarFragment extends BaseFragment {

    EditText search;
    ImageView clearImg;

    /**
     * Stores the given string array in the arguments under "str".
     */
    public static SupplierToolbarFragment newInstance(String[] str) {
        final Bundle args = new Bundle();
        args.putStringArray("str",str);
        SupplierToolbarFragment fragment = new SupplierToolbarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 搜索框铺满宽度, 键盘动作时查询
        search.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Any editor action triggers a search. Returning false leaves the action unconsumed, so
        // the default keyboard handling still runs.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                placeOrder.query(search.getText().toString());
                return false;
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.common_tool_bar;
    }

    /**
     * Set in onAttach, which runs before onViewCreated, so both listeners can use it.
     */
    private SupplierSearch placeOrder; // acitvity要实现该接口
    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement SupplierSearch, or this cast throws a
        // ClassCastException when the fragment is attached.
        placeOrder = (SupplierSearch) activity;
        super.onAttach(activity);
    }

    public void OnClick_Query(){
        // Sends the text as typed, including an empty string.
        placeOrder.query(search.getText().toString());
    }

    /**
     * 提供搜索接口, 在activity中实现
     */
    public interface SupplierSearch {
        /**
         * Receives the raw text from the search field.
         */
        void query(String s);
    }
}

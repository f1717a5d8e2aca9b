/*
 * Search toolbar fragment that sends the typed text to its host activity through
 * CommonToolBarSearch. The hint comes from a string array in the arguments. Touching the field
 * opens a custom on-screen keyboard instead of the system one, and keyBoardOpt edits the text for
 * that keyboard. A query is sent by the editor action, the query button or the keyboard's submit
 * key.
 */
package com.talvonia.tryshopping.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.KeyBoardUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

public class CToolbarFragment extends BaseFragment {

    EditText search;

    ImageView clearImg;

    /**
     * When true, touching the field opens the custom keyboard; nothing in this class sets it to
     * false.
     */
    private boolean isMyKeyboard = true;// 是否使用自定义键盘


    //按钮点击回调函数
    public interface CommonToolBarSearch {
        /**
         * Gets the current search text each time a query is sent.
         */
        void query(String key);
    }

    private CommonToolBarSearch toolBarSearch;


    /**
     * The array is stored under "str" and later joined into the field's hint.
     */
    public static CToolbarFragment newInstance(String[] str) {
        Bundle args = new Bundle();
        args.putStringArray("str", str);
        CToolbarFragment toolbarFragment = new CToolbarFragment();
        toolbarFragment.setArguments(args);
        return toolbarFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.common_tool_bar;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] arg = getArguments().getStringArray("str");
        String args = "";
        // Joins the pieces with no separator, e.g. {"Order ", "No."} becomes the hint "Order No.".
        for (String s : arg) {
            args = args + s;
        }
        search.setHint(args);
        search.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        // Any editor action sends a query; returning false lets the default action handling run as
        // well.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                toolBarSearch.query(search.getText().toString());
                return false;
            }
        });

        // Sets up the custom keyboard with keyBoardOpt as its callback before the touch handler
        // can show it.
        KeyBoardUtils.initKeyboardPop(activity, keyBoardOpt);
        //防止虚拟软件盘弹出
        Utils.hideSoftInputMethod(search, activity);
        // Returns false so the field still handles the touch itself, e.g. to place the cursor.
        search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //使用自定义键盘且系统软键盘未显示时，弹出自定义键盘
                if (isMyKeyboard && !Utils.isSoftShowing(activity)) {
                    Utils.hideSoftInputMethod(search, activity);//防止多次点击后，出现键盘
                    KeyBoardUtils.showKeyboard(clearImg);
                }
                return false;
            }

        });
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement CommonToolBarSearch; any other activity makes this cast
        // throw.
        toolBarSearch = (CommonToolBarSearch) activity;
        super.onAttach(activity);
    }

    public void OnClick_Query() {
        toolBarSearch.query(search.getText().toString());
    }

    /**
     * The clear icon is visible only while the field holds text.
     */
    public void On_TextChanged() {
        if (StringUtil.isNotEmpty(search.getText().toString())) {
            clearImg.setVisibility(View.VISIBLE);
        } else {
            clearImg.setVisibility(View.GONE);
        }

    }


    /**
     * After clearing, the system soft keyboard is shown instead of the custom one.
     */
    public void OnClick_ClearInput() {
        search.setText("");
        InputMethodUtil.showSoftInput(search);
    }

    /**
     * Callbacks from the custom keyboard. Each one rewrites the field's text and moves the cursor
     * to the end.
     */
    private KeyBoardUtils.keyBoardOpt keyBoardOpt = new KeyBoardUtils.keyBoardOpt() {
        @Override
        public void addNum(String text) {
            // Appends the key text and puts the cursor after it, e.g. "12" plus "3" gives "123"
            // with the cursor at 3.
            String s = search.getText().toString() + text;
            search.setText(s);
            search.setSelection(s.length());
        }

        @Override
        public void clear() {
            search.setText("");
        }

        @Override
        public void chageKeyboard() {
            Utils.showSoftInputMethod(search, activity);
            KeyBoardUtils.disMissKeyboard();
        }

        @Override
        public void deleteNum() {
            // Removes the last character, e.g. "123" becomes "12" with the cursor at 2; an empty
            // field is left as it is.
            String s = search.getText().toString();
            if (s.length() != 0) {
                search.setText(s.substring(0, s.length() - 1));
                search.setSelection(s.length() - 1);
            }
        }

        @Override
        public void disListener() {

        }

        // Hides the custom keyboard, then sends the current text as a query.
        @Override
        public void submit() {
            KeyBoardUtils.disMissKeyboard();
            toolBarSearch.query(search.getText().toString());
        }

    };
}

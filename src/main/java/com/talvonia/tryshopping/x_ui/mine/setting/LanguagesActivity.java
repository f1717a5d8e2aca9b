/*
 * Lists the language names from the s_languages string array, puts a tick on the one the caller
 * passed in, and hands the tapped name to the SDK's result helper. Pull-to-refresh is turned off,
 * so update is the only place the list is filled.
 */
package com.talvonia.tryshopping.x_ui.mine.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LanguagesActivity extends XBaseRecyclerViewActivity {

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择语言");
        // oldSelect comes from the string extra "0"; if that extra is absent it stays null, and
        // because s.equals(null) is false no row gets the tick.
        oldSelect = getIntent().getStringExtra("0");
        setSwipeRefreshLayoutEnable(false);
    }

    String oldSelect;

    @Override
    public void update() {
        String[] languages = getResources().getStringArray(R.array.s_languages);
        // Clearing first keeps repeated update calls from appending the array a second time.
        list.clear();
        list.addAll(Arrays.asList(languages));
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_type, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                String s = list.get(position);
                // The tapped name is sent back unchanged; SettingActivity opens this screen with
                // request code 222 and reads the string extra "0" from the result it gets.
                api.startActivityWithResultSerializable(activity, s);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                String s = list.get(position);
                holder.setTextView(R.id.tv_name, s);
                L.sdk("oldSelect=" + oldSelect + "," + s);
                // Both branches set the tick's visibility, because recycled holders keep the
                // visibility from the row they showed before.
                if (s.equals(oldSelect)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }
        });
    }


    List<String> list = new ArrayList<>();

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }
}

/*
 * Shows a two-per-row grid of string labels taken from intent extras and returns the tapped
 * position to the caller. initIntent must run before initRecycler because it fills list and index,
 * which the adapter reads on every bind. Extra "0" is the heading, "1" the preselected position
 * and "2" a JSON string list. Tapping an item hands its position to
 * api.startActivityWithResultSerializable. The close views and the back key only finish the
 * screen.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class TabTypeListActivity extends XBaseActivity {

    /**
     * Serves as the adapter's data source. It is filled once in initIntent and never changed after
     * that.
     */
    private List<String> list = new ArrayList<>();
    private int index;

    @Override
    public void setView() {
        setXTitleBar_Hide();
        initIntent();
        initRecycler();
    }

    private void initIntent() {
        String title = getIntent().getStringExtra("0");
        if (!TextUtils.isEmpty(title)) {
            setTextView(R.id.tv_title,title);
        }
        // -1 when the extra is absent, which matches no position, so no item is highlighted.
        index = getIntent().getIntExtra("1",-1);
        String listJson = getIntent().getStringExtra("2");
        if (!TextUtils.isEmpty(listJson)){
            list.addAll(XJsonUtils.jsonToList(listJson));
        }
    }

    private void initRecycler() {
        RecyclerView itemView = (RecyclerView) getItemView(R.id.recyclerView);
        // Half of the 15 value, with integer division. If api.dp2px(15) returns 45, each cell gets
        // 22 on its inner side, so two neighbouring cells end up 44 apart.
        final int dp = api.dp2px(15)/2;
        itemView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = dp;
                // Even adapter positions are the left cell of a two-item row and get spacing on
                // their right. Odd positions get it on their left, so no cell has padding at the
                // outer edges.
                if (parent.getChildAdapterPosition(view)%2==0){//even
                    outRect.right = dp;
                }else {
                    outRect.left = dp;
                }
            }
        });
        new XRecyclerViewHelper(activity, itemView, new XAdapter_RecyclerView(list, R.layout.d_item_tab_type_list, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View item, int position) {
                // The adapter position is handed straight on; it indexes list in the order the
                // JSON extra gave it.
                api.startActivityWithResultSerializable(activity,position);
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int position) {
                String morele = list.get(position);
                TextView textView = viewHolder.getTextView(R.id.text);
                textView.setText(morele);
                // Every bind sets both the colour and the background in both branches, so recycled
                // views never keep a stale highlight.
                if (index == position) {
                    textView.setTextColor(getResources().getColor(R.color.primary_color_5));
                    textView.setBackgroundResource(R.drawable.bg_d6e2ff_5);
                }else {
                    textView.setTextColor(getResources().getColor(R.color.text_333));
                    textView.setBackgroundResource(R.drawable.bg_eff0f1_5);
                }
            }
        })).setGridToRecyclerView(2,1,false,false);
    }

    @Override
    public int initAnimOfActivityIn() {
        return R.anim.x_in_from_right;
    }

    @Override
    public int initAnimOfActivityOut() {
        return R.anim.x_out_to_right;
    }

    /**
     * Finishes directly so the view_finish and iv_close clicks and the back key all close the
     * screen the same way.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_tab_type_list;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.view_finish, R.id.iv_close};
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.view_finish:
            case R.id.iv_close:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}

/*
 * Paged, searchable variant of the type picker. initializeView reads the current choice from extra
 * "0" (not "1" as in the list version), then builds the list area, the search bar and the
 * empty-state view, in that order. The search box keeps sword up to date. Reloads from the first
 * page happen only on refresh, the keyboard action key or the clear icon, not on every keystroke.
 * Row labels and the check mark come from the abstract methods.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;

import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 选择 类型（分页）
 * 注意;
 * 1、泛型
 * 2、当前已选中项（oldSelect）
 */
public abstract class CommonTypePageListActivity<T> extends XBasePageListActivity<T> {
    @Override
    public void initializeView() {
        setXTitleBar_CenterText(getTitleText());
        setXTitleBar_HideBottomLine();
        oldSelect = getIntent().getStringExtra("0");
        if (oldSelect == null) {
            oldSelect = "";
        }
        initLayout();
        initTopBar();
        initNoDataView();
    }

    protected void initLayout() {
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        // Refresh clears the keyword before reloading. setText("") also fires the search watcher,
        // so sword ends up "" rather than null by the time restartToGetFristPage runs.
        srfl.setOnRefreshListener(() -> {
            sword=null;
            et_Search.setText("");
            restartToGetFristPage();
        });

        recyclerview.setBackgroundResource(R.drawable.bg_fff_10);
        RelativeLayout.LayoutParams rlayout = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        int margin10 = api.dp2px(10);
        // The list wraps its content inside 10dp margins on every side, with its own drawable
        // background.
        rlayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rlayout.leftMargin = margin10;
        rlayout.topMargin = margin10;
        rlayout.rightMargin = margin10;
        rlayout.bottomMargin = margin10;
        recyclerview.setLayoutParams(rlayout);
    }

    protected void initTopBar() {
        View view = api.getView(activity, R.layout.c_topbar_search_screen);
        view.findViewById(R.id.iv_screen).setVisibility(View.GONE);
        // iv_clear is given this activity as its listener directly, while
        // getOnClickListenerViewIds lists no ids. et_Search and iv_clear are first set here, so
        // the refresh lambda and onClick depend on this method having run.
        iv_clear = view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);

        //软键盘动作键：收起键盘并重新加载第一页
        et_Search = view.findViewById(R.id.et_Search);
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            api.hideSoftKeyboard(activity);
            // The reload uses sword as the watcher last set it.
            restartToGetFristPage();
            return true;
        });

        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Typing only updates the keyword and the clear icon. The clear icon shows only
                // while the trimmed text is non-empty.
                sword = s.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(sword)?View.GONE:View.VISIBLE);
            }
        });
        layout_topbar.addView(view);
    }

    protected void initNoDataView() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = view.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("暂无数据");
        // The empty-state view fills layout_noData on both axes.
        RelativeLayout.LayoutParams fpRLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(fpRLayout);
        layout_noData.addView(view);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear: {
                // The cleared text resets sword to "" and hides the icon through the watcher
                // before the first page is reloaded.
                et_Search.setText("");
                restartToGetFristPage();
                break;
            }
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.common_type_item, new int[]{},new X1BaseListener(){
            @Override
            public void onItemClick(X1BaseViewHolder bHolder, View view, int position) {
                onListItemClick(listData.get(position));
            }
            @Override
            public void viewHolder(X1BaseViewHolder bHolder, int position) {
                String str = getItemData(listData.get(position));
                bHolder.rootView.setBackground(null);
                bHolder.setTextView(R.id.tv_name, str);
                bHolder.setVisibility(R.id.iv_currentSelect,isOldSelect(listData.get(position),oldSelect)?View.VISIBLE:View.GONE);
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder bHolder, View view, int position) {}
        });
    }

    protected void onListItemClick(T t) {
        // Same rule as the list version: T must be Serializable, or the cast throws.
        api.startActivityWithResultSerializable(activity,(Serializable) t);
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    public String getTitleText() {
        return "选择类型";
    }

    protected abstract String getItemData(T t);
    protected abstract boolean isOldSelect(T t, String sword);

    protected List list;
    protected String oldSelect;
    protected String sword;
    protected EditText et_Search;
    protected ImageView iv_clear;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Any OK result from any request calls update, whatever the request code.
            default:
                update();break;
        }
    }
}

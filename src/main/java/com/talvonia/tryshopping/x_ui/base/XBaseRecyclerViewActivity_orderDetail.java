/*
 * Base for order detail screens. It adds a header with order name, status and creator fields, 10dp
 * side margins and a footer view to the recycler, and a bottom bar with two text buttons plus a
 * "more" icon that opens a popup menu. A subclass fills list_pop with action labels and calls
 * handlePopView. That call moves the first two labels onto the buttons and leaves the rest for the
 * popup, and a chosen label from either place goes to onPopClick. initView runs the parent's setup
 * first and then builds these parts in order.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;

import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class XBaseRecyclerViewActivity_orderDetail<T> extends XBaseRecyclerViewActivity<T> {

    public List<String> list_pop = new ArrayList<String>();
    public XRecyclerViewHelper helper;
    public PopupWindow topPopWindow;

    public TextView tv_pop1, tv_pop2;
    public ImageView iv_pop;

    public TextView tv_orderName, tv_creater, tv_createTime;
    public TextView tv_payStatus, tv_orderStatus, tv_otherStatus;

    public View iv_copy_orderName;

    @Override
    public void initView() {
        super.initView();
        initTopOrderInfo();
        initLayout();
        initBottomBar();
        initMenuPop();
    }

    public void initLayout() {
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        // The cast requires the recycler's parent to be a RelativeLayout. Any other layout params
        // type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        layoutParams.leftMargin = layoutParams.rightMargin = api.dp2px(10);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerview.setLayoutParams(layoutParams);

        // The adapter must be the header/footer variant for this cast to succeed.
        View footView = api.getView(activity, R.layout.item_detail_adapter_bottom_view);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addFootView(footView);
    }

    public void initBottomBar() {
        View bottomBar = api.getView(activity, R.layout.common_detail_bottombar);

        tv_pop1 = (TextView) bottomBar.findViewById(R.id.tv_pop1);
        tv_pop2 = (TextView) bottomBar.findViewById(R.id.tv_pop2);
        iv_pop = (ImageView) bottomBar.findViewById(R.id.iv_pop);

        tv_pop1.setOnClickListener(this);
        tv_pop2.setOnClickListener(this);
        iv_pop.setOnClickListener(this);

        layout_xFooterBar.addView(bottomBar);
        // The bottom bar stays hidden until handlePopView finds at least one action.
        layout_xFooterBar.setVisibility(View.GONE);
    }

    public void initTopOrderInfo() {
        View topBar = api.getView(activity, R.layout.c_common_detail_topbar);

        tv_orderName = (TextView) topBar.findViewById(R.id.tv_orderName);
        tv_payStatus = (TextView) topBar.findViewById(R.id.tv_payStatus);
        tv_orderStatus = (TextView) topBar.findViewById(R.id.tv_orderStatus);

        tv_creater = (TextView) topBar.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) topBar.findViewById(R.id.tv_createTime);

        tv_otherStatus = (TextView) topBar.findViewById(R.id.tv_otherStatus);

        iv_copy_orderName = topBar.findViewById(R.id.iv_copy_orderName);
        iv_copy_orderName.setOnClickListener(this);

        layout_topbar.addView(topBar);
    }

    public void initMenuPop() {
        View pop_view = api.getView(activity, R.layout.pop_menu_listview_bottom);
        RecyclerView listView_menu_pop = (RecyclerView) pop_view.findViewById(R.id.listView_menu_pop);
        // The popup uses a fixed width of App.menu_pop_listview_width dp and a transparent
        // background.
        topPopWindow = api.createPopupWindow(pop_view, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);

        helper = new XRecyclerViewHelper(activity, listView_menu_pop, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop_bottom, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int position) {
                viewHolder.setTextView(R.id.tv_name, list_pop.get(position));
                // The divider is hidden on the last row only.
                viewHolder.getItemView(R.id.iv_line).setVisibility(position == list_pop.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View convertView, int position) {
                String key = list_pop.get(position);
                // The menu is dismissed before the action runs, so onPopClick sees the popup
                // already closed.
                topPopWindow.dismiss();
                onPopClick(key);
            }
        }));

        helper.setLinearToRecyclerView(LinearLayout.VERTICAL, 0, null);
    }

    /**
     * 最多3个按钮
     */
    public void handlePopView() {
        tv_pop1.setVisibility(View.GONE);
        tv_pop2.setVisibility(View.GONE);
        iv_pop.setVisibility(View.GONE);

        if (list_pop.size() > 0) {
            layout_xFooterBar.setVisibility(View.VISIBLE);

            tv_pop1.setText(list_pop.get(0));
            tv_pop1.setVisibility(View.VISIBLE);
            list_pop.remove(0);

            if (list_pop.size() > 0) {
                tv_pop2.setText(list_pop.get(0));
                tv_pop2.setVisibility(View.VISIBLE);
                list_pop.remove(0);
            }
            iv_pop.setVisibility(list_pop.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            layout_xFooterBar.setVisibility(View.GONE);
        }

    }

    protected abstract void onPopClick(String key);

    public boolean isShow = false;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_pop1:
                onPopClick(getStringByTextView(R.id.tv_pop1));
                break;
            case R.id.tv_pop2:
                onPopClick(getStringByTextView(R.id.tv_pop2));
                break;
            case R.id.iv_pop:
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // measure(0, 0) measures with UNSPECIFIED sizes, so the height is known before the
                // popup is first shown.
                topPopWindow.getContentView().measure(0, 0);
                // The popup's left edge starts at the icon's horizontal centre, and its bottom
                // sits 8dp above the icon's top. For example, an icon top at y=1800, a popup 300px
                // tall and 8dp = 24px gives popupY = 1476.
                int popupX = location[0] + view.getWidth() / 2;
                int popupY = location[1] - topPopWindow.getContentView().getMeasuredHeight() - api.dp2px(8);
                topPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, popupX, popupY);
                break;
            case R.id.layout_moreBar: {
                // isShow starts false, so the first tap on the bar expands the section. The bar
                // and section ids must exist in the subclass layout.
                if (isShow) {
                    isShow = false;
                    setImageView(R.id.iv_moreBar, R.mipmap.ic_more_bottom);
                    setTextView(R.id.tv_moreBar, "展开更多");
                    setVisibility(R.id.layout_more, View.GONE);
                } else {
                    isShow = true;
                    setImageView(R.id.iv_moreBar, R.mipmap.ic_more_top);
                    setTextView(R.id.tv_moreBar, "收起更多");
                    setVisibility(R.id.layout_more, View.VISIBLE);
                }
            }
            break;
        }
    }
}

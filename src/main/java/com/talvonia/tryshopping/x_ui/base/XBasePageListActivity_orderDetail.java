/*
 * Order-detail base screen built on the paged list. setView adds an order-info header, restyles
 * the list and gives it a footer, installs a hidden bottom action bar and builds a popup menu, all
 * before the parent's setView. Subclasses fill list_pop with action labels and call handlePopView,
 * which moves the first one or two labels onto the bar buttons and leaves the rest for the popup
 * opened from iv_pop; every choice ends in onPopClick. Loading-indicator calls are counted so it
 * hides only when as many hides as shows have happened.
 */
package com.talvonia.tryshopping.x_ui.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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

public abstract class XBasePageListActivity_orderDetail<T> extends XBasePageListActivity<T> {

    public TextView tv_orderName;
    public ImageView iv_copy_orderName;
    public TextView tv_payStatus;
    public TextView tv_orderStatus;
    public TextView text_creator;
    public TextView tv_creator;
    public TextView tv_createTime;
    public TextView tv_other;
    public TextView tv_otherStatus;

    //点击导航按钮弹出的pop
    public PopupWindow topPopWindow;
    /**
     * Wires the popup's RecyclerView to an adapter over list_pop.
     */
    public XRecyclerViewHelper helper;
    /**
     * Action labels; handlePopView removes the entries it places on buttons, so afterwards this
     * holds only the popup's items.
     */
    public List<String> list_pop = new ArrayList<>();


    public TextView tv_pop1;
    public TextView tv_pop2;
    public ImageView iv_pop;


    @Override
    public void setView() {
        // The extra views are built before super.setView(), so they already exist when the
        // parent's setup runs.
        initTopOrderInfo();
        initLayout();
        initBottomBar();
        initMenuPop();
        super.setView();
    }

    public void initLayout() {
        // Pull-to-refresh is turned off for detail screens.
        setSwipeRefreshLayoutEnable(false);
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerview.setBackgroundColor(getResources().getColor(R.color.white));

        RelativeLayout.LayoutParams params_lv = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        params_lv.leftMargin = params_lv.rightMargin = api.dp2px(10);
        // With wrap-content height the white list area ends at its last item, leaving the
        // background colour below.
        params_lv.height = RelativeLayout.LayoutParams.WRAP_CONTENT;//高度自适应内容
        recyclerview.setLayoutParams(params_lv);

        // The footer is added through a cast, so the adapter must be an
        // X1Adapter_RecyclerView_addHeaderFooter or a ClassCastException is thrown.
        View bottomView = api.getView(activity, R.layout.item_detail_adapter_bottom_view);
        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addFootView(bottomView);
    }

    public void initBottomBar() {
        View bottombar = api.getView(activity, R.layout.common_detail_bottombar);
        tv_pop1 = (TextView) bottombar.findViewById(R.id.tv_pop1);
        tv_pop2 = (TextView) bottombar.findViewById(R.id.tv_pop2);
        iv_pop = (ImageView) bottombar.findViewById(R.id.iv_pop);
        tv_pop1.setOnClickListener(this);
        tv_pop2.setOnClickListener(this);
        iv_pop.setOnClickListener(this);

        // The bar is added hidden; handlePopView makes it visible once there is at least one
        // action.
        layout_xFooterBar.addView(bottombar);
        layout_xFooterBar.setVisibility(View.GONE);
    }

    public void initTopOrderInfo() {
        View view = api.getView(activity, R.layout.c_common_detail_topbar);
        tv_orderName = (TextView) view.findViewById(R.id.tv_orderName);
        tv_payStatus = (TextView) view.findViewById(R.id.tv_payStatus);
        tv_orderStatus = (TextView) view.findViewById(R.id.tv_orderStatus);
        text_creator = (TextView) view.findViewById(R.id.text_creater);
        tv_creator = (TextView) view.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
        tv_other = (TextView) view.findViewById(R.id.tv_other);
        tv_otherStatus = (TextView) view.findViewById(R.id.tv_otherStatus);

        iv_copy_orderName = (ImageView) view.findViewById(R.id.iv_copy_orderName);
        iv_copy_orderName.setOnClickListener(this);

        // Header view is placed into layout_topbar.
        layout_topbar.addView(view);
    }


    public void initMenuPop() {
        View view = api.getView(activity, R.layout.pop_menu_listview_bottom);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.listView_menu_pop);
        // Width is App.menu_pop_listview_width in dp, height wraps its content and the background
        // is fully transparent.
        topPopWindow = api.createPopupWindow(view, api.dp2px(App.menu_pop_listview_width), WindowManager.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);

        helper = new XRecyclerViewHelper(activity, listView, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop_bottom, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                holder.setTextView(R.id.tv_name, list_pop.get(position));
                // The divider is hidden under the last item only.
                holder.getItemView(R.id.iv_line).setVisibility(position == list_pop.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View itemView, int position) {
                String text = list_pop.get(position);
                // The popup is dismissed before onPopClick runs.
                topPopWindow.dismiss();
                onPopClick(text);
            }
        }));
        // Lays the popup items out in a vertical list.
        helper.setLinearToRecyclerView(LinearLayout.VERTICAL, 0, null);
    }

    /**
     * 根据list_pop显示底部按钮：第一项显示在tv_pop2,第二项显示在tv_pop1,
     * 已显示的项会从list_pop中移除,剩余项在iv_pop弹出的菜单中显示
     *
     * @see #list_pop
     * @see #onPopClick(String)
     */
    public void handlePopView() {
        // All three controls are hidden first so buttons from an earlier call do not stay visible.
        tv_pop1.setVisibility(View.GONE);
        tv_pop2.setVisibility(View.GONE);
        iv_pop.setVisibility(View.GONE);

        if (list_pop.size() == 0) {
            layout_xFooterBar.setVisibility(View.GONE);
        } else if (list_pop.size() == 1) {
            layout_xFooterBar.setVisibility(View.VISIBLE);
            tv_pop1.setVisibility(View.VISIBLE);
            tv_pop1.setText(list_pop.get(0));
            // Labels are removed as they are placed, so calling this again without refilling
            // list_pop shows only what was left over.
            list_pop.remove(0);
        } else {
            // For example, [A, B, C, D] gives tv_pop2 = A and tv_pop1 = B, and leaves [C, D] for
            // the popup with iv_pop shown; [A, B] leaves the list empty and iv_pop hidden.
            layout_xFooterBar.setVisibility(View.VISIBLE);
            tv_pop1.setVisibility(View.VISIBLE);
            tv_pop2.setVisibility(View.VISIBLE);
            tv_pop2.setText(list_pop.get(0));
            list_pop.remove(0);
            tv_pop1.setText(list_pop.get(0));
            list_pop.remove(0);
            iv_pop.setVisibility(list_pop.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The parent handles the title bar back image first.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_pop1) {
            onPopClick(getStringByTextView(R.id.tv_pop1));
        } else if (id == R.id.tv_pop2) {
            onPopClick(getStringByTextView(R.id.tv_pop2));
        } else if (id == R.id.iv_pop) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural height
            // before the popup is shown.
            topPopWindow.getContentView().measure(0, 0);
            int x = location[0] + view.getWidth() / 2;
            // The popup is placed above the icon, starting at the icon's horizontal centre. For
            // example, an icon at (900, 1800) that is 60 wide, with a popup 300 high and 8dp =
            // 24px, gives x = 930 and y = 1800 - 300 - 24 = 1476.
            int y = location[1] - topPopWindow.getContentView().getMeasuredHeight() - api.dp2px(8);
            topPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
        } else if (id == R.id.layout_moreBar) {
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
    }

    /**
     * Receives the chosen action's label, from a bar button or from the popup.
     */
    protected abstract void onPopClick(String label);

    // 未完成的加载请求数,全部完成后才隐藏加载框
    private volatile int netCount = 0;

    @Override
    public synchronized void showLoad() {
        // Methods are synchronized so counter updates from different callers do not interleave.
        netCount++;
        super.showLoad();
    }

    @Override
    public synchronized void showLoad(boolean showMask) {
        netCount++;
        super.showLoad(showMask);
    }

    @Override
    public synchronized void hideLoad() {
        // For example, two requests show the indicator (count 2); the first hideLoad drops the
        // count to 1 and returns, and the second reaches 0 and really hides it.
        netCount--;
        if (netCount != 0) return;
        super.hideLoad();
    }

    /**
     * Open state of the more-info section toggled by layout_moreBar; it starts closed.
     */
    public boolean isShow = false;

}

/*
 * Shows the goods already picked for one record, identified by the intent's "0" extra, as a swipe
 * list where rows can be deleted, cleared, re-counted and retyped before moving on to
 * AddInStoreMachiningActivity. update() rebuilds the visible rows from
 * apii.getUserSelectRecordList_GHGL2(tag), replacing each multi-spec item by its xGGiList
 * children. Every edit writes the touched item back through apii and then calls update(), so the
 * screen is reloaded from what was saved. currentItem is the shared state: a row click sets it,
 * and later the count result (request 666) and the type popup read it. A broadcast receiver
 * registered in setView and unregistered in onDestroy lets other screens trigger update().
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseSwipeListActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenu;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuCreator;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuItem;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 已选商品记录activity
 * (手动选择的记录)
 */
public class UserSelectRecordList_inStoreMachiningActivity extends XBaseSwipeListActivity {

    /**
     * Record key read from intent extra "0" in setView; every apii load and save call uses it, and
     * it is forwarded to AddInStoreMachiningActivity.
     */
    private String tag;
    /**
     * Upper bound for the plus buttons, checked before adding 1, so a quantity of 999998.5 still
     * passes and becomes 999999.5.
     */
    private int maxLinit = 999999;
    /**
     * Flattened rows backing the list adapter; update() clears and refills this same instance and
     * then notifies the adapter that was built over it.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    /**
     * Top bar label that update() fills with the current row count.
     */
    private TextView tv_zhong;


    @Override
    public void notifySwipeStart(int position) {

    }

    @Override
    public void notifySwipeEnd(int position) {

    }

    @Override
    public void notifyMenuOpen(int position) {

    }

    @Override
    public void notifyMenuClose(int position) {

    }

    /**
     * Returning false keeps long clicks off, so onSwipeMenuListViewItemLongClick is not expected
     * to run.
     */
    @Override
    public boolean setSwipeMenuListViewItemLongClick() {
        return false;
    }

    @Override
    public void onSwipeMenuListViewItemLongClick(int position) {

    }


    /**
     * Builds one red 60dp "删除" item per row, so only onClickSwipeMenuItem0 is reached from this
     * menu.
     */
    @Override
    public SwipeMenuCreator getSwipeMenuCreator() {
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(getApplicationContext());
                item1.setBackground(new ColorDrawable(Color.parseColor("#cc0000")));
                item1.setWidth(api.dp2px(60));
                item1.setTitle("删除");
                item1.setTitleSize(15);
                item1.setTitleColor(Color.WHITE);
                menu.addMenuItem(item1);
            }
        };
    }


    /**
     * Deletes the swiped row, stores the remaining flattened list as the whole record for tag, and
     * reloads it through update().
     */
    @Override
    public void onClickSwipeMenuItem0(int position) {
        // remove(Object) drops the first element equal to the one at position, not necessarily
        // that index if equal entries repeat.
        list.remove(list.get(position));

        //保存
        apii.saveAllUserSelectGHGL_forRecordList(tag, list);
        update();
    }

    @Override
    public void onClickSwipeMenuItem1(int position) {

    }

    @Override
    public void onClickSwipeMenuItem2(int position) {

    }


    /**
     * Empty because the top and bottom bar views attach this activity as their click listener in
     * initTopBar and initBottomBar.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    @Override
    public int getListViewDividerHeight() {
        return 1;
    }


    /**
     * Wires the receiver, title, tag and both bars; refresh by swipe is turned off since update()
     * is driven by edits and broadcasts.
     */
    @Override
    public void setView() {
        registerBroadcastReceiver();

        setXTitleBar_CenterText("已选商品");
        setSwipeRefreshLayoutEnable(false);
        // Read before anything else can call apii, since all those calls are keyed by tag.
        tag = getIntent().getStringExtra("0");

        initTopBar();
        initBottomBar();


        // Defaults to false when the preference was never written, giving the plain quantity
        // stepper layout.
        isAdjustMaterial = XSharePreferencesUtils.getBoolean("SP_isAdjustMaterial", false);

        // The type popup is only built in adjust mode, where rows show the tv_type control that
        // opens it.
        if (isAdjustMaterial) {
            initTypePop();
        }

    }


    /**
     * Inflates the top bar holding the count label and the clear icon, whose click reaches onClick
     * and then showClearDlg.
     */
    private void initTopBar() {
        View topBar = api.getView(activity, R.layout.b_userselect_record_topbar_ghgl);
        tv_zhong = (TextView) topBar.findViewById(R.id.tv_zhong);

        topBar.findViewById(R.id.iv_clear).setOnClickListener(this);
        layout_topbar.addView(topBar);
    }


    /**
     * Reuses the record bottom bar with the money total hidden and the count shown with a " 件"
     * unit; its submit button goes to onClick.
     */
    private void initBottomBar() {
        View bottomBar = api.getView(activity, R.layout.b_fragment_record_bottombar);
        bottomBar.findViewById(R.id.layout_bottom_totalMoney).setVisibility(View.GONE);
        bottomBar.findViewById(R.id.layout_bottom_totalCount).setVisibility(View.VISIBLE);
        tv_bottom_totalCount = (TextView) bottomBar.findViewById(R.id.tv_bottom_totalCount);
        ((TextView) bottomBar.findViewById(R.id.tv_bottom_totalCount_unit)).setText(" 件");

        bottomBar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottomBar);
    }


    /**
     * Handles the value returned by ChangeCountActivity, launched from a row with request code
     * 666.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 666) {

                // Falls back to 0 if the extra is absent.
                double value = data.getDoubleExtra("0", 0);
                currentItem.userSelectQuantity = value;
                // Refreshes the row at once; update() afterwards reloads the saved data anyway.
                adapter.notifyDataSetChanged();

                // Persists currentItem, which was set when the count view was tapped.
                apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, currentItem, 0);

                update();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, then this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear:
                showClearDlg();
                break;
            case R.id.tv_submit:
                // Opens AddInStoreMachiningActivity with the same tag, then broadcasts its update
                // action so a running instance can refresh.
                api.startActivitySerializable(activity,AddInStoreMachiningActivity.class,false,tag);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_addInStoreMachining);
                break;
        }
    }


    /**
     * Asks for confirmation; only the positive button deletes all stored selections for tag and
     * reloads, the negative one does nothing.
     */
    private void showClearDlg() {
        String msg = "是否清空购物车?";

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == DialogInterface.BUTTON_POSITIVE) {
                    apii.delAllUserSelectGHGL_forRecordList(tag);
                    update();
                }
            }
        };

        api.createAlertDialog(activity, msg, "是", "否", listener).show();
    }


    /**
     * Example: stored entries of one plain item and one item with three spec children give four
     * rows, so both counters read 4.
     */
    @Override
    public void update() {
        list.clear();

        List<Bean_DataLine_SearchGood2> userSelectRecordList_gys = apii.getUserSelectRecordList_GHGL2(tag);

        for (Bean_DataLine_SearchGood2 item : userSelectRecordList_gys) {
            // specType 0 keeps the item as one row; any other value shows only its children, never
            // the parent itself.
            if (item.specType == 0) {
                list.add(item);
            } else {
                list.addAll(item.xGGiList);
            }
        }



        // These are row counts, not summed quantities.
        tv_zhong.setText(list.size() + "");
        tv_bottom_totalCount.setText(list.size() + "");


        adapter.notifyDataSetChanged();
    }


    @Override
    public BaseAdapter getSwipeMenuListViewAdapter() {
        return new X1Adapter_ListView(
                R.layout.d_listview_in_store_machining_good_item,
                list,
                new int[]{
                        R.id.tv_count,
                        R.id.iv_del,
                        R.id.iv_add,
                        R.id.tv_type,
                        R.id.tv_count_spec,
                        R.id.iv_add_spec,
                        R.id.iv_del_spec
                },
                new int[]{
                        R.id.iv_del, //加减数量
                        R.id.iv_add, //加减数量
                        R.id.iv_add_spec, //加减数量_spec
                        R.id.iv_del_spec //加减数量_spec
                },
                new X1BaseListener() {
                    // Binds image, name and the count controls; the layout depends on
                    // isAdjustMaterial.
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {

                        Bean_DataLine_SearchGood2 item = list.get(position);

                        //加载商品图片
                        String headUrl = item.imageUrlFull;
                        XGlideUtils.loadImage(activity,
                                headUrl,
                                holder.getImageView(R.id.iv_headImg),
                                R.mipmap.default_square, R.mipmap.default_square);

                        // Name followed by the bracketed barcode, e.g. "Tea [123]".
                        holder.setTextView(R.id.tv_name, item.itemName + String.format(" [%s]",item.skuBarcode));


                        // Adjust mode shows the already put quantity with unit, the append or
                        // deduct type and the new quantity in the spec controls.
                        if (isAdjustMaterial) {
                            holder.setVisibility(R.id.layout_changeCount, View.GONE);
                            holder.setVisibility(R.id.layout_count, View.VISIBLE);
                            holder.setTextView(R.id.tv_number_name, "已投数量");
                            holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(item.putQuantity) + item.unit);


                            holder.setVisibility(R.id.layout_more, View.VISIBLE);

                            holder.setVisibility(R.id.layout_type, View.VISIBLE);
                            // userSelectType 1 reads "扣减" and any other value "追加", matching popup
                            // positions 1 and 0.
                            holder.setTextView(R.id.tv_type, item.userSelectType == 1 ? "扣减" : "追加");

                            holder.setVisibility(R.id.layout_change_count, View.VISIBLE);
                            holder.setTextView(R.id.tv_change_count_name, "现投数量");
                            holder.setTextView(R.id.tv_count_spec, XNumberUtils.formatDoubleX(item.userSelectQuantity));

                        } else {
                            // Plain mode shows only the unit and a stepper quantity.
                            holder.setVisibility(R.id.layout_changeCount, View.VISIBLE);
                            holder.setVisibility(R.id.layout_count, View.GONE);

                            holder.setTextView(R.id.tv_select_unit, item.unit);

                            holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(item.userSelectQuantity));
                        }

                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View convertView, int position) {
                        // Stored for the count result and the type popup, which both act on the
                        // last clicked row.
                        currentItem = list.get(position);


                        int viewId = convertView.getId();
                        switch (viewId) {

                            case R.id.iv_add:
                            case R.id.iv_add_spec: {
                                // Example: 3 becomes 4; at 999999 or more a toast is shown and the
                                // quantity is left unchanged.
                                if (currentItem.userSelectQuantity < maxLinit) {
                                    currentItem.userSelectQuantity = XNumberUtils.add(currentItem.userSelectQuantity, 1);

                                } else {
                                    toast("超出最大限制数");
                                }

                                // Saved and reloaded even when the limit blocked the change.
                                apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, currentItem, 0);
                                update();
                            }
                            break;
                            case R.id.iv_del:
                            case R.id.iv_del_spec: {
                                // Subtracts only from 1 or more, keeping quantities non-negative:
                                // 1.5 becomes 0.5, while 0.5 stays 0.5.
                                if (currentItem.userSelectQuantity >= 1) {
                                    currentItem.userSelectQuantity = XNumberUtils.sub(currentItem.userSelectQuantity, 1);
                                }

                                apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, currentItem, 0);
                                update();
                            }
                            break;

                            case R.id.tv_count:
                            case R.id.tv_count_spec: {
                                // Passes the current quantity and -1 to ChangeCountActivity; the
                                // chosen value comes back to onActivityResult under request 666.
                                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, 666, android.R.anim.fade_in, android.R.anim.fade_out, null, currentItem.userSelectQuantity, -1);
                            }
                            break;

                            case R.id.tv_type: {
                                // Anchors the append or deduct popup just below the tapped type
                                // label.
                                typePop.showAsDropDown(convertView);
                            }
                            break;

                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View convertView, int position) {

                    }
                });
    }


    /**
     * Set in setView from the "SP_isAdjustMaterial" preference and read when binding rows.
     */
    private boolean isAdjustMaterial;

    PopupWindow typePop;
    X1Adapter_ListView adapter_type;

    /**
     * List order defines the stored type: position 0 is "追加" and position 1 is "扣减", and
     * onItemClick writes that position into userSelectType.
     */
    private void initTypePop() {
        String choice = "追加";
        String cancel = "扣减";

        List<String> result0 = Arrays.asList(new String[]{
                choice,
                cancel
        });

        // Final copy so the anonymous listener can read the options.
        final List<String> result = result0;

        ListView listView = new ListView(activity);
        int paddingTop = 0;
        // Sets the divider height to zero despite the variable's name.
        listView.setDividerHeight(paddingTop);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        adapter_type = new X1Adapter_ListView(
                R.layout.d_listview_item_pop_unit_22,
                result,
                null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        holder.setTextView(R.id.tv_name, result.get(position));
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View convertView, int position) {
                        // Closes the popup before saving the chosen type.
                        typePop.dismiss();

                        currentItem.userSelectType = position;
                        adapter.notifyDataSetChanged();
                        apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, currentItem, 0);

                        update();
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View convertView, int position) {

                    }
                });
        listView.setAdapter(adapter_type);

        // Popup is 120dp wide, content high, with a fully transparent background.
        int viewW = 120;
        int pxw = api.dp2px(viewW);
        typePop = api.createPopupWindow(listView, pxw, WindowManager.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }


    /**
     * Row last clicked in the list, used by onActivityResult and the type popup.
     */
    private Bean_DataLine_SearchGood2 currentItem;

    /**
     * Bottom bar count label, set by update() to the row count.
     */
    private TextView tv_bottom_totalCount;



    /**
     * --------------------------------------- 广播处理
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Only the in-store machining record update action reloads the list.
            if (action.equals(App.BroadcastReceiver_Action_Update_UserSelectRecordList_inStoreMachining)) {
                update();
            }
        }
    };


    /**
     * Called from setView so the receiver is active while the screen exists.
     */
    public void registerBroadcastReceiver() {

        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_UserSelectRecordList_inStoreMachining);
    }


    public void unregisterReceiver() {

        api.unregisterReceiver(myBroadcastReceiver);
    }


    /**
     * Unregisters the receiver that setView registered, after the base teardown runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver();
    }

}

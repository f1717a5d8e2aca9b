/*
 * Shows one inventory-count template's header (name, creator, creation time, and whether it covers
 * all goods or specified goods) and, for specified-goods templates, a paged and searchable list of
 * its goods. The template id and its JSON arrive as intent extras "0" and "1", and they are parsed
 * into the header views built in initTopBar. A title-bar menu offers edit and delete. Edit on a
 * specified-goods template first loads every good into the "TAG_Add_Inventory_Template" selection
 * store and then opens AddInventoryTemplateActivity, while delete calls the server and then
 * returns to InventoryTemplateListActivity. The search box text is kept in sword, which
 * updateOfPage sends when the search key restarts paging.
 */
package com.talvonia.tryshopping.x_ui.kucun.inventory_template;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Bean_inventoryTemplate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Response_getInventoryTemplateList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//盘点模板详情页
public class InventoryTemplateDetailActivity extends XBasePageListActivity {

    /**
     * Goods shown by the adapter, which holds this same instance. updateOfPage replaces the
     * contents on page 0 or 1 and appends on later pages.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    /**
     * Menu labels. onItemClick dispatches by comparing these exact strings, so any change to a
     * label must be made in both places.
     */
    private List<String> list_pop = new ArrayList<>();

    /**
     * Parsed from the JSON extra "1". IsAllItem == 1 means the template covers all goods, and any
     * other value means specified goods.
     */
    private Bean_inventoryTemplate_info detail;
    /**
     * sword is the trimmed search text, updated on every edit. id is the template id from extra
     * "0", used by the list, delete and edit calls.
     */
    private String sword, id;

    private TextView tv_orderName, tv_creater, tv_createTime, tv_isAllGoods, tv_number;
    private EditText et_Search;
    private ImageView iv_clear;
    private LinearLayout ll_goodInfo;

    @Override
    public void initializeView() {
        // Pull-to-refresh is turned off, so reloads on this screen are started from the search
        // key.
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("盘点模板详情");
        // initTopBar must run before initIntent, because initIntent writes into the TextViews that
        // initTopBar looks up.
        initTopBar();
        initPop();
        initIntent();
        recyclerview.setBackgroundColor(getResources().getColor(R.color.background));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    private void initIntent() {
        // The extra keys "0" (id) and "1" (template JSON) match what InventoryTemplateListActivity
        // sends when a row is tapped.
        id = getIntent().getStringExtra("0");
        String info = getIntent().getStringExtra("1");
        if (!TextUtils.isEmpty(info)) {
            detail = XJsonUtils.json2Obj(info, Bean_inventoryTemplate_info.class);
        }

        tv_orderName.setText(detail.name);
        tv_creater.setText(detail.createname);
        tv_createTime.setText(detail.createdata);
        // Only IsAllItem == 1 gives the all-goods label, and every other value shows specified
        // goods.
        tv_isAllGoods.setText(detail.IsAllItem == 1 ? "所有商品" : "指定商品");

        //指定商品的情况 0->指定商品
        ll_goodInfo.setVisibility(detail.IsAllItem == 1 ? View.GONE : View.VISIBLE);
    }

    private void initTopBar() {
        // The header is added to the adapter as a header view rather than to a fixed layout, so it
        // scrolls together with the goods list.
        View topbar = api.getView(activity, R.layout.c_topbar_inventory_template_detail);
        topbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tv_orderName = (TextView) topbar.findViewById(R.id.tv_orderName);
        tv_creater = (TextView) topbar.findViewById(R.id.tv_creater);
        tv_createTime = (TextView) topbar.findViewById(R.id.tv_createTime);
        tv_isAllGoods = (TextView) topbar.findViewById(R.id.tv_isAllGoods);
        ll_goodInfo = (LinearLayout) topbar.findViewById(R.id.ll_goodInfo);
        tv_number = (TextView) topbar.findViewById(R.id.tv_number);
        iv_clear = (ImageView) topbar.findViewById(R.id.iv_clear);
        // A click on the clear icon is routed to this activity's onClick, which empties the search
        // box.
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) topbar.findViewById(R.id.et_Search);

        // Any editor action, whatever its actionId, restarts paging from the first page with the
        // current sword. Returning true consumes the event.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //这里是搜索键的功能编写区域
                restartToGetFristPage();
                return true;
            }
        });

        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming makes whitespace-only input count as empty, so the clear icon shows
                // only when there is real search text.
                sword = editable.toString().trim();
                if (TextUtils.isEmpty(sword)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(topbar);
    }

    private void initPop() {
        // The order gives "编辑" position 0 and "删除" position 1, and viewHolder hides the divider of
        // the last position.
        list_pop.add("编辑");
        list_pop.add("删除");

        setXTitleBar_RightImage(R.mipmap.more);
        View popview = api.getView(activity, R.layout.pop_menu_listview);
        RecyclerView listView_menu = (RecyclerView) popview.findViewById(R.id.listView_menu_pop);

        // The popup has a transparent background and the width set in App.menu_pop_listview_width,
        // converted to px.
        topPopWindow = api.createPopupWindow(popview,
                api.dp2px(App.menu_pop_listview_width),
                WindowManager.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")),
                false,
                true);

        new XRecyclerViewHelper(activity, listView_menu, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View v, int position) {
                String str = list_pop.get(position);
                // The menu is dismissed before any action, so the dialog or the next screen does
                // not open on top of it.
                topPopWindow.dismiss();
                if (str.equals("编辑")) {
                    //判断是否是指定商品还是全部商品
                    if (detail.IsAllItem == 1) {//1表示全部商品->直接跳转新增页面进行编辑
                        apii.delAllUserSelectGHGL_forRecordList("TAG_Add_Inventory_Template");
                        api.startActivitySerializable(activity, AddInventoryTemplateActivity.class, false, id, XJsonUtils.obj2String(detail));
                    } else {//0表示指定商品->获取该模板下所有商品
                        // For a specified-goods template the edit screen opens only after
                        // getInventoryTemplate has loaded the goods successfully.
                        getInventoryTemplate();
                    }
                } else if (str.equals("删除")) {
                    api.createAlertDialog(
                            activity,
                            "提示",
                            "是否确认删除当前盘点模板？",
                            "确定",
                            "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // -1 is DialogInterface.BUTTON_POSITIVE, the "确定" button, so
                                    // only confirming deletes the template; "取消" just closes the
                                    // dialog.
                                    if (which == -1) {
                                        deleteTemplate();
                                    }
                                }
                            }
                    ).show();
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int position) {
                viewHolder.setTextView(R.id.tv_name, list_pop.get(position));

                //最后一个隐藏线
                if (position == list_pop.size() - 1) {
                    viewHolder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                } else {
                    viewHolder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }
        })).setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    //通过模板id获取模板下商品详情
    private void getInventoryTemplate() {
        showLoad(false);
        // Page 1 with size 9999 fetches the template's goods in one request. No search keyword is
        // passed, so all of the template's goods are loaded.
        apii.getInventoryTemplateList(activity,
                1,
                9999,
                "IT",
                id,
                null,
                null,
                null,
                0,
                null,
                new XResponseListener2<Response_getInventoryTemplateList>() {
                    @Override
                    public void succeed(Response_getInventoryTemplateList bean, Map<String, String> heads) {
                        // A null response, body or resultMap is treated as no goods, and the edit
                        // screen is not opened.
                        if (bean == null || bean.DateJson == null || bean.DateJson.resultMap == null) {
                            hideLoad();
                            toast("暂无商品信息");
                            return;
                        }

                        Response_getInventoryTemplateList list_respone = bean.DateJson.resultMap;
                        List<Bean_DataLine_SearchGood2> listdata = list_respone.DataLine;
                        if (listdata == null) {
                            hideLoad();
                            toast("暂无商品信息");
                            return;
                        }
                        // The store is cleared only after a non-null goods list has arrived, so a
                        // failed or empty response leaves any earlier selection in place.
                        apii.delAllUserSelectGHGL_forRecordList("TAG_Add_Inventory_Template");
                        for (Bean_DataLine_SearchGood2 goodUnit : listdata) {
                            // Fields from the response are copied into the selection fields that
                            // the store holds. For example, a good with unitName "箱" and unitRate
                            // 12 is saved with quantity 1, userSelectUnitName "箱" and
                            // userSelectUnitRate 12.
                            goodUnit.userSelectQuantity = 1;
                            goodUnit.imageUrl = goodUnit.imageUrlFull;
                            goodUnit.unit = goodUnit.unitName;
                            goodUnit.userSelectUnitName = goodUnit.unitName;
                            goodUnit.userSelectUnitRate = goodUnit.unitRate;
                            apii.saveUserSelectItemGHGL_notScanActivityAdd(
                                    "TAG_Add_Inventory_Template",
                                    false,
                                    false,
                                    goodUnit,
                                    0);
                        }
                        hideLoad();
                        // Passes the same id and detail JSON extras as the all-goods branch does.
                        api.startActivitySerializable(activity, AddInventoryTemplateActivity.class, false, id, XJsonUtils.obj2String(detail));
                    }

                    @Override
                    public void failed(String errorCode, String errorInfo) {
                        hideLoad();
                        toast(errorInfo);
                    }
                }

        );
    }

    //删除盘点模板
    private void deleteTemplate() {
        showLoad();
        // On success, the list screen is started again. InventoryTemplateListActivity reloads its
        // first page in onNewIntent when it receives the new intent.
        apii.deleteTemplate(activity,
                id,
                new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam bean, Map<String, String> heads) {
                        hideLoad();
                        api.startActivitySerializable(activity, InventoryTemplateListActivity.class, true);
                    }

                    @Override
                    public void failed(String errorCode, String errorInfo) {
                        hideLoad();
                        toast(errorInfo);
                    }
                }

        );
    }

    //获取商品列表
    @Override
    public void updateOfPage(int toPageNo) {
        // All-goods templates make no request, and the goods section is hidden by initIntent, so
        // the list stays empty.
        if (detail != null && detail.IsAllItem == 1) {
            hideLoad();
        } else {
            showLoad();
            // Requests 20 goods per page for type "IT", limited to this template id and filtered
            // by sword.
            apii.getInventoryTemplateList(activity,
                    toPageNo,
                    20,
                    "IT",
                    id,
                    sword,
                    null,
                    null,
                    0,
                    null,
                    new XResponseListener2<Response_getInventoryTemplateList>() {
                        @Override
                        public void succeed(Response_getInventoryTemplateList bean, Map<String, String> heads) {
                            hideLoad();
                            if (bean == null || bean.DateJson == null || bean.DateJson.resultMap == null) {
                                return;
                            }

                            Response_getInventoryTemplateList bean_list = bean.DateJson.resultMap;
                            // PageIndex and PageCount are base-class paging state, read here from
                            // resultMap rather than from DateJson.
                            PageIndex = bean_list.PageIndex;
                            PageCount = bean_list.PageCount;
                            // The header count shows TotalCount, the total across all pages, not
                            // just the goods loaded so far.
                            tv_number.setText(XNumberUtils.formatDoubleX(bean_list.TotalCount));

                            // Page 0 or 1 replaces the list, and later pages append to it. For
                            // example, after 20 goods on page 1, loading page 2 gives 40.
                            if (PageIndex == 0 || PageIndex == 1) {
                                list.clear();
                            }
                            List<Bean_DataLine_SearchGood2> listdata = bean_list.DataLine;
                            if (listdata != null) {
                                list.addAll(listdata);
                            }

                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void failed(String errorCode, String errorInfo) {
                            hideLoad();
                            toast(errorInfo);
                        }
                    }
            );
        }
    }

    //商品列表适配器
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Only iv_img is registered as clickable. Tapping it opens the good's note page using
        // itemId.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.iv_img}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View v, int position) {
                Bean_DataLine_SearchGood2 item = list.get(position);

                // This local id shadows the template id field and holds only the view id.
                int id = v.getId();
                if (id == R.id.iv_img) {
                    startActivityWithAnim(GoodsNoteDetailActivity.class, false, item.itemId);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View v, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 model = list.get(position);

                /*商品名*/
                XTagsTextView tv_name = (XTagsTextView) holder.getItemView(R.id.tv_name);
                // The barcode is appended in brackets only when present. For example, itemName
                // "Cola" with skuBarcode "690" shows "Cola [690]".
                tv_name.setText(model.itemName + (TextUtils.isEmpty(model.skuBarcode) ? "" : String.format(" [%s]", model.skuBarcode)));

                /*商品图*/
                XGlideUtils.loadImage(activity, model.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                /*规格*/
                holder.setTextView(R.id.tv_spec, model.specName);
                /*单价格*/
                holder.setTextView(R.id.tv_price, model.dealPrice + (TextUtils.isEmpty(model.unitName) ? "" : "/" + model.unitName));

                // The shared item layout's quantity views are hidden because this screen shows no
                // quantities.
                holder.setVisibility(R.id.tv_totalumber, View.GONE);
                holder.setVisibility(R.id.tv_number, View.GONE);
            }
        });
    }

    /**
     * Created in initPop during initializeView, so it exists before the title-bar image can be
     * clicked.
     */
    private PopupWindow topPopWindow;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_clear) {
            // Clearing the text fires afterTextChanged, which empties sword and hides the icon,
            // but the list is not reloaded until the search key is pressed.
            et_Search.setText("");
        } else if (id == R.id.x_titlebar_right_iv) {
            // The menu drops down below the title-bar image that was clicked.
            topPopWindow.showAsDropDown(view);
        }
    }
}

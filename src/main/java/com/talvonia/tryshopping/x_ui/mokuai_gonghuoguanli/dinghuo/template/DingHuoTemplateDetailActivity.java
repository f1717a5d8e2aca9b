/*
 * Shows one order template's goods as a paged, searchable list. A header above the list holds the
 * template name, creator, creation time and total goods count. The template id and a JSON summary
 * arrive in the intent, and goods pages are fetched 20 at a time with the current search word and
 * collected in list. A title-bar menu offers two actions. Edit reloads every good, rebuilds the
 * shared selection list that AddDingHuoTemplateActivity reads, and opens that screen. Delete asks
 * for confirmation, removes the template, and opens the template list.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.template;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_Items_pandianMuban;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_goodPriceTagDetailInfo;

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

/**
 * 订货模板详情
 */
public class DingHuoTemplateDetailActivity extends XBasePageListActivity {

    /**
     * Template id from intent extra "0". It is used by the page fetch, the edit reload and the
     * delete call.
     */
    private String id;
    /**
     * Template summary parsed from extra "1". Its name fills the header and is passed on to the
     * edit screen.
     */
    private Bean_Items_pandianMuban detail;

    /**
     * Current trimmed search word. It is updated on every keystroke but only sent to the server
     * when a page is fetched.
     */
    private String sword;
    private TextView tv_orderName;
    private TextView tv_creater;
    private TextView tv_createTime;
    private TextView tv_number;
    private ImageView iv_clear;
    private EditText et_Search;

    /**
     * Menu labels. onItemClick compares against these exact strings, so renaming a label here
     * needs the matching comparison changed too.
     */
    private List<String> list_pop = new ArrayList<>();
    private PopupWindow topPopWindow;

    /**
     * Backing list for the goods adapter, filled by updateOfPage.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    @Override
    public void initializeView() {
        // Pull-to-refresh is turned off, so the list reloads through the keyboard search action
        // instead.
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("订货模板详情");
        // initTopBar must run before initIntent, which writes the template summary into the header
        // views created there.
        initTopBar();
        initPop();

        initIntent();

        recyclerview.setBackgroundColor(getResources().getColor(R.color.background));

    }

    private void initIntent() {
        id = getIntent().getStringExtra("0");
        String json = getIntent().getStringExtra("1");
        if (!TextUtils.isEmpty(json))
            detail = XJsonUtils.json2Obj(json, Bean_Items_pandianMuban.class);

        tv_orderName.setText(detail.name);
        tv_creater.setText(detail.createname);
        tv_createTime.setText(detail.createdate);
    }

    private void initTopBar() {
        // The header view is added as a header of the goods adapter, above the goods rows.
        View topView = api.getView(activity, R.layout.c_topbar_dinghuo_template_detail);
        topView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_orderName = topView.findViewById(R.id.tv_orderName);
        tv_creater = topView.findViewById(R.id.tv_creater);
        tv_createTime = topView.findViewById(R.id.tv_createTime);

        tv_number = topView.findViewById(R.id.tv_number);

        iv_clear = topView.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);

        et_Search = topView.findViewById(R.id.et_Search);
        // Pressing the keyboard action restarts paging from the first page using the current
        // sword.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView editText, int actionId, KeyEvent event) {
                restartToGetFristPage();
                return true;
            }
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only records the word and toggles the clear icon; typing by itself does not fetch
            // anything.
            @Override
            public void afterTextChanged(Editable s) {
                sword = s.toString().trim();
                if (TextUtils.isEmpty(sword)) {
                    iv_clear.setVisibility(View.GONE);
                } else iv_clear.setVisibility(View.VISIBLE);
            }
        });

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(topView);
    }

    private void initPop() {
        list_pop.add("编辑");
        list_pop.add("删除");

        // This right title image opens topPopWindow in onClick.
        setXTitleBar_RightImage(R.mipmap.more);

        View popView = api.getView(activity, R.layout.pop_menu_listview);
        RecyclerView listView_recyclerView = popView.findViewById(R.id.listView_menu_pop);
        // The popup has a transparent background and a width taken from
        // App.menu_pop_listview_width, converted from dp.
        topPopWindow = api.createPopupWindow(popView, api.dp2px(App.menu_pop_listview_width),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                new ColorDrawable(Color.parseColor("#00000000")), false, true);

        new XRecyclerViewHelper(activity, listView_recyclerView,
                new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                        holder.setTextView(R.id.tv_name, list_pop.get(position));
                        // The divider line is hidden under the last menu item only.
                        if (position == (list_pop.size() - 1)) holder.getItemView(R.id.iv_line).setVisibility(View.GONE);
                        else holder.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                        String pop_item = list_pop.get(position);
                        // The menu is dismissed before either action, so it is gone before the
                        // loading view or dialog appears.
                        topPopWindow.dismiss();
                        if (pop_item.equals("编辑")) {
                            getDingHuoTemplate();

                        } else if (pop_item.equals("删除")) {
                            api.createAlertDialog(activity, "提示", "是否确认删除当前订货模板？", "确定", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Any dialog button closes the dialog, but only the positive
                                    // button deletes.
                                    dialog.dismiss();
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        deleteTemplate();
                                    }
                                }
                            }).show();
                        }
                    }
                })).setLinearToRecyclerView(LinearLayoutManager.VERTICAL, 0, null);
    }

    /**
     * 订货模板详情
     */
    private void getDingHuoTemplate() {
        // Page 1 with page size 9999 requests the template's goods in a single call.
        showLoad(false);
        // all goods of the template are loaded for editing, regardless of the current search word
        apii.getDingHuoTemplateDetail(activity, id, null, 1, 9999, new XResponseListener2<Response_goodPriceTagDetailInfo>() {
            @Override
            public void succeed(Response_goodPriceTagDetailInfo response, Map<String, String> ext) {
                // A missing response, data or content stops with a toast and leaves the shared
                // selection list untouched.
                if (response == null || response.data == null) {
                    hideLoad();
                    toast("暂无商品信息");
                    return;
                }

                // This local list shadows the field of the same name, so the goods shown on screen
                // are not replaced.
                List<Bean_DataLine_SearchGood2> list = response.data.content;
                if (list == null) {
                    hideLoad();
                    toast("暂无商品信息");
                    return;
                }

                // The selection under the edit screen's tag is cleared first, so afterwards it
                // holds only this template's goods.
                apii.delAllUserSelectGHGL_forRecordList("TAG_Add_DingHuo_Template");
                for (Bean_DataLine_SearchGood2 data : list) {
                    // Each good is adapted for the selection store. Quantity is set to 1, the
                    // image comes from imageUrlFull and the price from salePrice, and unitName and
                    // unitRate become the chosen unit.
                    data.userSelectQuantity = 1;
                    data.imageUrl = data.imageUrlFull;
                    data.dealPrice = data.salePrice;
                    data.unit = data.unitName;
                    data.userSelectUnitName = data.unitName;
                    data.userSelectUnitRate = data.unitRate;
                    apii.saveUserSelectItemGHGL_notScanActivityAdd("TAG_Add_DingHuo_Template", false, false, data, 0);
                }

                hideLoad();
                // Passes id and the template name on to AddDingHuoTemplateActivity, which takes
                // extra "0" as its template id and switches to edit mode when that id is
                // non-empty.
                api.startActivitySerializable(activity, AddDingHuoTemplateActivity.class, false, id, detail.name);

            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * 删除模板
     */
    private void deleteTemplate() {
        showLoad();
        // On success the template list screen is opened. On failure only a toast is shown and this
        // screen stays.
        apii.deleteTemplate(activity, id, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> ext) {
                hideLoad();
                api.startActivitySerializable(activity, DingHuoTemplateListActivity.class, true);
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    @Override
    public void updateOfPage(final int page) {
        showLoad();
        // Pages hold 20 goods and are filtered by sword, which may be null or empty.
        apii.getDingHuoTemplateDetail(activity, id, sword, page, 20, new XResponseListener2<Response_goodPriceTagDetailInfo>() {
            @Override
            public void succeed(Response_goodPriceTagDetailInfo response, Map<String, String> ext) {
                hideLoad();

                if (response == null || response.data == null) return;
                // PageIndex and PageCount from the reply are stored in the base paging class's
                // fields.
                PageIndex = response.data.pageIndex;
                PageCount = response.data.pageCount;
                // The header count is the server's totalCount, not the number of rows loaded so
                // far.
                tv_number.setText(XNumberUtils.formatDoubleX(response.data.totalCount));

                // Page 0 or 1 replaces the list, and later pages append to it. Example: page 1
                // with 20 goods gives 20 rows, then page 2 with 20 more gives 40.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }

                List<Bean_DataLine_SearchGood2> list2 = response.data.content;
                if (list2 != null) list.addAll(list2);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.iv_img}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {
                final Bean_DataLine_SearchGood2 bean = list.get(position);
                ((XTagsTextView) holder.getItemView(R.id.tv_name)).setText(bean.itemName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format(" [%s]", bean.skuBarcode)));
                XGlideUtils.loadImage(activity, bean.imageUrlFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_spec, bean.specName);
                // The price gets a "/unit" suffix only when unitName is set.
                holder.setTextView(R.id.tv_price, bean.salePrice + (TextUtils.isEmpty(bean.unitName) ? "" : "/" + bean.unitName));
                // The quantity views of the shared row layout are hidden on this screen.
                holder.setVisibility(R.id.tv_totalumber, View.GONE);
                holder.setVisibility(R.id.tv_number, View.GONE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_DataLine_SearchGood2 bean = list.get(position);
                // Only iv_img is passed to the adapter as a clickable child, and tapping it opens
                // the goods note for the item's itemId.
                switch (view.getId()) {
                    case R.id.iv_img:
                        startActivityWithAnim(GoodsNoteDetailActivity.class, false, bean.itemId);
                        break;
                }

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.x_titlebar_right_iv:
                // The menu drops down anchored to the title bar's right image.
                topPopWindow.showAsDropDown(view);
                break;

            case R.id.iv_clear:
                // Clearing the text fires the watcher, which empties sword and hides the icon. The
                // list is not reloaded until the next search action.
                et_Search.setText("");
                break;
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No views are registered here; the clear icon gets its listener in initTopBar.
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // The base list receives a null divider color and a divider height of 0.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

}

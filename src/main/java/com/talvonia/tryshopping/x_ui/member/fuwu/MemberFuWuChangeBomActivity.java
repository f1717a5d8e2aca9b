/*
 * Lets the user pick one replacement product for an incoming Bean_memberWF_BmItems row and hands
 * it back to the caller. The row arrives as extra "0" in oldItem. Each page request in
 * updateOfPage sends the page index, the trimmed search text in keyWord and
 * oldItem.billmaterialsItemId, and the returned page goes into listData through setXListData.
 * Tapping a row makes it the single selection in selectItem, and the submit button returns that
 * object as the result. The search icon or any keyboard action reloads from the first page with
 * the current keyWord.
 */
package com.talvonia.tryshopping.x_ui.member.fuwu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.BeanChangeBomListData;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.BeanChangeBomlistContent;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Bean_memberWF_BmItems;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Response_ChangeMemberFWBomList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Map;

public class MemberFuWuChangeBomActivity extends XBasePageListActivity<BeanChangeBomlistContent> {
    /**
     * Search field and icon live in the inflated top bar, so they are looked up there rather than
     * in the activity layout.
     */
    EditText et_search;
    ImageView iv_search;
    /**
     * Stays null until the user types, so the first page request is sent with a null keyword.
     */
    String keyWord;
    /**
     * Null until a row is tapped; the submit handler refuses to finish while it is null.
     */
    BeanChangeBomlistContent selectItem;
    Bean_memberWF_BmItems oldItem;

    @Override
    public void initializeView() {
        setXTitleBar_Hide();

        // Must be non-null, because updateOfPage dereferences oldItem.billmaterialsItemId on every
        // request.
        oldItem = (Bean_memberWF_BmItems) getIntent().getSerializableExtra("0");

        View layout_top = api.getView(activity, R.layout.c_searchbar_daogou);
        et_search = (EditText) layout_top.findViewById(R.id.et_search);
        iv_search = (ImageView) layout_top.findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        layout_top.findViewById(R.id.iv_back).setOnClickListener(this);
        et_search.setHint("请输入条形码/商品名");
        // Every editor action, whatever its actionId, is routed to the search icon so the keyboard
        // and the icon share one code path.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                iv_search.performClick();
                // Returning true consumes the action so the keyboard does not also run its default
                // behaviour.
                return true;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records the text; the list is reloaded when the search icon is clicked, not
                // on each keystroke.
                keyWord = s.toString().trim();
            }
        });
        layout_topbar.addView(layout_top);

        View layout_bottom = api.getView(activity, R.layout.common_bottombar);
        layout_bottom.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(layout_bottom);
    }

    @Override
    public void updateOfPage(int index) {
        // The index is passed through unchanged, so paging is driven by the base class.
        apii.getChangeMemberFWBomList(activity, index, keyWord, oldItem.billmaterialsItemId, new XResponseListener2<Response_ChangeMemberFWBomList>() {
            @Override
            public void succeed(Response_ChangeMemberFWBomList t, Map<String, String> headers) {
                // The refresh spinner is stopped on both success and failure so it cannot stay
                // spinning after a request.
                setSwipeRefreshLayoutIsRefreshing(false);
                BeanChangeBomListData data = t.data;
                // A response without data leaves the current list as it was.
                if (data != null) {
                    setXListData(data.pageIndex, data.pageCount, data.content);
                }
            }

            @Override
            public void failed(String code, String desc) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(desc);
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // This adapter, layout and id list are the same as in the edit screen except for the
        // quantity controls. onItemClick ignores which view was hit, so any click delivered for a
        // row selects it.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData,
                R.layout.d_listview_order_detail_goods_item,
                new int[]{R.id.tv_number, R.id.tv_count_spec, R.id.iv_del_spec, R.id.iv_add_spec, R.id.tv_go1},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder helper, View clickView, final int position) {
                        // This gives single selection. For example, with row A selected, tapping B
                        // clears every flag, sets B and redraws. Tapping A again changes nothing,
                        // so a selection cannot be cleared, only moved.
                        selectItem = listData.get(position);
                        if (!selectItem.isUserSelect) {
                            for (BeanChangeBomlistContent d : listData) {
                                d.isUserSelect = false;
                            }
                            selectItem.isUserSelect = true;
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder helper, int position) {
                        BeanChangeBomlistContent d = listData.get(position);
                        XTagsTextView tv_name = (XTagsTextView) helper.getItemView(R.id.tv_name);
                        // Appends the barcode in brackets only when there is one, for example
                        // "Soap [690123]" or just "Soap".
                        tv_name.setText(d.itemName + (TextUtils.isEmpty(d.skuBarcode) ? "" : String.format(" [%s]", d.skuBarcode)));
                        XGlideUtils.loadImage(activity, d.headImageFull, helper.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                        helper.setTextView(R.id.tv_spec, d.specName);
                        // Built as dealPrice slash unit, for example 12.5 and "box" give
                        // "12.5/box".
                        String price = d.dealPrice + "/" + d.unit;
                        helper.setTextView(R.id.tv_price, price);
                        helper.setVisibility(R.id.tv_select_count, View.VISIBLE);
                        // Stock is formatted through XNumberUtils.formatDoubleX instead of raw
                        // concatenation.
                        helper.setTextView(R.id.tv_select_count, "库存 " + XNumberUtils.formatDoubleX(d.invQty));
                        helper.setVisibility(R.id.iv_select, View.VISIBLE);
                        // The check icon mirrors isUserSelect, which onItemClick keeps true on at
                        // most one row.
                        if (d.isUserSelect) {
                            helper.setImageView(R.id.iv_select, R.mipmap.select_xuanzhong_5);
                        } else {
                            helper.setImageView(R.id.iv_select, R.mipmap.select_weixuanzhong_5);
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder helper, View clickView, final int position) {
                    }

                });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // An empty array because the clickable views are wired by hand in initializeView.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back://顶部返回
                finish();
                break;
            case R.id.iv_search://顶部搜索
                api.hideSoftInput(activity, v);
                restartToGetFristPage();
                break;
            case R.id.tv_submit://底部提交
                if (selectItem == null) {
                    toast("请选择商品");
                    return;
                }
                // Returns the chosen BeanChangeBomlistContent; the edit screen reads it back as
                // serializable extra "0" under request 301.
                api.startActivityWithResultSerializable(activity, selectItem);
                break;
        }
    }
}

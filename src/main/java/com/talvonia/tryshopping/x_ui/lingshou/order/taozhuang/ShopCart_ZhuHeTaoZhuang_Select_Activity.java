/*
 * Lets the user choose item quantities within one set in a shopping cart, identified by the cart
 * and set ids passed in the intent. updateOfPage fetches server pages, filtered by an optional
 * search word, into the shared list and shows the set's name and quantity limit. Each row's minus
 * and plus buttons either change a plain item's count by one, or, for unique-code items, open a
 * code entry screen (request 301) whose result sends the codes to the server. After every
 * successful change, the server's cart id replaces the local one and the list reloads from page
 * one.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order.taozhuang;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeForShopCart_noCheckWithResult_Activity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_uuid_gwc_good;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Bean_zhuhetaozhuang_select_BomData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Bean_zhuhetaozhuang_select_DataLine;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_ZhuHeTaoZhuangSelect;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_ZhuHeTaoZhuangSelect_changeCount;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopCart_ZhuHeTaoZhuang_Select_Activity extends XBasePageListActivity {

    /**
     * Backing data for the adapter; page 1 replaces its contents and later pages append to it, so
     * positions always match the rows shown.
     */
    List<Bean_zhuhetaozhuang_select_DataLine> list = new ArrayList<>();
    /**
     * Read from intent extra "0" and overwritten by each successful count change, so later list
     * and change requests use the cart id the server last returned.
     */
    String shopCartId;
    String bomId;
    EditText et_Search;
    /**
     * Trimmed search text, or null when the box is blank; it is only read when a page is
     * requested, so typing alone never triggers a query.
     */
    String sword;
    TextView tv_taozhuangname;
    TextView tv_TaoZhuangSelectCount;
    /**
     * Quantity taken from the server's set data on every page load; it is shown in the top bar and
     * passed to the code entry screen.
     */
    double limitSelectCount;

    @Override
    public void initializeView() {
        // Both ids arrive as string extras keyed "0" and "1"; a missing extra leaves the field
        // null.
        shopCartId = getIntent().getStringExtra("0");
        bomId = getIntent().getStringExtra("1");
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_Hide();//隐藏标题栏

        View topbar = api.getView(activity, R.layout.c_zhuhetaozhuang_select_topbar);
        topbar.findViewById(R.id.iv_back).setOnClickListener(this);
        topbar.findViewById(R.id.iv_query).setOnClickListener(this);
        et_Search = (EditText) topbar.findViewById(R.id.et_Search);
        // The watcher only records the current word; the request happens on the keyboard action or
        // the query icon.
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString().trim();
                if (!TextUtils.isEmpty(s1)) {
                    sword = s1;
                } else {
                    sword = null;
                }
            }
        });
        // Every editor action, whatever its actionId, reloads from the first page; returning true
        // consumes the event.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                restartToGetFristPage();
                return true;
            }
        });
        tv_taozhuangname = (TextView) topbar.findViewById(R.id.tv_taozhuangname);
        tv_TaoZhuangSelectCount = (TextView) topbar.findViewById(R.id.tv_TaoZhuangSelectCount);
        layout_topbar.addView(topbar);

        View bottombar = api.getView(activity, R.layout.common_bottombar);
        bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottombar);
    }


    @Override
    public void updateOfPage(int page) {
        showLoad();
        // A null sword requests the unfiltered list.
        apii.selectTaoZhuangList(activity, page, shopCartId, bomId, sword, new XResponseListener<Response_ZhuHeTaoZhuangSelect>() {
            @Override
            public void succeed(Response_ZhuHeTaoZhuangSelect response) {
                hideLoad();
                // The set name and limit are refreshed from every page response, not only the
                // first.
                Bean_zhuhetaozhuang_select_BomData bomData = response.bomData;
                tv_taozhuangname.setText(bomData.bomName);
                limitSelectCount = bomData.quantity;
                tv_TaoZhuangSelectCount.setText(XNumberUtils.formatDoubleX2(limitSelectCount));
                List<Bean_zhuhetaozhuang_select_DataLine> responseList = response.DataLine;
                // Stored in the inherited paging fields so the base class knows which page it has
                // and how many exist.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // Example: loading page 1 clears old rows first, while page 2 appends; a null
                // DataLine adds nothing, but the adapter is still notified.
                if (PageIndex == 1) list.clear();
                if (responseList != null) list.addAll(responseList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorinfo) {
                hideLoad();
                toast(errorinfo);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Clicks on the iv_del and iv_add child views of each row are routed to onItemClick with
        // the row position.
        return new X1Adapter_RecyclerView_addHeaderFooter<Bean_zhuhetaozhuang_select_DataLine>(list,
                R.layout.d_listview_item_zhuhetaozhuang_select,
                new int[]{R.id.iv_del, R.id.iv_add},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder viewHolder, View itemView, int positionInView) {
                        // Kept in a field because the asynchronous callbacks and onActivityResult
                        // need the same row after this method returns.
                        currentSelectItem = list.get(positionInView);
                        final double currentCount = currentSelectItem.quantity;//当前商品已选数量
                        int isUniqueCode = currentSelectItem.isUniqueCode;
                        switch (itemView.getId()) {
                            case R.id.iv_del:
                                // For unique-code items the minus and plus buttons behave the
                                // same: the count is set by the code entry screen, not by one
                                // step.
                                if (isUniqueCode == 1) {
                                    //判断是否已有已选串码
                                    if (currentCount > 0) {
                                        // With a count above zero, codes may already be stored, so
                                        // they are fetched first and pre-filled into the entry
                                        // screen.
                                        getItemUUIDs(currentSelectItem);
                                    } else {//没有串码，跳转输入串码页面。
                                        // The last argument is an empty JSON list, so the entry
                                        // screen starts with no codes.
                                        api.startActivityForResultSerializable(activity, AddUniqueCodeForShopCart_noCheckWithResult_Activity.class, 301, currentSelectItem.itemName, currentSelectItem.specName, limitSelectCount, XJsonUtils.obj2String(new ArrayList<String>()));
                                    }
                                } else {
                                    // Example: 3 becomes 2; 0.5 becomes 0 rather than -0.5; 0
                                    // returns without any request.
                                    double countAfter = 0;
                                    if (currentCount > 1) {
                                        countAfter = XNumberUtils.sub(currentCount, 1);
                                    } else if (currentCount > 0) {
                                        countAfter = 0;
                                    } else {
                                        return;
                                    }
                                    // Appending to "" turns the double into text such as "2.0".
                                    chanleSelectCount(currentSelectItem, countAfter + "");
                                }
                                break;
                            case R.id.iv_add:
                                if (isUniqueCode == 1) {
                                    //判断是否已有已选串码
                                    if (currentCount > 0) {
                                        getItemUUIDs(currentSelectItem);
                                    } else {//没有串码，跳转输入串码页面。
                                        api.startActivityForResultSerializable(activity, AddUniqueCodeForShopCart_noCheckWithResult_Activity.class, 301, currentSelectItem.itemName, currentSelectItem.specName, limitSelectCount, XJsonUtils.obj2String(new ArrayList<String>()));
                                    }
                                } else {
                                    // Always one more, e.g. 2 becomes 3; no comparison with
                                    // limitSelectCount is made before the request.
                                    double countAfter = XNumberUtils.add(currentCount, 1);
                                    chanleSelectCount(currentSelectItem, countAfter + "");
                                }
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder viewHolder, View itemView, int positionInView) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_zhuhetaozhuang_select_DataLine data = list.get(position);
                        holder.setTextView(R.id.tv_name, data.itemName);
                        holder.setTextView(R.id.tv_spec, data.specName);
                        holder.setTextView(R.id.tv_inq, data.specInv + "");
                        // Price uses two decimals; count uses the same formatter as the limit in
                        // the top bar.
                        holder.setTextView(R.id.tv_price, XNumberUtils.formatDouble(2, data.dealPrice));
                        holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX2(data.quantity));
                        //加载图片
                        XGlideUtils.loadImage(activity, data.imageUrl, holder.getImageView(R.id.iv_headImg), R.mipmap.default_square, R.mipmap.default_square);
                    }
                });
    }

    Bean_zhuhetaozhuang_select_DataLine currentSelectItem;

    /**
     * Asks for the codes already stored for the row's id, turns a null list into an empty one, and
     * opens the entry screen with them as JSON. The caller passes currentSelectItem as line, so
     * the title fields read from the field refer to the same row.
     */
    private void getItemUUIDs(Bean_zhuhetaozhuang_select_DataLine line) {
        showLoad();
        apii.UUIDsOfGoodInGWC(activity, null, line.id, new XResponseListener<Response_uuid_gwc_good>() {
            @Override
            public void succeed(Response_uuid_gwc_good response) {
                hideLoad();
                List<String> DataLine = response.DataLine;
                if (DataLine == null) DataLine = new ArrayList<>();
                api.startActivityForResultSerializable(activity, AddUniqueCodeForShopCart_noCheckWithResult_Activity.class, 301, currentSelectItem.itemName, currentSelectItem.specName, limitSelectCount, XJsonUtils.obj2String(DataLine));
            }

            @Override
            public void failed(int errorCode, String errorinfo) {
                hideLoad();
                toast(errorinfo);
            }
        });
    }

    /**
     * Sends the new count with no code list. On success the loader stays up because the reload
     * from page one shows and hides it again; only failure hides it here.
     */
    private void chanleSelectCount(Bean_zhuhetaozhuang_select_DataLine currentSelectItem, String countAfter) {
        showLoad();
        apii.changeTaoZhuangItemCount(activity, shopCartId, currentSelectItem.bomId, currentSelectItem.specId, countAfter, null, new XResponseListener<Response_ZhuHeTaoZhuangSelect_changeCount>() {
            @Override
            public void succeed(Response_ZhuHeTaoZhuangSelect_changeCount response) {
                // The server may return a different cart id, which must be used by the reload that
                // follows.
                shopCartId = response.shopCartId;
                restartToGetFristPage();
            }

            @Override
            public void failed(int errorCode, String errorinfo) {
                hideLoad();
                toast(errorinfo);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                // Back icon, submit and system back all finish through the same call, so leaving
                // by any of these takes the same path.
                api.startActivityWithResultSerializable(activity);
                break;
            case R.id.iv_query:
                // Uses whatever sword currently holds, including null.
                restartToGetFristPage();
                break;
            case R.id.tv_submit:
                api.startActivityWithResultSerializable(activity);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        api.startActivityWithResultSerializable(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the row keeps its previous count and codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 301://校验串码结果
                    // The entry screen returns its codes as a JSON list under extra "0"; an empty
                    // string or no remembered row skips saving.
                    String jsonString = data.getStringExtra("0");
                    if (!TextUtils.isEmpty(jsonString) && currentSelectItem != null) {
                        List uuids = XJsonUtils.jsonToList(jsonString);
                        //保存串码到服务器
                        showLoad();
                        // The count sent is the number of codes, e.g. three codes send "3", and
                        // the codes themselves go along, so count and codes always match.
                        apii.changeTaoZhuangItemCount(activity, shopCartId, currentSelectItem.bomId, currentSelectItem.specId, uuids.size() + "", uuids, new XResponseListener<Response_ZhuHeTaoZhuangSelect_changeCount>() {
                            @Override
                            public void succeed(Response_ZhuHeTaoZhuangSelect_changeCount response) {
                                // As with plain count changes, the returned cart id is kept before
                                // reloading.
                                shopCartId = response.shopCartId;
                                restartToGetFristPage();
                            }

                            @Override
                            public void failed(int errorCode, String errorinfo) {
                                hideLoad();
                                toast(errorinfo);
                            }
                        });

                    }
                    break;
            }
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because the top and bottom bar views set this activity as their click listener
        // directly in initializeView.
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}

/*
 * Lets the user choose how many units of one product to take from each storage location in a
 * warehouse, then hands the choice back as JSON. setView reads the intent extras (tag, warehouse
 * id, product JSON, document type, delivery flag) and builds the top and bottom bars. update()
 * loads the locations that match the search keyword and copies in positive quantities already
 * stored in goodBean.storageList. The plus and minus buttons, the count screen and clear-all all
 * change userSelectQuantity on listData rows, and each change is followed by updateTotalCount. For
 * the sales-order tag, every increase is checked against a returnable limit that depends on the
 * document type.
 */
package com.talvonia.tryshopping.x_ui.kucun.storage_relocate;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageFormGood;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Map;

/**
 * 选择库区/库位
 */
public class UpdateStorageQtyActivity extends XBaseRecyclerViewActivity<Bean_storage_info> {


    /**
     * Request code for ChangeCountActivity. onActivityResult matches it to apply the returned
     * count.
     */
    private static final int CODE_COUNT = 10010;
    /**
     * Row whose count screen was opened. It is set on every item click so onActivityResult knows
     * which row to update after the other activity returns.
     */
    private int currentIndex;

    /**
     * Stays null when extra "2" is empty, yet update, updateTotalCount and the row binding all
     * read its fields, so this screen expects the product JSON to be passed.
     */
    private Bean_DataLine_SearchGood2 goodBean;//编辑好的商品
    /**
     * keyword stays null until the text watcher runs and is sent as the location filter.
     */
    private String tag, whsId, docType, keyword;
    /**
     * Defaults to -1 when extra "4" is absent. Only the value 0 changes the credit-sale limit in
     * checkQuantity.
     */
    private int isDelivery1;

    private TextView tv_price;
    private TextView tv_totalCount;
    private EditText et_search;
    private ImageView iv_clear;

    @Override
    public int[] getOnClickListenerViewIds() {
        // Clicks arrive through listeners attached directly to views in the inflated bars, so no
        // ids are registered here.
        return new int[0];
    }

    @Override
    public void setView() {
        setXTitleBar_Hide();//隐藏标题栏
        tag = getIntent().getStringExtra("0");
        whsId = getIntent().getStringExtra("1");
        String info = getIntent().getStringExtra("2");
        if (!TextUtils.isEmpty(info)) {
            goodBean = XJsonUtils.json2Obj(info, Bean_DataLine_SearchGood2.class);
        }
        docType = getIntent().getStringExtra("3");//订单类型
        isDelivery1 = getIntent().getIntExtra("4", -1);//是否已产生出库
        initTopBar();
        initBottomBar();
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        // Change animations are turned off so that notifyItemChanged after each plus or minus
        // redraws the row without a flash.
        if (null != recyclerview.getItemAnimator())
            ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initTopBar() {
        View overView = api.getView(activity, R.layout.c_topbar_update_storage_qty);
        //返回
        overView.findViewById(R.id.iv_back).setOnClickListener(this);
        overView.findViewById(R.id.iv_clearAll).setOnClickListener(this);
        tv_totalCount = overView.findViewById(R.id.tv_totalCount);
        iv_clear = (ImageView) overView.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_search = (EditText) overView.findViewById(R.id.et_search);
        et_search.setHint("搜索储区名称/储位编码");
        // Only the keyboard action reloads the list. Typing just updates keyword.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                api.hideSoftKeyboard(activity);
                update();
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
                keyword = s.toString().trim();
                // The clear icon is shown only while the trimmed keyword is non-empty.
                iv_clear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });
        layout_topbar.addView(overView);
    }

    private void initBottomBar() {
        View overView = api.getView(activity, R.layout.b_fragment_record_bottombar);
        tv_price = (TextView) overView.findViewById(R.id.tv_price);//合计
        overView.findViewById(R.id.tv_submit).setOnClickListener(this);//确定
        layout_bottombar.addView(overView);
    }

    /**
     * Sums the selected units over all rows and multiplies the sum by dealPrice. Example: rows
     * with 2 and 1.5 selected and a dealPrice of 10 show 3.5 and 35.
     */
    private void updateTotalCount() {
        double totalCount = 0;
        for (Bean_storage_info info : listData) {
            totalCount += info.userSelectQuantity;
        }
        tv_totalCount.setText(XNumberUtils.formatDoubleX(totalCount));
        tv_price.setText(XNumberUtils.formatDoubleX(totalCount * goodBean.dealPrice));
    }

    @Override
    public void update() {
        // The retail flag is true for the sales-order tag and null otherwise, never false.
        apii.getStorageListFormGood(activity, whsId, keyword, goodBean.specId, isRetailIn(), null, new XResponseListener2<Response_getStorageFormGood>() {
            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }

            @Override
            public void succeed(Response_getStorageFormGood entity, Map<String, String> headers) {
                hideLoad();
                // A null entity or null data leaves the current rows and totals unchanged.
                if (null != entity && null != entity.data) {
                    // Rows are replaced by the server result. Each positive quantity saved in
                    // goodBean.storageList is then copied to the first row with the same id, so
                    // earlier selections survive a search or reload.
                    listData.clear();
                    listData.addAll(entity.data.content);

                    //比对修改
                    if (null != goodBean.storageList) {
                        for (Bean_storage_info info : goodBean.storageList) {
                            if (info.userSelectQuantity > 0) {
                                for (Bean_storage_info info2 : listData) {
                                    if (info.id.equals(info2.id)) {
                                        info2.userSelectQuantity = info.userSelectQuantity;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    //刷新自己
                    adapter.notifyDataSetChanged();
                    updateTotalCount();
                }
            }
        });
    }

    private Boolean isRetailIn() {
        // Returns a boxed null rather than false for other tags.
        return "TAG_Detail_Order_xiaoshou".equals(tag) ? true : null;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_update_storage_qty, new int[]{R.id.iv_del_item, R.id.iv_add_item, R.id.tv_count_item},
                new int[]{R.id.iv_del_item, R.id.iv_add_item}, new X1BaseListener() {

            final int dp10 = api.dp2px(10);

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Only the first row gets top padding, so each gap between rows is a single 10dp
                // bottom padding.
                holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                holder.setVisibility(R.id.layout_count, View.VISIBLE);
                holder.setVisibility(R.id.layout_number, View.VISIBLE);
                holder.setVisibility(R.id.layout_quantity, View.VISIBLE);

                Bean_storage_info bean = listData.get(position);
                holder.setTextView(R.id.tv_storeLocationCode, bean.storeLocationCode);//储位编码
                holder.setTextView(R.id.tv_warehouseAreaName, bean.warehouseAreaName);//库区名称
                holder.setTextView(R.id.tv_storeAreaName, bean.storeAreaName);//储区名称
                holder.setTextView(R.id.tv_count_item, XNumberUtils.formatDoubleX(bean.userSelectQuantity));
                holder.setTextView(R.id.tv_itemUnit_item, goodBean.userSelectUnitName);
                // Converts the selected count into base units through userSelectUnitRate. For
                // example, 2 selected with a rate of 12 shows 24 followed by unit. tv_quantity
                // shows the stock in the same base unit.
                holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(bean.userSelectQuantity * goodBean.userSelectUnitRate) + goodBean.unit);
                holder.setTextView(R.id.tv_quantity, XNumberUtils.formatDoubleX(bean.quantity) + goodBean.unit);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                // Recorded before branching, because the count branch relies on it when the result
                // comes back.
                currentIndex = position;
                Bean_storage_info bean = listData.get(position);
                //减少
                if (v.getId() == R.id.iv_del_item) {
                    // Subtracts one when at least one is selected. A fractional amount below one
                    // drops to 0 (0.5 becomes 0), and 0 stays 0. Decreases are never checked
                    // against a limit.
                    if (bean.userSelectQuantity >= 1) bean.userSelectQuantity -= 1;
                    else if (bean.userSelectQuantity > 0) bean.userSelectQuantity = 0;
                    adapter.notifyItemChanged(position);
                    updateTotalCount();
                }
                //增加
                else if (v.getId() == R.id.iv_add_item) {
                    // The new value is checked before it is stored, so a rejected increase leaves
                    // the row untouched.
                    double doubleValue = XNumberUtils.add(bean.userSelectQuantity, 1);
                    if (checkQuantity(doubleValue)) return;
                    bean.userSelectQuantity = doubleValue;
                    adapter.notifyItemChanged(position);
                    updateTotalCount();
                }
                //改变数量
                else if (v.getId() == R.id.tv_count_item) {
                    // Opens the count editor seeded with the current quantity. The edited value is
                    // applied in onActivityResult under CODE_COUNT.
                    api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class, CODE_COUNT, android.R.anim.fade_in, android.R.anim.fade_out, null, bean.userSelectQuantity);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
    }

    //检查数量是否超出可退数量
    private boolean checkQuantity(double doubleValue) {
        //如果是销售订单
        if ("TAG_Detail_Order_xiaoshou".equals(tag)) {
            // Returns true and shows a toast when the requested amount, in base units, exceeds the
            // limit; it only applies under the sales-order tag. Booking allows quantity minus
            // delivered minus refunded. CreditSale with isDelivery1 equal to 0 allows delivered
            // minus refunded, and otherwise uses the Booking rule. Any other type uses
            // returnableQuantity. Example: in a Booking with quantity 10, 3 delivered and 2
            // refunded, the limit is 5, so 3 at a rate of 2 (6) is rejected. Each call checks one
            // row's value, not the sum across rows.
            if ("Booking".equalsIgnoreCase(docType)) {
                if (doubleValue * goodBean.userSelectUnitRate > (goodBean.quantity - goodBean.deliveryQuantity - goodBean.refundQuantity)) {
                    toast("不能超出可退数量！");
                    return true;
                }
            } else if ("CreditSale".equalsIgnoreCase(docType)) {
                if (isDelivery1 == 0) {
                    if (doubleValue * goodBean.userSelectUnitRate > (goodBean.deliveryQuantity - goodBean.refundQuantity)) {
                        toast("不能超出可退数量！");
                        return true;
                    }
                } else if (doubleValue * goodBean.userSelectUnitRate > (goodBean.quantity - goodBean.deliveryQuantity - goodBean.refundQuantity)) {
                    toast("不能超出可退数量！");
                    return true;
                }
            } else if (doubleValue * goodBean.userSelectUnitRate > goodBean.returnableQuantity) {
                toast("不能超出可退数量！");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ids from the bars are matched here.
        super.onClick(v);
        //返回
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
        //清空输入
        else if (v.getId() == R.id.iv_clear) {
            // Clearing the text fires the watcher, which empties keyword and hides the icon before
            // update reloads without a filter.
            et_search.setText("");
            update();
        }
        //清空已选数量
        else if (v.getId() == R.id.iv_clearAll) {
            api.createAlertDialog(activity, "是否确认清空已选数量？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only the positive button resets the counts. The negative button just closes
                    // the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        for (Bean_storage_info info : listData) {
                            info.userSelectQuantity = 0;
                        }
                        adapter.notifyDataSetChanged();
                        updateTotalCount();
                    }
                }
            }).show();
        }
        //确定
        else if (v.getId() == R.id.tv_submit) {
            // Every row is passed back as a JSON string, including rows with zero selected.
            api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(listData));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the list as it is.
        if (RESULT_OK != resultCode || null == data) return;
        //改变数量
        if (CODE_COUNT == requestCode) {
            // A missing extra reads as 0. The value passes the same limit check as the plus button
            // before it is written to the row at currentIndex.
            double newCount = data.getDoubleExtra("0", 0);
            if (checkQuantity(newCount)) return;
            listData.get(currentIndex).userSelectQuantity = newCount;
            adapter.notifyItemChanged(currentIndex);
            updateTotalCount();
        }
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // Rows are spaced by item padding instead of dividers, so the height is 0 and the color is
        // null.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }


}

/*
 * Lets the user pick a line-discount type from a horizontal tab bar, then either type a value on a
 * custom keypad or choose a quick-discount card, and hands the chosen value back through
 * api.startActivityWithResultSerializable. setView reads limits and the goods line from the
 * launching intent and builds the keypad and both lists. update then fills the lists from the JSON
 * in extra "2" and selects the first type. currentSelectItem, the selected tab, steers the
 * interceptor, the OK handler, checkLimit and uiYH, while currentKuaisuyouhuiItem and useQty drive
 * the quick-discount panel and the submit button. Type 10 switches the screen from the keypad to
 * the quick-discount grid.
 */
package com.talvonia.tryshopping.x_ui.common;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_kuaisuyouhui;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Bean_Data_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.subview.XCustomKeyboard;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠面值输入  键盘界面
 */
public class CustomKeyBoard1Activity extends XBaseActivity {

    /**
     * Custom keypad built in initKeyBoard; it reports text to callBack and consults interceptor as
     * keys are pressed.
     */
    XCustomKeyboard keyboard;
    TextView tv_number, tv_msg, tv_tagHY;
    XRecyclerViewHelper helper, helper_kuaisuyouhui;
    /**
     * Tab chosen in the top bar. It is null only when extra "2" yields no list; then the
     * interceptor accepts everything and OK returns type 0.
     */
    Bean_Data_hangyouhui_type currentSelectItem;
    String tag;

    /**
     * Quick-discount card last tapped. It stays set when the user switches tabs, and submit
     * refuses to proceed without it.
     */
    Bean_kuaisuyouhui currentKuaisuyouhuiItem;
    /**
     * Read from extra "1". A value of zero or less makes checkLimit accept every entry.
     */
    double limitMaxYouhuiMoney;//最大可优惠的额度
    /**
     * Set when a custom-amount card (type 3) is tapped, as that card's discountValue percent of
     * limitMaxYouhuiMoney. It feeds only the warning toast in the text watcher.
     */
    double limitMaxCustomMoney = 0;//自定义金额限制的最大金额
    /**
     * Read from extra "3". update uses it to filter quick-discount cards and to cap their
     * canUseQty.
     */
    double limitMaxQuickDiscountMoney;//快捷优惠判断使用的金额
    /**
     * Reset to 1 whenever a non-custom card is tapped, and changed by the add and remove buttons.
     */
    int useQty = 1;//快捷优惠使用数量
    //该商品的listUnitPrice与quantity
    double listUnitPrice;
    /**
     * This and listUnitPrice come from the goods JSON in extra "4" and stay 0 when that extra is
     * absent. checkLimit uses them for types 2, 3 and 5.
     */
    double quantity;
    /**
     * When true, non-forced checks in checkLimit let over-limit values through; forced checks
     * ignore this flag.
     */
    boolean isNotLimit;

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(activity,"#000000");
        setXTitleBar_Hide();

        // tag defaults to an empty string when extra "0" is missing or empty. Non-forced limit
        // checks only apply when it equals "行优惠".
        tag = "";
        String temp = getIntent().getStringExtra("0");
        if (!TextUtils.isEmpty(temp)) tag = temp;
        limitMaxYouhuiMoney = getIntent().getDoubleExtra("1", 0);
        limitMaxQuickDiscountMoney = getIntent().getDoubleExtra("3", 0);
        temp = getIntent().getStringExtra("4");
        if (!TextUtils.isEmpty(temp)){
            Bean_DataLine_SearchGood2 bean = XJsonUtils.json2Obj(temp, Bean_DataLine_SearchGood2.class);
            listUnitPrice = bean.listUnitPrice;
            quantity = bean.quantity;
        }

        isNotLimit = Utils.funs("sale:discount:line:any:value");

        tv_number = getTextView(R.id.tv_number);
        tv_msg = getTextView(R.id.tv_msg);
        tv_tagHY = getTextView(R.id.tv_tagHY);

        initKeyBoard();
        initListView();

        initListener();

        // Submit starts with the disabled-looking background; tapping a quick-discount card swaps
        // in the active one.
        getItemView(R.id.tv_submit).setBackgroundResource(R.drawable.bg_login_submit_disenable);

        // update must run after initListView and the text view lookups, because it notifies both
        // adapters and calls uiYH.
        update();
        setViewNoLimitClick(new int[]{R.id.iv_add, R.id.iv_del});
    }

    private void initListener() {
        getEditText(R.id.et_customMoney).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the custom-amount card is checked, and only against limitMaxCustomMoney.
                // The typed text is neither changed nor blocked.
                if (currentKuaisuyouhuiItem != null&&currentKuaisuyouhuiItem.fastWayDiscountType==3&& !TextUtils.isEmpty(s.toString().trim())){
                    if (XNumberUtils.string2Double(s.toString().trim())>limitMaxCustomMoney){//金额限制
                        toast("当前订单最大可优惠￥"+limitMaxCustomMoney);//只是提示 不影响数据的提交
                    }
                }
            }
        });
    }


    XCustomKeyboard.CustomKeyboardCallBack callBack = new XCustomKeyboard.CustomKeyboardCallBack() {
        @Override
        public void notifyResult(String result, int viewId) {
            L.sdk("keyboard result=" + result);
            // OK key: an empty entry closes the screen without a result. A trailing point is
            // padded, so "12." is returned as "12.0".
            if (viewId == R.id.xKey_ok) {
                if (TextUtils.isEmpty(result)) {
                    finish();
                    return;
                } else {
                    int pos = result.indexOf(".");
                    if (pos != -1) {//有小数点
                        if (pos == result.length() - 1) {//小数点在末尾
                            result = result + "0";
                        }
                    }
                }
                // Only the amount type gets the forced limit check here. A true result from
                // checkLimit keeps the screen open after its toast.
                if (currentSelectItem != null && currentSelectItem.customDiscountType == 3 && checkLimit(result, true)) {
                    return;
                }
                api.startActivityWithResultSerializable(activity,result,currentSelectItem != null ? currentSelectItem.customDiscountType : 0);
            } else {
                // Any other key just mirrors the current text, showing the prompt instead when the
                // text is empty.
                if (TextUtils.isEmpty(result)) {
                    tv_msg.setVisibility(View.VISIBLE);
                    tv_number.setVisibility(View.GONE);
                } else {
                    tv_msg.setVisibility(View.GONE);
                    tv_number.setVisibility(View.VISIBLE);
                    tv_number.setText(result);
                }
            }
        }
    };

    XCustomKeyboard.CustomKeyboardInterceptor interceptor = new XCustomKeyboard.CustomKeyboardInterceptor() {
        @Override
        public boolean isIntercept(String temp, int type) {
            // Returning true rejects the new text. With "1.234" the point is at index 1 and three
            // digits follow it, so it is rejected with a toast; ".5" and "1.2.3" are rejected
            // silently.
            if (TextUtils.isEmpty(temp)) return false;
            if (currentSelectItem == null) return false;
            int pos = temp.indexOf(".");
            if (pos == 0) {
                return true;
            }
            if (temp.indexOf(".", pos + 1) != -1) {
                return true;
            }
            if (pos != -1) {//有小数点
                if (temp.substring(pos + 1).length() > 2) {
                    toast("只能输入2位小数");
                    return true;
                }
            }

            if (currentSelectItem.customDiscountType == 2) {//折扣
                // Discount type: "9.99" passes, while "10" is rejected with the range toast.
                if (Double.valueOf(temp) > 9.99) {
                    toast("折扣输入范围:大于0,小于10.");
                    return true;
                }
                return false;
            } else if (currentSelectItem.customDiscountType == 3) {//金额
                // An amount is checked against the limit when OK is pressed. The other types below
                // are checked only under the "行优惠" tag.
                return false;
            } else {
                // Every other type, such as 4 or 5, is checked without force. It is therefore
                // limited only under the "行优惠" tag and only when isNotLimit is false.
                return checkLimit(temp,false);
            }
        }

    };

    //isForce是否是强制的.强制的即是一定要限制(折扣 金额)
    //非强制的有权限控制.就不限制
    private boolean checkLimit(String temp,boolean isForce) {
        // Returns true to reject. Example for type 3 with listUnitPrice 100 and
        // limitMaxYouhuiMoney 80: entering 10 gives 100 - 10 = 90 > 80, so it is rejected, while
        // entering 30 gives 70 and passes. Type 2 multiplies listUnitPrice by the entry, type 4
        // compares the entry itself, and type 5 divides it by quantity. Any other type never
        // exceeds the limit.
        if ("行优惠".equals(tag) || isForce) {
            if (limitMaxYouhuiMoney <= 0) return false;
            double money = Double.parseDouble(temp);
            boolean b = false;
            if (currentSelectItem.customDiscountType == 2) {//折扣
                b = listUnitPrice * money > limitMaxYouhuiMoney;
            } else if (currentSelectItem.customDiscountType == 3) {//金额
                b = listUnitPrice - money > limitMaxYouhuiMoney;
            } else if (currentSelectItem.customDiscountType == 4) {
                b = money > limitMaxYouhuiMoney;
            }else if (currentSelectItem.customDiscountType == 5) {
                b = XNumberUtils.doubleByBigDecimal(2,money/quantity) > limitMaxYouhuiMoney;
            }
            if (b) {
                // A forced check always blocks; a non-forced one blocks only when isNotLimit is
                // false.
                if (!isNotLimit||isForce){//isNotLimit=false就是需要限制管控.//true=不限制管控
                    toast("优惠价不允许大于售价" + XNumberUtils.formatDoubleX(limitMaxYouhuiMoney));
                    return true;
                }
            }
        }
        return false;
    }

    private void initKeyBoard() {
        // interceptor and callBack are field initialisers, so both exist before setView reaches
        // this.
        keyboard = new XCustomKeyboard(activity, interceptor, callBack);
        keyboard.hideCustomKeyboardTopBar();
        keyboard.hideXiTongJianPan();
    }

    List<Bean_Data_hangyouhui_type> list = new ArrayList<>();
    List<Bean_kuaisuyouhui> list_kuaisuyouhui = new ArrayList<>();

    private void initListView() {
        helper = new XRecyclerViewHelper(activity, R.id.listview_topbar, new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_shopcarthang_custom_price_topbar,
                null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Tapping the already-selected tab does nothing. Otherwise the selection moves to
                // this tab alone, uiYH rebuilds the panel, and the keypad is cleared so a value
                // typed for one type is not carried over to another.
                Bean_Data_hangyouhui_type bean = list.get(position);
                if (!bean.isUserSelect) {
                    for (Bean_Data_hangyouhui_type item : list) {
                        item.isUserSelect = false;
                    }
                    bean.isUserSelect = true;
                    currentSelectItem = bean;
                    helper.adapter.notifyDataSetChanged();

                    uiYH();
                    keyboard.clearCurrentAllKey();
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Data_hangyouhui_type bean = list.get(position);
                LinearLayout layout_name = (LinearLayout) holder.getItemView(R.id.layout_name);
                // Up to four tabs share the screen width less 80dp equally. If that width is 840px
                // and there are four tabs, each is 210px wide. With more tabs, each wraps its
                // content in the horizontal list.
                if (list.size() <= 4) {
                    int w = api.getDisplaySize(activity, "Width") - api.dp2px(80);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w / list.size(), api.dp2px(48));
                    layout_name.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, api.dp2px(48));
                    layout_name.setLayoutParams(params);
                }
                holder.setTextView(R.id.tv_name, bean.customDiscountName);
                if (bean.isUserSelect) {
                    holder.setVisibility(R.id.iv_bottom, View.VISIBLE);
                    holder.getTextView(R.id.tv_name).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    holder.setVisibility(R.id.iv_bottom, View.INVISIBLE);
                    holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#666666"));
                }
            }
        }));
        helper.setLinearToRecyclerView(RecyclerView.HORIZONTAL, 0, null);

        helper_kuaisuyouhui = new XRecyclerViewHelper(activity, R.id.listview_kuaijieyouhui, new X1Adapter_RecyclerView_addHeaderFooter(list_kuaisuyouhui, R.layout.d_listview_item_kuaisuyouhui,
                null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Selection here is exclusive, like the tab bar, and a repeat tap on the selected
                // card is ignored.
                Bean_kuaisuyouhui bean = list_kuaisuyouhui.get(position);
                if (!bean.isUserSelect) {
                    for (Bean_kuaisuyouhui item : list_kuaisuyouhui) {
                        item.isUserSelect = false;
                    }
                    bean.isUserSelect = true;
                    currentKuaisuyouhuiItem = bean;
                    helper_kuaisuyouhui.adapter.notifyDataSetChanged();

                    // Custom card: with discountValue 50 and limitMaxYouhuiMoney 200,
                    // limitMaxCustomMoney becomes 50 * 200 * 0.01 = 100. The count row is hidden,
                    // and the amount field takes focus with the soft keyboard shown.
                    if (bean.fastWayDiscountType == 3){
                        limitMaxCustomMoney = bean.discountValue * limitMaxYouhuiMoney*0.01;
                        setVisibility(R.id.layout_count,View.GONE);
                        setVisibility(R.id.et_customMoney,View.VISIBLE);
                        getEditText(R.id.et_customMoney).requestFocus();
                        api.showSoftInput(activity);
                    }else {
                        // Other cards clear and hide the custom field, close the soft keyboard and
                        // restart the count at 1.
                        setEditText(R.id.et_customMoney,"");
                        setVisibility(R.id.et_customMoney,View.GONE);
                        api.hideSoftKeyboard(activity);
                        useQty = 1;
                        setTextView(R.id.tv_count,""+useQty);
                        setVisibility(R.id.layout_count,View.VISIBLE);
                    }

                    // Any card selection gives submit its active background.
                    getItemView(R.id.tv_submit).setBackgroundResource(R.drawable.bg_primary5_color_25);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_kuaisuyouhui bean = list_kuaisuyouhui.get(position);

                int fastWayDiscountType = bean.fastWayDiscountType;
                // Custom cards show a fixed label in smaller text. Other cards show the value with
                // 元 for type 1 or 折 for type 2.
                if (fastWayDiscountType==3){//自定义金额
                    holder.getTextView(R.id.tv_faceMoney).setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                    holder.setTextView(R.id.tv_faceMoney, "自定义金额");
                    holder.setTextView(R.id.tv_danwei,"");
                }else{
                    holder.getTextView(R.id.tv_faceMoney).setTextSize(TypedValue.COMPLEX_UNIT_DIP,28);
                    holder.setTextView(R.id.tv_faceMoney, XNumberUtils.formatDoubleX2(bean.discountValue));
                    if (fastWayDiscountType == 1) {//减免金额
                        holder.setTextView(R.id.tv_danwei, "元");
                    } else if (fastWayDiscountType == 2) {//折扣
                        holder.setTextView(R.id.tv_danwei, "折");
                    }
                }
                holder.setTextView(R.id.tv_money, bean.discountRemark);
                // The remark line is hidden when the card has no remark.
                holder.setVisibility(R.id.tv_money, TextUtils.isEmpty(bean.discountRemark) ? View.GONE : View.VISIBLE);
                holder.getItemView(R.id.ll_bg).setBackgroundResource(bean.isUserSelect ? R.drawable.bg_f4faff_10_selected : R.drawable.bg_f4faff_10);
            }
        }));
        helper_kuaisuyouhui.setGridToRecyclerView(2, 1, false, false);
    }

    private void update() {
        // Both lists are rebuilt from scratch, so a repeat call does not duplicate entries.
        list.clear();
        list_kuaisuyouhui.clear();
        String temp = getIntent().getStringExtra("2");
        List<Bean_Data_hangyouhui_type> list1 = XJsonUtils.jsonToListX(temp, Bean_Data_hangyouhui_type.class);
        if (list1 != null) {
            for (int i = 0; i < list1.size(); i++) {
                if (i == 0) {
                    // The first type is selected by default and decides which panel uiYH shows.
                    currentSelectItem = list1.get(i);
                    currentSelectItem.isUserSelect = true;
                }
                list.add(list1.get(i));
                // Only type 10 entries supply quick cards. A card is kept when it has no use
                // condition, or when its orderAmount fits within limitMaxQuickDiscountMoney.
                if (list1.get(i).customDiscountType==10){//快捷优惠
                    List<Bean_kuaisuyouhui> fastWayDiscountLists = list1.get(i).fastWayDiscountLists;
                    if (fastWayDiscountLists!=null){
                        for (Bean_kuaisuyouhui bean:fastWayDiscountLists){
                            if (!bean.enableUseCondition || bean.orderAmount <= limitMaxQuickDiscountMoney){
                                // 可用数量取原可用数量与 limitMaxQuickDiscountMoney/orderAmount 的较小值
                                if (bean.orderAmount > 0 && bean.orderAmount <= limitMaxQuickDiscountMoney && bean.fastWayDiscountType == 1) {//减免
                                    // The count is capped by how many whole orderAmount thresholds
                                    // fit into limitMaxQuickDiscountMoney. For example, 250 / 100
                                    // truncates to 2, so a stored canUseQty of 5 becomes 2. An
                                    // orderAmount of 0, or one above the limit on an item without
                                    // a use condition, keeps canUseQty as it was.
                                    bean.canUseQty = Math.min(((int) (limitMaxQuickDiscountMoney / bean.orderAmount)), bean.canUseQty);
                                }else if (bean.orderAmount > 0 && bean.orderAmount <= limitMaxQuickDiscountMoney && bean.fastWayDiscountType == 2) {//打折
                                    // Discount cards are capped the same way as reduction cards.
                                    bean.canUseQty = Math.min(((int) (limitMaxQuickDiscountMoney / bean.orderAmount)), bean.canUseQty);
                                }
                                list_kuaisuyouhui.add(bean);
                            }
                        }

                    }
                }
            }
            // The adapters are refreshed and uiYH applied only when the JSON parsed to a list.
            helper.adapter.notifyDataSetChanged();
            helper_kuaisuyouhui.adapter.notifyDataSetChanged();

            uiYH();
        }
    }

    private void uiYH() {
        if (currentSelectItem!=null){
            // Type 10 shows the quick-discount panel in place of the keypad.
            if (currentSelectItem.customDiscountType==10){
                setVisibility(R.id.layout_kuaisuyouhui,View.VISIBLE);
                setVisibility(R.id.layout_keyboard,View.GONE);
            }else{
                setVisibility(R.id.layout_kuaisuyouhui,View.GONE);
                setVisibility(R.id.layout_keyboard,View.VISIBLE);


                // Types 3, 4 and 5 are labelled 元 and type 2 折; any other type keeps the previous
                // label.
                if (currentSelectItem.customDiscountType == 3) {//金额
                    tv_tagHY.setText("(元)");
                } else if (currentSelectItem.customDiscountType == 2) {//折扣
                    tv_tagHY.setText("(折)");
                } else if (currentSelectItem.customDiscountType == 4) {
                    tv_tagHY.setText("(元)");
                } else if (currentSelectItem.customDiscountType == 5) {
                    tv_tagHY.setText("(元)");
                }

                // Switching tabs always resets the display to the prompt naming the selected type.
                tv_msg.setText("请输入" + currentSelectItem.customDiscountName);
                tv_msg.setVisibility(View.VISIBLE);
                tv_number.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_custom_keyboard_1;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // The counter buttons are handled below alongside close and submit.
        return new int[]{R.id.iv_close,R.id.tv_submit,R.id.iv_add,R.id.iv_del};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.iv_add:
                // Adding stops at the card's canUseQty; with canUseQty 2, the count goes 1, 2 and
                // then shows the toast.
                if (useQty+1 > currentKuaisuyouhuiItem.canUseQty){
                    toast("已超出可用数量");
                    return;
                }
                useQty++;
                setTextView(R.id.tv_count,""+useQty);
                break;
            case R.id.iv_del:
                // Removing lets the count reach zero but not go below it.
                if (useQty-1 >=0){
                    useQty--;
                    setTextView(R.id.tv_count,""+useQty);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_submit:
                if (currentKuaisuyouhuiItem == null){
                    toast("请选择快速优惠");
                    return;
                }
                // Preset cards return discountValue as text. The custom card returns the field
                // text as typed, without the limit check.
                String money = ""+currentKuaisuyouhuiItem.discountValue;
                if (currentKuaisuyouhuiItem.fastWayDiscountType == 3){//自定义
                    money = getStringByEditText(R.id.et_customMoney);
                }

                // Returns the value together with the selected tab's type (0 if none), the card's
                // fastWayDiscountCode and useQty.
                api.startActivityWithResultSerializable(activity, money,currentSelectItem != null ? currentSelectItem.customDiscountType : 0,currentKuaisuyouhuiItem.fastWayDiscountCode,useQty);

                break;
        }
    }
}

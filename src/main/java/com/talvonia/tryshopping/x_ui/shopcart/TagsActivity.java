/*
 * Shows the tags of one goods item as a selectable flow list, lets the user pick tags and a
 * quantity, and sends the choice back by broadcast. getContentView reads the intent extras first,
 * parses extra "1" as a JSON list of Bean_Tags, and picks a layout by list size. setView then
 * wires the quantity field and calls update, which builds the adapter and, when the list is not
 * empty, preselects the first tag. The selected tags' prices are summed into cuttentTotalTagPrice,
 * and every price refresh multiplies that sum by the quantity in et_count. On submit the list,
 * with its isUserSelect flags, is serialized back to JSON and broadcast with the quantity.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_Tags;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;

import java.util.List;

public class TagsActivity extends XBaseActivity {
    /**
     * Parsed tag beans shared by the adapter callbacks and submit. Each bean's isUserSelect flag
     * is written in place as the selection changes, so the JSON sent on submit carries the user's
     * choice.
     */
    List<Bean_Tags> list;
    X1Adapter_X1FlowView adapter;
    /**
     * Price of the selected tags for a single unit, which refreshes multiply by the quantity. For
     * example, tags priced 2.5 and 1 with quantity 3 give 3.5 × 3 = 10.5.
     */
    double cuttentTotalTagPrice;
    String itemId;
    String ActivityTag;
    /**
     * Price row, hidden whenever cuttentTotalTagPrice is zero.
     */
    View layout_money;

    /**
     * Runs before the layout is chosen, so it also loads the extras: "0" goes to ActivityTag, "1"
     * holds the tag JSON, and "2" goes to itemId. More than six tags picks the tags1 layout and
     * six or fewer picks tags2; an empty extra or a null parse result returns 0.
     */
    @Override
    public int getContentView() {
        api.setTopStatusBarBackgroundColor(this,"#000000");
        ActivityTag = getIntent().getStringExtra("0");
        String qrCode = getIntent().getStringExtra("1");
        itemId = getIntent().getStringExtra("2");
        if (!TextUtils.isEmpty(qrCode)) {
            list = XJsonUtils.jsonToListX(qrCode, Bean_Tags.class);
            if (list != null) {
                if (list.size()>6) {
                    return R.layout.a_activity_gooditem_tags1;
                }else {
                    return R.layout.a_activity_gooditem_tags2;
                }
            }else {
                return 0;
            }
        }
        return 0;
    }


    @Override
    public void setView() {
        setXTitleBar_Hide();
        layout_money=getItemView(R.id.layout_money);
        //价格手动运算
        getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit recomputes the shown price from the current total; an empty field
                // counts as quantity 0, so the price shows zero.
                String result= s.toString().trim();
                double count=0;
                if (!TextUtils.isEmpty(result)){
                    count=Double.parseDouble(result);
                }
                setTextView(R.id.tv_price,"¥"+ XNumberUtils.formatDouble(2,cuttentTotalTagPrice*count));
            }
        });
        // Must follow the assignment of layout_money, because the preselection in update sets its
        // visibility.
        update();
    }

    /**
     * Does nothing when the extras gave no list. Otherwise it binds an adapter over list, whose
     * callbacks draw each tag and recompute the total on selection, then marks tag 0 selected and
     * computes its starting price.
     */
    private void update() {
        if (list != null) {
            adapter = new X1Adapter_X1FlowView(R.layout.d_listview_item_tag, null, list, 2, new X1Listener_X1FlowView() {
                @Override
                public void viewHolder(X1ViewHolder_X1FlowView_Base XViewHolder, X1Adapter_X1FlowView_Base adapter, int position, int LisPostion, boolean isSelect) {
                    Bean_Tags bean = list.get(position);
                    String seleName = bean.labelName;

                    // name stays empty when isLabelPrice is 0, so a tag without a price shows only
                    // its labelName.
                    String name = "";
                    if (bean.isLabelPrice != 0) {
                        String num = XNumberUtils.formatDouble(2, bean.labelPrice);
                        // Trims trailing zeros from the price text: "12.50" becomes "12.5", while
                        // "12.00" becomes "12.0" and is then cut at the dot to "12".
                        char c = num.charAt(num.length() - 1);
                        if (c == '0') {
                            num = num.substring(0, num.length() - 1);
                            c = num.charAt(num.length() - 1);
                            if (c == '0') {
                                num = num.substring(0, num.indexOf("."));
                            }
                        }
                        name = "(" + "¥" + num + ")";
                    }
                    LinearLayout.LayoutParams params;
                    // Rough width estimate in which the price suffix counts at half weight. For
                    // labelName "Large" (5 chars) and name "(¥12)" (5 chars), 5/2 + 5 = 2 + 5 = 7,
                    // which still fits the fixed 100dp box; anything longer wraps its content with
                    // 8dp side padding.
                    int length= TextUtils.isEmpty(name)?seleName.length():name.length()/2+seleName.length();
                    if (length<=7) {
                        params = new LinearLayout.LayoutParams(api.dp2px(100), api.dp2px(34));
                        params.setMargins(api.dp2px(2), api.dp2px(5), api.dp2px(2), api.dp2px(5));
                        XViewHolder.getTextView(R.id.tv_name).setPadding(api.dp2px(0), api.dp2px(0), api.dp2px(0), api.dp2px(0));
                    } else {
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, api.dp2px(34));
                        params.setMargins(api.dp2px(2), api.dp2px(5), api.dp2px(2), api.dp2px(5));
                        XViewHolder.getTextView(R.id.tv_name).setPadding(api.dp2px(8), api.dp2px(0), api.dp2px(8), api.dp2px(0));
                    }

                    XViewHolder.getTextView(R.id.tv_name).setGravity(Gravity.CENTER);
                    XViewHolder.getTextView(R.id.tv_name).setLayoutParams(params);


                    // isSelect is passed in by the adapter, which is why onItemSelect calls
                    // notifyDataSetChanged to restyle the tags.
                    if (isSelect) {
                        XViewHolder.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.bg_5a821a_2_tag);
                        XViewHolder.getTextView(R.id.tv_name).setTextColor(getResources().getColor(R.color.primary_color));
                    } else {
                        XViewHolder.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.bg_e4e4e4_2_tag);
                        XViewHolder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#333333"));
                    }

                    XViewHolder.setTextView(R.id.tv_name, seleName + name);
                }

                @Override
                public void onItemClick(X1ViewHolder_X1FlowView_Base XViewHolder, View view, X1Adapter_X1FlowView_Base adapter, int position) {

                }

                @Override
                public void onItemSelect(X1Adapter_X1FlowView_Base adapter, SparseBooleanArray saveArray, int position) {
                    // Copies the adapter's state for this position into the bean, then re-sums
                    // over every bean instead of adding or subtracting one price, so the total
                    // always matches the flags in list.
                    list.get(position).isUserSelect = saveArray.get(position);
                    double totalTagPrice = 0;
                    for (Bean_Tags tagBean : list) {
                        if (tagBean.isUserSelect) {
                            // A selected tag's labelPrice is added only when isLabelPrice is non-zero.
                            totalTagPrice += tagBean.isLabelPrice == 0 ? 0 : tagBean.labelPrice;
                        }
                    }
                    cuttentTotalTagPrice = totalTagPrice;
                    // The total changed, so the quantity is read again from et_count; an empty
                    // field counts as 0.
                    String countStr = getStringByEditText(R.id.et_count);
                    double count=0;
                    if (!TextUtils.isEmpty(countStr)){
                        count=Double.parseDouble(countStr);
                    }
                    setTextView(R.id.tv_price,"¥"+XNumberUtils.formatDouble(2,cuttentTotalTagPrice*count));
                    if (cuttentTotalTagPrice==0){
                        layout_money.setVisibility(View.GONE);
                    }else {
                        layout_money.setVisibility(View.VISIBLE);
                    }
                    // Redraws every tag so viewHolder can restyle each one with its new isSelect
                    // value.
                    TagsActivity.this.adapter.notifyDataSetChanged();
                }
            });
            X1FlowListView listview = (X1FlowListView) getItemView(R.id.taglistview);
            listview.setAdapter(adapter);

            //默认选中第0个
            if (list.size() != 0) {
                // Sets the bean flag and the total directly here, so submit and the price show tag
                // 0 as selected without waiting for onItemSelect.
                list.get(0).isUserSelect = true;
                adapter.selectItemAutoToChange(0);
                // Like the sum in onItemSelect, this default total counts the price only when
                // isLabelPrice is non-zero.
                cuttentTotalTagPrice = list.get(0).isLabelPrice == 0 ? 0 : list.get(0).labelPrice;
                String countStr = getStringByEditText(R.id.et_count);
                double count=0;
                if (!TextUtils.isEmpty(countStr)){
                    count=Double.parseDouble(countStr);
                }
                setTextView(R.id.tv_price,"¥"+XNumberUtils.formatDouble(2,cuttentTotalTagPrice*count));
                if (cuttentTotalTagPrice==0){
                    layout_money.setVisibility(View.GONE);
                }else {
                    layout_money.setVisibility(View.VISIBLE);
                }
            }
        }

    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.iv_del, R.id.iv_jia, R.id.iv_jian, R.id.tv_submit
            };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                finish();
                break;
            case R.id.iv_jia://加
                // Quantity is read fresh from the field on each click, so typed values are used;
                // an empty field starts at 0.
                String plusCountStr=getStringByEditText(R.id.et_count);
                double plusCount = 0;
                if (!TextUtils.isEmpty(plusCountStr)) {
                    plusCount = Double.parseDouble(plusCountStr);
                }
                // The cap is checked before adding, so 99999 still becomes 100000, and only the
                // next click is refused with a toast.
                if (plusCount>99999) {
                    toast("数量已最大.");
                    return;
                }
                plusCount= XNumberUtils.add(plusCount,1);
                setEditText(R.id.et_count, XNumberUtils.formatDoubleX(plusCount));
                setTextView(R.id.tv_price,"¥"+XNumberUtils.formatDouble(2,cuttentTotalTagPrice*plusCount));
                break;
            case R.id.iv_jian://减
                String minusCountStr=getStringByEditText(R.id.et_count);
                double minusCount = 0;
                if (!TextUtils.isEmpty(minusCountStr)) {
                    minusCount = Double.parseDouble(minusCountStr);
                }
                // Minus never goes below zero.
                if (minusCount<1) {
                    return;
                }
                // Only values of 1 or more get here: 1.5 becomes 0.5, while 0.5 already returned
                // above unchanged.
                minusCount= XNumberUtils.sub(minusCount,1);
                setEditText(R.id.et_count, XNumberUtils.formatDoubleX(minusCount));
                setTextView(R.id.tv_price,"¥"+XNumberUtils.formatDouble(2,cuttentTotalTagPrice*minusCount));
                break;
            case R.id.tv_submit: {
                // When list is null nothing is checked or sent, and the screen just closes.
                if (list != null) {
                    boolean isSelect = false;
                    for (Bean_Tags tagBean : list) {
                        if (tagBean.isUserSelect != false) {
                            isSelect = true;
                            break;
                        }
                    }
                    // Both failed checks return before finish, which keeps the screen open for
                    // correction.
                    if (isSelect==false){
                        toast("请选择标签.");
                        return;
                    }
                    String countStr=getStringByEditText(R.id.et_count);
                    double count=0;
                    if (TextUtils.isEmpty(countStr)){
                        count=0;
                    }else {
                        count=Double.parseDouble(countStr);
                    }
                    if (count==0) {
                        toast("请输入数量.");
                        return;
                    }
                    // Only a caller that passed "shopcarList" as extra "0" gets the broadcast;
                    // other callers just see the screen close. The broadcast carries the whole
                    // list as JSON, selected and unselected beans alike, plus the quantity.
                    if (ActivityTag != null && ActivityTag.equals("shopcarList")) {
                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_GoodItemTag_shopcarList, XJsonUtils.obj2String(list),count);
                    }
                }
                finish();
            }
            break;
        }
    }

}

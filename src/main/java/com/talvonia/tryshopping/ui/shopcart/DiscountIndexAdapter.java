/*
 * Binds GoodsBean rows whose discount field is edited through a custom keypad from KeyBoardUtils
 * in place of the system keyboard. update shows the image, name, spec and list price. When the
 * item's discount is between 0 and 10 it also shows the discounted price and reports the item via
 * addInList. Touching the field builds keypad callbacks that edit the text; on disListener the
 * entry is checked against minDiscount and the 0–10 range and reported to EtTouchListener.
 * Discounts use a 0–10 scale: price × 0.1 × discount.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.KeyBoardUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

import hyl.xsdk.sdk.api.android.utils.L;

public class DiscountIndexAdapter extends SingleTypeAdapter<GoodsBean> {
    private Activity activity;
    /**
     * "add" or "edit", set when a field is touched. One value is shared by all rows, so the last
     * row touched decides.
     */
    private String opt;
    /**
     * Handed to KeyBoardUtils.showKeyboard when a field is touched.
     */
    private TextView tvSubmit;
    /**
     * Lower bound that disListener checks an entered discount against.
     */
    private double minDiscount;
    private EtTouchListener etTouchListener;

    public DiscountIndexAdapter(Activity context, TextView tvSubmit, EtTouchListener iChangePrice, double minDiscount) {
        super(context, R.layout.discount_index_item);
        activity = context;
        this.tvSubmit = tvSubmit;
        etTouchListener = iChangePrice;
        this.minDiscount = minDiscount;
    }

    /**
     * Index order used by update: 0 image, 1 name, 2 spec, 3 list price, 4 discount field, 5
     * discounted-price row, 6 discounted price.
     */
    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.iv_headImg,
                R.id.tv_name,
                R.id.tv_spec,
                R.id.tv_price,
                R.id.et_discount,
                R.id.ll_discount,
                R.id.tv_disPrice
        };
    }

    @Override
    protected void update(int position, GoodsBean item) {
        /** 图片 （优惠标签，活动标签暂不显示）**/
        if (StringUtil.isNotEmpty(item.getHeadImageFull())) {
            ImageLoaderUtils.loaderAvatar(item.getHeadImageFull(), (ImageView) view(0));
        }
        /** 商品名称**/
        setText(1, item.getItemName());
        /** 规格 **/
        setText(2, item.getSpecName());
        /** 商品金额 **/
        setText(3, Utils.MoneyFormat(item.getListPrice()));
        // Only values strictly between 0 and 10 count. For example, list price 100 with discount
        // 8.5 shows 100 × 0.1 × 8.5 = 85. addInList runs every time the row is bound, so the
        // listener may receive the same item more than once.
        if (item.getDiscount() > 0 && item.getDiscount() < 10) {
            setText(4, item.getDiscount() + "");
            linearLayout(5).setVisibility(View.VISIBLE);
            setText(6, Utils.MoneyFormat(item.getListPrice() * 0.1 * item.getDiscount()));
            // mydiscount starts equal to the item's stored discount.
            item.setMydiscount(item.getDiscount());
            etTouchListener.addInList(item);
        } else {
            // A discount of 0, 10 or outside that range leaves the field empty, hides the price
            // row and reports nothing.
            setText(4, "");
            linearLayout(5).setVisibility(View.GONE);
        }

        EditText etDiscount = (EditText) view(4);
        LinearLayout ll_discount = (LinearLayout) view(5);
        TextView tvDiscount = (TextView) view(6);

        // Returning true for every event keeps the EditText from handling touches itself. Only
        // ACTION_DOWN does any work.
        etDiscount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new set of callbacks is built on each touch, tied to this row's views
                        // and item.
                        KeyBoardUtils.keyBoardOpt keyboardOpt = new KeyBoardUtils.keyBoardOpt() {
                            @Override
                            public void addNum(String num) {
                                // The key is appended, then clamped. For example, "9"+"5" gives
                                // "95" > 10, which becomes "10", and "8.5"+"3" gives "8.53",
                                // trimmed back to "8.5". Input such as "." makes Double.valueOf
                                // throw; the catch logs it and the field is left unchanged.
                                String text = etDiscount.getText().toString() + num;
                                try {
                                    if (!TextUtils.isEmpty(text)) {
                                        if (Double.valueOf(text) > 10) {
                                            text = "10";
                                        } else {
                                            // With no "." the index is -1 and substring takes the
                                            // whole text, but the index != -1 test stops any
                                            // trimming.
                                            int index = text.indexOf(".");
                                            String substring = text.substring(index + 1, text.length());
                                            if (index != -1 && substring.length() > 1)
                                                text = text.substring(0, text.length() - 1);
                                        }
                                    }
                                    etDiscount.setText(text);
                                    etDiscount.setSelection(text.length());
                                }catch (Exception e){
                                    L.sdk("err text=" +text );
                                }
                            }

                            @Override
                            public void chageKeyboard() {
                                // Switches from the custom keypad to the system input method.
                                Utils.showSoftInputMethod(etDiscount, activity);
                                KeyBoardUtils.disMissKeyboard();
                            }

                            @Override
                            public void deleteNum() {
                                // Removes the last character and puts the caret at the new end. An
                                // empty field is left alone.
                                String text = etDiscount.getText().toString();
                                if (text.length() == 0) {
                                    return;
                                }
                                String substring = text.substring(0, text.length() - 1);
                                etDiscount.setText(substring);
                                etDiscount.setSelection(text.length() - 1);
                            }

                            @Override
                            public void submit() {
                                KeyBoardUtils.disMissKeyboard();
                            }

                            @Override
                            public void disListener() {
                                // Empty input resets the discount to 10.0, removes the item from
                                // the list and hides the price row. A value below minDiscount
                                // resets the discount to 10.0, and one outside 0–10 is stored via
                                // setDiscount; then the field is cleared, the item removed and
                                // the row hidden.
                                if (StringUtil.isNotEmpty(etDiscount.getText().toString())) {
                                    // Checked before the range test. With minDiscount 7, an entry
                                    // of 6.5 lands here, and so does any negative entry whenever
                                    // minDiscount is above it.
                                    if (Double.valueOf(etDiscount.getText().toString()) < minDiscount) {
                                        toast("当前折扣已低于最低设置，请联系管理员");
                                        item.setDiscount(10.0);
                                        etDiscount.setText("");
                                        etTouchListener.delInList(item);
                                        ll_discount.setVisibility(View.GONE);
                                    } else if (Double.valueOf(etDiscount.getText().toString()) < 0 || Double.valueOf(etDiscount.getText().toString()) > 10) {
                                        toast("当前折扣不在有效范围内，请重新设置");
                                        item.setDiscount(Double.valueOf(etDiscount.getText().toString()));
                                        etDiscount.setText("");
                                        etTouchListener.delInList(item);
                                        ll_discount.setVisibility(View.GONE);
                                    } else {
                                        // For example, list price 120 and entry 7.5 show 120 × 0.1
                                        // × 7.5 = 90.
                                        tvDiscount.setText(Utils.MoneyFormat(item.getListPrice() * 0.1 * Double.valueOf(etDiscount.getText().toString())));
                                        ll_discount.setVisibility(View.VISIBLE);
                                        item.setMydiscount(Double.valueOf(etDiscount.getText().toString()));
                                        item.setDiscount(Double.valueOf(etDiscount.getText().toString()));
                                        // opt was set when the field was touched: an empty field
                                        // gives addInList, one that already had text gives edit.
                                        if ("add".equals(opt)) {
                                            etTouchListener.addInList(item);
                                        } else {
                                            etTouchListener.edit(item);
                                        }
                                    }
                                } else {
                                    item.setDiscount(10.0);
                                    etTouchListener.delInList(item);
                                    ll_discount.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void clear() {
                                etDiscount.setText("");
                            }
                        };
                        // The keypad is set up with this row's callbacks before the system
                        // keyboard is hidden.
                        KeyBoardUtils.initKeyboardPop(activity, keyboardOpt);
                        /** 隐藏系统自带的输入键盘 **/
                        Utils.hideSoftInputMethod(etDiscount, activity);
                        // Only when the system keyboard is not showing: opt is chosen by
                        // StringUtil.isNotEmpty on the field, and the custom keypad is shown.
                        if (!Utils.isSoftShowing(activity)) {
                            if (StringUtil.isNotEmpty(etDiscount)) {
                                opt = "edit";
                            } else {
                                opt = "add";
                            }
                            Utils.hideSoftInputMethod(etDiscount, activity);
                            KeyBoardUtils.showKeyboard(tvSubmit);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * edit follows a change to an already-entered discount, addInList a new valid one, and
     * delInList a cleared or rejected one. This adapter never calls getChangeListener.
     */
    public interface EtTouchListener {
        void edit(GoodsBean item);

        void delInList(GoodsBean item);

        void addInList(GoodsBean item);

        void getChangeListener(GoodsBean item, EditText et);
    }
}

/*
 * Binds each CouponBean to a member coupon card and handles taps on that card. update fills the
 * child views, which it looks up by index into getChildViewIds, with the limit text, title,
 * detail, validity dates and a value display chosen by couponType. It then styles the card by the
 * adapter's type: 1 gives a usable card with a check icon, and 4 gives a greyed card with a used,
 * written-off or expired stamp. Taps on a card go to an onClick built for that row, which toggles
 * the selection in isChecked, keeps snList, selectedNum and totalPrice in step and broadcasts them
 * locally, or toggles the detail panel, or opens the goods search for the coupon. selectedNum,
 * totalPrice and manualVerification are static, so every instance shares them.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.coupon.CouponBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.common.SearchGoodsResultNewApiActivity;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//会员优惠券列表Adapter
public class MemberCouponAdapter extends SingleTypeAdapter<CouponBean> {

    /**
     * When true, rows show the selection icon and hide the use button, and taps on the coupon body
     * can toggle selection.
     */
    public boolean isHexiao;//是否显示核销
    /**
     * Filled by the caller and keyed by list position. No entry means the row cannot be selected:
     * it shows the greyed icon and taps are ignored. false means unselected and true means
     * selected.
     */
    public Map<Integer, Boolean> isChecked = new HashMap<>();//核销页面标志位
    /**
     * Static, so it is shared by all instances and never reset by this class.
     */
    public static int selectedNum = 0;//已选中优惠券的总数量
    public static double totalPrice = 0;//已选中优惠券的总价值
    /**
     * Compared case-insensitively, so "n" also blocks selection taps.
     */
    public static String manualVerification;//为"N"时不支持手动核销

    private int type;
    private View.OnClickListener shape;
    private Activity context;
    /**
     * Serial numbers of the selected coupons, in the order they were picked; every broadcast sends
     * this list.
     */
    private List<String> snList = new ArrayList<>();
    /**
     * Reused for each broadcast; each key is overwritten every time, so it carries the latest
     * values.
     */
    Bundle bundle = new Bundle();

    public MemberCouponAdapter(Activity context, int type, View.OnClickListener shape) {
        super(context, R.layout.d_listview_member_coupon_item);
        this.type = type;
        this.shape = shape;
        this.context = context;
    }

    /**
     * update addresses these views by index (0 is iv_shape, 10 is layout_top, 16 is tv_use, 17 is
     * tv_moneyTip), so inserting or reordering ids shifts every lookup.
     */
    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_shape, R.id.tv_money, R.id.tv_limit, R.id.tv_title,
                R.id.tv_orderMoney, R.id.tv_date,
                R.id.ll_coupon, R.id.tv_tag,
                R.id.iv_shape1, R.id.layout_xiangqing, R.id.layout_top, R.id.iv_line, R.id.tv_xiangxi, R.id.iv_fenge
                , R.id.iv_fx, R.id.tv_tagtext, R.id.tv_use, R.id.tv_moneyTip};
    }

    @Override
    protected void update(int position, final CouponBean item) {
        final ImageView iv_shape = ((ImageView) view(0));

        final ImageView iv_shape1 = (ImageView) view(8);
        final ImageView iv_line = (ImageView) view(11);
        final CardView layout_top = (CardView) view((10));

        if (manualVerification != null && manualVerification.equalsIgnoreCase("N")) {
            iv_shape.setVisibility(View.GONE);
        } else {
            iv_shape.setVisibility(View.VISIBLE);
        }

        // The selection icon and the use button (index 16) are exclusive, and isHexiao decides
        // which one shows.
        if (isHexiao) {
            iv_shape.setVisibility(View.VISIBLE);//核销页面显示复选框
            view(16).setVisibility(View.GONE);
        } else {
            iv_shape.setVisibility(View.GONE);
            view(16).setVisibility(View.VISIBLE);
        }
        //使用按钮
        view(16).setOnClickListener(new onClick(position, item));
        // Only types 1 and 4 get extra handling; for other values the layout keeps its defaults.
        switch (type) {
            case 1://会员有效优惠券
                // The body gets a selection listener only when Utils.funs("member:beUsedCoupon")
                // returns true.
                if (Utils.funs("member:beUsedCoupon")) {
                    view(6).setOnClickListener(new onClick(position, item));    //核销权限
                }
                // The map entry picks the icon: null gives the not-selectable image, true the
                // checked one and false the unchecked one.
                if (isChecked.get(position) == null) {
                    iv_shape.setImageResource(R.mipmap.select_bukexuanzhong_5);
                } else if (isChecked.get(position) == true) {
                    iv_shape.setImageResource(R.mipmap.select_xuanzhong_5);
                } else if (isChecked.get(position) == false) {
                    iv_shape.setImageResource(R.mipmap.select_weixuanzhong_5);
                }
                break;
            case 4://会员失效优惠券
                layout_top.setCardBackgroundColor(Color.parseColor("#EEEEEE"));
                iv_shape.setVisibility(View.GONE);
                view(16).setVisibility(View.GONE);
                iv_line.setBackgroundResource(R.mipmap.youhuiquan_xuxianhui);
                textView(1).setTextColor(Color.parseColor("#cccccc"));
                textView(2).setTextColor(Color.parseColor("#cccccc"));
                textView(3).setTextColor(Color.parseColor("#cccccc"));
                textView(4).setTextColor(Color.parseColor("#cccccc"));
                textView(5).setTextColor(Color.parseColor("#cccccc"));
                textView(7).setBackgroundColor(Color.parseColor("#cccccc"));
                textView(12).setTextColor(Color.parseColor("#cccccc"));
                view(13).setBackgroundColor(Color.parseColor("#cccccc"));
                imageView(14).setImageResource(R.mipmap.shouqihui_);
                textView(17).setTextColor(Color.parseColor("#cccccc"));
                // Stamp priority: isUsed 1, then isUsed 2, and the expiry flag only when neither
                // applies, so a used coupon that has also expired shows the used stamp.
                if (item.getIsUsed() == 1) {
                    iv_shape1.setBackgroundResource(R.mipmap.coupon_ysy);
                } else if (item.getIsUsed() == 2) {
                    iv_shape1.setBackgroundResource(R.mipmap.coupon_yhx);
                } else {
                    if (item.getIsExpire().equals("Y"))
                        iv_shape1.setBackgroundResource(R.mipmap.coupon_ygq);
                }
                break;
        }
        view(9).setOnClickListener(new onClick(position, item));
        // The isShowDetail flag on the item, toggled by the arrow area (index 9), shows or hides
        // the detail text.
        if (item.isShowDetail) view(4).setVisibility(View.VISIBLE);
        else view(4).setVisibility(View.GONE);
        // useLimitType 0 reads as an amount threshold and 1 as an item count; any other value
        // gives empty text. couponTypes 2 to 4 clear this text again below.
        setText(2, item.useLimitType == 0 ?//使用条件使用amt
                String.format("满%s元可用", XNumberUtils.formatDoubleX2(item.useLimitAmt))
                : item.useLimitType == 1 ?
                String.format("满%s件可用", XNumberUtils.formatDoubleX2(item.useLimitAmt))
                : "");
        setText(3, item.getTitle());//标题显示
        // Builds the detail text: usable time periods first, then the description, joined by a
        // newline only when both exist. With neither, the text shows "无".
        StringBuilder temp = new StringBuilder();
        if (!TextUtils.isEmpty(item.useTimeQuantums)) {
            temp.append("可用时间：").append(item.useTimeQuantums);
        }
        if (!TextUtils.isEmpty(item.detail)) {//优惠券描述
            if (temp.length() > 0)
                temp.append("\n");
            temp.append(item.detail);
        }


        setText(4, temp.length() == 0 ? "无" : temp.toString());
        // A value longer than 10 characters keeps only its first 10, so a yyyy-MM-dd HH:mm:ss
        // value shows as yyyy-MM-dd; shorter values show whole.
        setText(5, String.format("有效期 %s ~ %s",
                item.getBeginDate().length() > 10 ? item.getBeginDate().substring(0, 10) : item.getBeginDate(),
                item.getEndDate().length() > 10 ? item.getEndDate().substring(0, 10) : item.getEndDate()));
        XTagsTextView tv = (XTagsTextView) view(15);

        String couponTypeName = "";

        // couponType picks the value display and the tag name. The currency sign (index 17) shows
        // only for the price-based types 0 and 3.
        if (item.couponType == 0) {//现金券
            view(17).setVisibility(View.VISIBLE);//显示"￥"
            couponTypeName = "现金券";
            setText(7, "现金券");
            setText(1, XNumberUtils.formatDoubleX(item.getPrice()));//元
        } else if (item.couponType == 1) {
            view(17).setVisibility(View.GONE);//隐藏"￥"
            couponTypeName = "折扣券";
            setText(7, "折扣券");
            SpannableString temp3 = new SpannableString(XNumberUtils.formatDoubleX2(item.getDiscount()) + "折");
            AbsoluteSizeSpan as5 = new AbsoluteSizeSpan(30, true);//数字部分，"折"字在最后，故设定-1
            AbsoluteSizeSpan as6 = new AbsoluteSizeSpan(18, true);//折字符
            // For a formatted number "8.5", the text "8.5折" has length 4, so characters 0 to 3 get
            // 30dp and 3 to 4 get 18dp.
            temp3.setSpan(as5, 0, temp3.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            temp3.setSpan(as6, temp3.length() - 1, temp3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(1, new SpannedString(temp3));
        } else if (item.couponType == 2) {//兑换券
            view(17).setVisibility(View.GONE);//隐藏"￥"
            couponTypeName = "兑换券";
            setText(7, "兑换券");
            setText(1, "兑换");
            setText(2, "");
        } else if (item.couponType == 3) {//运费券
            couponTypeName = "运费券";
            setText(7, "运费券");
            setText(2, "");
            view(17).setVisibility(View.VISIBLE);//显示"￥"
            setText(1, XNumberUtils.formatDoubleX(item.getPrice()));//元
        } else if (item.couponType == 4) {//卡密券
            couponTypeName = "卡密券";
            setText(7, "卡密券");
            setText(2, "");
            // The card-code price string is shown as given, with one 18dp size over its whole
            // length.
            SpannableString temp3 = new SpannableString(item.cardSecretPrice);

            AbsoluteSizeSpan as5 = new AbsoluteSizeSpan(18, true);//整段文字统一字号
            temp3.setSpan(as5, 0, temp3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(1, new SpannedString(temp3));
            view(17).setVisibility(View.GONE);//隐藏"￥"
            // This runs after the isHexiao check, so card-code coupons never show the use button.
            view(16).setVisibility(View.GONE);//使用按钮

        }
        // An unknown couponType leaves couponTypeName empty, so the tag shows no text.
        List<String> coupon_list = new ArrayList<String>();
        // The one-element list is the tag set. Type 1 uses the normal tag layout with dark text
        // and type 4 the grey layout with grey text.
        coupon_list.add(couponTypeName);
        switch (type) {
            case 1:
                tv.setTextAndTags(coupon_list, R.layout.c_layout_tags_text, item.getTitle());
                tv.setTextColor(Color.parseColor("#333333"));
                break;
            case 4:
                tv.setTextAndTags(coupon_list, R.layout.c_layout_tags_text_ccc, item.getTitle());
                tv.setTextColor(Color.parseColor("#cccccc"));
                break;

        }
    }

    /**
     * One instance is made per bound view and holds that row's position and coupon, so the same
     * class serves the selection, detail and use taps.
     */
    class onClick implements View.OnClickListener {
        private int position;
        private CouponBean item;//优惠券->被选中实体类

        public onClick(int position, CouponBean item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The tapped view is matched by id against this row's views at index 6, 9 and 16. The
            // index 16 branch passes the coupon to api.startActivitySerializable for
            // SearchGoodsResultNewApiActivity under the tag "TAG_Member_youhuiquan_goods".
            int id = v.getId();
            if (id == view(6).getId()) {//选中的事件
                if (!isHexiao) return;//非核销页面不处理
                L.sdk("---manualVerification=" + manualVerification);
                if (manualVerification != null && manualVerification.equalsIgnoreCase("N"))
                    return;//不支持手动核销
                // A row with no map entry cannot be selected, which matches its greyed icon in
                // update.
                if (isChecked.get(position) == null) return;
                // Selecting coupons priced 10 and 5 gives selectedNum 2 and totalPrice 15;
                // unselecting the 10 then leaves 1 and 5. snList.remove drops only the first equal
                // serial.
                if (!Boolean.TRUE.equals(isChecked.get(position))) {
                    isChecked.put(position, true);//标记已选，列表背景img->select_xuanzhong_5
                    snList.add(item.getSn());
                    selectedNum += 1;
                    totalPrice += item.getPrice();
                } else if (Boolean.TRUE.equals(isChecked.get(position))) {
                    isChecked.put(position, false);//标记未选，列表背景img->select_weixuanzhong_5
                    snList.remove(item.getSn());
                    totalPrice -= item.getPrice();
                    selectedNum -= 1;
                }
                // Redraws the rows so update picks the new icon from isChecked.
                notifyDataSetChanged();
                bundle.putString("selectedNum", String.valueOf(selectedNum));//被选中的优惠券总数量
                bundle.putString("totalPrice", totalPrice + "");//被选中的优惠券的总价值
                bundle.putSerializable("snList", (Serializable) snList);//被选中的优惠券序列号集合
                // Receivers of ReceiverConstant.MEMBERCOUPON_RECEIVER get selectedNum and
                // totalPrice as strings, plus the serial list.
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MEMBERCOUPON_RECEIVER).putExtras(bundle));
            } else if (id == view(9).getId()) {//展开详情
                // The flag lives on the CouponBean, so the expanded state follows the item. The
                // redraw then shows or hides the detail text.
                item.isShowDetail = !item.isShowDetail;
                notifyDataSetChanged();
            } else if (id == view(16).getId()) {//使用优惠
                //跳转查询页
                api.startActivitySerializable(context, SearchGoodsResultNewApiActivity.class, false, "TAG_Member_youhuiquan_goods", null, false, item);

            }
        }
    }

}

/*
 * Binds one member stored-value record per list row into six child views, addressed by their
 * position in getChildViewIds. update maps the numeric gtype to a transaction label, and to a card
 * label and color: codes 1–5 show the shopping card and 11–55 the service card. Recharge, change
 * deposit, sales refund and refund deposit amounts show in black without a sign; every other code
 * shows a minus sign in the purchase price color. Date, success status and staff name fill the
 * remaining views.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.Context;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.member.MemberStoreItem;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.Utils;

/**
 * 流水明细
 */
public class StoreListAdapter extends SingleTypeAdapter<MemberStoreItem> {
    private Context context;

    public StoreListAdapter(Activity context) {
        super(context, R.layout.member_storelist_item);
        this.context = context;
    }

    @Override
    protected int[] getChildViewIds() {
        // This order fixes the indexes used by setText and textView: 0 type, 1 amount, 2 date, 3
        // result, 4 card type, 5 staff.
        return new int[]
                {R.id.tv_byType, R.id.tv_money, R.id.tv_byDate, R.id.tv_byResult, R.id.tv_orderType, R.id.tv_daogou};
    }

    @Override
    protected void update(int position, MemberStoreItem item) {
        // The switch sets only views 0 and 4, and codes outside the listed cases leave both
        // untouched.
        switch (item.getGtype()) {// 1-储值卡充值，2-购买商品，3-销售退款，4-收银找零转存
            case 1:
                setText(0, "储值卡充值");
                setText(4, "购物卡");
                textView(4).setBackgroundColor(context.getResources().getColor(R.color.scan_order));
                break;
            case 2:
                setText(0, "购买商品");
                setText(4, "购物卡");
                textView(4).setBackgroundColor(context.getResources().getColor(R.color.scan_order));
                break;
            case 3:
                setText(0, "销售退款");
                setText(4, "购物卡");
                textView(4).setBackgroundColor(context.getResources().getColor(R.color.ptjdaogou));
                break;
            case 4:
                setText(0, "收银找零转存");
                setText(4, "购物卡");
                textView(4).setBackgroundColor(context.getResources().getColor(R.color.scan_order));
                break;
            case 5:
                setText(0, "退款转存");
                setText(4, "购物卡");
                textView(4).setBackgroundColor(context.getResources().getColor(R.color.ptjdaogou));
                break;
            case 11:
                setText(0, "储值卡充值");
                setText(4, "服务卡");
                textView(4).setBackgroundColor(context.getResources().getColor(R.color.ptjdaogou));
                break;
            case 22:
                setText(0, "购买商品");
                setText(4, "服务卡");
                textView(4).setBackgroundColor(context.getResources().getColor(R.color.ptjdaogou));
                break;
            case 33:
                setText(0, "销售退款");
                setText(4, "服务卡");
                textView(4).setBackgroundColor(context.getResources().getColor(R.color.ptjdaogou));
                break;
            case 44:
                setText(0, "收银找零转存");
                setText(4, "服务卡");
                textView(4).setBackgroundColor(context.getResources().getColor(R.color.ptjdaogou));
                break;
            case 55:
                setText(0, "退款转存");
                setText(4, "服务卡");
                textView(4).setBackgroundColor(context.getResources().getColor(R.color.ptjdaogou));
                break;
        }
        // Any code not listed here, such as 2 or 22 (purchases), takes the else branch; for
        // example, an amount of 12.5 renders as "-￥" followed by its MoneyFormat text.
        if (item.getGtype() == 1 || item.getGtype() == 11 || item.getGtype() == 4 || item.getGtype() == 44 || item.getGtype() == 3 || item.getGtype() == 33 || item.getGtype() == 5 || item.getGtype() == 55) {
            textView(1).setTextColor(context.getResources().getColor(R.color.black));
            setText(1, String.format("￥%s", Utils.MoneyFormat(item.getAmount())));
        } else {
            textView(1).setTextColor(context.getResources().getColor(R.color.buy_price));
            setText(1, String.format("-￥%s", Utils.MoneyFormat(item.getAmount())));
        }

        setText(2, DateTimeUtil.getHourMinter(item.getCreateDate()));
        // A status of "y" in either case counts as success, and any other value as failure.
        setText(3, item.getStatus().equalsIgnoreCase("y") ? "交易成功" : "交易失败");
        // Falls back to a placeholder when the record has no staff object.
        setText(5, item.staff != null ? item.staff.staffName : "(无)");
    }
}

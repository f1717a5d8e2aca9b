/*
 * Binds GoodsBean rows into the record_adapter layout in one of two modes chosen by placeType.
 * When placeType is null, a row shows the item name, member and deal prices, quantity and
 * inventory, with the image loaded through Glide. Otherwise it shows the current name with
 * barcode, current price, total and inventory. Count, minus and plus taps are forwarded to a
 * CounterEtChageListener with the row's item. The detail button toggles the row between a
 * collapsed and an expanded height. Expanded item ids are tracked in a set, and the
 * updateLineItems listener is called after each toggle.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.widgets.RoundImageView;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;

import java.util.HashSet;
import java.util.Set;

public class RecordAdapter extends SingleTypeAdapter<GoodsBean> {

    Activity activity;
    /**
     * Null selects the order layout. "shouyin" or null also decides which StockUtil list sizes the
     * expanded row.
     */
    private String placeType;//判断，收银
    private FragmentManager fragmentManager;
    private View.OnClickListener updateLineItems;
    private CounterEtChageListener counterEtChageListener;
    private String memberId;

    public RecordAdapter(Activity activity, String placeType, FragmentManager fragmentManager, View.OnClickListener updateLineItems, CounterEtChageListener counterEtChageListener, String memberId) {
        super(activity, R.layout.record_adapter);
        this.activity = activity;
        this.placeType = placeType;
        this.fragmentManager = fragmentManager;
        this.updateLineItems = updateLineItems;
        this.counterEtChageListener = counterEtChageListener;
        this.memberId = memberId;
    }

    /**
     * Item ids of rows currently expanded. The set belongs to the adapter, not to a row view, so
     * it is keyed by item id even as views are reused.
     */
    private Set<String> isHiden = new HashSet<>();//存在itemid = 展开

    @Override
    protected int[] getChildViewIds() {
        // Each array index is the number passed to view(), setText() and linearLayout() in update,
        // so reordering or inserting entries shifts every lookup.
        return new int[]{
                R.id.iv_headImg,//0           头像
                R.id.tv_name,//1    名字
                R.id.tv_price,//2        价格,单位
                R.id.tv_inq,//3     库存
                R.id.tv_count,//4   数量
                R.id.iv_del,//5  减
                R.id.iv_add,//6  加
                R.id.ll_spec,//7   规格
                R.id.ll_total,//8
                R.id.ll_detail,//9    点击显示详情,detail_btn
                R.id.tv_total,//10    总计
                R.id.fl_subLine,//11
                R.id.ll_lineItems,//12
                R.id.tv_detail_btn,//13       详情图标
                R.id.ll_parent,//14
                R.id.ll_price,//15
                R.id.tv_orderprice,//16
                R.id.tv_spec,//17
                R.id.ll_orderprice,//18
                R.id.ll_orderspec,//19
                R.id.ll_mem,//20
                R.id.tv_memberPrice,//21
        };
    }

    @Override
    protected void update(int position, final GoodsBean mgoods) {

        RoundImageView headImg = view(0);//头像

        // Order mode: the member-price row is shown, the total and price rows are hidden, and the
        // image falls back to default_square both while loading and on error.
        if (placeType == null) {
            setText(1, mgoods.getItemName());
            setText(21, Utils.MoneyFormat(mgoods.getMemberPrice()));
            setText(17, mgoods.getSpecName());

            linearLayout(18).setVisibility(View.VISIBLE);
            linearLayout(19).setVisibility(View.VISIBLE);
            linearLayout(8).setVisibility(View.GONE);
            linearLayout(15).setVisibility(View.GONE);
            // The member-price row appears only when a memberId was given to the constructor.
            if (StringUtil.isNotEmpty(memberId)) {
                linearLayout(20).setVisibility(View.VISIBLE);
            } else {
                linearLayout(20).setVisibility(View.GONE);
            }
            XGlideUtils.loadImage(activity, mgoods.getImageUrlFull(), headImg, R.mipmap.default_square, R.mipmap.default_square);

        } else {
            setText(17, mgoods.getSpecName());
            // Loading is skipped when the item has no image URL.
            if (StringUtil.isNotEmpty(mgoods.getImageUrlFull())) {
                ImageLoaderUtils.loaderAvatar(mgoods.getImageUrlFull(), headImg);
            }
            // For example, name "Tea" with barcode "690123" displays as "Tea [690123]".
            setText(1, mgoods.getCurrentGName() + String.format(" [%s]", mgoods.getSkuBarcode()));//名字 [条码]

            linearLayout(18).setVisibility(View.GONE);
            linearLayout(19).setVisibility(View.VISIBLE);
            linearLayout(8).setVisibility(View.GONE);
            linearLayout(15).setVisibility(View.VISIBLE);
        }

        TextView tvPrice = view(2);//价格,单位
        TextView tvOderPrice = view(16);//下单价格
        TextView tvInqty = view(3);//库存
        TextView tvCount = view(4);//数量
        // Listeners are set again on every bind so they capture this row's mgoods; a reused view
        // would otherwise report the previous item.
        tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                counterEtChageListener.getChangeListener(mgoods);
            }
        });

        ImageView delBtn = view(5);//减
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterEtChageListener.delOnClickListener(mgoods);
            }
        });

        ImageView addBtn = view(6);//加
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterEtChageListener.addOnClickListener(mgoods);
            }
        });

        LinearLayout spec = view(7);//规格
        LinearLayout total = view(8);
        LinearLayout detail = view(9);//点击显示详情
        TextView tvTotal = view(10);//总计
        FrameLayout flSubLine = view(11);
        // add a child container once per view, remembered through the tag
        Integer viewId = (Integer) flSubLine.getTag(R.id.tag_2);
        if (viewId == null) viewId = 0;
        if (viewId == 0) {
            FrameLayout subLineView = new FrameLayout(flSubLine.getContext());
            subLineView.setId(flSubLine.hashCode());
            flSubLine.addView(subLineView);
            flSubLine.setTag(R.id.tag_2, flSubLine.hashCode());
        }
        LinearLayout llLineItems = view(12);
        TextView tvDetailBtn = view(13);//详情图标
        LinearLayout llParent = view(14);

        // Visibility is reset on every bind because row views are reused and may hold the state of
        // another item.
        total.setVisibility(View.GONE);
        detail.setVisibility(View.GONE);
        spec.setVisibility(View.VISIBLE);
        llLineItems.setVisibility(View.GONE);

        String unit = mgoods.getUnit();
        if (placeType == null) {
            tvCount.setText(String.valueOf(mgoods.getQuantity()));
            // The "/unit" suffix is added only when a unit is set. For example, 12.5 with "kg"
            // shows "12.5/kg", while 12.5 with no unit shows "12.5".
            tvOderPrice.setText(mgoods.getDealPrice() + (!TextUtils.isEmpty(unit) ? "/" + unit : ""));
            tvInqty.setText(String.valueOf(mgoods.getInvQty()));
        } else {
            tvCount.setText(String.valueOf(mgoods.getCurrentTotal()));
            tvPrice.setText(mgoods.getCurrentPrice() + (!TextUtils.isEmpty(unit) ? "/" + unit : ""));
            tvInqty.setText(String.valueOf(mgoods.getCurrentIvn()));
        }

        detail.setOnClickListener(v -> {
            // Collapsing removes the id, switches to the down arrow and sets the row back to
            // 125dp.
            if (isHiden.contains(mgoods.getItemId())) {//收起
                isHiden.remove(mgoods.getItemId());
                tvDetailBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_bottom, 0);
                llParent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtil.dip2px(125)));
            } else {//展开
                // Expanded height is 125dp plus 56dp per sub-line. For example, 3 entries give 125
                // + 3 × 56 = 293dp, with each part converted to pixels separately. Order and
                // cashier modes count getDisplayListBygb(placeType, mgoods), and every other mode
                // counts getStockListBygb(mgoods).
                if (placeType == null || placeType.equals("shouyin")) {                                //下单,收银
                    isHiden.add(mgoods.getItemId());
                    tvDetailBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_top, 0);
                    llParent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtil.dip2px(125) + StockUtil.getDisplayListBygb(placeType, mgoods).size() * DisplayUtil.dip2px(56)));
                } else {
                    isHiden.add(mgoods.getItemId());
                    tvDetailBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_top, 0);
                    llParent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtil.dip2px(125) + StockUtil.getStockListBygb(mgoods).size() * DisplayUtil.dip2px(56)));
                }
            }
            // Runs on every toggle, after the height change, passing the clicked detail view.
            updateLineItems.onClick(v);
        });
    }

    /**
     * Each callback receives the GoodsBean of the row whose count, minus or plus control was
     * tapped.
     */
    public interface CounterEtChageListener {
        void getChangeListener(GoodsBean goodsBean);

        void delOnClickListener(GoodsBean item);//减

        void addOnClickListener(GoodsBean item);
    }

}

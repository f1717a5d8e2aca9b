/*
 * Fills a goods row of the shared product layout the same way as StockGoodsAdapter, but with fewer
 * parts. It has no shelves row and no divider, and the unit picker is always hidden. Its child ids
 * stop at the total view, and its listener interface has no shelves callback. The out and in
 * quantities appear only for "调拨入库" and carry no unit suffix.
 */
package com.talvonia.tryshopping.ui.stock;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.widgets.RoundImageView;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class StockGoodsAdapter_diaobo extends SingleTypeAdapter<GoodsBean> {
    Activity activity;
    /**
     * Compared with equals directly in update, so it must not be null.
     */
    private String type = "";                               //ListFragment请求类型
    private String allotType = "";                          //查看调拨单详情用，调拨出库 或者 调拨入库
    private String goodsInStatus = "";                      //查看进货单详情用，完全收货 部分收货
    private CounterEtChageListener counterEtChageListener;
    private String notAllowModifyReceiptQty;

    public StockGoodsAdapter_diaobo(Activity activity, String type, String allotType, String goodsInStatus, CounterEtChageListener counterEtChageListener, String notAllowModifyReceiptQty) {
        super(activity, R.layout.common_product_item);
        this.activity = activity;
        this.type = type;
        this.allotType = allotType;
        this.goodsInStatus = goodsInStatus;
        this.counterEtChageListener = counterEtChageListener;
        this.notAllowModifyReceiptQty = notAllowModifyReceiptQty;
    }

    @Override
    protected int[] getChildViewIds() {
        // Same positions 0 to 17 as StockGoodsAdapter; there is no index 18 or above here.
        return new int[]{R.id.iv_img, R.id.tv_name, R.id.tv_spec, R.id.tv_number,R.id.tv_price,
                R.id.ll_add_and_del,R.id.tv_count,R.id.iv_del,R.id.iv_add,
                R.id.ll_outNum,R.id.tv_outNum,R.id.ll_inNum,R.id.tv_inNum,
                R.id.ll_alreadyInNum,R.id.tv_alreadyInNum,R.id.tv_unit,R.id.tv_userUnit,R.id.tv_number_total
        };
    }

    @Override
    protected void update(int position, final GoodsBean item) {
        RoundImageView iv_img = (RoundImageView) view(0);
        XGlideUtils.loadImage(activity, item.getImageUrlFull(), iv_img, R.mipmap.default_square, R.mipmap.default_square);

        String unit = item.getUnit();//单位

        setText(1, item.getItemName()+(TextUtils.isEmpty(item.getSkuBarcode())? "":String.format(" [%s]",item.getSkuBarcode())));
        setText(2, item.getSpecName());

        // Allot screens show itemQuantity in itemUnit; the total in the base unit appears only
        // when the two units differ.
        if(type.equals("allotTemp") || type.equalsIgnoreCase("allotOrderDetail")){
            //此页面的数量是以  查看详情页或者添加调拨单time的页面之前选择单位
            setText(3, "数量 " + XNumberUtils.formatDoubleX(item.itemQuantity) + item.itemUnit );
            // item.unit is dereferenced without a null check here and in the matching test below,
            // so every row needs a non-null unit.
            if(item.unit.equals(item.itemUnit)){
                view(17).setVisibility(View.GONE);
            }else {
                view(17).setVisibility(View.VISIBLE);
                setText(17, "总数 " + XNumberUtils.formatDoubleX(item.quantity) + item.unit );
            }
        } else {
            //此页面的数量是以     数量 总数 均为之前在库存列表选择的单位，和库存列表的规则保持一致
            setText(3, "数量 " + XNumberUtils.formatDoubleX(item.getCurrentTotal()) + item.userSelectUnitName );
            // Other screens show the current total in the unit picked on the stock list, and the
            // total multiplies it by userSelectUnitRate. For example, 3 at rate 6 gives 18 in
            // item.unit.
            if(item.unit.equals(item.userSelectUnitName)){
                view(17).setVisibility(View.GONE);
            }else {
                view(17).setVisibility(View.VISIBLE);
                setText(17, "总数 " + XNumberUtils.formatDoubleX(item.getCurrentTotal() * item.userSelectUnitRate) + item.unit );
            }
        }

        setText(4, item.getCurrentPrice() + "");
        setText(15, TextUtils.isEmpty(unit) ? "" : ("/" + unit));
        final TextView tv_count = (TextView) view(6);
        // Set on every bind because rows are reused; the lambdas capture this call's item.
        tv_count.setOnClickListener((v -> counterEtChageListener.getChangeListener(item)));
        tv_count.setText(XNumberUtils.formatDoubleX(item.getCurrentTotal()));
        ImageView iv_del = (ImageView) view(7);
        iv_del.setOnClickListener((v -> counterEtChageListener.delOnClickListener(item)));
        ImageView iv_add = (ImageView) view(8);
        iv_add.setOnClickListener((v -> counterEtChageListener.addOnClickListener(item)));
        // Only "allotTemp" shows the plus/minus bar.
        if (type.equals("allotTemp") && !type.equalsIgnoreCase("allotOrderDetail")) {
            //拼货模式
            linearLayout(5).setVisibility(View.VISIBLE);

        } else {
            //库存查询  or //查看调拨单详情用
            linearLayout(5).setVisibility(View.GONE);
        }

        //查看调拨单详情用,进货单入库用
        if (StringUtil.isNotEmpty(allotType) && allotType.equals("调拨入库")) {
            // Unlike StockGoodsAdapter, goodsInStatus plays no part in this test and the
            // quantities have no unit suffix.
            linearLayout(9).setVisibility(View.VISIBLE);
            linearLayout(11).setVisibility(View.VISIBLE);

            setText(10, XNumberUtils.formatDoubleX2(item.unitOutQuantity));
            setText(12, XNumberUtils.formatDoubleX2(item.unitInQuantity));
            // Replaces the count text set above with the formatDoubleX2 form.
            tv_count.setText(XNumberUtils.formatDoubleX2(item.getCurrentTotal()));

        } else if (StringUtil.isNotEmpty(allotType) && allotType.equals("进货入库")) {
            // The already-in row is shown only when goodsInStatus is "部分收货".
            if (StringUtil.isNotEmpty(goodsInStatus) && goodsInStatus.equals("部分收货")) {
                linearLayout(13).setVisibility(View.VISIBLE);
                setText(14, item.getInQuantity() + "");
            }
            linearLayout(9).setVisibility(View.GONE);
            linearLayout(11).setVisibility(View.GONE);

        } else {
            linearLayout(9).setVisibility(View.GONE);
        }


        // The constants call equals, so a null allotType or flag simply takes the else branch.
        if("调拨入库".equals(allotType) && "1".equals(notAllowModifyReceiptQty)){
            iv_add.setImageResource(R.mipmap.jia_hui);
            iv_del.setImageResource(R.mipmap.jian_huise);
        }else {
            iv_add.setImageResource(R.mipmap.jia);
            iv_del.setImageResource(R.mipmap.jian_hui);
        }

        // The unit picker stays hidden for every type in this adapter.
        view(16).setVisibility(View.GONE);
    }


    /**
     * Same callbacks as StockGoodsAdapter without the shelves one; every tap passes the row's
     * item.
     */
    public interface CounterEtChageListener {
        void getChangeListener(GoodsBean item);                     //数量改变监听

        void addOnClickListener(GoodsBean item);                    //数量添加

        void delOnClickListener(GoodsBean item);                    //数量删除
    }
}

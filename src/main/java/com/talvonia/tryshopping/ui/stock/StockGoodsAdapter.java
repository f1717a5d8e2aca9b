/*
 * Fills one goods row of the shared product layout for several screens. What it shows depends on
 * the type, allotType, goodsInStatus and notAllowModifyReceiptQty values fixed at construction.
 * update reaches each child view by its position in the getChildViewIds array, so those positions
 * and the view(n) calls must stay in step. Taps on the count, plus, minus, unit and shelves views
 * are handed to CounterEtChageListener with the row's item; the adapter itself only displays
 * values.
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
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shelves;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.util.List;

public class StockGoodsAdapter extends SingleTypeAdapter<GoodsBean> {
    Activity activity;
    /**
     * Compared with equals directly in update, so it must not be null.
     */
    private String type = "";                               //ListFragment请求类型
    private String allotType = "";                          //查看调拨单详情用，调拨出库 或者 调拨入库
    private String goodsInStatus = "";                      //查看进货单详情用，完全收货 部分收货
    private CounterEtChageListener counterEtChageListener;
    /**
     * A value of "1" together with allotType "调拨入库" swaps the plus and minus icons for their grey
     * versions; the tap listeners stay attached.
     */
    private String notAllowModifyReceiptQty;

    public StockGoodsAdapter(Activity activity, String type,String allotType,String goodsInStatus,CounterEtChageListener counterEtChageListener,String notAllowModifyReceiptQty) {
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
        // Positions used by update: 0 image, 1 name, 2 spec, 3 quantity, 4 price, 5 plus/minus
        // bar, 6 count, 7 minus, 8 plus, 9/10 out row and value, 11/12 in row and value, 13/14
        // already-in row and value, 15 unit, 16 user unit, 17 total, 18/19 shelves row and text,
        // 20 divider.
        return new int[]{R.id.iv_img, R.id.tv_name, R.id.tv_spec, R.id.tv_number,R.id.tv_price,
                R.id.ll_add_and_del,R.id.tv_count,R.id.iv_del,R.id.iv_add,
                R.id.ll_outNum,R.id.tv_outNum,R.id.ll_inNum,R.id.tv_inNum,
                R.id.ll_alreadyInNum,R.id.tv_alreadyInNum,R.id.tv_unit,R.id.tv_userUnit,R.id.tv_number_total,
                R.id.ll_shelves,R.id.tv_shelves,R.id.line
        };
    }

    @Override
    protected void update(int position, final GoodsBean item) {
        RoundImageView iv_img = (RoundImageView) view(0);
        XGlideUtils.loadImage(activity, item.getImageUrlFull(), iv_img, R.mipmap.default_square, R.mipmap.default_square);

        String unit = item.getUnit();//单位

        // The barcode is appended in brackets only when present; for example, name "Soap" with
        // barcode "123" shows "Soap [123]".
        setText(1, item.getItemName()+(TextUtils.isEmpty(item.getSkuBarcode())? "":String.format(" [%s]",item.getSkuBarcode())));
        setText(2, item.getSpecName());

        // Allot screens show itemQuantity in itemUnit. They add a total in the base unit only when
        // that unit is set and differs from itemUnit.
        if(type.equals("allotTemp") || type.equalsIgnoreCase("allotOrderDetail")){
            //此页面的数量是以  查看详情页或者添加调拨单time的页面之前选择单位
            setText(3, "数量 " + XNumberUtils.formatDoubleX(item.itemQuantity) + item.itemUnit );
            if(item.unit != null && !item.unit.equals(item.itemUnit)){
                setText(17, "总数 " + XNumberUtils.formatDoubleX(item.quantity) + item.unit );
                view(17).setVisibility(View.VISIBLE);
            }else {
                view(17).setVisibility(View.GONE);
            }
        } else {
            //此页面的数量是以     数量 总数 均为之前在库存列表选择的单位，和库存列表的规则保持一致
            setText(3, "数量 " + XNumberUtils.formatDoubleX(item.getCurrentTotal()) + item.userSelectUnitName );
            // Elsewhere the quantity is the current total in the unit picked on the stock list,
            // and the total converts it with userSelectUnitRate. For example, 2 at rate 12 shows a
            // total of 24 in item.unit.
            if(item.unit != null && !item.unit.equals(item.userSelectUnitName)){
                setText(17, "总数 " + XNumberUtils.formatDoubleX(item.getCurrentTotal() * item.userSelectUnitRate) + item.unit );
                view(17).setVisibility(View.VISIBLE);
            }else {
                view(17).setVisibility(View.GONE);
            }
        }

        setText(4, item.getCurrentPrice() + "");
        setText(15, TextUtils.isEmpty(unit) ? "" : ("/" + unit));
        final TextView tv_count = (TextView) view(6);
        // Listeners are set on every bind because rows are reused; each lambda captures this
        // call's item.
        tv_count.setOnClickListener((v -> counterEtChageListener.getChangeListener(item)));
        tv_count.setText(XNumberUtils.formatDoubleX(item.getCurrentTotal()));
        ImageView iv_del = (ImageView) view(7);
        iv_del.setOnClickListener((v -> counterEtChageListener.delOnClickListener(item)));
        ImageView iv_add = (ImageView) view(8);
        iv_add.setOnClickListener((v -> counterEtChageListener.addOnClickListener(item)));
        // Only "allotTemp" shows the plus/minus bar, since a value equal to "allotTemp" can never
        // also match "allotOrderDetail".
        if (type.equals("allotTemp") && !type.equalsIgnoreCase("allotOrderDetail")) {
            //拼货模式
            linearLayout(5).setVisibility(View.VISIBLE);

        } else {
            //库存查询  or //查看调拨单详情用
            linearLayout(5).setVisibility(View.GONE);
        }

        // Hidden first so a reused row does not keep the shelves row from a previous item; only
        // "调拨入库" shows it again below.
        linearLayout(18).setVisibility(View.GONE);

        //查看调拨单详情用,进货单入库用
        if (StringUtil.isNotEmpty(allotType) && (allotType.equals("调拨入库") || StringUtil.isNotEmpty(goodsInStatus) && goodsInStatus.equals("部分调拨出库"))) {
            linearLayout(9).setVisibility(View.VISIBLE);
            linearLayout(11).setVisibility(View.VISIBLE);

            setText(10, XNumberUtils.formatDoubleX2(item.unitOutQuantity) + item.unit);
            setText(12, XNumberUtils.formatDoubleX2(item.unitInQuantity) + item.unit);
            // Replaces the count text set above with the formatDoubleX2 form.
            tv_count.setText(XNumberUtils.formatDoubleX2(item.getCurrentTotal()));

            //货架只在调拨入库中
            if(allotType.equals("调拨入库")){
                linearLayout(18).setVisibility(View.VISIBLE);
                linearLayout(18).setOnClickListener(v -> counterEtChageListener.onShelvesClickListener(item));

                setText(19,getShelvesStr(item.shelves)); //设置货架名称
            }


        } else if (StringUtil.isNotEmpty(allotType) && allotType.equals("进货入库")) {
            if (StringUtil.isNotEmpty(goodsInStatus) && goodsInStatus.equals("部分收货")) {
                linearLayout(13).setVisibility(View.VISIBLE);
                setText(14, item.getInQuantity() + "");
            }
            linearLayout(9).setVisibility(View.GONE);
            linearLayout(11).setVisibility(View.GONE);

        } else {
            linearLayout(9).setVisibility(View.GONE);
        }


        if("调拨入库".equals(allotType) && "1".equals(notAllowModifyReceiptQty)){
            iv_add.setImageResource(R.mipmap.jia_hui);
            iv_del.setImageResource(R.mipmap.jian_huise);
        }else {
            iv_add.setImageResource(R.mipmap.jia);
            iv_del.setImageResource(R.mipmap.jian_hui);
        }

        //拼货时的单位修改
        if ("allotTemp".equals(type)){
            view(16).setVisibility(View.VISIBLE);
            setText(16, item.userSelectUnitName);
            view(16).setOnClickListener(v -> counterEtChageListener.getChangeListener(item));      //选择单位
        }else{
            view(16).setVisibility(View.GONE);
        }

        // The divider under the last row is hidden.
        view(20).setVisibility(position==getCount()-1?View.GONE:View.VISIBLE);
    }

    /**
     * Joins shelf names with ";" and removes the final separator; for example, shelves A and B
     * give "A;B". A null or empty list gives an empty string.
     */
    public String getShelvesStr(List<Bean_shelves> shelves){
        StringBuilder sb = new StringBuilder();
        if(shelves != null && shelves.size() > 0){
            for (Bean_shelves shelve:shelves) {
                sb.append(shelve.productShelfName);
                sb.append(";");
            }
            sb.delete(sb.length()-1,sb.length());
        }
        return sb.toString();
    }

    /**
     * Receives the row's item on every tap; the adapter leaves all quantity, unit and shelf
     * changes to it.
     */
    public interface CounterEtChageListener {
        void onShelvesClickListener(GoodsBean item);                //选择货架

        void getChangeListener(GoodsBean item);                     //数量改变监听

        void addOnClickListener(GoodsBean item);                    //数量添加

        void delOnClickListener(GoodsBean item);                    //数量删除
    }
}

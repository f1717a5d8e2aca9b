/*
 * Renders one row per ShopcartGiftsItemBean for choosing rebuy items or gifts. Selection is held
 * in isChoose, a map keyed by position that the caller supplies. Taps on the count, add and delete
 * controls are only passed to CounterEtChageListener along with the row's item. Without a
 * shopCartId, update hides the inventory and add/delete blocks and shows the choose icon and
 * quantity. A zero price is drawn grey, and the original text colors are kept in a view tag so
 * they can be restored.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.ShopcartGiftsItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.util.HashMap;
import java.util.Map;

public class RebuyAndGiftsAdapter extends SingleTypeAdapter<ShopcartGiftsItemBean> {
    /**
     * Keyed by adapter position. For an available item, update unboxes isChoose.get(position), so
     * a missing key yields null and throws NullPointerException.
     */
    public Map<Integer, Boolean> isChoose = new HashMap<>();
    private Context context;
    private CounterEtChageListener counterEtChageListener;
    private String shopCartId;

    /**
     * The adapter calls these with the row's item and changes no quantity itself. The implementer
     * decides what a count tap, add or delete does.
     */
    public interface CounterEtChageListener {
        public void getChangeListener(ShopcartGiftsItemBean bean);

        public void addOnClickListener(ShopcartGiftsItemBean bean);

        public void delOnClickListener(ShopcartGiftsItemBean bean);
    }


    public RebuyAndGiftsAdapter(Activity activity, Map<Integer, Boolean> isChoose, CounterEtChageListener counterEtChageListener, String shopCartId) {
        super(activity, R.layout.rebuy_gifts_adapter);
        this.isChoose = isChoose;
        this.context = activity;
        this.counterEtChageListener = counterEtChageListener;
        this.shopCartId = shopCartId;
    }

    @Override
    protected int[] getChildViewIds() {
        // update reaches views by their index in this array, for example 7 is iv_choose, 8
        // tv_count, 9 iv_del, 10 iv_add, 12 ll_inq and 13 ll_add_and_del.
        return new int[]{
                R.id.tv_tagName,
                R.id.tv_title,
                R.id.iv_headImg,
                R.id.tv_name,
                R.id.tv_spec,
                R.id.tv_price,
                R.id.tv_quantity,
                R.id.iv_choose,
                R.id.tv_count,
                R.id.iv_del,
                R.id.iv_add,
                R.id.tv_inq,
                R.id.ll_inq,
                R.id.ll_add_and_del
        };
    }


    @Override
    protected void update(int position, ShopcartGiftsItemBean item) {

        // Visibility is set only in the no-cart case. With a shop-cart id, these views keep
        // whatever visibility they already have.
        if (!StringUtil.isNotEmpty(shopCartId)) {
            linearLayout(12).setVisibility(View.GONE);
            linearLayout(13).setVisibility(View.GONE);
            imageView(7).setVisibility(View.VISIBLE);
            textView(6).setVisibility(View.VISIBLE);
        }
        setText(0,item.getTagName()); // 活动标签
        setText(1,item.getTitle()); // 标题
        final String imagePath = item.getImageUrl(); // 商品图片
        if (StringUtil.isNotEmpty(imagePath)) {
            ImageLoaderUtils.loaderAvatar(imagePath, (ImageView) view(2));
        }
        // A non-empty barcode is appended in brackets, for example "Tea [6901]". An empty one adds
        // nothing.
        setText(3,item.getItemName() + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format(" [%s]", item.skuBarcode))); // 名字
        setText(4,item.getSpecName()); // 规格

        setText(5,String.format("￥%s", Utils.MoneyFormat(item.getDealPrice()))); // 价格
        // On the first bind of this view, its original ColorStateList is saved under the tv_price
        // tag key. A later non-zero price can then undo the grey color set for a zero price.
        if (textView(5).getTag(R.id.tv_price) == null) {
            textView(5).setTag(R.id.tv_price, textView(5).getTextColors());
        }
        // Only an exact zero price is greyed. Any other value restores the saved colors.
        if (item.getDealPrice() == 0) {
            textView(5).setTextColor(context.getResources().getColor(R.color.text_CCC));
        } else {
            textView(5).setTextColor((ColorStateList) textView(5).getTag(R.id.tv_price));
        }
        setText(6,String.format("x%s",XNumberUtils.formatDoubleX2(item.getQuantity()))); // 购买详情的数量
        setText(11,XNumberUtils.formatDoubleX2(item.getSpecInv())); // 库存


        TextView tv_count = (TextView) view(8);
        tv_count.setText(XNumberUtils.formatDoubleX2(item.getQuantity()));
        // The listeners are reassigned on every bind, so each lambda captures the item currently
        // shown in this row.
        tv_count.setOnClickListener(v -> counterEtChageListener.getChangeListener(item));
        ((ImageView) view(9)).setOnClickListener(v -> counterEtChageListener.delOnClickListener(item));
        ((ImageView) view(10)).setOnClickListener(v -> counterEtChageListener.addOnClickListener(item));

        // Only "Y" marks a row as choosable. Any other value shows the grey icon whatever isChoose
        // holds, and a null value throws here.
        if (item.getIsAvailable().equals("Y")) {
            if (isChoose != null && isChoose.get(position)) {
                imageView(7).setImageResource(R.mipmap.d_xuanzhong); // 选中
            } else {
                imageView(7).setImageResource(R.mipmap.d_weixuanzhong); // 未选中
            }

        } else {
            imageView(7).setImageResource(R.mipmap.xuanzhong_gray); // 不可选
        }

    }
}

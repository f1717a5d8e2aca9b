/*
 * Renders one goods line per row for the service edit screen: quantity, price, name, spec and, for
 * exchange orders, the quantity already returned. initialize attaches the caller's listeners once
 * per row view. update tags the delete, add, price and options views with a key built from the
 * item, spec and record ids, so those shared listeners can tell which line was touched.
 * showPosition, owned by the caller, holds the keys whose option panel is expanded.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.purchase.ProductSelectItem;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;

import java.util.Set;

/**
 * Child views are addressed by their index in getChildViewIds, not by resource id.
 */
public class ServiceDetailItemAdapter extends SingleTypeAdapter<CommonGoodsInfoBean> {
    private View.OnClickListener delOnClick;
    private View.OnClickListener addOnClick;
    private View.OnClickListener editOnClick;
    private TextView.OnEditorActionListener priceEditorAction;
    private Set<String> showPosition;
    private Set<ProductSelectItem> productSelectItems;
    private String orderType;

    public ServiceDetailItemAdapter(Context context, Set<ProductSelectItem> productSelectItems,
                                    Set<String> showPosition, View.OnClickListener addOnClick, View.OnClickListener delOnClick,
                                    View.OnClickListener editOnClick, TextView.OnEditorActionListener priceEditorAction, String ot) {
        super(context, R.layout.service_edit_item);
        this.productSelectItems = productSelectItems;
        this.showPosition = showPosition;
        this.addOnClick = addOnClick;
        this.delOnClick = delOnClick;
        this.editOnClick = editOnClick;
        this.priceEditorAction = priceEditorAction;
        this.orderType = ot;
    }

    /**
     * Index order matters: 0 select, 1 image, 2 name, 3 spec, 4 number, 5 price, 6 delete, 7
     * count, 8 add, 9 item price, 10 hide, 11 option panel, 12 options toggle, 13 returned count.
     */
    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.iv_select, R.id.iv_img, R.id.tv_name, R.id.tv_spec, R.id.tv_number, R.id.tv_price, R.id
                .iv_del, R.id.tv_count, R.id.iv_add, R.id.tv_itemPrice, R.id.iv_hide,
                R.id.ll_parentFragment, R.id.iv_showOpr, R.id.tv_ysCount};
    }

    /**
     * Listeners are set once per row view, and update only changes the tags, so each listener must
     * read its view's tag to find the line.
     */
    @Override
    protected View initialize(View view) {
        view = super.initialize(view);
        view(6).setOnClickListener(delOnClick);
        view(8).setOnClickListener(addOnClick);
        // tv_itemPrice must be an EditText in the layout, or this cast fails.
        EditText etItemPrice = (EditText) view(9);
        etItemPrice.setOnEditorActionListener(priceEditorAction);
        // The empty listener makes the panel clickable, so taps inside it are consumed instead of
        // reaching the row.
        view(11).setOnClickListener(v -> {
        });
        view(12).setOnClickListener(editOnClick);
        return view;
    }

    @Override
    protected void update(int position, CommonGoodsInfoBean data) {
        // Plain string concatenation: itemId "12", specId "3" and id "7" give "1237". showPosition
        // is checked against this key.
        String tag = data.getItemId() + data.getSpecId() + data.getId();
        ImageView iv_select = (ImageView) view(0);
        double priceD;
        // A positive pending refund replaces the ordered quantity. As a double it prints with a
        // decimal, e.g. "3.0".
        double countD = data.getCurrentRefund() > 0 ? data.getCurrentRefund() : data.getQuantity();
        setText(7, countD + "");//退货数量
        // Lines with a spec id use the spec price, others the sale price; index 5 repeats the same
        // choice.
        if (StringUtil.isNotEmpty(data.getSpecId())) {
            priceD = data.getSpecPrice();
        } else {
            priceD = data.getSalePrice();
        }
        setText(9, priceD + "");//价格
        ImageLoaderUtils.loader(StringUtil.isNotEmpty(data.getHeadImageFull()) ? data.getHeadImageFull() : "", imageView(1));//封面
        setText(2, data.getItemCode() + data.getItemName());//商品名称
        setText(3, data.getSpecName());//商品规格
        setText(4, data.getCurrentEditCount() + "");//商品总数
        if (StringUtil.isNotEmpty(data.getSpecId())) {
            setText(5, data.getSpecPrice() + "");
        } else {
            setText(5, data.getSalePrice() + "");
        }
        view(6).setTag(tag);
        view(8).setTag(tag);
        view(9).setTag(tag);
        // Passes true when showPosition lacks the tag. The returned view is captured so the hide
        // button at index 10 can collapse this row's panel without changing showPosition.
        View llParent = setGone(11, !showPosition.contains(tag));
        view(10).setOnClickListener(v -> llParent.setVisibility(View.GONE));
        view(12).setTag(tag);
        // Only the "exchange" order type shows the returned-quantity label. Other types clear it,
        // so recycled rows keep no stale text.
        if (StringUtil.isNotEmpty(orderType) && orderType.equals("exchange")) {
            setText(13, String.format("已退货数量%s", data.getRefundQuantity() + ""));
        } else {
            setText(13, "");
        }
    }
}

/*
 * Turns purchase line items into editable rows where the user selects items and sets a quantity
 * and price. Rows count as return lines when orderType equals the class name of AddTuoHuoActivity,
 * and as arrival lines otherwise. Each row is keyed by item id plus spec id. That key is set as
 * the tag on the select, delete, add, price and toggle views, so the shared listeners passed in
 * can tell which row fired. Open rows take their selection, quantity and price from
 * productSelectItems, and showPosition holds the keys whose operation panel is visible.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseDetailItem;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.purchase.ProductSelectItem;
import com.talvonia.tryshopping.ui.purchase.tuohuo.AddTuoHuoActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

import java.util.Set;

public class EditDetailItemAdapter extends SingleTypeAdapter<PurchaseDetailItem> {
    /**
     * Must contain an entry for the key of every row that is not complete, because update uses the
     * looked-up entry without a null check.
     */
    private Set<ProductSelectItem> productSelectItems;
    /**
     * Keys of the rows whose panel at index 11 is shown. The adapter only reads this set.
     */
    private Set<String> showPosition;
    private View.OnClickListener selectOnClick, addOnClick, delOnClick, editOnClick;
    private TextView.OnEditorActionListener priceEditorAction;
    private String orderType;


    public EditDetailItemAdapter(Context context, Set<ProductSelectItem> productSelectItems, Set<String> showPosition
            , View.OnClickListener selectOnClick, View.OnClickListener addOnClick, View.OnClickListener delOnClick
            , View.OnClickListener editOnClick, TextView.OnEditorActionListener priceEditorAction, String orderType) {
        super(context, R.layout.arrival_edit_item);
        this.productSelectItems = productSelectItems;
        this.showPosition = showPosition;
        this.selectOnClick = selectOnClick;
        this.addOnClick = addOnClick;
        this.delOnClick = delOnClick;
        this.editOnClick = editOnClick;
        this.priceEditorAction = priceEditorAction;
        this.orderType = orderType;
    }

    @Override
    protected int[] getChildViewIds() {
        // The order of this array sets the indices used by view(n) and setText(n): 0 is select, 6
        // delete, 8 add, 9 price, 10 hide, 11 panel, 12 toggle and 13 the received or returned
        // count.
        return new int[]{R.id.iv_select, R.id.iv_img, R.id.tv_name, R.id.tv_spec, R.id.tv_number, R.id.tv_price, R.id.iv_del, R.id.tv_count
                , R.id.iv_add, R.id.tv_itemPrice, R.id.iv_hide, R.id.ll_parentFragment, R.id.iv_showOpr, R.id.tv_ysCount};
    }

    @Override
    protected View initialize(View root) {
        root = super.initialize(root);
        // Listeners are set once per row view, while update changes the tags as views are reused,
        // so handlers must find the row by tag. Index 9 must be an EditText for the cast just
        // below.
        view(6).setOnClickListener(delOnClick);
        view(8).setOnClickListener(addOnClick);
        ((EditText) view(9)).setOnEditorActionListener(priceEditorAction);

        // 拦截点击, 不向下传递
        view(11).setOnClickListener(v -> {
        });
        // Index 11 gets an empty click listener just above, which takes in taps so they do not
        // fall through to the row behind it.
        view(12).setOnClickListener(editOnClick);
        return root;
    }

    @Override
    protected void update(int position, PurchaseDetailItem data) {
        // The key is plain string concatenation; for example, item id "12" with spec id "3" gives
        // "123".
        String key_product = data.getItemId() + data.getSpecId();
        ImageView img_select = (ImageView) view(0);
        img_select.setTag(key_product);
        boolean isSelected, isComplete = false;
        // Return mode compares the returned quantity with the ordered quantity, and any other
        // orderType compares the delivered quantity. Example: with quantity 10, a delivered
        // quantity of 10 makes the row complete, and 9 leaves it open.
        if (AddTuoHuoActivity.class.getName().equals(orderType)) {
            setText(13, "已退货数量  " + data.getReturnQty());
            isComplete = data.getReturnQty() >= data.getQuantity();
        } else {
            isComplete = data.getDeliveryQty() >= data.getQuantity();
            setText(13, "已收货数量  " + data.getDeliveryQty());
        }
        // Complete rows lose their select listener and get a blank count and price, because a
        // reused view may still show values from another row.
        if (isComplete) {
            img_select.setImageResource(R.mipmap.check_dis);
            img_select.setOnClickListener(null);

            setText(7, "");
            setText(9, "");
        } else {
            // firstOrNull matches the set entry by the same concatenated key; with no match, the
            // next line throws.
            ProductSelectItem productSelectItem = CollectionUtil.firstOrNull(productSelectItems, key -> key_product.equals(key.getItemId() + key.getSpecId()));
            isSelected = productSelectItem.isSelect();

            img_select.setImageResource(isSelected ? R.mipmap.checkbox_checked : R.mipmap.select_weixuanzhong_5);
            img_select.setOnClickListener(selectOnClick);

            setText(7, String.valueOf(productSelectItem.getQuantity()));
            setText(9, String.valueOf(productSelectItem.getPrice()));
        }

        // A missing image URL becomes an empty string before it is handed to the loader.
        String imageLoaderUrl = StringUtil.isNotEmpty(data.getImageUrlFull()) ? data.getImageUrlFull() : "";
        ImageLoaderUtils.loader(imageLoaderUrl, imageView(1));
        setText(2, data.getItemCode() + data.getItemName());
        setText(3, data.getSpecName());
        setText(4, String.valueOf(data.getQuantity()));
        setText(5, Utils.MoneyFormat(data.getPurchasePrice()));
        view(6).setTag(key_product);
        view(8).setTag(key_product);
        view(9).setTag(key_product);

        // The returned panel view is captured by the hide listener at index 10. That listener
        // hides the panel directly without changing showPosition, so the next update of the row
        // shows it again if its key is still in the set.
        View line_opr = setGone(11, !showPosition.contains(key_product));
        view(10).setOnClickListener(v -> {
            line_opr.setVisibility(View.GONE);
        });

        view(12).setTag(key_product);
    }
}

/*
 * Binds each ShopCartBean into a cart row and wires the row's controls to listeners supplied by
 * the owner. Each bind copies the item's isSelect flag into the shared select set. It tags the
 * select, add and remove buttons with the bean so the listeners can read it back from the view. It
 * expands the operation panel only for an id held in showPosition. Both sets are the caller's
 * objects, so this adapter and its owner read and write the same state.
 */
package com.talvonia.tryshopping.ui.manage.shopcart;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ShopCartBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

import java.util.Set;

public class ShopCartAdapter extends SingleTypeAdapter<ShopCartBean> {
    public Set<String> select;
    private View.OnClickListener listener;
    private View.OnClickListener countListener;
    private View.OnClickListener countListenerDel;
    private TextView.OnEditorActionListener etListener;
    private View.OnClickListener sListener;
    private Set<String> showPosition;

    public ShopCartAdapter(Activity activity, Set<String> select, View.OnClickListener listener,
                           View.OnClickListener countListener, View.OnClickListener countListenerDel, TextView.OnEditorActionListener etListener,
                           View.OnClickListener sListener, Set<String> showPosition) {
        super(activity, R.layout.shopcart_index_item);
        this.select = select;
        this.listener = listener;
        this.countListener = countListener;
        this.countListenerDel = countListenerDel;
        this.etListener = etListener;
        this.sListener = sListener;
        this.showPosition = showPosition;
    }

    @Override
    protected int[] getChildViewIds() {
        // The position of each id in this array is the index that view(), imageView() and
        // setText() take in update, so reordering it shifts every binding.
        return new int[]{R.id.iv_select, R.id.iv_img, R.id.tv_name, R.id.tv_spec, R.id.tv_number, R.id.tv_price,
                R.id.tv_count, R.id.iv_add, R.id.iv_del, R.id.iv_showOpr, R.id.iv_hide, R.id.ll_parentFragment, R.id.tv_itemPrice};
    }

    @Override
    protected void update(int position, final ShopCartBean item) {
        String id = item.getId();

        ImageLoaderUtils.loader(item.getHeadImageFull(), imageView(1));
        ImageView iSelect = imageView(0);

        // Uppercasing lets "y" count as selected; any other value removes the id, so after each
        // bind the set agrees with this item's flag.
        if (item.getIsSelect().toUpperCase().equals("Y")) {
            select.add(id);
            iSelect.setSelected(true);
        } else {
            select.remove(id);
            iSelect.setSelected(false);
        }
        iSelect.setSelected(select.contains(item.getId()));
        iSelect.setTag(item);
        iSelect.setOnClickListener(listener);

        setText(2, item.getItemCode() + item.getItemName());
        setText(3, item.getSpecName());
        setText(4, item.getQuantity() + "");
        setText(5, item.getDealPrice() + "");
        LinearLayout ll = (LinearLayout) view(11);
        // Reset to hidden on each bind so a row view bound earlier to another item does not keep
        // its panel open.
        ll.setVisibility(View.GONE);
        textView(4);
        TextView tv_Count = textView(6);
        tv_Count.setText(item.getQuantity() + "");
        ImageView iAdd = imageView(7);
        iAdd.setTag(item);
        iAdd.setOnClickListener(countListener);
        ImageView iDel = imageView(8);
        iDel.setTag(item);
        iDel.setOnClickListener(countListenerDel);

        // the operation panel is only expanded for the item whose id is in showPosition
        ImageView iShowOpr = imageView(9);
        // Tagged with the id string rather than the bean; the show listener reads this tag back
        // with toString().
        iShowOpr.setTag(item.getId());
        iShowOpr.setOnClickListener(sListener);
        if (showPosition.contains(item.getId())) {
            ll.setVisibility(View.VISIBLE);
        }
        View iHide = view(10);
        iHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the view; showPosition keeps the id, so the panel opens again on the
                // next bind unless the owner clears the set.
                ll.setVisibility(View.GONE);
            }
        });

        EditText edItemPrice = (EditText) view(12);
        // Tagged with the bean so the editor listener knows which line's price was edited.
        edItemPrice.setTag(item);
        edItemPrice.setText(item.getDealPrice() + "");
        edItemPrice.setOnEditorActionListener(etListener);
    }
}

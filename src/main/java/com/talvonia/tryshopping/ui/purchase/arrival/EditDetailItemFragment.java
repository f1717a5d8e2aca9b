/*
 * Shows the purchase detail lines to receive or return and lets the user pick lines and adjust the
 * quantity and price of each before submitting. On view creation, one ProductSelectItem is built
 * per line in productSelectItems, keyed by the concatenation of item id and spec id. The adapter
 * gets that set, the showEditAction set and the listeners below, and each listener reads that key
 * from the clicked view's tag. Every select, quantity or price change updates the matching
 * ProductSelectItem and then calls Calculation.execute if the host activity implements it.
 * orderType decides whether return quantities or delivered quantities bound the counts.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseDetailItem;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.purchase.ProductSelectItem;
import com.talvonia.tryshopping.ui.purchase.tuohuo.AddTuoHuoActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.widgets.WrapFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EditDetailItemFragment extends ItemListFragment<PurchaseDetailItem, ListView> {

    /**
     * Optional callback for the host activity; every select, quantity or price change calls
     * execute so the host can recompute totals.
     */
    public interface Calculation {
        void execute();
    }

    /**
     * 已选中的商品
     */
    public Set<ProductSelectItem> productSelectItems = new HashSet<>();
    /**
     * key itemId+specId, 当前显示编辑价格的控件
     */
    private Set<String> showEditAction = new HashSet<>();
    /**
     * Class name of the launching activity; matching AddTuoHuoActivity selects return mode,
     * anything else selects arrival mode.
     */
    private String orderType;

    /**
     * The items travel serialized under "list" and are read back in onViewCreated, so they must
     * survive Bundle serialization.
     */
    public static EditDetailItemFragment newInstance(ArrayList<PurchaseDetailItem> items, String orderType) {
        EditDetailItemFragment fragment = new EditDetailItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", items);
        bundle.putString("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderType = getArguments().getString("orderType");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<PurchaseDetailItem> tmpItems = (ArrayList<PurchaseDetailItem>) getArguments().getSerializable("list");

        for (PurchaseDetailItem item : tmpItems) {
            ProductSelectItem psi = new ProductSelectItem();
            if (AddTuoHuoActivity.class.getName().equals(orderType)) {
                // Return mode: the line id is the purchase item id, and the quantity left to
                // return is ordered minus already returned, e.g. 10 - 4 = 6.
                psi.setLineId(item.getPurchaseItemId());
                // 待退货的数量
                psi.setQuantity(item.getQuantity() - item.getReturnQty());
            } else {
                // Arrival mode: e.g. 10 ordered with 3 delivered starts the count at 7.
                psi.setLineId(item.getPorderItemId());
                // 待到货的数量
                psi.setQuantity(item.getQuantity() - item.getDeliveryQty());
            }
            psi.setItemId(item.getItemId());
            psi.setSpecId(item.getSpecId());
            psi.setPrice(item.getPurchasePrice());
            productSelectItems.add(psi);
        }
        // The select set is filled before the data is set; the adapter is handed this same set in
        // createAdapter.
        setData(tmpItems);
        //触摸列表时取消编辑
        getListView().setOnTouchListener((v, event) -> {
            showEditAction.clear();
            notifyDataSetChanged();
            return false;
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_linearlayout;
    }

    @Override
    protected SingleTypeAdapter<PurchaseDetailItem> createAdapter(List<PurchaseDetailItem> items) {
        return new EditDetailItemAdapter(activity, productSelectItems, showEditAction, selectOnClick, addOnClick, delOnClick, editOnClick, priceEditorAction, orderType);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // The layout must wrap the list in a WrapFrameLayout, otherwise this cast throws.
        WrapFrameLayout wfl = (WrapFrameLayout) listView.getParent();
        wfl.showAllChildren(true);
    }

    private PurchaseDetailItem findProductByUID(String uid) {
        // Linear search by the item id + spec id key; returns null when no line matches.
        return CollectionUtil.firstOrNull(list, item -> uid.equals(item.getItemId() + item.getSpecId()));
    }

    private ProductSelectItem findSelectByUID(String uid) {
        return CollectionUtil.firstOrNull(productSelectItems, item -> uid.equals(item.getItemId() + item.getSpecId()));
    }

    //点击列表前面的选择按钮
    private View.OnClickListener selectOnClick = v -> {
        String uid = (String) v.getTag();
        ProductSelectItem psi = findSelectByUID(uid);
        // Toggles the selection flag and swaps the checkbox image to match.
        if (psi.isSelect()) {
            psi.setSelect(false);
            ((ImageView) v).setImageResource(R.mipmap.select_weixuanzhong_5);
        } else {
            psi.setSelect(true);
            ((ImageView) v).setImageResource(R.mipmap.checkbox_checked);
        }

        if (activity instanceof Calculation)
            ((Calculation) activity).execute();
    };

    /**
     * 点击 +
     */
    private View.OnClickListener addOnClick = v -> {
        String uid = (String) v.getTag();
        PurchaseDetailItem item = findProductByUID(uid);
        ProductSelectItem psi = findSelectByUID(uid);
        // 采购退货 已退货数量 ， 采购到货 ： 已到货数量
        double tmp;
        // The amount already handled differs by mode: returned quantity for returns, delivered
        // quantity for arrivals.
        if (AddTuoHuoActivity.class.getName().equals(orderType)) {
            // 采购退货：已退货数量
            tmp = item.getReturnQty();
        } else {
            // 采购到货：已到货数量
            tmp = item.getDeliveryQty();
        }

        // The cast drops any fraction. Example: ordered 10, delivered 3, current count 7 gives num
        // 8 > 7, so the click is ignored and the count stays at most the outstanding amount.
        int num = (int) psi.getQuantity() + 1;
        // num > 下单数量 - 已到货
        if (num > item.getQuantity() - tmp)
            return;

        psi.setQuantity(num);
        ViewGroup vg = (ViewGroup) v.getParent();
        ((TextView) vg.findViewById(R.id.tv_count)).setText("" + num);

        if (activity instanceof Calculation)
            ((Calculation) activity).execute();
    };
    //点击 -
    private View.OnClickListener delOnClick = v -> {
        String uid = (String) v.getTag();
        ProductSelectItem psi = findSelectByUID(uid);

        // Example: a current count of 1 gives num 0, which is ignored, so minus never takes a
        // count below 1.
        int num = (int) psi.getQuantity() - 1;
        if (num <= 0)
            return;

        psi.setQuantity(num);
        ViewGroup vg = (ViewGroup) v.getParent();
        ((TextView) vg.findViewById(R.id.tv_count)).setText("" + num);

        if (activity instanceof Calculation)
            ((Calculation) activity).execute();
    };
    //点击编辑
    private View.OnClickListener editOnClick = v -> {
        // Clearing before adding keeps at most one row showing the price editor.
        showEditAction.clear();
        showEditAction.add((String) v.getTag());
        notifyDataSetChanged();
    };

    //点击软键盘回车时
    private TextView.OnEditorActionListener priceEditorAction = (v, actionId, event) -> {
        String uid = (String) v.getTag();
        ProductSelectItem psi = findSelectByUID(uid);
        // Text that does not parse as a number throws and is ignored, leaving the price and totals
        // unchanged. The keyboard is hidden in either case.
        try {
            psi.setPrice(Double.parseDouble(v.getText().toString()));
            if (activity instanceof Calculation)
                ((Calculation) activity).execute();
        } catch (Exception e) {
        }
        InputMethodUtil.hideSoftInputFromWindow(v);
        // Returning true consumes the editor action.
        return true;
    };


}

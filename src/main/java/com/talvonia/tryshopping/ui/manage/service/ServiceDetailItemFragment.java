/*
 * Shows the goods of a service or return record as an editable list in which each row has a refund
 * count, moved by plus and minus buttons within bounds, and a price that can be typed in.
 * onViewCreated turns each CommonGoodsInfoBean from the arguments into a ProductSelectItem in
 * productSelectItems, and both are matched by the key itemId + specId + id. The adapter receives
 * the same sets and listeners, so each change is made on these shared objects and then redrawn
 * through notifyDataSetChanged. Whether isConfirm is null decides the starting counts and whether
 * an over-limit tap shows a toast.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.purchase.ProductSelectItem;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.widgets.WrapFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ServiceDetailItemFragment extends ItemListFragment<CommonGoodsInfoBean, ListView> {


    /**
     * Both values are read in onCreate from the arguments that newInstance writes. isConfirm is
     * only ever tested for null, never by its value.
     */
    private String orderType;
    private String isConfirm;
    /**
     * Holds one entry per bean, looked up by the key itemId + specId + id. It is public and is
     * handed to the adapter, which works on this same set.
     */
    public Set<ProductSelectItem> productSelectItems = new HashSet<>();

    /**
     * Holds the keys of rows in edit mode. editOnClick keeps at most one key in it, and any touch
     * on the list empties it.
     */
    private Set<String> showEditAction = new HashSet<>();


    /**
     * The bundle keys here must match the ones read back in onCreate and onViewCreated.
     */
    public static ServiceDetailItemFragment newInstance(ArrayList<CommonGoodsInfoBean> data, String orderType, String isConfirm) {
        ServiceDetailItemFragment dispatchItemFragment = new ServiceDetailItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", data);
        bundle.putString("orderType", orderType);
        bundle.putString("isConfirm", isConfirm);
        dispatchItemFragment.setArguments(bundle);
        return dispatchItemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        orderType = bundle.getString("orderType");
        isConfirm = bundle.getString("isConfirm");
    }

    /**
     * The view's tag is the row key. Adding is refused when one more would exceed quantity, which
     * onViewCreated set to the remaining amount: with 3 remaining and a count of 3, 3 + 1 > 3, so
     * nothing changes. When isConfirm is set, a toast is also shown.
     */
    private View.OnClickListener addOnClick = v -> {
        String id = (String) v.getTag();
        CommonGoodsInfoBean goodsInfoBean = findProductByUID(id);
        ProductSelectItem selectItem = findSelectByUID(id);
        double currentRefund = goodsInfoBean.getCurrentRefund();
        if (isConfirm == null) {
            if (currentRefund +1>goodsInfoBean.getQuantity()){
                return;
            }
        }else{
            if (currentRefund +1>goodsInfoBean.getQuantity()){
                toast("退货数量不能大于可退数量");
                return;
            }
        }
        updateCount(id, true);
    };

    /**
     * The count never drops below 1: at a count of 1 the tap is ignored, so a row can't be reduced
     * to zero here.
     */
    private View.OnClickListener delOnClick = v -> {
        String id = (String) v.getTag();
        ProductSelectItem selectItem = findSelectByUID(id);
        CommonGoodsInfoBean goodsInfoBean = findProductByUID(id);
        if (goodsInfoBean.getCurrentRefund() <= 1) {
            return;
        }
        updateCount(id, false);
    };

    /**
     * Only the tapped row is put into edit mode, and the list is redrawn so the adapter sees the
     * new set.
     */
    private View.OnClickListener editOnClick = v -> {
        showEditAction.clear();
        showEditAction.add((String) v.getTag());
        notifyDataSetChanged();
    };

    /**
     * Sets the row's price from the typed text; if the text does not parse as a double, the old
     * price is kept. The keyboard is hidden either way, and returning true consumes the action.
     */
    private TextView.OnEditorActionListener priceEditorAction = (v, actionId, event) -> {
        ProductSelectItem selectItem = findSelectByUID((String) v.getTag());
        try {
            double inputNum = Double.parseDouble(v.getText().toString());
            selectItem.setPrice(inputNum);
        } catch (Exception e) {
        }
        InputMethodUtil.hideSoftInputFromWindow(v);
        return true;
    };


    /**
     * Walks every bean whose key matches and moves its refund count by one. It then copies the new
     * count to the matching ProductSelectItem quantity and, truncated to int, to currentEditCount,
     * so all three stay equal. Bounds are checked by the callers, not here.
     */
    private void updateCount(String goodsItemId, boolean isAdd) {
        for (CommonGoodsInfoBean bean : list) {
            if ((bean.getItemId() + bean.getSpecId() + bean.getId()).equals(goodsItemId)) {
                if (isAdd) {
                    bean.setCurrentRefund(bean.getCurrentRefund() + 1);
                } else {
                    bean.setCurrentRefund(bean.getCurrentRefund() - 1);
                }
                findSelectByUID(goodsItemId).setQuantity(bean.getCurrentRefund());
                bean.setCurrentEditCount((int) bean.getCurrentRefund());
            }
        }

        notifyDataSetChanged();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the list saved by newInstance; the beans are changed in place below before
        // setData receives them.
        ArrayList<CommonGoodsInfoBean> data = (ArrayList<CommonGoodsInfoBean>) getArguments().getSerializable("list");
        for (CommonGoodsInfoBean bean : data
                ) {
            ProductSelectItem productSelectItem = new ProductSelectItem();
            productSelectItem.setId(bean.getId());
            productSelectItem.setThisItemId(bean.getThisItemId());
            productSelectItem.setLineId(bean.getId());
            productSelectItem.setItemId(bean.getItemId());
            productSelectItem.setSpecId(bean.getSpecId());
            // The price starts at dealPrice when the bean has a non-empty specId, otherwise at
            // salePrice.
            productSelectItem.setPrice((StringUtil.isNotEmpty(bean.getSpecId())) ? bean.getDealPrice() : bean.getSalePrice());
            // Without isConfirm, the count starts at the remaining amount: a quantity of 5 with 2
            // already refunded gives 3 for the selection, the refund count and the edit count. The
            // refund count is computed before quantity is overwritten, so it still reads the
            // original 5.
            if (isConfirm == null) {
                productSelectItem.setQuantity(bean.getQuantity() - bean.getRefundQuantity());
                bean.setCurrentRefund(bean.getQuantity() - bean.getRefundQuantity());
                bean.setQuantity(bean.getQuantity() - bean.getRefundQuantity());
                bean.setCurrentEditCount((int) bean.getQuantity());
            } else {
                productSelectItem.setQuantity(bean.getThisQty());
                bean.setCurrentRefund(bean.getThisQty());
                bean.setQuantity(bean.getQuantity() - bean.getRefundQuantity());
                bean.setCurrentEditCount((int) bean.getThisQty());
            }
            productSelectItems.add(productSelectItem);
        }
        setData(data);
        // Any touch on the list leaves edit mode; returning false lets the ListView still scroll
        // and handle taps.
        getListView().setOnTouchListener((v, event) -> {
            showEditAction.clear();
            notifyDataSetChanged();
            return false;
        });
    }

    @Override
    protected SingleTypeAdapter<CommonGoodsInfoBean> createAdapter(List<CommonGoodsInfoBean> items) {
        // The shared sets and listeners are passed as they are, which is why edits made in this
        // class show up after notifyDataSetChanged.
        return new ServiceDetailItemAdapter(activity, productSelectItems, showEditAction, addOnClick, delOnClick, editOnClick, priceEditorAction, orderType);
    }

    @Override
    public void configListView(ListView listView) {
        // The cast below requires the list's parent in the layout to be a WrapFrameLayout;
        // otherwise a ClassCastException is thrown.
        super.configListView(listView);
        // 父布局显示全部子项
        ((WrapFrameLayout) listView.getParent()).showAllChildren(true);
    }


    /**
     * Returns the first bean whose concatenated key equals uid, or null when none matches.
     */
    private CommonGoodsInfoBean findProductByUID(String uid) {
        return CollectionUtil.firstOrNull(list, (model) -> uid.equals(model.getItemId() + model.getSpecId() + model.getId()));
    }


    /**
     * Works like findProductByUID, but searches the selection set, whose iteration order is the
     * HashSet's.
     */
    private ProductSelectItem findSelectByUID(String uid) {
        return CollectionUtil.firstOrNull(productSelectItems, (model) -> uid.equals(model.getItemId() + model.getSpecId() + model.getId()));
    }


    @Override
    protected int getContentView() {
        return R.layout.init_item_list_linearlayout;
    }


}

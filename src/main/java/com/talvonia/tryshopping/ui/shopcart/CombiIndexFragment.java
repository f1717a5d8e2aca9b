/*
 * Shows the items of one product combination, named by the id argument, in a paged list, lets the
 * user change their cart quantities, and reports back to the host activity. CombiItemsTask loads
 * the first page and refreshes the header: plan title, gift or add-price bar, and totals.
 * MoreCombiItemsTask appends later pages. Row buttons call ICouterListener, which sends a
 * ShopCartMergeTask with the new absolute quantity, and each successful merge reloads the list
 * from page one. The keyWord field feeds every list request, while spType and mainSpecId come from
 * the last first-page response.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.shopcart.CombiIndexItemBean;
import com.talvonia.tryshopping.entity.model.shopcart.ShopCartItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartMergeRequest;
import com.talvonia.tryshopping.entity.request.shopcart.CombiItemsRequest;
import com.talvonia.tryshopping.entity.response.place.ShopCartMergeResponse;
import com.talvonia.tryshopping.entity.response.shopcart.CombiItemsResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_uuid_gwc_good;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合商品展示页
 */
public class CombiIndexFragment extends PageItemListFragment<CombiIndexItemBean, ListView> {

    /**
     * The items argument is not used. The adapter receives the shared row listener instead and is
     * filled later through setData and addData.
     */
    @Override
    protected SingleTypeAdapter<CombiIndexItemBean> createAdapter(List<CombiIndexItemBean> items) {
        return new CombiIndexAdapter(activity, iCouterListener);
    }

    /**
     * One listener instance serves every row; the bean passed in tells it which item is meant.
     */
    private ICouterListener iCouterListener = new ICouterListener();

    /**
     * All three actions share one rule: an item with isUniqueCode 1 is never changed by count
     * here. If it is already in the cart (quantity above 0), its unique codes are fetched instead;
     * at quantity 0 nothing happens.
     */
    private class ICouterListener implements CombiIndexAdapter.ICouterListener {
        @Override
        public void add(CombiIndexItemBean good) {
            int isUniqueCode = good.isUniqueCode;
            double shopCartQty = good.shopCartQty;
            if (isUniqueCode == 1) {//有唯一码
                if (shopCartQty > 0) {
                    getItemUUIDs(good);
                }
            } else {
                // The quantity is sent as the new total, not as a delta: a cart quantity of 2
                // sends 3. good.id is passed as the shop cart id.
                double nums = XNumberUtils.add(good.getShopCartQty(), 1);
                new ShopCartMergeTask(good.getItemId(), good.getSpecId(), good.getPlanId(), nums, null, good.id).send();
            }
        }

        @Override
        public void del(CombiIndexItemBean good) {
            int isUniqueCode = good.isUniqueCode;
            double shopCartQty = good.shopCartQty;
            if (isUniqueCode == 1) {//有唯一码
                if (shopCartQty > 0) {
                    getItemUUIDs(good);
                }
            } else {
                // The combination's main spec may not drop below 1 through this button; other
                // specs may reach 0.
                if (mainSpecId.equals(good.getSpecId()) && good.getShopCartQty() == 1) {
                    toast("该商品数量不能少于1");
                    return;
                }
                // Subtracting 1 and flooring at 0 keeps the request non-negative; for example, 0.5
                // becomes 0 rather than -0.5.
                double nums = XNumberUtils.sub(good.getShopCartQty(), 1);
                nums = nums < 0 ? 0 : nums;
                new ShopCartMergeTask(good.getItemId(), good.getSpecId(), good.getPlanId(), nums, null, good.id).send();
            }
        }

        @Override
        public void editNum(CombiIndexItemBean good) {
            int isUniqueCode = good.isUniqueCode;
            double shopCartQty = good.shopCartQty;
            if (isUniqueCode == 1) {//有唯一码
                if (shopCartQty > 0) {
                    getItemUUIDs(good);
                }
            } else {
                // A one-element array lets the click lambda store the parsed value, since captured
                // locals must be effectively final.
                final double[] count = {0};
                Dialog dialog = AlertDialogUtil.showEditGoodsNum(activity, good.getShopCartQty());
                dialog.findViewById(R.id.ll_submit).setOnClickListener(v -> {
                    EditText text = (EditText) dialog.findViewById(R.id.tv_count);
                    String s = text.getText().toString();
                    // Empty or unparsable input returns with the dialog still open, so the user
                    // can correct it.
                    if (!StringUtil.isNotEmpty(s))
                        return;
                    try {
                        count[0] = Double.valueOf(text.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    dialog.dismiss();
                    // Going over the stock count only shows a warning; the request below is still
                    // sent with the entered quantity.
                    if (count[0] > good.getSpecInv()) {
                        toast("当前商品库存不足");
                    }
                    new ShopCartMergeTask(good.getItemId(), good.getSpecId(), good.getPlanId(), count[0], null, good.id).send();
                });
            }
        }
    }

    CombiIndexFragment fragment;
    /**
     * These view fields are assigned by CombiIndexFragment$$ViewBinder, so they are null before
     * binding and after unbind.
     */
    EditText search;
    TextView tvPlanTitle;
    TextView tvToRebuyOrGift;
    LinearLayout llToRebuyOrGift;
    LinearLayout llRebuyOrGift;
    TextView tvTotalNum;
    TextView tvTotalPrice;
    TextView tvTip;
    /**
     * Taken from the latest list response and forwarded when opening the rebuy or gift screen.
     */
    private String spType;
    /**
     * Stays null when no stored member has a non-empty id; it is sent as it is in merge requests.
     */
    private String memberId;//会员id
    /**
     * Refreshed from every first-page response; it drives the minimum-quantity rule in del.
     */
    private String mainSpecId;//组合商品的规格id

    private String id;//级联id
    /**
     * Starts null and is reused by both first-page and next-page requests, so paging keeps the
     * current filter.
     */
    private String keyWord;//扫码或输入的关键字

    /**
     * Request codes that onActivityResult uses to tell results apart.
     */
    public static final int SCAN = 1000;
    public static final int TOREBUYORGIFT = 1001;//去换购或赠品
    /**
     * Read from the host activity's intent. The value gift makes the rebuy or gift link go back
     * instead of opening a new screen.
     */
    private String entrance;//入口

    /**
     * The id is stored in the arguments so it survives re-creation; onViewCreated reads it back.
     */
    public static CombiIndexFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        CombiIndexFragment fragment = new CombiIndexFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // 16dp of horizontal padding and 48dp of bottom padding, converted to pixels for the
        // current screen density.
        int padding = DisplayUtil.dip2px(16);
        listView.setPadding(padding, 0, padding, DisplayUtil.dip2px(48));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragment = this;
        id = getArguments().getString("id");
        // entrance comes from the activity's intent, not from the fragment arguments.
        entrance = getActivity().getIntent().getStringExtra("entrance");
        MemberItemBean user = (MemberItemBean) PreferenceUtil.getObject("member");
        if (user != null && StringUtil.isNotEmpty(user.getMemberId())) {
            memberId = user.getMemberId();
        }
        //请求数据
        new CombiItemsTask().send();

        // Any editor action, such as the keyboard search key, runs a fresh first-page query with
        // the box's text. Returning false leaves the event to default handling as well.
        search.setOnEditorActionListener((v, actionId, event) -> {
            keyWord = search.getText().toString();
            new CombiItemsTask().send();
            ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            return false;
        });
    }

    ImageView clearImg;

    /**
     * Bound to text changes; shows the clear icon only while the box has text.
     */
    public void On_TextChanged() {
        clearImg.setVisibility(StringUtil.isNotEmpty(search.getText().toString()) ? (View.VISIBLE) : (View.GONE));
    }

    public void onClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.clear:
                // Setting empty text fires On_TextChanged, which hides the clear icon. keyWord
                // itself is unchanged until the next query.
                search.setText("");
                InputMethodUtil.showSoftInput(search);
                break;
            case R.id.iv_return:
                getActivity().finish();
                break;
            case R.id.iv_scan:
                // The scan result comes back to onActivityResult under SCAN.
                api.startActivityForResultSerializable(activity, ShopCartScanActivity.class, SCAN);
                break;
            case R.id.ll_toRebuyOrGift:
                // When this screen was opened from the gift flow, finishing returns there.
                // Otherwise the rebuy or gift screen opens, and its OK result closes this screen
                // too.
                if (StringUtil.isNotEmpty(entrance) && entrance.equalsIgnoreCase("gift")) {//返回级联页
                    getActivity().finish();
                } else {
                    startActivityForResult(RebuyAndGiftsActivity.createCombiIntent(activity, id, spType, "combi"), TOREBUYORGIFT);
                }
                break;
            case R.id.iv_query:
                keyWord = search.getText().toString();
                new CombiItemsTask().send();
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(search.getWindowToken(), 0);
                break;
            // Both the shop and submit buttons close this screen with RESULT_OK.
            case R.id.rl_toShop:
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            case R.id.tv_submit:
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // Request code 123 only reloads the first page.
            case 123:
                new CombiItemsTask().send();
                break;
            case SCAN:
                // The scanned text arrives under the extra key "0" and replaces the search keyword
                // before the reload.
                keyWord = data.getStringExtra("0");
                L.sdk("-----receive keyWord=" + keyWord);
                new CombiItemsTask().send();
                break;
            case TOREBUYORGIFT:
                // An OK result from the rebuy or gift screen is passed up, and this screen closes.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
        }
    }

    /**
     * 添加商品到购物车
     */
    private class ShopCartMergeTask extends AsyncHttpTask<ShopCartMergeResponse> {

        private String itemId;
        private String specId;
        private String planId;
        /**
         * The absolute quantity to set for the cart line, not an amount to add.
         */
        private double quantity;
        /**
         * Every caller in this file passes null here.
         */
        List<String> barcodes;
        String shopCartId;

        public ShopCartMergeTask(String itemId, String specId, String planId, double quantity, List<String> barcodes, String shopCartId) {
            this.itemId = itemId;
            this.specId = specId;
            this.planId = planId;
            this.quantity = quantity;
            this.barcodes = barcodes;
            this.shopCartId = shopCartId;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ShopCartMergeResponse response) {
            // The isFinishing check stops UI updates once the activity is closing. Otherwise the
            // list and totals reload from page one to show the merged quantities.
            if (isFinishing())
                return;
            //更新当前列表
            new CombiItemsTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            // bunds_itemid is always "N" for merges sent from this screen.
            String bunds_itemid = "N";
            // memberId may be null here; apii supplies the current order type.
            return new ShopCartMergeRequest(quantity, itemId, specId, planId, bunds_itemid, memberId, barcodes, apii.getCurrentShouYinOrderType(), shopCartId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * 加载更多组合商品
     */
    private class MoreCombiItemsTask extends AsyncHttpTask<CombiItemsResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
            dismissLoading();
        }

        @Override
        public void onNormal(CombiItemsResponse response) {
            if (isFinishing())
                return;
            // Appends this page's rows. Unlike CombiItemsTask, it leaves the header and totals
            // unchanged.
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            CombiItemsRequest request = new CombiItemsRequest(keyWord, id);
            // getPageIndex keeps the current page counter, while CombiItemsTask calls
            // resetPageIndex, so the two requests differ only in paging.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * 组合商品列表
     */
    private class CombiItemsTask extends AsyncHttpTask<CombiItemsResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(CombiItemsResponse response) {
            if (isFinishing())
                return;
            ShopCartItemBean item = response.getShopCartItemBean();
            // The rebuy or gift bar shows only when planStatus is y in any case. Inside it, the
            // link shows only when hasGift is Y.
            if (item.getPlanStatus() != null && item.getPlanStatus().equalsIgnoreCase("y")) {//有赠品或换购赠品
                llRebuyOrGift.setVisibility(View.VISIBLE);
                if (response.getShopCartItemBean().getHasGift().equalsIgnoreCase("Y")) {//有去赠品的活动
                    llToRebuyOrGift.setVisibility(View.VISIBLE);
                } else {
                    llToRebuyOrGift.setVisibility(View.GONE);
                }
            } else {
                llRebuyOrGift.setVisibility(View.GONE);
            }
            tvPlanTitle.setText(item.getPlanTitle());
            // spType can override the link: buyAddPrice forces it visible even when hasGift is not
            // Y, while buyGive only changes its label. For example, planStatus y, hasGift N and
            // spType buyAddPrice show the bar with the link.
            switch (item.getSpType()) {
                case "buyGive":
                    tvToRebuyOrGift.setText("领赠品");
                    break;
                case "buyAddPrice":
                    llToRebuyOrGift.setVisibility(View.VISIBLE);
                    tvToRebuyOrGift.setText("去换购");
                    break;
            }
            spType = item.getSpType();

            // The count badge hides at a total of 0; its text is set either way.
            tvTotalNum.setVisibility(response.getTotalQty() == 0 ? View.GONE : View.VISIBLE);
            tvTotalNum.setText(response.getTotalQty() + "");
            tvTotalPrice.setText(Utils.MoneyFormat(response.getTotalRealMoney()));

            // The tip is filled with the plan title but kept hidden.
            tvTip.setText(item.getPlanTitle());
            tvTip.setVisibility(View.GONE);

            // Saved for the minimum-quantity check in del.
            mainSpecId = response.getShopCartItemBean().getSpecId();

            // setData replaces the rows, so a reload after a merge or a search starts the list
            // over.
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            CombiItemsRequest request = new CombiItemsRequest(keyWord, id);
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_combi_index;
    }

    /**
     * Next-page loads go through MoreCombiItemsTask, so the current keyword and id are reused.
     */
    @Override
    public void loadMoreTask() {
        new MoreCombiItemsTask().send();
    }

    /**
     * 获取购物车中该商品的唯一码列表
     */
    private void getItemUUIDs(CombiIndexItemBean good) {
        showLoading();
        apii.UUIDsOfGoodInGWC(activity, null, good.id, new XResponseListener<Response_uuid_gwc_good>() {
            @Override
            public void succeed(Response_uuid_gwc_good response) {
                dismissLoading();
                if (response.DataLine == null) {
                    new ArrayList<>();
                }
            }

            @Override
            public void failed(int failedCode, String failedMsg) {
                dismissLoading();
                toast(failedMsg);
            }
        });
    }
}

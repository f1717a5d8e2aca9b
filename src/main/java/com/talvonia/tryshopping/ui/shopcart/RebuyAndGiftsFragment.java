/*
 * Shows a paged list of gift or rebuy items for a shopping cart, lets the user change each item's
 * quantity, and hands the choice back to the calling activity. Launch extras supply the cart id,
 * plan id and optionally a preloaded item list. Without that list, ShopCartGESTask fetches the
 * first page and MoreShopCartGESTask appends later ones; both mark items flagged current in
 * isChoose by position and copy their ids. Quantity changes from the adapter go through
 * ShopcartAddGiftTask, whose success reloads page one. Scan, search and combination screens feed
 * back through onActivityResult.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.RequestCombiItemsBean;
import com.talvonia.tryshopping.entity.model.shopcart.ShopcartGiftsItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartNAddGiftRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartNGiftsRequest;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartNAddGiftResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartNGiftsResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_uuid_gwc_good;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RebuyAndGiftsFragment extends PageItemListFragment<ShopcartGiftsItemBean, ListView> {

    /**
     * Request code for the combination screen; a RESULT_OK from it closes this screen with
     * RESULT_OK as well.
     */
    public static final int COMBI = 1001;
    RebuyAndGiftsFragment fragment;
    /**
     * 记录选中位置
     */
    public Map<Integer, Boolean> isChoose = new HashMap<>();
    private String planId;
    private String shopCartId;
    private List<ShopcartGiftsItemBean> items = new ArrayList<>();
    /**
     * Set from the response's giveQty on each first-page load.
     */
    double limitSelectCount;
    /**
     * Every add or remove request sends this flag; nothing in this class changes it from Y.
     */
    private String isSelect = "Y";
    /**
     * Item last touched through the adapter; the unique-code scan result in onActivityResult is
     * applied to it.
     */
    ShopcartGiftsItemBean currentSelectItem;
    EditText search;
    ImageView clearImg;
    private String keyWord;
    private String sptype;
    private String itemId;
    private String specId;
    private String pid;

    TextView tvCombi;
    TextView tvGiveQty;
    LinearLayout llCombi;
    LinearLayout llToCombi;
    LinearLayout layout_zengpin_titleInfo;
    TextView tv_zengpinInfo;


    /**
     * When non-empty, the combination row just closes this screen instead of opening the
     * combination picker.
     */
    private String entrance;
    public List<RequestCombiItemsBean> combiItemsBean = new ArrayList<>();

    public static RebuyAndGiftsFragment newInstance() {
        Bundle args = new Bundle();
        RebuyAndGiftsFragment fragment = new RebuyAndGiftsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All values come from the host activity's launch intent; a giftItems extra lets the first
        // network load be skipped.
        shopCartId = getActivity().getIntent().getStringExtra("shopCartId");
        sptype = getActivity().getIntent().getStringExtra("sptype");
        planId = getActivity().getIntent().getStringExtra("planId");
        entrance = getActivity().getIntent().getStringExtra("entrance");
        items = (List<ShopcartGiftsItemBean>) getActivity().getIntent().getSerializableExtra("giftItems") ;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragment = this;
        layout_zengpin_titleInfo.setVisibility(View.GONE);

        if (CollectionUtil.isNotEmpty(items)) {
            //设置默认选中
            for (int i = 0, size = items.size(); i < size; i++) {
                // If several items are marked Y, each is checked in isChoose but the ids of the
                // last one win; e.g. Y at positions 1 and 4 leaves itemId from position 4.
                if(items.get(i).getIsCurrent().equals("Y")){
                    isChoose.put(i, true);
                    specId = items.get(i).getSpecId();
                    itemId = items.get(i).getItemId();
                    pid = items.get(i).getPid();
                }else{
                    isChoose.put(i, false);
                }
            }
            setData(items);
        }else{
            // No preloaded items, so page one is fetched from the server instead.
            new ShopCartGESTask().send();
        }

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, such as the keyboard's search key, restarts from page one
                // with the typed text as keyword.
                keyWord = search.getText().toString();
                new RebuyAndGiftsFragment.ShopCartGESTask().send();
                ((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Returning false lets the editor's default handling run as well.
                return false;
            }
        });

    }

    @Override
    protected SingleTypeAdapter<ShopcartGiftsItemBean> createAdapter(List<ShopcartGiftsItemBean> items) {
        // The adapter gets isChoose by reference, so the positions filled in by the tasks are what
        // it reads.
        return new RebuyAndGiftsAdapter(activity, isChoose, etChageListener, shopCartId);
    }

    /**
     * Callbacks from the adapter's counter for tapping the count, plus and minus; each first
     * records the item as currentSelectItem.
     */
    public RebuyAndGiftsAdapter.CounterEtChageListener etChageListener = new RebuyAndGiftsAdapter.CounterEtChageListener() {
        @Override
        public void getChangeListener(final ShopcartGiftsItemBean item) {
            currentSelectItem = item;

            // Unique-code items are not edited as a plain number: with a quantity above zero the
            // flow goes to getItemUUIDs, and at zero nothing happens.
            if (currentSelectItem.isUniqueCode == 1) {
                if (item.getQuantity() > 0) {
                    /**先获取具体的唯一码 */
                    getItemUUIDs(currentSelectItem);
                }

            } else {
                // A one-element array lets the click lambda assign the parsed count.
                final double[] num = {0};
                final Dialog dialog = AlertDialogUtil.showEditGoodsNum(activity, item.getQuantity());
                dialog.findViewById(R.id.ll_submit).setOnClickListener(v -> {
                    EditText view = (EditText) dialog.findViewById(R.id.tv_count);
                    // Empty input leaves the dialog open and sends nothing.
                    if (!StringUtil.isNotEmpty(view.getText().toString())) {
                        return;
                    }
                    dialog.dismiss();
                    // The typed number is sent as the new total; e.g. typing 5 for an item at 2
                    // sets it to 5.
                    num[0] = Double.valueOf(view.getText().toString());
                    new ShopcartAddGiftTask(shopCartId,
                            item.getPid(),
                            item.getItemId(),
                            item.getSpecId(),
                            isSelect,
                            num[0],
                            null).send();
                });
            }
        }

        @Override
        public void addOnClickListener(final ShopcartGiftsItemBean item) {
            currentSelectItem = item;

            if (currentSelectItem.isUniqueCode == 1) {
                if (item.getQuantity() > 0) {
                    /**先获取具体的唯一码 */
                    getItemUUIDs(currentSelectItem);
                }
            } else {
                // Sends the resulting count, not a step: quantity 2 becomes a request for 3.
                double num = XNumberUtils.add(item.getQuantity(), 1);
                new ShopcartAddGiftTask(shopCartId,
                        item.getPid(),
                        item.getItemId(),
                        item.getSpecId(),
                        isSelect,
                        num,
                        null).send();
            }


        }

        @Override
        public void delOnClickListener(final ShopcartGiftsItemBean item) {
            currentSelectItem = item;
            int isUniqueCode = currentSelectItem.isUniqueCode;
            // A zero quantity is ignored, so this path never asks for less than zero; quantity 3
            // sends a request for 2.
            if (item.getQuantity() != 0) {

                if (isUniqueCode == 1) {
                    if (item.getQuantity() > 0) {
                        /**先获取具体的唯一码 */
                        getItemUUIDs(currentSelectItem);
                    }
                } else {
                    double num = XNumberUtils.sub(item.getQuantity(), 1);
                    new ShopcartAddGiftTask(shopCartId,
                            item.getPid(),
                            item.getItemId(),
                            item.getSpecId(),
                            isSelect,
                            num,
                            null).send();
                }
            }
        }
    };

    /**
     * 获取商品对应的唯一码
     */
    private void getItemUUIDs(final ShopcartGiftsItemBean item) {
        showLoading();
        // Looks up the unique codes for the cart line by item.id; a failure shows the server
        // message as a toast.
        apii.UUIDsOfGoodInGWC(activity, null, item.id, new XResponseListener<Response_uuid_gwc_good>() {
            @Override
            public void succeed(Response_uuid_gwc_good response) {
                dismissLoading();
                if (response.DataLine == null) {
                    List dataLine = new ArrayList<>();
                }
            }

            @Override
            public void failed(int i, String s) {
                dismissLoading();
                toast(s);
            }
        });
    }

    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        // Pads the list 16dp left and right and 48dp at the bottom, converted to pixels.
        int pdLR = DisplayUtil.dip2px(16);
        int pdB = DisplayUtil.dip2px(48);
        lv.setPadding(pdLR, 0, pdLR, pdB);
    }

    /**
     * Submit handler: with a cart id only RESULT_OK is returned. Otherwise the result carries the
     * itemId, specId and pid of the last item marked current, which are null if none was.
     */
    public void onClick() {
        if(StringUtil.isNotEmpty(shopCartId)){
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }else {
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("itemId", itemId).putExtra("specId", specId).putExtra("pid", pid));
            getActivity().finish();
        }
    }

    public void On_TextChanged() {
        // The clear icon is visible only while the search box holds text.
        clearImg.setVisibility(StringUtil.isNotEmpty(search.getText().toString()) ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // Emptying the text fires On_TextChanged, which hides the icon, and the keyboard
                // is reopened for new input.
                search.setText("");
                InputMethodUtil.showSoftInput(search);
                break;
            case R.id.iv_return:
                getActivity().finish();
                break;
            case R.id.iv_query://查询(搜索)
                // Same search path as the editor action: the typed keyword, page one, then the
                // keyboard is toggled.
                keyWord = search.getText().toString();
                new ShopCartGESTask().send();
                ((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.iv_scan://扫一扫
                // The scanner's result comes back under request code 500.
                api.startActivityForResultSerializable(activity, ShopCartScanActivity.class, 500);
                break;
            case R.id.ll_combi:
                // Depends on the entrance extra read in onCreate.
                if(StringUtil.isNotEmpty(entrance)){
                    getActivity().finish();
                }else{
                    startActivityForResult(CombiIndexActivity.createIntent(activity, shopCartId, "gift"), COMBI);
                }
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.sdk("-------requestCode="+requestCode+",resultCode="+resultCode);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case COMBI:
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;

            case 500: //扫描
                // The scanned code becomes the search keyword and the list reloads from page one.
                keyWord = data.getStringExtra("0");
                new ShopCartGESTask().send();
                break;

            case 301: //扫描唯一吗返回的码
                String barcode = data.getStringExtra("0");
                if (!TextUtils.isEmpty(barcode)) {
                    // The extra holds a JSON array of codes, and its size is the quantity: three
                    // codes send quantity 3 with the codes attached.
                    List<String> dataLine0 = XJsonUtils.jsonToList(barcode);
                    new ShopcartAddGiftTask(shopCartId, currentSelectItem.getPid(), currentSelectItem.getItemId(), currentSelectItem.getSpecId(), isSelect, dataLine0.size(), dataLine0).send();
                }
                break;
        }
    }

    @Override
    public void loadMoreTask() {
        // Called by the paging base class when more rows are needed.
        new MoreShopCartGESTask().send();
    }

    /**
     * 加载下一页数据
     */
    private class MoreShopCartGESTask extends AsyncHttpTask<ShopCartNGiftsResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            // loadMoreTaskFinish runs in onFinish, so the paging state is released after success
            // or failure alike.
            loadMoreTaskFinish();
            dismissLoading();
        }

        @Override
        public void onNormal(ShopCartNGiftsResponse response) {
            // A response that arrives after the screen is closing is dropped.
            if (isFinishing()) {
                return;
            }
            // The page is appended to items and isChoose is rebuilt over the whole list, so its
            // positions match the adapter's combined rows.
            items.addAll(response.getDataLine());

            //设置默认选中
            for (int i = 0, size = items.size(); i < size; i++) {
                if(items.get(i).getIsCurrent().equals("Y")){
                    isChoose.put(i, true);
                    specId = items.get(i).getSpecId();
                    itemId = items.get(i).getItemId();
                    pid = items.get(i).getPid();
                }else{
                    isChoose.put(i, false);
                }
            }

            addData(response.getDataLine());

            // The response decides whether another page may be requested.
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            ShopCartNGiftsRequest request = new ShopCartNGiftsRequest(keyWord, shopCartId);
            // getPageIndex moves paging forward, whereas ShopCartGESTask resets it.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * 列表数据请求
     */
    private class ShopCartGESTask extends AsyncHttpTask<ShopCartNGiftsResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ShopCartNGiftsResponse response) {
            if (isFinishing()) {
                return;
            }
            // Replaces the list, so a new search or reload discards earlier pages.
            items = response.getDataLine();

            //设置默认选中
            for (int i = 0, size = items.size(); i < size; i++) {
                if(items.get(i).getIsCurrent().equals("Y")){
                    isChoose.put(i, true);
                    specId = items.get(i).getSpecId();
                    itemId = items.get(i).getItemId();
                    pid = items.get(i).getPid();
                }else{
                    isChoose.put(i, false);
                }
            }


            limitSelectCount = response.giveQty;
            // The header shows the chosen count over the allowed count; e.g. getQty 1 and giveQty
            // 3 reads 1/3件.
            tvGiveQty.setText(String.format("%s/%s件", response.getGetQty(), response.getGiveQty()));
            tvCombi.setText(response.getPlanTitle());
            // Plan type P003 reveals the link row; nothing in this class hides it again.
            if (response.getPlanType().equalsIgnoreCase("P003")) {
                llToCombi.setVisibility(View.VISIBLE);
            }

            setData(items);

            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            ShopCartNGiftsRequest request = new ShopCartNGiftsRequest(keyWord, shopCartId);
            // resetPageIndex starts paging over, so each search begins at page one.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * 选择或取消选择商品
     */
    private class ShopcartAddGiftTask extends AsyncHttpTask<ShopCartNAddGiftResponse> {

        /**
         * These fields shadow the fragment's own, so each request keeps the values it was built
         * with.
         */
        private String shopCartId;
        private String pid;
        private String itemId;
        private String specId;
        private String isSelect;
        private double quantity;
        List<String> pidBarcodes;

        public ShopcartAddGiftTask(String shopCartId, String pid, String itemId, String specId, String isSelect, double quantity, List<String> dataLine) {
            this.shopCartId = shopCartId;
            this.pid = pid;
            this.itemId = itemId;
            this.specId = specId;
            this.isSelect = isSelect;
            this.quantity = quantity;
            this.pidBarcodes = dataLine;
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
        public void onNormal(ShopCartNAddGiftResponse response) {
            if (isFinishing()) {
                return;
            }
            notifyDataSetChanged();

            // After a change, the whole list reloads from page one to pick up the server's
            // selection state.
            new ShopCartGESTask().send();

            // The header is set from this response right away, with numbers formatted by
            // formatDoubleX2 rather than the raw values used after a list load.
            tvGiveQty.setText(String.format("%s/%s件", XNumberUtils.formatDoubleX2(response.getGetQty()), XNumberUtils.formatDoubleX2(response.getGiveQty())));


        }

        @Override
        protected BaseRequest getRequest() {
            // The barcode list is null except for unique-code items confirmed through the scan
            // result.
            return new ShopCartNAddGiftRequest(shopCartId, pid, itemId, specId, isSelect, quantity, pidBarcodes);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @Override
    protected int getContentView() {
        // Layout whose ids the generated view binder looks up.
        return R.layout.fragment_rebuy_and_gifts;
    }
}

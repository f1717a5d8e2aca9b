/*
 * Hosts a screen for entering unique item codes, with one of three fragments chosen by the
 * "placeType" string. The static factories pack the caller's data into a Bundle stored under the
 * "bundle" extra, and each one sets "placeType". initView reads that value and puts fragment1,
 * fragment4 or fragment5 into the content container. onActivityResult handles batch-add results
 * itself and passes any other result to the fragment fields that are set. Batch add builds a run
 * of numbered codes and gives them only to fragment4.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.model.shopcart.ShopCartItemBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_PurchaseItem_caigoushouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_Items_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every factory builds the same shape, an Intent whose "bundle" extra holds the data, so the
 * fragments must read their values from that Bundle and not from top-level Intent extras.
 */
public class AddUniqueCodeActivity extends BaseActivity {

    /**
     * Same as the four-argument createIntent with codes, except that the bean goes under the
     * "Bean_DataLine_SearchGood2" key and "isShowEntityDetail" is always true.
     */
    public static Intent createIntent_scan_xdsy(
            Context context,
            String placeType,
            Bean_DataLine_SearchGood2 bean,
            String Bean_Unicodes
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("Bean_Unicodes", Bean_Unicodes);
        bundle.putSerializable("Bean_DataLine_SearchGood2", bean);
        bundle.putBoolean("isShowEntityDetail", true);
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }

    /**
     * Carries no "Bean_Unicodes" entry, so a reader of that key gets null. itemTypeCode is stored
     * through putSerializable even though it is a String.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            Bean_DataLine_SearchGood2 bean,
            String itemTypeCode) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putSerializable("Bean_DataLine_SearchGood2", bean);
        bundle.putSerializable("itemTypeCode", itemTypeCode);
        return new Intent(context, AddUniqueCodeActivity.class).putExtra("bundle", bundle);
    }

    /**
     * The bean is stored under the "GoodsBean" key, the same key the GoodsBean overload uses. Code
     * reading that key must therefore accept either bean type.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            Bean_DataLine_SearchGood2 bean,
            String Bean_Unicodes,
            String itemTypeCode) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("Bean_Unicodes", Bean_Unicodes);
        bundle.putSerializable("GoodsBean", bean);
        bundle.putBoolean("isShowEntityDetail", true);
        bundle.putSerializable("itemTypeCode", itemTypeCode);
        return new Intent(context, AddUniqueCodeActivity.class).putExtra("bundle", bundle);
    }

    /**
     * Stores the bean under "Bean_ProductSet" together with an upper bound "maxLimitCount". It
     * sets no "isShowEntityDetail", so a reader gets the Bundle default for that key.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            Bean_DataLine_SearchGood2 bean,
            String Bean_Unicodes,
            double maxLimitCount
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("Bean_Unicodes", Bean_Unicodes);
        bundle.putSerializable("Bean_ProductSet", bean);
        bundle.putDouble("maxLimitCount", maxLimitCount);
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }

    /**
     * Same as the overload above, but "isShowEntityDetail" is set by the caller instead of being
     * left unset.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            Bean_DataLine_SearchGood2 bean,
            String Bean_Unicodes,
            double maxLimitCount,
            boolean isShowEntityDetail
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("Bean_Unicodes", Bean_Unicodes);
        bundle.putSerializable("Bean_ProductSet", bean);
        bundle.putDouble("maxLimitCount", maxLimitCount);
        bundle.putBoolean("isShowEntityDetail", isShowEntityDetail);
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }

    /**
     * The only factory that stores "subPlaceType", and the only one that takes a real GoodsBean.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            String subPlaceType,
            String itemName,
            String specName,
            String Bean_Unicodes,
            GoodsBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("subPlaceType", subPlaceType);
        bundle.putString("itemName", itemName);
        bundle.putString("specName", specName);
        bundle.putString("Bean_Unicodes", Bean_Unicodes);
        bundle.putSerializable("GoodsBean", bean);
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }

    /**
     * The bean goes under the "GoodsBean" key, and itemTypeCode is stored with putSerializable.
     * The tag argument is not put into the Bundle.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            String itemName,
            String specName,
            String Bean_Unicodes,
            Bean_DataLine_SearchGood2 bean,
            String tag,
            String itemTypeCode) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("itemName", itemName);
        bundle.putString("specName", specName);
        bundle.putString("Bean_Unicodes", Bean_Unicodes);
        bundle.putSerializable("GoodsBean", bean);
        bundle.putSerializable("itemTypeCode", itemTypeCode);
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }

    /**
     * Carries an order-detail item under its own class-named key, beside the item and spec names
     * and the codes string.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            String itemName,
            String specName,
            String Bean_Unicodes,
            Bean_Items_dinghuoOrderDetail orderDetail
    ) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("itemName", itemName);
        bundle.putString("specName", specName);
        bundle.putString("Bean_Unicodes", Bean_Unicodes);
        bundle.putSerializable("Bean_Items_dinghuoOrderDetail", orderDetail);
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }

    /**
     * The bean is stored under the "Bean_Items_tuihuoDetail" key, together with "maxLimitCount" as
     * a limit on the count.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            String itemName,
            String specName,
            String Bean_Unicodes,
            Bean_DataLine_SearchGood2 bean,
            double maxLimitCount) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("itemName", itemName);
        bundle.putString("specName", specName);
        bundle.putString("Bean_Unicodes", Bean_Unicodes);
        bundle.putSerializable("Bean_Items_tuihuoDetail", bean);
        bundle.putDouble("maxLimitCount", maxLimitCount);
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }

    /**
     * The bean goes under the "Bean_DataLine_SearchGood2X" key, which differs from the plain
     * "Bean_DataLine_SearchGood2" key used by other overloads.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            String itemName,
            String specName,
            String Bean_Unicodes,
            Bean_DataLine_SearchGood2 bean) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("itemName", itemName);
        bundle.putString("specName", specName);
        bundle.putString("Bean_Unicodes", Bean_Unicodes);
        bundle.putSerializable("Bean_DataLine_SearchGood2X", bean);
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }

    /**
     * This overload and the one taking a trailing orderId both take only String parameters before
     * the bean, with orderId in a different position. Swapping arguments still compiles, so
     * callers must match the order exactly. This one stores the bean under
     * "Bean_DataLine_SearchGood2X".
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            String itemName,
            String specName,
            String orderId,
            String Bean_Unicodes,
            Bean_DataLine_SearchGood2 bean) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("itemName", itemName);
        bundle.putString("specName", specName);
        bundle.putString("orderId", orderId);
        bundle.putString("Bean_Unicodes", Bean_Unicodes);
        bundle.putSerializable("Bean_DataLine_SearchGood2X", bean);
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }

    /**
     * Does not take the codes string as an argument. It builds "Bean_Unicodes" by turning
     * bean.barcodeList into JSON with XJsonUtils, so bean must not be null.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            Bean_DataLine_SearchGood2 bean) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putSerializable("Bean_DataLine_SearchGood2", bean);
        bundle.putString("Bean_Unicodes", XJsonUtils.obj2String(bean.barcodeList));
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }


    /**
     * Carries a purchase-receipt item under its class-named key, along with the names and the
     * codes string.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            String itemName,
            String specName,
            String Bean_Unicodes,
            Bean_PurchaseItem_caigoushouhuoOrderDetail good) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("itemName", itemName);
        bundle.putString("specName", specName);
        bundle.putString("Bean_Unicodes", Bean_Unicodes);
        bundle.putSerializable("Bean_PurchaseItem_caigoushouhuoOrderDetail", good);
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }

    /**
     * orderId comes last here, and the bean goes under the plain "Bean_DataLine_SearchGood2" key
     * rather than the "X" key.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            String itemName,
            String specName,
            String Bean_Unicodes,
            Bean_DataLine_SearchGood2 good,
            String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("itemName", itemName);
        bundle.putString("specName", specName);
        bundle.putString("orderId", orderId);
        bundle.putString("Bean_Unicodes", Bean_Unicodes);
        bundle.putSerializable("Bean_DataLine_SearchGood2", good);
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }

    /**
     * tuihuoNum is stored under the "specName" key. The selectable codes go under "list" after a
     * cast to ArrayList, so the List passed in must really be an ArrayList or the cast throws
     * ClassCastException.
     */
    public static Intent createIntent(
            Context context,
            String placeType,
            String itemName,
            String tuihuoNum,
            List<String> canSelectUniqueCodes,
            ShopCartItemBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("placeType", placeType);
        bundle.putString("itemName", itemName);
        bundle.putString("specName", tuihuoNum);
        bundle.putStringArrayList("list", (ArrayList) canSelectUniqueCodes);
        bundle.putSerializable("ShopCartItemBean", data);
        return new Intent(
                context,
                AddUniqueCodeActivity.class
        ).putExtra("bundle", bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_unique_code;
    }

    /**
     * initView assigns at most one of the three fragment fields, and the rest stay null.
     * onActivityResult relies on that null check to decide where results go.
     */
    String placeType;
    AddUniqueCodefragment1 fragment1;
    AddUniqueCodefragment4 fragment4;
    AddUniqueCodefragment5 fragment5;

    @Override
    protected void initView() {
        super.initView();
        api.setTopStatusBarBackgroundColor(this, "#000000");
        // Throws if the Intent has no "bundle" extra or if placeType is null, because equals is
        // called on it below.
        placeType = getIntent().getBundleExtra("bundle").getString("placeType");
        L.sdk("------AddUniqueCodeActivity,placeType=" + placeType);

        if (
                placeType.equals("TAG_Add_New_XiaDan_XiaoShou")
                        || placeType.equals("TAG_Member_youhuiquan_goods")
                ) {
            fragment4 = AddUniqueCodefragment4.newInstance();
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // has been saved, at the cost of the transaction not being kept if the state is
            // restored.
            fragmentManager.beginTransaction().replace(R.id.ll_content, fragment4).commitAllowingStateLoss();

        } else if (
                placeType.equals("TAG_Add_New_PanDian")
                        || placeType.equals("check")
                        || placeType.equals("TAG_pick_out")   //------- 拣货出库 ----------
                        || placeType.equals("TAG_pick_in")   //------- 拣货入库  ----------
                ) {
            fragment5 = AddUniqueCodefragment5.newInstance();
            fragmentManager.beginTransaction().replace(R.id.ll_content, fragment5).commitAllowingStateLoss();

        } else {

            // Catches every placeType not listed above, unknown strings included, so fragment1 is
            // the default screen.
            fragment1 = AddUniqueCodefragment1.newInstance();
            fragmentManager.beginTransaction().replace(R.id.ll_content, fragment1).commitAllowingStateLoss();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result for CODE_BATCH_ADD with non-null data is handled here. A
        // successful batch result with null data falls through and goes to the fragments like any
        // other result.
        if (resultCode == RESULT_OK && requestCode == CODE_BATCH_ADD) {
            if (data != null) {
                doBatchAddUniqueCode(data);
                return;
            }
        }

        // Results are passed on to the activity's fragment fields here, since fragments are not
        // notified in this path otherwise.
        if (fragment4 != null)
            fragment4.onActivityResult(requestCode, resultCode, data);

        if (fragment1 != null)
            fragment1.onActivityResult(requestCode, resultCode, data);

        if (fragment5 != null)
            fragment5.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Request code that the batch-add screen must be started with, so that its result is routed to
     * doBatchAddUniqueCode.
     */
    public final static int CODE_BATCH_ADD = 10010;

    // Builds codes as prefix + consecutive numbers starting at beginNum
    private void doBatchAddUniqueCode(Intent data) {
        // The prefix, start number and count come back as string extras keyed "0", "1" and "2".
        // Integer.parseInt throws NumberFormatException if the start or count is missing or not
        // numeric.
        String prefix = data.getStringExtra("0");
        int beginNum = Integer.parseInt(data.getStringExtra("1"));
        int addCount = Integer.parseInt(data.getStringExtra("2"));
        List<String> barcodeList = new ArrayList<>();
        // Numbers are not zero-padded. For example, prefix "A", start 98 and count 3 give "A98",
        // "A99" and "A100". A count of zero or less gives an empty list.
        for (int i = 0; i < addCount; i++) {

            barcodeList.add(String.format("%s%s", prefix,beginNum++));
        }
        // The generated list reaches only fragment4. If fragment1 or fragment5 is on screen, the
        // codes are built and then dropped.
        if (fragment4 != null) {
            fragment4.doBatchAddUniqueCode(barcodeList);
        }
    }
}

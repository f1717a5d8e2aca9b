/*
 * Read-only tab that shows the pick-up stage of an after-sale order. setView reads a heading (key
 * "0") and a serialized detail object (key "1") from the fragment's bundle. updateUI then copies
 * the order's customer, item, barcodes, repair price, expected pick-up time and pick-up remark
 * into the layout. Nothing is bound when the detail object or its order part is missing.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetailData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetialAfterSaleOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_shouhouDetialAfterSaleRepair;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_shouhuoDetailAfterSaleTest;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

public class QuhuoFragment extends XBaseFragment {


    String tagName;
    Bean_ShouhouDetailData data;
    Bean_ShouhouDetialAfterSaleOrder afterSaleOrder;
    Bean_shouhuoDetailAfterSaleTest afterSaleTest;
    Bean_shouhouDetialAfterSaleRepair afterSaleRepair;

    @Override
    public int getContentView() {
        return R.layout.b_fragment_shouhou_quhuo;
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView(View view) {

        setXTitleBar_Hide();

        tagName = api.getBundleOfFragment(this).getString("0");
        data = (Bean_ShouhouDetailData) api.getBundleOfFragment(this).getSerializable("1");
        if (data == null)
            return;

        // Only the order record is used in this tab.
        afterSaleOrder = data.afterSaleOrder;


        updateUI();

    }

    private void updateUI() {
        if (afterSaleOrder == null)
            return;
        setTextView(R.id.tv_tagTitle, tagName);

        setTextView(R.id.tv_customer, afterSaleOrder.customerName + "(" + afterSaleOrder.customerPhone + ")");
        setTextView(R.id.tv_goodCode, afterSaleOrder.inItemCode);
        setTextView(R.id.tv_skuBarcode, afterSaleOrder.inSkuBarcode);
        setTextView(R.id.tv_songxiu_goodItem, afterSaleOrder.inItemName);

        setTextView(R.id.tv_songxiu_uniquecode, afterSaleOrder.inBarcode);
        setTextView(R.id.tv_songxiu_fujiama, afterSaleOrder.inAttachBarcode);

        // Price gets a "¥" prefix after XNumberUtils.formatDouble with 2 as its first argument.
        setTextView(R.id.tv_weixiu_price, "¥" + (XNumberUtils.formatDouble(2, afterSaleOrder.maintenanceAmount)));
        setTextView(R.id.tv_yuquhuo_time, afterSaleOrder.estimateTakeDate);

        // Shows pickRemark, the remark for this stage, not the addRemark shown on the order-taking
        // tab.
        setTextView(R.id.tv_remark,afterSaleOrder.pickRemark);

    }

}

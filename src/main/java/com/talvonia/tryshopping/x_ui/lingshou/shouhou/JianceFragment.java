/*
 * Read-only tab that shows the inspection and repair stage of an after-sale order. setView reads a
 * tag title (key "0") and a serialized detail object (key "1") from the bundle. It then pulls
 * three parts from that object: the order, the test record and the repair record. updateUI fills
 * the layout only when all three are present.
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

public class JianceFragment extends XBaseFragment {


    String tagName;
    Bean_ShouhouDetailData data;
    Bean_ShouhouDetialAfterSaleOrder afterSaleOrder;
    Bean_shouhuoDetailAfterSaleTest afterSaleTest;
    Bean_shouhouDetialAfterSaleRepair afterSaleRepair;

    @Override
    public int getContentView() {
        return R.layout.b_fragment_shouhou_jiance;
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

        afterSaleOrder = data.afterSaleOrder;

        afterSaleTest = data.afterSaleTest;
        afterSaleRepair = data.afterSaleRepair;

        updateUI();

    }

    private void updateUI() {
        // If any one of the three records is null, none of the fields is filled, not even the
        // heading.
        if (afterSaleTest == null || afterSaleRepair == null || afterSaleOrder == null)
            return;
        setTextView(R.id.tv_tagTitle, tagName);

        setTextView(R.id.tv_check_qk, afterSaleTest.testingSituation);

        setTextView(R.id.tv_weixiushang, afterSaleRepair.maintainer);

        // The repair price comes from the order record, while the cost on the next line comes from
        // the test record. Both go through XNumberUtils.formatDouble with 2 as its first argument
        // and get a "¥" prefix.
        setTextView(R.id.tv_weixiu_price, "¥" + (XNumberUtils.formatDouble(2, afterSaleOrder.maintenanceAmount)));
        setTextView(R.id.tv_weixiu_chengben, "¥" + (XNumberUtils.formatDouble(2, afterSaleTest.maintenanceCost)));

        // Hidden fault and remark are both read from the test record.
        setTextView(R.id.tv_yinxingguzhang, afterSaleTest.hiddenFault);

        setTextView(R.id.tv_remark, afterSaleTest.remark);

    }

}

/*
 * Read-only tab that shows the return-visit stage of an after-sale order. setView reads a tag
 * title (key "0") and a serialized detail object (key "1") from the fragment's bundle. It takes
 * the order part of that object, and updateUI copies customer, item, pick date and return-visit
 * fields into the layout. There are no click targets, so the tab only displays data.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetailData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetialAfterSaleOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_shouhouDetialAfterSaleRepair;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_shouhuoDetailAfterSaleTest;

public class HuifangFragment extends XBaseFragment {


    String tagName;
    Bean_ShouhouDetailData data;
    Bean_ShouhouDetialAfterSaleOrder afterSaleOrder;
    Bean_shouhuoDetailAfterSaleTest afterSaleTest;
    Bean_shouhouDetialAfterSaleRepair afterSaleRepair;

    @Override
    public int getContentView() {
        return R.layout.b_fragment_shouhou_huifang;
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView(View view) {

        setXTitleBar_Hide();

        // Both keys come from the same bundle: "0" is the heading text and "1" is the whole detail
        // object.
        tagName = api.getBundleOfFragment(this).getString("0");
        data = (Bean_ShouhouDetailData) api.getBundleOfFragment(this).getSerializable("1");
        // Without detail data nothing is bound, so the layout keeps its default texts.
        if (data == null)
            return;

        afterSaleOrder = data.afterSaleOrder;


        updateUI();

    }

    private void updateUI() {
        // Only the order record is read here; the tag title is also skipped when it is missing.
        if (afterSaleOrder == null)
            return;
        setTextView(R.id.tv_tagTitle, tagName);

        // Shown as "Name(Phone)"; each part is concatenated as-is, with no empty check.
        setTextView(R.id.tv_customer, afterSaleOrder.customerName + "(" + afterSaleOrder.customerPhone + ")");
        setTextView(R.id.tv_goodCode, afterSaleOrder.inItemCode);
        setTextView(R.id.tv_skuBarcode, afterSaleOrder.inSkuBarcode);
        setTextView(R.id.tv_songxiu_goodItem, afterSaleOrder.inItemName);
        setTextView(R.id.tv_quhuo_time, afterSaleOrder.pickDate);

        // The return-visit result and its remark are plain strings from the order, shown
        // unchanged.
        setTextView(R.id.tv_huifang, afterSaleOrder.returnvisitInfo);
        setTextView(R.id.tv_remark, afterSaleOrder.returnvisitRemark);

    }

}

/*
 * Checks that the return-visit tab fills each field from an after-sale detail bean passed in its
 * fragment arguments, hosting the fragment in a bare FragmentActivity instead of the detail
 * screen.
 */
package com.talvonia.tryshopping.x_ui.lingshou.shouhou;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetailData;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Bean_ShouhouDetialAfterSaleOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Opens the return-visit tab, an XBaseFragment: the XFragment frame inflates its content layout,
 * XBaseFragment binds it and calls setView, which hides the title bar and fills the fields from the
 * after-sale order in the arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class HuifangFragmentTest {

    @Test
    public void showsTheReturnVisitOfTheAfterSaleOrder() {
        Bean_ShouhouDetialAfterSaleOrder order = new Bean_ShouhouDetialAfterSaleOrder();
        order.customerName = "张三";
        order.customerPhone = "13800000000";
        order.inItemCode = "P001";
        order.inSkuBarcode = "6901234567890";
        order.inItemName = "电钻";
        order.pickDate = "2024-01-02";
        order.returnvisitInfo = "已回访";
        order.returnvisitRemark = "满意";
        Bean_ShouhouDetailData data = new Bean_ShouhouDetailData();
        data.afterSaleOrder = order;

        Bundle args = new Bundle();
        // Key "0" carries the tab's title and key "1" the whole detail bean, which is why the bean
        // has to be Serializable.
        args.putString("0", "回访");
        args.putSerializable("1", data);
        HuifangFragment fragment = new HuifangFragment();
        fragment.setArguments(args);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists on the next line;
        // adding to android.R.id.content means the host needs no layout of its own.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View root = fragment.getView();
        assertEquals("回访", text(root, R.id.tv_tagTitle));
        // Customer name and phone are joined as name(phone).
        assertEquals("张三(13800000000)", text(root, R.id.tv_customer));
        assertEquals("P001", text(root, R.id.tv_goodCode));
        assertEquals("6901234567890", text(root, R.id.tv_skuBarcode));
        assertEquals("电钻", text(root, R.id.tv_songxiu_goodItem));
        assertEquals("2024-01-02", text(root, R.id.tv_quhuo_time));
        assertEquals("已回访", text(root, R.id.tv_huifang));
        assertEquals("满意", text(root, R.id.tv_remark));
        // Embedded as a tab, the fragment's own title bar is GONE rather than INVISIBLE, so it
        // takes no space.
        assertEquals(View.GONE, root.findViewById(R.id.x_layout_titlebar).getVisibility());
    }

    private static String text(View root, int id) {
        // Every checked id must be a TextView, or the cast fails; an id missing from the layout
        // gives a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

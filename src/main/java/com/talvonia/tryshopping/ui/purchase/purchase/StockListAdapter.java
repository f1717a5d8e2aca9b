/*
 * Binds each warehouse row of the stock picker list: its name, edit and delete buttons, a default
 * badge and a mark on the warehouse that was selected before. The edit and delete listeners are
 * shared by every row and find their row's bean through the view tag set here.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

public class StockListAdapter extends SingleTypeAdapter<PurchaseStockBean>{
    private View.OnClickListener edit;
    private View.OnClickListener del;
    String oldSelect;

    public StockListAdapter(Activity activity, View.OnClickListener edit, View.OnClickListener del, String oldSelect){
        super(activity, R.layout.stock_select_item);
        this.edit = edit;
        this.del = del;
        this.oldSelect = oldSelect;
    }

    @Override
    protected void update(int i, PurchaseStockBean purchaseStockBean) {
        //1.设置名称
        setText(0,purchaseStockBean.getWhsName());

        //2.设置编辑按钮的点击事件
        TextView tv_edit = (TextView) view(1);
        tv_edit.setTag(purchaseStockBean);
        tv_edit.setOnClickListener(edit);

        //3.设置默认库存
        TextView textView = (TextView) view(2);
        // The badge shows only for the exact value "Y"; any other value hides it.
        textView.setVisibility(purchaseStockBean.getIsDefault().equals("Y")?View.VISIBLE:View.GONE);

        //4.设置删除按钮的点击事件
        TextView tv_del = (TextView) view(3);
        tv_del.setTag(purchaseStockBean);
        tv_del.setOnClickListener(del);

        //5.设置选中标志
        View iv_currentSelect = view(4);

        // Rows are matched to the previous choice by name. With oldSelect "A", only rows named "A"
        // show the mark.
        if(purchaseStockBean.getWhsName().equals(oldSelect)) {
            iv_currentSelect.setVisibility(View.VISIBLE);
        }else {
            iv_currentSelect.setVisibility(View.GONE);
        }
    }

    @Override
    protected int[] getChildViewIds() {
        // The order matters: positions 0 to 4 here are the indexes that update reads through
        // setText and view.
        return new int[]{
                R.id.tv_name,
                R.id.tv_edit,
                R.id.tv_isDefault,
                R.id.tv_del,
                R.id.iv_currentSelect
        };
    }
}

/*
 * Renders a type's name, an edit link that carries the item in its tag for the shared click
 * listener, and a marker shown only on the row whose content equals the previously selected value.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

public class CommonTypeAdapter extends SingleTypeAdapter<CommonTypeBean> {
    /**
     * Shared by every row; it reads the row's CommonTypeBean back from the clicked view's tag.
     */
    private View.OnClickListener add;
    /**
     * Compared with each item's content; a null value never matches, so no marker is shown.
     */
    String oldSelect;//接受到的值

    public CommonTypeAdapter(Activity activity, View.OnClickListener add,String oldSelect) {
        super(activity, R.layout.common_type_item);
        this.add = add;
        this.oldSelect = oldSelect;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.tv_name,
                R.id.tv_edit,
                R.id.iv_currentSelect
        };
    }

    @Override
    protected void update(int position, CommonTypeBean item) {
        // The child view indexes 0 to 2 follow the order of the ids returned by getChildViewIds.
        textView(0).setText(item.getContent());
        TextView tv_edit = (TextView) view(1);
        // The tag is set again on every update because row views are recycled and must carry the
        // item now shown.
        tv_edit.setTag(item);
        tv_edit.setOnClickListener(add);
        View currentSelect = view(2);
        // equals is called on the item's content, so every item must have non-null content; rows
        // with matching text all show the marker.
        if (item.getContent().equals(oldSelect)){//如果是选中的item则显示当前选中状态
            currentSelect.setVisibility(View.VISIBLE);
        }else {
            currentSelect.setVisibility(View.GONE);
        }
    }
}

/*
 * Draws each business type as a name label and marks it selected when the bean is in the set
 * shared with its fragment. Each redraw therefore shows that fragment's current selection.
 */
package com.talvonia.tryshopping.ui.mine;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.managetype.ManageTypeBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.util.Set;

public class MangeTypeAdapter extends SingleTypeAdapter<ManageTypeBean> {

    private Set<ManageTypeBean> select;


    public MangeTypeAdapter(Activity activity, Set<ManageTypeBean> select) {
        super(activity, R.layout.manage_type_adapter_view);
        this.select = select;
    }

    @Override
    protected void update(int position, ManageTypeBean item) {
        setText(0, item.getTypeName());
        // Membership is decided by the beans' equals and hashCode.
        view(0).setSelected(select.contains(item));
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.tv_name,
        };
    }


}

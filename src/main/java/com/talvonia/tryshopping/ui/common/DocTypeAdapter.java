/*
 * List adapter for type entries that shows each name with edit and delete actions and ticks the
 * entry matching oldSelect.
 */
package com.talvonia.tryshopping.ui.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

public class DocTypeAdapter extends SingleTypeAdapter<CommonTypeBean> {

    private View.OnClickListener edit;
    private View.OnClickListener del;
    /**
     * Name of the current selection; it must not be null, because update calls equals on it for
     * every row.
     */
    String oldSelect;

    public DocTypeAdapter(Activity activity, View.OnClickListener edit, View.OnClickListener del, String oldSelect) {
        super(activity, R.layout.doc_type_item);
        this.edit = edit;
        this.del = del;
        this.oldSelect = oldSelect;
    }


    @Override
    protected int[] getChildViewIds() {
        // The order here sets the index used by textView(n) and view(n) in update: 0 name, 1 edit,
        // 2 delete, 3 tick.
        return new int[]{
                R.id.tv_name,
                R.id.tv_edit,
                R.id.tv_del,
                R.id.iv_currentSelect,
        };
    }


    @Override
    protected void update(int position, CommonTypeBean item) {
        textView(0).setText(item.getContent());
        TextView edit_tv = (TextView) view(1);
        TextView del_tv = (TextView) view(2);
        View iv_currentSelect = view(3);
        // The row's bean is stored as the tag, so the shared edit and delete listeners can tell
        // which item was tapped.
        edit_tv.setTag(item);
        edit_tv.setOnClickListener(edit);
        del_tv.setTag(item);
        del_tv.setOnClickListener(del);
        // Exact string match on the content; only matching rows show the tick.
        if (oldSelect.equals(item.getContent())) iv_currentSelect.setVisibility(View.VISIBLE);
        else iv_currentSelect.setVisibility(View.GONE);
    }
}

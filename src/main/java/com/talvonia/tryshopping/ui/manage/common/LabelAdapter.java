/*
 * Renders a label row with a selection image, the label text and edit and delete links. The
 * image's selected state follows whether the label's code is in the set shared with the owner, and
 * both links carry the item in their tag so one listener each serves every row.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.util.Set;

public class LabelAdapter extends SingleTypeAdapter<Labels> {

    /**
     * The owner's set, not a copy, so codes added or removed by the owner show after the next
     * notifyDataSetChanged.
     */
    private Set<String> select;
    private View.OnClickListener edit;
    private View.OnClickListener del;

    public LabelAdapter(Activity activity, Set<String> select,
                        View.OnClickListener edit, View.OnClickListener del) {
        super(activity, R.layout.label_new_item);
        this.select = select;
        this.edit = edit;
        this.del = del;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.iv_img,
                R.id.tv_name,
                R.id.tv_edit,
                R.id.tv_del,
        };
    }

    @Override
    protected void update(int position, Labels item) {
        ImageView imageView = (ImageView) view(0);
        // The selected state drives a state-list image, so a code in the set shows the checked
        // look.
        imageView.setSelected(select.contains(item.getCode()));
        setText(1, item.getContent());

        TextView tv_edit = (TextView) view(2);
        // The tag is reset on each update because recycled rows must carry the label they now
        // show.
        tv_edit.setTag(item);
        tv_edit.setOnClickListener(edit);
        TextView tv_del = (TextView) view(3);
        // The delete link has its own listener, so edit and delete can act differently on the same
        // tagged item.
        tv_del.setTag(item);
        tv_del.setOnClickListener(del);
    }
}

/*
 * Adapts member store entries to list rows showing face value and sale price, and marks a row
 * selected when its entry is in the selection set.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.widget.LinearLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.member.MemberStore;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.util.HashSet;
import java.util.Set;

public class StoreAdapter extends SingleTypeAdapter<MemberStore> {

    private Set<MemberStore> select= new HashSet<>();

    public StoreAdapter(Activity activity, Set<MemberStore> select) {
        super(activity, R.layout.member_store_item);
        // The caller's own set replaces the initial empty one, so later changes the caller makes
        // appear on the next row update.
        this.select=select;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_faceMoney, R.id.tv_money, R.id.ll_bg};
    }

    @Override
    protected void update(int position, MemberStore item) {
        setText(0, String.format("%s", item.getFaceValue()));
        setText(1, String.format("售价￥%S", item.getSaleValue()));
        LinearLayout viewById = (LinearLayout) view(2);
        // Selection is found by set membership, so it depends on MemberStore's equals and
        // hashCode.
        viewById.setSelected(select.contains(item));
    }

}

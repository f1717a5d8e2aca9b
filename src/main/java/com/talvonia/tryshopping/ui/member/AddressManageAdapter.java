/*
 * Fills each row of the address list from one AddressManageBean and passes the row's default, edit
 * and delete taps to listeners that the caller supplies. Each clickable view is tagged with its
 * row's bean, so one shared listener can tell from the tapped view which address to act on.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

public class AddressManageAdapter extends SingleTypeAdapter<AddressManageBean> {

    private View.OnClickListener checked;
    private View.OnClickListener edit;
    private View.OnClickListener del;

    public AddressManageAdapter(Activity activity, View.OnClickListener checked, View.OnClickListener edit, View.OnClickListener del) {
        super(activity, R.layout.member_address_mange);
        this.checked = checked;
        this.edit = edit;
        this.del = del;
    }

    @Override
    protected void update(int position, AddressManageBean bean) {
        // The indices 0 to 5 follow the order of the ids returned by getChildViewIds, so the two
        // must be changed together.
        setText(0, bean.getName());
        setText(1, bean.getPhone());
        // The parts are joined with no separators, in the order province, city, region, street and
        // house number.
        setText(2, bean.getProvinceName() + bean.getCityName() + bean.getRegionName() + bean.getAddress() + bean.houseNumber);

        ImageView iv_checked = (ImageView) view(3);
        // The tag is set again on every update because recycled rows are rebound to different
        // beans.
        iv_checked.setTag(bean);
        iv_checked.setSelected(bean.getIsDefault() == 1);
        iv_checked.setOnClickListener(checked);
        TextView tv_edit = (TextView) view(4);
        tv_edit.setTag(bean);
        tv_edit.setOnClickListener(edit);

        TextView tv_del = (TextView) view(5);
        tv_del.setTag(bean);
        tv_del.setOnClickListener(del);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_name, R.id.tv_phone, R.id.tv_address, R.id.iv_checked, R.id.tv_edit, R.id.tv_del};
    }
}

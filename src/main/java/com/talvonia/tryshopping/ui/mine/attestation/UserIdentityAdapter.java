/*
 * Binds one identity row: a loaded image, the type name, and a checked or unchecked mark for the
 * row's position. The checked state is not stored in the item. It is read from the static
 * isChecked collection on SelectIdFragment, which must hold an entry for every position this
 * adapter shows.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.UserIdentityBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;

public class UserIdentityAdapter extends SingleTypeAdapter<UserIdentityBean> {

    public UserIdentityAdapter(Activity activity) {
        super(activity, R.layout.useridentity_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.iv_img,
                R.id.tv_userTypeName,
                R.id.iv_slc,

        };
    }

    @Override
    protected void update(int position, UserIdentityBean item) {
        //图片
        ImageLoaderUtils.loader(StringUtil.isNotEmpty(item.getImageUrl())? item.getImageUrl() : "",imageView(0));
        //身份类型
        textView(1).setText(item.getUserTypeName());

        // Selection is looked up by row position. The list order must therefore match the order of
        // isChecked's entries, or rows show the wrong mark.
        if (SelectIdFragment.isChecked.get(position)){
            imageView(2).setImageResource(R.mipmap.d_xuanzhong);
        } else {
            imageView(2).setImageResource(R.mipmap.d_weixuanzhong);
        }

    }
}

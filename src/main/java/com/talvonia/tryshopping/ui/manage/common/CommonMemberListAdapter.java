/*
 * Fills one member row through index-based updater calls: getChildViewIds fixes the order of the
 * slots, and update writes each member field into the slot at the matching index.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.app.Activity;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;

/**
 * 会员列表行: 头像、姓名、手机、性别、等级、积分
 */
public class CommonMemberListAdapter extends SingleTypeAdapter<MemberItemBean> {

    public CommonMemberListAdapter(Activity activity) {
        super(activity, R.layout.main_member_index_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // Order matters: update refers to these by position, from 0 for the avatar through 5 for
        // the points text.
        return new int[]{
                R.id.head_img,
                R.id.tv_name,
                R.id.tv_phone,
                R.id.iv_sex,
                R.id.iv_grade,
                R.id.tv_integral
        };
    }

    @Override
    protected void update(int position, MemberItemBean item) {
        // Falls back to "" whenever StringUtil.isNotEmpty rejects the head image, so the avatar
        // loader is given a string either way.
        ImageLoaderUtils.loaderAvatar(StringUtil.isNotEmpty(item.getHeadImage()) ? item.getHeadImage() : "", imageView(0));
        setText(1, item.getUserName());
        setText(2, item.getPhone());
        Utils.setSexBg(item.getSex(), imageView(3));
        // setVisibleText hides the grade view when the grade name is null or empty.
        setVisibleText(4, item.getGradeName());
        // Appending "" turns the points into a CharSequence, so the text overload is used rather
        // than the one that takes a resource id.
        setText(5, item.getIntegral() + "");
    }
}

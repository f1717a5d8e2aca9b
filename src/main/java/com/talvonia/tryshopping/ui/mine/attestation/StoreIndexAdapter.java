/*
 * Renders each company row of the store list: the company name and group name as text, and the
 * brand logo loaded into an image view.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.app.Activity;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CompanyInfoBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

public class StoreIndexAdapter extends SingleTypeAdapter<CompanyInfoBean> {
    public StoreIndexAdapter(Activity activity) {
        super(activity, R.layout.store_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // The array order fixes the child indices used in `update`: 0 is company name, 1 is group
        // name, and 2 is the logo.
        return new int[]{
                R.id.tv_companyname,
                R.id.tv_groupname,
                R.id.company_photo
        };
    }

    @Override
    protected void update(int position, CompanyInfoBean item) {
        setText(0, item.getCompanyName());
        setText(1, item.getGroupName());
        // The logo URL is handed to the image loader, which fills index 2 on its own schedule.
        ImageLoaderUtils.loader(item.getBrandLogo(), (ImageView) view(2));
    }

}

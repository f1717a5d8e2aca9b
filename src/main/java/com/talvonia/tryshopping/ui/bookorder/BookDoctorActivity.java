/*
 * Hosts ImagesAddFragment in the shared single-fragment container, under the title set in
 * initView.
 */
package com.talvonia.tryshopping.ui.bookorder;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.UriBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约: 添加图片, 图片列表由 ImagesAddFragment 维护在 uriList 中(第0项为"添加"按钮)
 */
public class BookDoctorActivity extends BaseActivity {

    /**
     * Static, so the list outlives any one activity instance and keeps its contents until
     * something clears it.
     */
    public static List<UriBean> uriList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    @Override
    protected void initView() {
        setTitle("预约");
        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost of the change being lost if the state is restored.
        fragmentManager.beginTransaction().replace(R.id.content, ImagesAddFragment.newInstance()).commitAllowingStateLoss();
    }
}

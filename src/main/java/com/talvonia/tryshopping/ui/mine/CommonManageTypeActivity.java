/*
 * Lets the user pick business types from a two-level list fetched from the server. initView reads
 * the single-mode flag and the preselected codes, then starts LoadDataTask. Its response goes to
 * load, which adds one titled row per top-level type and hosts a ManageTypeFragment of that type's
 * children in the row. The fragments share their selections through map and the loadData callback,
 * and submit returns every selected bean as JSON.
 */
package com.talvonia.tryshopping.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.managetype.ManageTypeBean;
import com.talvonia.tryshopping.entity.request.ManageTypeRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.mine.ManageTypeResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择商品经营类型<br/>
 */
public class CommonManageTypeActivity extends BaseActivity implements ManageTypeFragment.ManageListener {

    LinearLayout linearLayout;
    private String[] isSelected;
    private List<ManageTypeBean> list;
    private boolean isSingle;
    private Map<String, Fragment> map;
    private List<ManageTypeBean> stringList;

    public static Intent createIntent(Context context,  boolean isSingle) {
        return new Intent(context, CommonManageTypeActivity.class)
                .putExtra("is", isSingle);
    }

    /**
     * isSelected holds the type codes that each fragment marks as selected when it is created.
     */
    public static Intent createIntent(Context context, boolean isSingle, String[] isSelected) {
        return new Intent(context, CommonManageTypeActivity.class).putExtra("is", isSingle).putExtra("isSelected", isSelected);
    }

    @Override
    protected int getContentView() {
        return R.layout.manage_type;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        Intent intent = getIntent();
        isSingle = intent.getBooleanExtra("is",false);
        isSelected = intent.getStringArrayExtra("isSelected");
        new LoadDataTask().send();
    }

    /**
     * Returns nothing until load has built map, so a tap before the list arrives is ignored. The
     * result is the "list" extra, and its order follows HashMap iteration, not the on-screen
     * order.
     */
    public void OnClick_Submit() {
        if (map == null) {
            return;
        }
        stringList = new ArrayList<>();
        if (this.isSingle){
            getAllSelected();
        }else{
            getAllSelected();
        }
        OkFinish(new Intent().putExtra("list", new Gson().toJson(stringList)));
    }

    public void getAllSelected(){
        for (Fragment fragment : map.values()) {
            ManageTypeFragment m = (ManageTypeFragment) fragment;
            for (ManageTypeBean bean : m.select) {
                stringList.add(bean);
            }
        }
    }

    /**
     * For a response with three types, this adds three rows and three fragments, and map ends with
     * three entries keyed by type code. A repeated code replaces the earlier entry, which leaves
     * that row out of submit.
     */
    public void load(List<ManageTypeBean> dl) {
        map = new HashMap<>();
        for (int i = 0; i < dl.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.manage_type_item, null);
            LinearLayout root = (LinearLayout) view.findViewById(R.id.ll_root);
            Object object = root.getTag(R.id.tag_2);
            if (object != null) {
                int level = (int) object;
            }
            ManageTypeBean bean = dl.get(i);
            ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getTypeName());
            FrameLayout content = (FrameLayout) view.findViewById(R.id.content);
            // Each FrameLayout gets its own id from its row's hash code. Without it, replace would
            // put every fragment into the first view sharing the layout's id.
            int childrenContainerId = root.hashCode();
            content.setId(childrenContainerId);
            List<ManageTypeBean> childrens = bean.getChildrens();
            ManageTypeFragment managerType = ManageTypeFragment.newInstance(childrens, this.isSingle, this.isSelected != null ? this.isSelected : null);
            map.put(bean.getTypeCode(), managerType);
            // commitAllowingStateLoss lets the transaction go through even if the response arrives
            // after the state was saved.
            fragmentManager.beginTransaction().replace(childrenContainerId, managerType).commitAllowingStateLoss();
            root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(view);
        }
    }

    @Override
    public void loadData(ManageTypeBean bean, Fragment fragment) {
        if (isSingle){
            for (Fragment fragment1 : map.values()) {
                ManageTypeFragment m = (ManageTypeFragment) fragment1;
                m.removeAllSelect();
            }
        }
    }


    private class LoadDataTask extends AsyncHttpTask<ManageTypeResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ManageTypeResponse response) {
            super.onNormal(response);
            // Skips building rows when the activity is already closing.
            if (isFinishing()) {
                return;
            }
            load(response.getDataLine());
        }

        @Override
        protected BaseRequest getRequest() {
            return new ManageTypeRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}

/*
 * Wraps LabelFragment: createIntent packs the label category and the labels already chosen, the
 * latter turned into a JSON string by Gson, into the intent. initView hands both strings to the
 * fragment as they are, without parsing them.
 */
package com.talvonia.tryshopping.ui.common;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.ui.base.BaseActivity;

import java.util.List;

/**
 * 选择标签: optionName 为标签类别(如 "MemberTag"), 已选标签以JSON传入;
 * 确定后以JSON放在 "list" 中返回
 */
public class LabelActivity extends BaseActivity {

    public static Intent createIntent(Context context, List<Labels> selected, String optionName) {
        // Gson writes a null list as the JSON text null rather than failing.
        return new Intent(context, LabelActivity.class)
                .putExtra("optionName", optionName)
                .putExtra("list", new Gson().toJson(selected));
    }

    @Override
    protected int getContentView() {
        return R.layout.init_common_fragment;
    }

    @Override
    protected void initView() {
        setTitle("选择标签");
        String optionName = getIntent().getStringExtra("optionName");
        // Passed on as raw JSON; turning it back into a list is left to LabelFragment.
        String list = getIntent().getStringExtra("list");
        fragmentManager.beginTransaction().replace(R.id.content, LabelFragment.newInstance(optionName, list)).commitAllowingStateLoss();
    }
}

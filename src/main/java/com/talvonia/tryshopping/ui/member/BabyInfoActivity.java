/*
 * Edits a list of children's details, with one inflated row per entry in ll_babys. Each row's tag
 * holds its BabyInfoBean, and the add and delete buttons change babyList and the rows together, so
 * the list and the rows stay in the same order. Input is not copied back as the user types; save
 * reads every row once, writes the values into the tagged beans, and then returns the list.
 */
package com.talvonia.tryshopping.ui.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.member.BabyInfoBean;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.BottomSheetDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝信息: 逐个填写姓名、性别、出生日期、出生地, 可添加和删除; 保存后以 "babylist" 返回
 */
public class BabyInfoActivity extends BaseActivity {

    public static Intent createIntent(Context context, List<BabyInfoBean> babyList) {
        return new Intent(context, BabyInfoActivity.class)
                .putExtra("babylist", babyList == null ? new ArrayList<BabyInfoBean>() : new ArrayList<>(babyList));
    }

    private LinearLayout llBabys;
    /**
     * Filled in initView; its beans are the same objects that the row tags point to, which is how
     * save's writes reach this list.
     */
    private final List<BabyInfoBean> babyList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_baby_info;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        setTitle("宝宝信息");
        llBabys = (LinearLayout) findViewById(R.id.ll_babys);
        // Read back with an unchecked cast, which is why the warning is suppressed.
        List<BabyInfoBean> list = (List<BabyInfoBean>) getIntent().getSerializableExtra("babylist");
        if (list != null) babyList.addAll(list);
        // An empty or missing list still gets one blank row to fill in.
        if (babyList.isEmpty()) babyList.add(new BabyInfoBean());
        for (BabyInfoBean bean : babyList) {
            addRow(bean);
        }
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            BabyInfoBean bean = new BabyInfoBean();
            babyList.add(bean);
            addRow(bean);
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> save());
    }

    private void addRow(final BabyInfoBean bean) {
        // Inflated with attachToRoot false so the row can be filled, wired and tagged before
        // addView; any sex other than "女", null included, preselects the man button.
        final View row = getLayoutInflater().inflate(R.layout.item_baby_info, llBabys, false);
        ((EditText) row.findViewById(R.id.et_name)).setText(bean.getName());
        ((EditText) row.findViewById(R.id.et_place)).setText(bean.getPlace());
        ((RadioGroup) row.findViewById(R.id.rg_sex)).check("女".equals(bean.getSex()) ? R.id.rb_woman : R.id.rb_man);
        final TextView tvBirthDate = (TextView) row.findViewById(R.id.tv_birthDate);
        tvBirthDate.setText(bean.getBirthDate());
        // The picker opens at the date currently shown; only the text view changes here, and the
        // bean gets the date in save.
        tvBirthDate.setOnClickListener(v -> BottomSheetDialogUtils.createDateWheelPicker(activity, "出生日期", tvBirthDate.getText().toString(), date -> {
            tvBirthDate.setText(String.valueOf(date));
            return true;
        }).show());
        row.findViewById(R.id.tv_del).setOnClickListener(v -> {
            // The bean and its row are removed together, keeping the list and the layout in step.
            babyList.remove(bean);
            llBabys.removeView(row);
        });
        // save relies on this tag to find the bean that each row edits.
        row.setTag(bean);
        llBabys.addView(row);
    }

    /**
     * 把各行的输入写回对应的宝宝信息并返回
     */
    private void save() {
        for (int i = 0; i < llBabys.getChildCount(); i++) {
            View row = llBabys.getChildAt(i);
            BabyInfoBean bean = (BabyInfoBean) row.getTag();
            bean.name = ((EditText) row.findViewById(R.id.et_name)).getText().toString().trim();
            // The date is taken exactly as shown, so a row whose date was never picked keeps its
            // original text.
            bean.birthDate = ((TextView) row.findViewById(R.id.tv_birthDate)).getText().toString();
            // Any checked id other than the woman button saves as "男".
            bean.setSex(((RadioGroup) row.findViewById(R.id.rg_sex)).getCheckedRadioButtonId() == R.id.rb_woman ? "女" : "男");
            bean.setPlace(((EditText) row.findViewById(R.id.et_place)).getText().toString().trim());
        }
        // A fresh ArrayList goes back under the same "babylist" key used on the way in, so the
        // caller reads the result the same way it sent the input.
        OkFinish(new Intent().putExtra("babylist", new ArrayList<>(babyList)));
    }
}

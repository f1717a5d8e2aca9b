/*
 * Two-step binding flow driven by activity results. Tapping the company field launches a store
 * lookup for the typed phone, and its OK result stores scId and shows the company name. The next
 * button then requires that scId and a non-empty name, maps the radio choice to a sex string and
 * launches the identity screen. When the identity screen returns OK the activity finishes through
 * OkFinish. Cancelled results from either screen are ignored, so the form keeps its state.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.Utils;

/**
 * 绑定商户: 输入商户手机号查出商户并选择(StoreIndexActivity), 填写姓名、性别后选择身份(SelectIdActivity)提交绑定.
 * 绑定成功后返回 RESULT_OK
 */
public class BindCompanyActivity extends BaseActivity {

    /**
     * These two request codes tell onActivityResult which child screen is answering.
     */
    private static final int REQUEST_COMPANY = 100;
    private static final int REQUEST_IDENTITY = 101;

    public static Intent createIntent(Context context) {
        return new Intent(context, BindCompanyActivity.class);
    }

    private EditText etPhone;
    private EditText etName;
    private TextView tvCompany;
    private RadioGroup rgSex;
    /**
     * Id of the chosen store; it is null until the lookup returns OK, and while null it blocks the
     * next button.
     */
    private String scId;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_company;
    }

    @Override
    protected void initView() {
        setTitle("绑定商户");
        etPhone = (EditText) findViewById(R.id.et_phone);
        etName = (EditText) findViewById(R.id.et_name);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        rgSex = (RadioGroup) findViewById(R.id.rg_sex);
    }

    @Override
    protected void initListener() {
        tvCompany.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            // The lookup only starts for a phone that passes isPhone, which means 1 followed by 10
            // digits after trimming, e.g. "13800000000".
            if (!Utils.isPhone(phone)) {
                toast("请输入正确的商户手机号");
                return;
            }
            // StoreIndexActivity gets the typed phone; its OK result is read back as the extras
            // "scId" and "companyName".
            startActivityForResult(StoreIndexActivity.creatIntent(activity, phone), REQUEST_COMPANY);
        });
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            if (TextUtils.isEmpty(scId)) {
                toast("请选择商户");
                return;
            }
            String userName = etName.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                toast("请输入姓名");
                return;
            }
            // Any checked id other than the woman button, including none checked (-1), yields "男".
            String sex = rgSex.getCheckedRadioButtonId() == R.id.rb_woman ? "女" : "男";
            // The identity screen receives scId, sex and name, and binding only ends here when it
            // answers RESULT_OK.
            startActivityForResult(SelectIdActivity.createIntent(activity, scId, sex, userName), REQUEST_IDENTITY);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results from either child are dropped, leaving scId and the shown company name
        // unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        // A company result without data is ignored, so scId keeps its previous value.
        if (requestCode == REQUEST_COMPANY && data != null) {
            scId = data.getStringExtra("scId");
            tvCompany.setText(data.getStringExtra("companyName"));
        } else if (requestCode == REQUEST_IDENTITY) {
            OkFinish();
        }
    }
}

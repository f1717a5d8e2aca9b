/*
 * Shows one supplier's details, identified by the id passed in the launching intent. On setup it
 * sends DetailTask to fetch the supplier and embeds SupplierDetailItemFragment for the same id.
 * DetailTask's result fills the text fields, the labels container and the inactive badge. The
 * description block switches between expanded (desc) and collapsed (showDesc): tapping showDesc
 * expands it, while an upward swipe on the activity or the fragment's hide() callback collapses
 * it. The edit menu opens AddSupplierActivity, and a successful return runs DetailTask again.
 */
package com.talvonia.tryshopping.ui.purchase.supplier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.purchase.SupplierBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.SupplierDetailRequest;
import com.talvonia.tryshopping.entity.response.purchase.SupplierDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.LocationActivity;
import com.talvonia.tryshopping.ui.manage.common.LabelsSelectFragment;
import com.talvonia.tryshopping.ui.member.MemberScrollViewLis;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;
import java.util.Objects;

/**
 * 供应商详情界面
 */

public class SupplierDetailActivity extends BaseActivity implements MemberScrollViewLis {

    private String id;

    TextView title;
    TextView isEnable;
    TextView createName;
    TextView registerDate;
    TextView uniName;
    TextView uniPhone;
    TextView address;
    TextView remark;
    LinearLayout showDesc;
    LinearLayout desc;

    /**
     * The id is carried as the "id" extra, which initView reads back and passes to both the detail
     * request and the item fragment.
     */
    public static Intent createIntent(Context context, String id) {
        return new Intent(context, SupplierDetailActivity.class).putExtra("id", id);
    }

    protected int getContentView() {
        return R.layout.supplier_datails;
    }

    protected void initView() {
        super.initView();
        id = getIntent().getStringExtra("id");
        new DetailTask(id).send();
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost of losing the change on restore.
        fragmentManager.beginTransaction().replace(R.id.fl_details, SupplierDetailItemFragment.newInstance(id)).commitAllowingStateLoss();
    }

    @Override
    public void hide() {
        desc.setVisibility(View.GONE);
        showDesc.setVisibility(View.VISIBLE);
    }

    private float y;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y2 = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            y = y2;
        }
        // Collapses when the finger lifts more than 20 pixels above where it went down: down at
        // y=300 and up at y=250 gives 50 > 20. y holds the ACTION_DOWN position between events,
        // and returning true consumes every touch that reaches the activity.
        if (event.getAction() == MotionEvent.ACTION_UP && (y - y2) > 20) {
            desc.setVisibility(View.GONE);
            showDesc.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected menu item, whatever its id, opens AddSupplierActivity for this supplier.
        startActivityForResult(AddSupplierActivity.createIntent(activity, id), 1000);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, whatever the request code, and only the header is
        // fetched again, not the embedded item list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        new DetailTask(id).send();
    }

    public void OnClick_Call() {
        // Dials whatever text uniPhone shows at that moment, which is the supplier phone once
        // DetailTask has finished. ACTION_CALL starts the call directly and on Android needs the
        // CALL_PHONE permission.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + uniPhone.getText().toString())));
    }

    public void OnClick_ShowDesc() {
        desc.setVisibility(View.VISIBLE);
        showDesc.setVisibility(View.GONE);
    }

    public void OnClick_Where() {
        startActivity(LocationActivity.createIntent(activity));
    }

    private class DetailTask extends AsyncHttpTask<SupplierDetailResponse> {
        private String supplierId;

        public DetailTask(String supplierId) {
            this.supplierId = supplierId;
        }

        @Override
        public void onNormal(SupplierDetailResponse result) {
            super.onNormal(result);
            SupplierBean supplier = result.getDataLine().getSupplier();
            title.setText(supplier.getSupName());
            createName.setText(supplier.getCreateName());
            registerDate.setText(DateTimeUtil.getYYYYMMDD(supplier.getCreateDate()));
            uniName.setText(supplier.getLinkMan());
            uniPhone.setText(supplier.getPhone());
            // Null parts become empty strings so they don't print as "null": province "P", city
            // null, region "R" and address "5 Road" give "PR5 Road".
            address.setText(Objects.toString(supplier.getProvinceName(), "") + Objects.toString(supplier.getCityName(), "")
                    + Objects.toString(supplier.getRegionName(), "") + Objects.toString(supplier.getAddress(), ""));
            remark.setText(supplier.getRemark());
            List<Labels> tags = result.getDataLine().getTags();
            // The labels fragment is replaced when tags exist; an empty list removes any labels
            // fragment already in the container.
            if (CollectionUtil.isNotEmpty(tags)) {
                fragmentManager.beginTransaction().replace(R.id.fl_content, LabelsSelectFragment.newInstance(tags)).commitAllowingStateLoss();

            } else if (fragmentManager.findFragmentById(R.id.fl_content) != null) {
                fragmentManager.beginTransaction().remove(fragmentManager.findFragmentById(R.id.fl_content)).commitAllowingStateLoss();
            }
            // The status label is visible only for inactive suppliers: isActive 1 hides it, and
            // any other value shows it with the unavailable text.
            if (result.getDataLine().getSupplier().getIsActive() == 1) {
                isEnable.setText("可用");
                isEnable.setVisibility(View.GONE);
            } else {
                isEnable.setText("不可用");
                isEnable.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onStart() {
            // Shows and hides the activity's loading dialog around the request, covering both the
            // first load and reloads after editing.
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            return new SupplierDetailRequest(supplierId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}

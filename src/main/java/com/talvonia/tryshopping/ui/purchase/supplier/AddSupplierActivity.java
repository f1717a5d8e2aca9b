/*
 * Form screen that creates a supplier or, when started with an id extra, loads that supplier and
 * saves changes to it. initView reads the id and sends DetailTask, whose response fills the views
 * and the shared fields. The city picker and label editor return through onActivityResult, the
 * status popup sets currentSelect, and the sex icon toggles isMan. The menu item runs sub, which
 * validates the form and sends AddTask. That task's request reads all of this state, and a normal
 * response finishes the activity through OkFinish.
 */
package com.talvonia.tryshopping.ui.purchase.supplier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.purchase.SupplierBean;
import com.talvonia.tryshopping.entity.model.stock.SelectType;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.AddSupplierRequest;
import com.talvonia.tryshopping.entity.request.purchase.SupplierDetailRequest;
import com.talvonia.tryshopping.entity.response.purchase.AddSupplierResponse;
import com.talvonia.tryshopping.entity.response.purchase.SupplierDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.LabelActivity;
import com.talvonia.tryshopping.ui.manage.common.LabelsFragment;
import com.talvonia.tryshopping.ui.manage.common.LabelsSelectFragment;
import com.talvonia.tryshopping.ui.pub.AreaSelectActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class AddSupplierActivity extends BaseActivity {
    /**
     * These views are assigned by AddSupplierActivity$$ViewBinder, which is why they are
     * package-visible rather than private.
     */
    TextView LoginName;
    TextView nikeName;
    TextView uniName;
    ImageView     sex;
    TextView      phone;
    TextView      city;
    TextView      address;
    TextView      remark;
    /**
     * True while the sex icon is unselected; OnClick_SELECT_SEX and DetailTask always set isMan to
     * the opposite of sex.isSelected().
     */
    private boolean isMan               = true;
    TextView  statusTxt;
    /**
     * Key of the chosen status, matching a SelectType key in popList: "1" by default, or "0" for
     * the other entry. AddTask sends 0 only for "0" and 1 for any other key.
     */
    private String currentSelect = "1";
    private PopupWindow  pop;
    private List<SelectType> popList;
    private ListView     listView;
    /**
     * The province, city and region names sent with the save request. They are set by the detail
     * load or by the area picker, and stay null until one of them runs.
     */
    private String provinceName;
    private String cityName;
    private String regionName;
    private final int SELECT_CITY = 1000;
    TextView      selectedCount;
    LinearLayout  linearLabels;
    private LabelsFragment fragment;
    /**
     * Labels chosen for the supplier. They are passed to LabelActivity as its starting selection
     * and sent by AddTask, and each result replaces them rather than merging.
     */
    private List<Labels> lList = new ArrayList<>();
    /**
     * Supplier id from the intent. It is null for a new supplier, which makes AddTask send "A"
     * with no id.
     */
    private String id;
    private String editType;

    public static Intent createIntent(Context context) {
        return new Intent(context, AddSupplierActivity.class);
    }

    /**
     * Opens the form in edit mode; initView reads the "id" extra back.
     */
    public static Intent createIntent(Context context, String id) {
        return new Intent(context, AddSupplierActivity.class).putExtra("id", id);
    }


    @Override
    protected int getContentView() {
        return R.layout.add_supplier;
    }

    @Override
    protected void initView() {
        super.initView();
        // A null or empty id skips the detail load, so the form starts blank.
        id = getIntent().getStringExtra("id");
        if (StringUtil.isNotEmpty(id))
            new DetailTask(id).send();
        LoginName.setText(LoginManager.getUserName());
        // The two status entries: their keys are the values currentSelect can hold, and their
        // values are the text statusTxt shows.
        popList = new ArrayList<>();
        popList.add(new SelectType("0", "不可用"));
        popList.add(new SelectType("1", "可用"));
    }


    /**
     * Fetches one supplier by id and copies it into the form. onStart and onFinish wrap the
     * request with the loading indicator.
     */
    private class DetailTask extends AsyncHttpTask<SupplierDetailResponse> {
        private String id;

        public DetailTask(String id) {
            this.id = id;

        }

        @Override
        public void onNormal(SupplierDetailResponse response) {
            super.onNormal(response);
            SupplierBean detail = response.getDataLine().getSupplier();
            nikeName.setText(detail.getSupName());
            uniName.setText(detail.getLinkMan());
            // a selected sex icon means female
            if (StringUtil.isNotEmpty(detail.getSex()) && detail.getSex().equals("女")) {
                isMan = false;
                sex.setSelected(true);
            } else {
                isMan = true;
                sex.setSelected(false);
            }
            phone.setText(detail.getPhone());
            provinceName = detail.getProvinceName();
            cityName = detail.getCityName();
            regionName = detail.getRegionName();
            // Joined with no separator here, while onActivityResult joins picker results with
            // spaces.
            city.setText(provinceName+cityName+regionName);
            address.setText(detail.getAddress());
            // The numeric isActive becomes the string key, so 0 becomes "0" and the popup checks
            // the matching entry. The status text shows the key-"0" label for 0 and the other
            // label for any other value.
            currentSelect = detail.getIsActive()+"";
            statusTxt.setText(detail.getIsActive()==0?"不可用":"可用");
            remark.setText(detail.getRemark());
            List<Labels> tags = response.getDataLine().getTags();
            // With no tags, lList keeps its previous value and the label area is left unchanged.
            if (CollectionUtil.isNotEmpty(tags)) {
                lList = tags;
                // commitAllowingStateLoss lets the transaction run even if the response arrives
                // after the activity's state was saved.
                fragmentManager.beginTransaction().replace(R.id.fl_label_content,LabelsSelectFragment.newInstance(tags)).commitAllowingStateLoss();
                selectedCount.setText(String.format("（已选择%s个）", String.valueOf(tags.size())));
            }
        }

        @Override
        protected BaseRequest getRequest() {
            return new SupplierDetailRequest(id);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_txt, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * The item id is not checked, so any selected item triggers sub and is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        sub();
        return true;
    }

    public void OnClick_SelectCity() {
        startActivityForResult(AreaSelectActivity.createIntent(activity),SELECT_CITY);
    }

    public void OnClick_Status() {
        selectType();
    }

    /**
     * Builds a new popup over popList on each call. The row whose key equals currentSelect shows
     * the check icon. Tapping a row stores its key in currentSelect, shows its value in statusTxt
     * and dismisses the popup.
     */
    private void selectType() {
        final View view = LayoutInflater.from(activity).inflate(R.layout.pop_accredit, null);
        listView = (ListView) view.findViewById(R.id.listView);
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return popList.size();
            }

            @Override
            public Object getItem(int i) {
                return popList.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {
                SelectType sel = popList.get(i);
                if (convertView == null)
                    convertView = getLayoutInflater().inflate(R.layout.pop_register_item, null);
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(sel.getValue());
                ImageView ivOk = (ImageView) convertView.findViewById(R.id.iv_ok);
                // Hidden first because a recycled convertView may still show the check from
                // another row.
                ivOk.setVisibility(View.GONE);
                if (StringUtil.isNotEmpty(currentSelect))
                    if (currentSelect.equals(sel.getKey()))
                        ivOk.setVisibility(View.VISIBLE);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectType sel = popList.get(position);
                currentSelect = sel.getKey();
                statusTxt.setText(sel.getValue());
                pop.dismiss();
            }
        });
        listView.setDividerHeight(0);
        // Full-screen window. A touch that reaches the root view rather than a list row dismisses
        // it through the listener below.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, false);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pop.dismiss();
                return false;
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // A background drawable together with setOutsideTouchable lets touches outside the window
        // dismiss it, and setFocusable lets the back key close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Anchored just below the status text.
        pop.showAsDropDown(statusTxt, 0, 0);
    }

    /**
     * Seeds the label editor with the current lList and the "SupplierTag" string; its result comes
     * back as request 1002.
     */
    public void OnClick_EditLable() {
        startActivityForResult(LabelActivity.createIntent(activity, lList,"SupplierTag"),1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the form untouched, and data is read only after RESULT_OK.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case SELECT_CITY:
                provinceName = data.getStringExtra("province");
                cityName = data.getStringExtra("city");
                regionName = data.getStringExtra("district");
                // For example, extras "A", "B" and "C" display as "A B C".
                city.setText(String.format("%s %s %s", provinceName, cityName, regionName));
                break;
            case 1002:
                // The label editor returns its selection as a JSON string in the "list" extra,
                // which the TypeToken lets Gson parse into a List<Labels>.
                List<Labels> list= new Gson().fromJson(data.getStringExtra("list"), new TypeToken<List<Labels>>() {
                }.getType());
                lList = list;
                // The label row is shown only when the returned list has entries.
                linearLabels.setVisibility(CollectionUtil.isNotEmpty(list)?View.VISIBLE:View.GONE);
                fragmentManager.beginTransaction().replace(R.id.fl_label_content,LabelsSelectFragment.newInstance(lList)).commitAllowingStateLoss();
                // For example, three returned labels put 3 into the count text.
                selectedCount.setText(String.format("（已选择%s个）", String.valueOf(lList.size())));
                break;
        }
    }

    /**
     * Flips isMan and the icon's selected state together, so a selected icon always means female.
     */
    public void OnClick_SELECT_SEX() {
        if (isMan) {
            isMan = false;
            sex.setSelected(true);
        } else {
            isMan = true;
            sex.setSelected(false);
        }
    }

    /**
     * Stops at the first failing check. It first stops if Utils.VerifyNotEmptyAndShowToast returns
     * false for the six listed views, then toasts when Utils.isPhone rejects the phone text.
     * Remark is not part of either check.
     */
    private void sub() {
        if (!Utils.VerifyNotEmptyAndShowToast(nikeName,uniName,phone,city,address,statusTxt))
            return;
        if (!Utils.isPhone(phone.getText().toString())) {
            toast("请输入正确的手机号码");
            return;
        }
        new AddTask().send();
    }


    /**
     * Saves the form with one request class for both add and update. OkFinish runs only from
     * onNormal.
     */
    private class AddTask extends AsyncHttpTask<AddSupplierResponse> {

        @Override
        public void onNormal(AddSupplierResponse response) {
            super.onNormal(response);
            AddSupplierActivity.this.OkFinish();
        }

        /**
         * Reads the views and shared fields directly. isMan maps to one of two sex strings, and
         * the status key maps to 0 or 1 as described at currentSelect.
         */
        @Override
        protected BaseRequest getRequest() {
            // "A" adds a new supplier, "U" updates the one being edited
            return new AddSupplierRequest(
                    id == null?"A" :"U",
                    id == null?null:id,
                    nikeName.getText().toString(),
                    uniName.getText().toString(),
                    isMan ? "男" : "女",
                    phone.getText().toString(),
                    address.getText().toString(),
                    provinceName,
                    cityName,
                    regionName, remark.getText().toString(),
                    lList,
                    !currentSelect.equals("0")?1:0
            );
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }
    }
}

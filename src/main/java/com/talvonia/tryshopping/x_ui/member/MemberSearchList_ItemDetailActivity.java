/*
 * Shows one member's details and lets staff edit the remark, tags, baby list and due date. From
 * the bottom button it either hands the member back to the calling sales screen or clears the
 * selection there. Intent extras "0" to "3" give the member id, a select flag, a caller tag and a
 * phone; the tag picks the broadcast and the screen the bottom button opens. MemberDetailTask
 * fetches the member and fills the views. Each edit returns through onActivityResult, updates
 * tags, remark, babylist or the due-date text, and sends a MemberEditTask that carries all of them
 * and re-fetches the details on success.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.member.BabyInfoBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.request.member.MemberEditRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.entity.response.member.MemberEditResponse;
import com.talvonia.tryshopping.ui.common.LabelActivity;
import com.talvonia.tryshopping.ui.manage.common.LabelsSelectFragment;
import com.talvonia.tryshopping.ui.manage.common.LabelsSelectFragment2;
import com.talvonia.tryshopping.ui.member.BabyInfoActivity;
import com.talvonia.tryshopping.ui.member.BodyCheckIndexActivity;
import com.talvonia.tryshopping.ui.member.MemberBaseActivity;
import com.talvonia.tryshopping.ui.member.MemberEditActivity;
import com.talvonia.tryshopping.ui.member.SalesActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.widgets.RoundImageView;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.lingshou.retail_invoice.AddRetailInvoiceActivity;
import com.talvonia.tryshopping.x_ui.lingshou.shexiao_jiesuan.AddSellOnCreditActivity;
import com.talvonia.tryshopping.x_ui.lingshou.shouhou.AddAfterSaleActivity;
import com.talvonia.tryshopping.x_ui.shopcart.NewConfirmOrderActivity;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;
import com.talvonia.tryshopping.x_ui.tuikuan.ExchangeConfrimVer2Activity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_memberCustom_info;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MemberSearchList_ItemDetailActivity extends XBaseActivity {


    RoundImageView ivHeadImage;
    TextView tvName;
    TextView tvPhone;
    ImageView ivSex;
    TextView tvRank;
    TextView tvRemark;
    TextView tvLabels;
    TextView tv_labels2;
    LinearLayout linearLabels;
    LinearLayout ll_label2;
    TextView tvBaby1;
    TextView tvBaby2;
    TextView tvBaby3;
    TextView tvExpectday;
    TextView tvBodycheck;
    LinearLayout llBodycheck;
    LinearLayout llBbInfo;
    LinearLayout llExpectday;
    LinearLayout llMoreinfo;
    /**
     * Holds extra "1". Only the exact value "selectMember" makes the bottom button a select
     * action; anything else, including null, means cancel.
     */
    String isSelectMember;
    EditText editText_search_key;
    ImageView iv_more;
    /**
     * Starts as extra "0" and is overwritten by each detail response, so edits sent afterwards use
     * the id the server returned.
     */
    private String memberId;
    /**
     * Caller tag from extra "2". It is passed on to the search screen and picks the broadcast and
     * target screen when the bottom button is pressed.
     */
    String tag;
    /**
     * When non-empty, detail requests look the member up by this phone instead of by memberId.
     */
    private String phone;
    private MemberDetailInfoUtils infoUtils;
    private List<String> tagNames = new ArrayList<String>();
    /**
     * tags and babylist are replaced by each detail response and by each matching edit result.
     * Both are sent in every MemberEditTask, whichever field changed.
     */
    private List<Labels> tags = new ArrayList<>();
    private List<BabyInfoBean> babylist = new ArrayList<>();
    /**
     * The detail response fills tvRemark but does not update this field; only the remark editor
     * result sets it.
     */
    private String remark = "";


    @Override
    public int getContentView() {
        return R.layout.a_activity_membersearchlist_itemdatail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because listeners are attached by hand in initTopBar and initBottomBar, with this
        // activity as the listener.
        return new int[0];
    }

    @Override
    public void setView() {
        setXTitleBar_Hide();

        // Extras must be read before initBottomBar, whose button text depends on isSelectMember.
        memberId = getIntent().getStringExtra("0");
        isSelectMember = getIntent().getStringExtra("1");
        tag = getIntent().getStringExtra("2");
        phone = getIntent().getStringExtra("3");

        initTopBar();
        initBottomBar();
        initLayout();
        // The callback re-fetches member details when infoUtils reports "updateMember"; other
        // actions are ignored here.
        infoUtils = new MemberDetailInfoUtils(this, action -> {
            if ("updateMember".equals(action)) {
                MemberDetailTask task = new MemberDetailTask();
                task.send();
            }
        });


    }

    private void initTopBar() {
        View top_view = api.getView(activity, R.layout.c_member_search_list_top);
        editText_search_key = (EditText) top_view.findViewById(R.id.et_search);
        top_view.findViewById(R.id.iv_search).setOnClickListener(this);
        top_view.findViewById(R.id.iv_back).setOnClickListener(this);
        iv_more = (ImageView) top_view.findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);

        // When the preference SP_posMemberNotSelect is on, focusing the search box clears the
        // focus and opens the search list at once, so no text is typed here.
        editText_search_key.setOnFocusChangeListener((v, hasFocus) -> {
            // 开启会员强制检验，聚焦自动跳转
            if (XSharePreferencesUtils.getBoolean("SP_posMemberNotSelect", false)) {
                if (hasFocus) {
                    editText_search_key.clearFocus();
                    startActivityWithAnim(MemberSearchListActivity.class, false, null, tag);
                }
            }
        });

        // Any editor action triggers this, not only search. Blank input is consumed by returning
        // true so nothing else handles it; non-blank text opens the search list with the caller
        // tag.
        editText_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String search = editText_search_key.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    return true;
                }
                startActivityWithAnim(MemberSearchListActivity.class,true, search,tag);
                return true;
            }
        });

        layout_xHeaderbar.addView(top_view);
    }

    private void initBottomBar() {
        View bottom_view = api.getView(this, R.layout.common_bottombar);
        TextView view = (TextView) bottom_view.findViewById(R.id.tv_submit);
        if (!TextUtils.isEmpty(isSelectMember) && isSelectMember.equals("selectMember")) {
            view.setText("选择会员");
        } else {
            view.setText("取消会员");
        }

        // Taps on this button reach onClick as R.id.tv_submit.
        view.setOnClickListener(this);

        layout_xFooterBar.addView(bottom_view);
    }

    private void initLayout() {
        llBodycheck.setVisibility(View.GONE);
        // The more-info section shows if either the due-date config or the baby-message permission
        // is on. For example, with only the permission on, the section and the baby row show but
        // the due-date row stays hidden.
        llMoreinfo.setVisibility(Utils.funConfigs("member_moreinfo_yuchanqi") || Utils.funs("member:baby:message") ? View.VISIBLE : View.GONE);
        llBbInfo.setVisibility(Utils.funs("member:baby:message") ? View.VISIBLE : View.GONE);
        llExpectday.setVisibility(Utils.funConfigs("member_moreinfo_yuchanqi") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // infoUtils sees every click first. When it returns true, the click counts as handled and
        // none of the cases below run.
        if (infoUtils.onClick(v)) return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                String search = editText_search_key.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    return;
                }
                startActivityWithAnim(MemberSearchListActivity.class,true, search,tag);

                break;
            case R.id.iv_more:
                infoUtils.showPopWindow(v);
                break;
            // Each caller tag maps to one broadcast action and one screen. The action string is
            // the app name plus the version code plus a constant, so a receiver must build the
            // same string to match. A tag not listed below does nothing, and this screen stays
            // open.
            case R.id.tv_submit:
                //选择会员
                if (!TextUtils.isEmpty(isSelectMember) && isSelectMember.equals("selectMember")) {
                    L.sdk("----选择会员=" + tag);

                    if ("TAG_Add_Old_XiaDan_XiaoShou".equals(tag)){
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_xiadan, infoUtils.getMember());
                        api.startActivitySerializable(activity, NewConfirmOrderActivity.class, true);
                    }else if ("TAG_Add_New_XiaDan_XiaoShou".equals(tag)) {
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_xiadan_newApi, infoUtils.getMember());
                        api.startActivitySerializable(activity, SubmitXDSYOrderActivity.class, true);
                    } else if ("TAG_Add_New_TuiHuo_XiaoShou".equals(tag)){
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_tuihuo_xiaoshou, infoUtils.getMember());
                        api.startActivitySerializable(activity, ExchangeConfrimVer2Activity.class, true);
                    } else if ("TAG_Add_Sell_On_Credit".equals(tag)){
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_shexiao_jiesuan, infoUtils.getMember());
                        api.startActivitySerializable(activity, AddSellOnCreditActivity.class,  true);
                    }else if ("TAG_Add_After_Sale".equals(tag)){
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_after_sale, infoUtils.getMember());
                        api.startActivitySerializable(activity, AddAfterSaleActivity.class,  true);
                    }else if ("TAG_Add_Retail_Invoice".equals(tag)){
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_select_Member_Retail_Invoice, infoUtils.getMember());
                        // The retail invoice case uses the local startActivitySerializable, which
                        // also finishes this screen.
                        startActivitySerializable(AddRetailInvoiceActivity.class);
                    }
                }
                //取消会员
                else {
                    L.sdk("----取消会员=" + tag);
                    // Cancel sends the matching no-select broadcast without a member payload. This
                    // branch has no after-sale case, so that tag does nothing on cancel.
                    if ("TAG_Add_Old_XiaDan_XiaoShou".equals(tag)){
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_xiadan);
                        api.startActivitySerializable(activity, NewConfirmOrderActivity.class, true);
                    }else if ("TAG_Add_New_XiaDan_XiaoShou".equals(tag)) {
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_xiadan_newApi);
                        api.startActivitySerializable(activity, SubmitXDSYOrderActivity.class, true);
                    } else if (!TextUtils.isEmpty(tag) && tag.equals("TAG_Add_New_TuiHuo_XiaoShou")) {
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_tuihuo_xiaoshou);
                        api.startActivitySerializable(activity, ExchangeConfrimVer2Activity.class, true);
                    } else if (!TextUtils.isEmpty(tag) && tag.equals("TAG_Add_Sell_On_Credit")) {
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_shexiao_jiesuan);
                        api.startActivitySerializable(activity, AddSellOnCreditActivity.class,  true);
                    }else if ("TAG_Add_Retail_Invoice".equals(tag)){
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_no_select_Member_Retail_Invoice);
                        startActivitySerializable(AddRetailInvoiceActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * Puts each data item under its index as a string key ("0", "1", …). It then brings an
     * existing instance of target to the front with CLEAR_TOP and SINGLE_TOP, removing the screens
     * above it, and finishes this one. With no data the loop runs zero times, since data.length-1
     * is -1.
     */
    private void startActivitySerializable(Class<?> target, Serializable... data){
        Intent intent = new Intent(activity, target);
        for (int i = 0; i<=(data.length-1); i++){
            intent.putExtra(i+"", data[i]);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        activity.finish();
    }

    public void OnClick_BaseInfo() {
        startActivity(MemberBaseActivity.createIntent(this, memberId));
    }


    public void OnClick_Activity() {
        startActivity(SalesActivity.createIntent(this, memberId));
    }


    /**
     * Request code 1003 returns the edited baby list, which onActivityResult saves with a "babys"
     * edit.
     */
    public void OnClick_bbInfo() {
        startActivityForResult(BabyInfoActivity.createIntent(activity, babylist), 1003);

    }

    /**
     * Request code 1005 only re-fetches details on return, which refreshes the body-check count.
     */
    public void OnClick_bodycheck() {
        startActivityForResult(BodyCheckIndexActivity.createIntent(activity, memberId), 1005);

    }

    public void OnClick_expectday() {
        AlertDialogUtil.showMaxyear(activity, new Date(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so one is added. Months below 10 get a leading
                // zero but the day does not; for example, monthOfYear 2 and day 5 give "-03-5".
                int month = monthOfYear + 1;
                if (month < 10) {
                    tvExpectday.setText(year + "-0" + month + "-" + dayOfMonth);
                } else {
                    tvExpectday.setText(year + "-" + month + "-" + dayOfMonth);
                }

            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The edit is sent on every dismiss, even when no date was changed. The request
                // reads the due date from tvExpectday, so the text set above is what gets saved.
                new MemberEditTask("dueDate").send();
            }
        });
    }


    public void OnClick_Labels() {
        // Request code 1002 returns the chosen labels as JSON under "list".
        startActivityForResult(LabelActivity.createIntent(activity, tags, "MemberTag"), 1002);
    }

    public void OnClick_Remark() {
        // The current remark text is handed to the editor; request code 1001 returns the new text
        // under "data".
        startActivityForResult(MemberEditActivity.createIntent(this, "remark", tvRemark.getText().toString()), 1001);
    }


    //拨打电话（跳转到拨号界面，用户手动点击拨打）
    public void onClick_callPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in, so the CALL_PHONE
        // permission is not needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString()));//直接进入拨号界面
        //拨打电话
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so none of the edits below are sent.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1001:// remark
                remark = data.getStringExtra("data");
                // A missing or empty result is stored as an empty string, so the request sends ""
                // rather than null.
                if (!StringUtil.isNotEmpty(remark)) remark = "";
                new MemberEditTask("remark").send();
                break;
            case 1002:// Labels
                Gson gson = new Gson();
                // Replaces the whole tag list with the parsed result before the edit, since the
                // request sends the full list.
                tags = gson.fromJson(data.getStringExtra("list"), new TypeToken<List<Labels>>() {
                }.getType());
                new MemberEditTask("tags").send();
                break;
            case 1003:// baby message
                babylist=new ArrayList<>();
                // The new list from the line above is overwritten by the returned extra, which is
                // null if the extra is absent.
                babylist = (List<BabyInfoBean>) data.getSerializableExtra("babylist");
                new MemberEditTask("babys").send();
                break;
            case 1005:// body check
                new MemberDetailTask().send();
                break;
            // This result carries coins, price rule and discount under "0" to "2", each 0 if
            // absent, plus optional member custom info under "3". The obj fields are passed on
            // only when that info is present.
            case 10010:
                double vipMCoins = data.getDoubleExtra("0", 0);
                int rulePrice = data.getIntExtra("1", 0);
                int discount = data.getIntExtra("2", 0);

                Bean_memberCustom_info info = (Bean_memberCustom_info) data.getSerializableExtra("3");
                if (null != info) {
                    infoUtils.setMemberMode(2, vipMCoins, rulePrice, discount, info.objCode, info.objItemCode, info.objItemName);
                } else {
                    infoUtils.setMemberMode(2, vipMCoins, rulePrice, discount);
                }
                break;


        }
    }

    /**
     * Fetches one member's details, with the loading indicator shown from onStart to onFinish,
     * then fills the detail views from the response.
     */
    public class MemberDetailTask extends AsyncHttpTask<MemberDetailResponse> {
        @Override
        public void onStart() {
            super.onStart();
            showLoad(false);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideLoad();
        }

        @Override
        public void onNormal(MemberDetailResponse response) {
            // A response that arrives after the screen has started finishing is dropped, so the
            // views of a closing activity are not touched.
            if (isFinishing()) {
                return;
            }
            infoUtils.initInfoData(response);

            XGlideUtils.loadImage(activity, response.getHeadImage(), ivHeadImage, R.mipmap.touxiang, R.mipmap.touxiang);
            // 超级会员开关
            if (XSharePreferencesUtils.getBoolean("SP_member_enableSuperMemberMode", false)) {
                // iv_more shows only when the super-member preference is on and the member has no
                // super-member info or has applyStatus 2. Otherwise it is hidden.
                if (response.superMemberInfo == null || response.superMemberInfo.applyStatus == 2) {
                    iv_more.setVisibility(View.VISIBLE);
                } else {
                    iv_more.setVisibility(View.GONE);
                }
            } else {
                iv_more.setVisibility(View.GONE);
            }

            tvName.setText(response.getUserName());
            tvPhone.setText(String.format("%s", response.getPhone()));
            tvRank.setText(response.getGradeName());
            Utils.setSexBg(response.getSex(), ivSex);
            // Storing the returned id means later edits and child screens use it, even when the
            // lookup was by phone.
            memberId = response.getMemberId();
            tvBodycheck.setText("" + response.getBodyCheckQty());
            tags = response.getTags();
            // The label count is shown even when it is zero, but the label row is hidden for an
            // empty list. The fragment in R.id.content is rebuilt from the new list on every
            // fetch.
            tvLabels.setText(String.format("已选择%s个", "" + tags.size()));
            linearLabels.setVisibility(CollectionUtil.isNotEmpty(tags) ? View.VISIBLE : View.GONE);
            api.replaceFragment(activity, R.id.content, LabelsSelectFragment.newInstance(tags));

            tagNames = response.tagNames;
            tv_labels2.setText("" + tagNames.size());
            ll_label2.setVisibility(CollectionUtil.isNotEmpty(tagNames) ? View.VISIBLE : View.GONE);
            api.replaceFragment(activity, R.id.content2, LabelsSelectFragment2.newInstance(tagNames));

            tvRemark.setText(response.getRemark());

            // The due-date text is kept when the response has none, so a date already on screen
            // stays.
            if (response.getDueDate() != null)
                tvExpectday.setText(response.getDueDate());
            babylist = response.getBabys();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            // With an empty phone the lookup type is "memberId", otherwise "phone"; both memberId
            // and phone are passed either way.
            return new MemberDetailRequest(TextUtils.isEmpty(phone) ? "memberId" : "phone", memberId, null, phone);
        }

    }

    /**
     * Saves one member edit. type names the field that changed, but the request always carries
     * memberId, tags, remark, babylist and the current due-date text together.
     */
    public class MemberEditTask extends AsyncHttpTask<MemberEditResponse> {
        private String type;

        public MemberEditTask(String type) {
            this.type = type;
        }

        @Override
        public void onNormal(MemberEditResponse response) {
            super.onNormal(response);
            // After a successful edit the details are re-fetched, so the screen shows what the
            // server stored.
            new MemberDetailTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            // The values are read when getRequest runs, not in the constructor, so they reflect
            // the fields at that moment.
            return new MemberEditRequest(memberId, tags, remark, babylist, tvExpectday.getText().toString(), type);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


}

/*
 * Shows one member's details and lets the user edit parts of them or start a sale for that member.
 * The member id arrives in the launching intent. MemberDetailTask fetches the detail, and its
 * onNormal fills the bound views and the two label fragments, and caches tags, babylist and
 * memberPhone. Row clicks open editors with request codes, and onActivityResult turns each result
 * into an edit request whose success reloads the detail through NewMemberDetailTask. The detail is
 * also reloaded on every onRestart and when MemberDetailInfoUtils reports "updateMember".
 */
package com.talvonia.tryshopping.ui.member;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.widgets.RoundImageView;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.member.MemberDetailInfoUtils;
import com.talvonia.tryshopping.x_ui.member.NewMemberActivity;
import com.talvonia.tryshopping.x_ui.shopcart.ScanActivity_xdsy;
import com.talvonia.tryshopping.xsdkoperation.entity.member.bb.Bean_DataJson_member_bb;
import com.talvonia.tryshopping.xsdkoperation.entity.member.bb.Response_member_bb;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_memberCustom_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MemberDetailActivity extends XBaseActivity {

    /**
     * Puts the member id under the "id" extra, which setView reads into memberId before the first
     * request.
     */
    public static Intent createIntent(Context mContext, String id) {
        return new Intent(mContext, MemberDetailActivity.class).putExtra("id", id);
    }

    /**
     * setFlags replaces any other flags with FLAG_ACTIVITY_CLEAR_TOP, so activities above an
     * existing instance of this screen in the task are finished instead of a new copy being
     * stacked on top.
     */
    public static Intent createIntentClearTop(Context mContext, String id) {
        return createIntent(mContext, id).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    // header
    LinearLayout llMoreinfo;
    /**
     * These view fields are assigned by the view binder's bind and nulled by its unbind, so code
     * that reads them must run while the activity is bound.
     */
    LinearLayout llBodycheck;
    LinearLayout llBbInfo;
    LinearLayout llExpectday;
    RoundImageView ivHeadImage;
    TextView tvName;
    TextView tvPhone;
    ImageView ivSex;
    TextView tvRank;
    TextView tvActivityValue;
    TextView tvRemark;
    TextView tv_labels;
    TextView tv_labels2;
    LinearLayout ll_label;
    LinearLayout ll_label2;
    TextView tv_bbinfo;
    TextView tvExpectday;
    private Dialog phoneDialog;
    private CountTimerUtil timerUtil;
    /**
     * Read from the "id" extra; every request and every editor launched from here is keyed by it.
     */
    private String memberId;

    private MemberDetailInfoUtils infoUtils;
    /**
     * Replaced by each detail response and by the label editor's result; MemberEditTask sends the
     * current list with every edit, whichever field is being changed.
     */
    private List<Labels> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    /**
     * Passed to the baby editor and sent with every edit request, so it has to match the last
     * response or editor result.
     */
    private List<BabyInfoBean> babylist = new ArrayList<>();
    /**
     * When empty, the submit button opens phone binding instead of starting a sale.
     */
    private String memberPhone;
    private double debtAmount;
    /**
     * Starts as empty text and is set only from the remark editor's result, where null or empty
     * becomes ""; MemberEditTask sends it with every edit.
     */
    private String remark = "";
    private Integer isNeedMsgCode;

    @Override
    public int getContentView() {
        return R.layout.a_activity_member_datail;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are returned here; the view binder attaches this screen's row click handlers
        // instead.
        return new int[0];
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("会员详情");
        // memberId must be set before the first MemberDetailTask is sent, because its getRequest
        // reads it.
        memberId = getIntent().getStringExtra("id");
        initLayout();

        // MemberDetailInfoUtils reports actions through this callback; only "updateMember" is
        // acted on, and it reloads the detail.
        infoUtils = new MemberDetailInfoUtils(this, action -> {
            if ("updateMember".equals(action)) {
                new MemberDetailTask().send();
            }
        });
        new MemberDetailTask().send();
    }


    private void initLayout() {
        ((TextView) findViewById(R.id.tv_submit)).setText("会员销售");

        // Utils.funs takes a feature key; the baby row is shown only when "member:baby:message" is
        // enabled.
        llBbInfo.setVisibility(Utils.funs("member:baby:message") ? View.VISIBLE : View.GONE);
        llMoreinfo.setVisibility(Utils.funs("member_moreinfo_yuchanqi") ? View.VISIBLE : View.GONE);

        // The body-check row starts hidden, and nothing in this class shows it again.
        llBodycheck.setVisibility(View.GONE);
        // This check runs after the funs call above, so funConfigs alone decides whether
        // llMoreinfo is shown, and llExpectday follows the same answer.
        if (Utils.funConfigs("member_moreinfo_yuchanqi")) {
            llMoreinfo.setVisibility(View.VISIBLE);
            llExpectday.setVisibility(View.VISIBLE);
        } else {
            llMoreinfo.setVisibility(View.GONE);
            llExpectday.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the detail again whenever the user returns to this screen from any screen opened
        // here.
        new MemberDetailTask().send();
    }

    /**
     * Fetches the member detail for memberId and renders it, with a loading indicator shown from
     * onStart to onFinish.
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
            // A response that arrives after the activity has begun finishing is dropped, so views
            // and fragments are not touched while it closes.
            if (isFinishing()) return;
            infoUtils.initInfoData(response);
            debtAmount = response.debtAmount;

            memberPhone = response.getPhone();
            XGlideUtils.loadImage(activity, response.getHeadImage(), ivHeadImage, R.mipmap.touxiang, R.mipmap.touxiang);

            // 超级会员模式下，按申请状态显示提交按钮
            if (XSharePreferencesUtils.getBoolean("SP_member_enableSuperMemberMode", false) && response.superMemberInfo != null) {
                // With applyStatus 1 the submit bar is hidden; with 3 the button is relabelled,
                // which makes OnClick_submit take the apply-again path; other statuses leave the
                // bar as it was.
                if (response.superMemberInfo.applyStatus == 1) {
                    setVisibility(R.id.ll_submit, View.GONE);
                }
                else if (response.superMemberInfo.applyStatus == 3) {
                    setTextView(R.id.tv_submit, "重新申请");
                }
            } else
                setVisibility(R.id.ll_submit, View.VISIBLE);

            tvName.setText(response.getUserName());


            // The phone row is hidden when the number is empty; onClick_callPhone reads its number
            // from this view's text.
            if (TextUtils.isEmpty(response.getPhone())) {
                tvPhone.setVisibility(View.GONE);
            } else {
                tvPhone.setVisibility(View.VISIBLE);

                tvPhone.setText(String.format("%s", response.getPhone()));
            }
            tvRank.setVisibility(TextUtils.isEmpty(response.getGradeName()) ? View.GONE : View.VISIBLE);
            tvRank.setText(response.getGradeName());

            Utils.setSexBg(response.getSex(), ivSex);
            tvRemark.setText(response.getRemark());

            //标签名称
            tagNames = response.tagNames;
            tv_labels2.setText("" + tagNames.size());
            if (CollectionUtil.isNotEmpty(tagNames)) {
                ll_label2.setVisibility(View.VISIBLE);
            } else {
                ll_label2.setVisibility(View.GONE);
            }

            // Each load swaps in a new fragment built from the current names, so the label area
            // shows the latest response rather than an older fragment's state.
            api.replaceFragment(activity, R.id.content2, LabelsSelectFragment2.newInstance(tagNames));

            //会员标签
            tags = response.getTags();
            // The count goes into the selected-count text, e.g. three tags give "已选择3个".
            tv_labels.setText(String.format("已选择%s个", "" + tags.size()));
            if (CollectionUtil.isNotEmpty(tags)) {
                ll_label.setVisibility(View.VISIBLE);
            } else {
                ll_label.setVisibility(View.GONE);
            }
            api.replaceFragment(activity, R.id.content, LabelsSelectFragment.newInstance(tags));

            //预产期
            if (response.getDueDate() != null) {
                // Overwritten only when the response has a due date; a null leaves whatever the
                // view already showed.
                tvExpectday.setText(response.getDueDate());
            }

            //宝贝list
            babylist = response.getBabys();
            // The number shown is babyNum from the response, not the size of babylist.
            tv_bbinfo.setText("" + response.babyNum);
        }

        @Override
        protected BaseRequest getRequest() {
            // Requests the detail under the key "memberId" with the current memberId.
            return new MemberDetailRequest("memberId", memberId, null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * 提交后会刷新。。。
     */
    public class NewMemberDetailTask extends MemberDetailTask {
        /**
         * Both hooks skip the super calls and only show and hide the loading indicator; this task
         * is the reload used after edits succeed.
         */
        @Override
        public void onStart() {
            showLoad(false);
        }

        @Override
        public void onFinish() {
            hideLoad();
        }
    }

    public void OnClick_BaseInfo() {
        startActivity(MemberBaseActivity.createIntent(this, memberId));
    }

    public void OnClick_Activity() {
        startActivity(SalesActivity.createIntent(this, memberId));
    }

    public void OnClick_bbInfo() {
        // Hands the cached baby list to the editor; its result comes back under request code 1003.
        startActivityForResult(BabyInfoActivity.createIntent(activity, babylist), 1003);
    }

    public void OnClick_bodycheck() {
        // Shares request code 1005 with phone binding; both results simply reload the detail.
        startActivityForResult(BodyCheckIndexActivity.createIntent(activity, memberId), 1005);
    }

    public void OnClick_expectday() {
        // showMaxyear is given the current date and returns the dialog, whose dismiss listener is
        // set next.
        AlertDialogUtil.showMaxyear(activity, new Date(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so 1 is added and single-digit months get a
                // leading zero, while the day is not padded; monthOfYear 2 and dayOfMonth 5 give
                // "-03-5".
                int m = monthOfYear + 1;
                if (m < 10) {
                    tvExpectday.setText("" + year + "-0" + m + "-" + dayOfMonth);
                } else {
                    tvExpectday.setText("" + year + "-" + m + "-" + dayOfMonth);
                }
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Sends a dueDate edit on every dismissal with whatever tvExpectday shows at that
                // moment, whether or not a date was picked.
                new MemberEditTask("dueDate").send();
            }
        });

    }

    /**
     * Opens the label picker with the current tags and "MemberTag"; the chosen list returns as
     * JSON under request code 1002.
     */
    public void OnClick_Labels() {
        //标签
        startActivityForResult(LabelActivity.createIntent(activity, tags, "MemberTag"), 1002);
    }

    /**
     * Opens the editor prefilled with the displayed remark; the edited text returns under request
     * code 1001.
     */
    public void OnClick_Remark() {
        //备注
        startActivityForResult(MemberEditActivity.createIntent(this, "remark", tvRemark.getText().toString()), 1001);
    }

    public void OnClick_submit() {
        // The button text left by the last detail load selects the path: the relabelled text
        // re-applies with the member as JSON, and otherwise the phone number decides between a
        // sale and phone binding.
        if ("重新申请".equals(getStringByTextView(R.id.tv_submit))) {
            api.startActivitySerializable(activity, NewMemberActivity.class, false, "applySuperAgain", null, memberId, XJsonUtils.obj2String(infoUtils.getMember()));
        }
        else {
            if (StringUtil.isNotEmpty(memberPhone)) {

                // With this preference on, the member is not carried over from this screen, and
                // the user is told to scan a member code instead.
                if (XSharePreferencesUtils.getBoolean("SP_posMemberNotSelect", false)) {
                    toast("请扫会员码下单");
                } else {
                    showLoad(false);
                    // The cart's member is updated through apii first; only on success is the
                    // member saved under "member" for the cart and the sale scan screen opened.
                    apii.updateGWCmemberInfo(activity, memberId, null, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                            hideLoad();
                            // 保存已选会员，供购物车使用
                            PreferenceUtil.setObject("member", infoUtils.getMember());
                            api.startActivitySerializable(activity, ScanActivity_xdsy.class, true, "TAG_Add_New_XiaDan_XiaoShou");
                        }

                        @Override
                        public void failed(String errType, String errContent) {
                            hideLoad();
                            toast(errContent);
                        }
                    });
                }
            } else {
                // 手机号绑定
                startActivityForResult(BindPhoneActivity.createIntent(activity, "绑定手机号", memberId, null, null), 1005);
            }
        }
    }

    public void onClick_callPhone() {
        // Dials only when the shown number is non-empty and contains no '*', so a masked number
        // gets a toast instead; ACTION_DIAL opens the dialer without placing the call.
        if (!TextUtils.isEmpty(tvPhone.getText().toString()) && !tvPhone.getText().toString().contains("*")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString()));
            startActivity(intent);
        } else {
            toast("您没有权限联系该会员");
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // MemberDetailInfoUtils sees each click first and consumes it by returning true; only
        // clicks it leaves unclaimed reach the title-bar icon check.
        if (infoUtils.onClick(v)) {
            return;
        }

        if (v.getId() == R.id.x_titlebar_right_iv) {
            infoUtils.showPopWindow(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing; the cases below read extras from data.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1001: {
                // A null or empty remark is stored as "" before the remark edit is sent.
                remark = data.getStringExtra("data");
                if (!StringUtil.isNotEmpty(remark)) remark = "";
                new MemberEditTask("remark").send();
                break;
            }
            case 1002: {
                // The picker returns the whole chosen list as JSON; it replaces tags and is sent
                // at once as a tags edit.
                tags = new Gson().fromJson(data.getStringExtra("list"), new TypeToken<List<Labels>>() {
                }.getType());
                new MemberEditTask("tags").send();
                break;
            }
            case 1003: {
                babylist = new ArrayList<>();
                babylist = (List<BabyInfoBean>) data.getSerializableExtra("babylist");
                showLoad(false);
                // Each edited baby is copied into a request bean stamped with memberId and sent
                // through memberBBEdit; success reloads through NewMemberDetailTask, failure shows
                // the error message, and both hide the loading indicator.
                List<Bean_DataJson_member_bb> list = new ArrayList<>();
                Bean_DataJson_member_bb bb;
                for (BabyInfoBean bean : babylist) {
                    bb = new Bean_DataJson_member_bb();
                    bb.birthDate = bean.getBirthDate();
                    bb.mbId = bean.getMbId();
                    bb.name = bean.getName();
                    bb.sex = bean.getSex();
                    bb.sex = bean.getSex();
                    bb.place=bean.getPlace();
                    bb.memberId = memberId;
                    list.add(bb);
                }
                apii.memberBBEdit(activity, list, new XResponseListener<Response_member_bb>() {
                    @Override
                    public void succeed(Response_member_bb data) {
                        hideLoad();
                        new NewMemberDetailTask().send();
                    }

                    @Override
                    public void failed(int errCode, String errMsg) {
                        hideLoad();
                        toast(errMsg);
                    }
                });
                break;
            }
            case 1005: {
                // 重新发起新会员详情UI
                new MemberDetailTask().send();
                break;
            }
            case 10010: {
                // Extras "0" to "3" carry a debt amount, a card amount, a card count and an
                // optional bean; all go to setMemberMode with mode 2, adding the bean's code and
                // item fields when the bean is present.
                double debtAmount = data.getDoubleExtra("0", 0);
                int cardAmount = data.getIntExtra("1", 0);
                int cardCount = data.getIntExtra("2", 0);
                Bean_memberCustom_info bean = (Bean_memberCustom_info) data.getSerializableExtra("3");
                if (bean != null)
                    infoUtils.setMemberMode(2, debtAmount, cardAmount, cardCount, bean.objCode, bean.objItemCode, bean.objItemName);
                else infoUtils.setMemberMode(2, debtAmount, cardAmount, cardCount);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends one edit for memberId; type names the changed field ("remark", "tags" or "dueDate"
     * from this class), and success reloads the detail.
     */
    public class MemberEditTask extends AsyncHttpTask<MemberEditResponse> {
        private String type;

        public MemberEditTask(String type) {
            this.type = type;
        }

        @Override
        public void onNormal(MemberEditResponse response) {
            super.onNormal(response);
            new NewMemberDetailTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            // Every edit carries all editable values, read when the request is built, so
            // tvExpectday's current text and the cached lists are sent whatever the type.
            return new MemberEditRequest(memberId, tags, remark, babylist, tvExpectday.getText().toString(), type);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}

/*
 * Starts a service record for a member, who is either picked from a list or found by scanning a
 * code. Both paths end in recordList, which opens CommonRecordActivity for that member's id with
 * the type "service". When that screen returns RESULT_OK, this activity closes through OkFinish.
 * onActivityResult routes results by request code: 1000 carries the chosen member, 1001 is the
 * record screen, and 10001 carries the scanned code, which MemberDetailTask sends to the server
 * before the record screen opens.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.manage.common.CommonMemberListActivity;
import com.talvonia.tryshopping.ui.scan.ScanCodeSingleActivity;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

/**
 * 服务管理 - 服务记录 - 添加
 */
public class AddServiceActivity extends BaseActivity {

    /**
     * These request codes must differ from each other and from the literal 10001 used for
     * scanning, or onActivityResult would send a result to the wrong case.
     */
    private final int MEMBER_LIST = 1000;//通过列表点击用户
    private final int REQUEST = 1001;//成功后退回当前页面

    public static Intent createIntent(Context context) {
        return new Intent(context, AddServiceActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.service_add;
    }

    /**
     * 点击通过用户列表 - 进入服务记录列表
     */
    public void OnClick_MemberList() {
        startActivityForResult(CommonMemberListActivity.createIntent(activity), MEMBER_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, including a back press on the record screen, leave this screen open;
        // only OK results reach the switch.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case MEMBER_LIST:
                MemberItemBean item = (MemberItemBean) data.getSerializableExtra("item");
                recordList(item);
                break;
            case REQUEST:
                OkFinish();
                break;
            // Scan results come back under the same literal that OnClick_scanCode passes, and the
            // code string is used as the member id.
            case 10001:
                String code = data.getStringExtra("code");
                new MemberDetailTask(code).send();
                break;
        }
    }

    /**
     * 进入通用记录列表
     */
    public void recordList(MemberItemBean item) {
        startActivityForResult(CommonRecordActivity.createIntent(activity, item.getMemberId(), "service"), REQUEST);
    }

    /**
     * 快捷扫码
     */
    public void OnClick_scanCode() {
        startActivityForResult(ScanCodeSingleActivity.createIntent(activity), 10001);
    }

    /**
     * 根据扫码结果查询会员信息
     */
    public class MemberDetailTask extends AsyncHttpTask<MemberDetailResponse> {
        private String memberId = null;

        public MemberDetailTask(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(MemberDetailResponse response) {
            // On success the scanned code becomes the member id for the record screen; nothing is
            // opened if the activity is already closing.
            if (isFinishing()) return;
            MemberItemBean itemBean = new MemberItemBean();
            itemBean.setMemberId(memberId);
            recordList(itemBean);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new MemberDetailRequest("memberId", memberId, null);
        }
    }
}

/*
 * Starts an exchange by letting the user pick a member, either from CommonMemberListActivity or by
 * scanning a code, then opens CommonRecordActivity for that member. Both paths end in recordList,
 * and when the record screen returns RESULT_OK this activity finishes through OkFinish. Scanning
 * goes through MemberDetailTask, which sends a member detail request for the scanned code and, on
 * a normal response, passes the code on as the member id.
 */
package com.talvonia.tryshopping.ui.exchange;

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
import com.talvonia.tryshopping.ui.manage.service.CommonRecordActivity;
import com.talvonia.tryshopping.ui.scan.ScanCodeSingleActivity;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

/**
 * 换货
 *
 */
public class AddExchangeActivity extends BaseActivity {
    /**
     * Request codes told apart in onActivityResult; the scan request uses the literal 10001
     * instead, which must not collide with these.
     */
    private final int MEMBER_LIST = 1000, REQUEST = 1001;

    public static Intent createIntent(Context context) {
        return new Intent(context, AddExchangeActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.exchange_add;
    }

    public void OnClick_MemberList() {
        startActivityForResult(CommonMemberListActivity.createIntent(activity), MEMBER_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored, so data is read only when a result was
        // confirmed.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case MEMBER_LIST:
                recordList((MemberItemBean) data.getSerializableExtra("item"));
               break;
            case REQUEST:
                OkFinish();
                break;
            case 10001:
                new MemberDetailTask(data.getStringExtra("code")).send();
                break;
            default:
                break;
        }

    }

    public void recordList(final MemberItemBean item) {
        // Launched for a result so that the record screen's RESULT_OK also closes this screen.
        startActivityForResult(CommonRecordActivity.createIntent(activity, item.getMemberId(), "exchnage"), REQUEST);
    }

    public void OnClick_scanCode() {
        startActivityForResult(ScanCodeSingleActivity.createIntent(activity), 10001);
    }

    public class MemberDetailTask extends AsyncHttpTask<MemberDetailResponse> {
        private String memberId;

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
            // A response arriving after the user left must not launch another activity.
            if (isFinishing())
                return;
            // Only the scanned code is carried forward; no response fields are read, so the bean
            // holds just the member id.
            MemberItemBean bena = new MemberItemBean();
            bena.setMemberId(memberId);
            recordList(bena);

        }

        @Override
        protected BaseRequest getRequest() {
            return new MemberDetailRequest("memberId", memberId, null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}

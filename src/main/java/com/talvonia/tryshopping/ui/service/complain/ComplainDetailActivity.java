/*
 * Shows one complaint, identified by the fid passed in the "id" extra. initView reads fid and
 * starts DetailTask, which fills type, status, details, images and time and rebuilds the reply
 * list. The cancel button asks for confirmation, then CancelTask sends the same fid; on success it
 * shows the server message and runs DetailTask again so the new status appears. The cancel button
 * is hidden when the status is none of Y, N or W.
 */
package com.talvonia.tryshopping.ui.service.complain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ReplyBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.ComplainDetailRequest;
import com.talvonia.tryshopping.entity.request.service.ComplainUrgeCancelRequest;
import com.talvonia.tryshopping.entity.response.service.ComplainDetailResponse;
import com.talvonia.tryshopping.entity.response.service.ComplainUrgeCancelResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.ImageUtil;
import com.talvonia.tryshopping.util.TimeFormat;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

/**
 * 投诉建议 - 明细
 */
public class ComplainDetailActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.tv_cancel)
    TextView cancel;
    @Bind(R.id.tv_repairType)
    TextView repairType;
    @Bind(R.id.tv_isFinish)
    TextView isFinish;
    @Bind(R.id.tv_description)
    TextView description;
    @Bind(R.id.gl_gridLayout)
    GridLayout gridLayout;
    @Bind(R.id.tv_time)
    TextView time;
    @Bind(R.id.ll_replys)
    LinearLayout linearLayout;
    /**
     * Read in initView before any task is sent; both the detail and cancel requests use it.
     */
    private String fid;

    public static Intent createIntent(Context context, String fid) {
        // The extra key "id" must match the one read in initView.
        return new Intent(context, ComplainDetailActivity.class).putExtra("id", fid);
    }

    @Override
    protected void initView() {
        super.initView();

        fid = getIntent().getStringExtra("id");
        title.setText("投诉建议详情");
        // Shown by default; DetailTask hides it only for the cancelled status.
        cancel.setVisibility(View.VISIBLE);

        new DetailTask().send();
    }

    @OnClick({R.id.tv_cancel})
    public void OnClick_CanCel() {
        // CancelTask is sent from the dialog's click callback, so the request only goes out after
        // the user answers the prompt.
        AlertDialogUtil.show(activity, "确认取消吗？", (dialog, which) ->
        { new CancelTask().send(); });
    }

    private class CancelTask extends AsyncHttpTask<ComplainUrgeCancelResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ComplainUrgeCancelResponse response) {
            super.onNormal(response);
            toast(response.getResultString());
            // Reloads the detail so the status and cancel button reflect the cancellation.
            new DetailTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            return new ComplainUrgeCancelRequest(fid);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class DetailTask extends AsyncHttpTask<ComplainDetailResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ComplainDetailResponse response) {
            super.onNormal(response);
            // Returns before touching any views if the activity is finishing.
            if (isFinishing())
                return;
            repairType.setText(response.getTypeName());
            // Same status letters as the list adapter, but with labels read, unread and replied;
            // only the fallback branch hides the cancel button.
            if (response.getStatus().equals("Y")) {
                isFinish.setText("已阅读");
                isFinish.setTextColor(activity.getResources().getColor(R.color.green));
            } else if (response.getStatus().equals("N")) {
                isFinish.setText("未阅读");
                isFinish.setTextColor(activity.getResources().getColor(R.color.buy_price));
            } else if (response.getStatus().equals("W")) {
                isFinish.setText("已回复");
                isFinish.setTextColor(activity.getResources().getColor(R.color.text_9));
            } else {
                isFinish.setText("已取消");
                isFinish.setTextColor(activity.getResources().getColor(R.color.text_9));
                cancel.setVisibility(View.GONE);
            }
            description.setText(response.getDetails());
            ImageUtil.setData2Grid(gridLayout, response.getImages(), activity);
            time.setText(TimeFormat.FORMAT_1.apply(DateTimeUtil.string2Long(response.getCreateTime())));

            // Clears old rows first, so reloading after a cancel does not duplicate replies.
            linearLayout.removeAllViews();
            // With a null or empty reply list the container stays empty.
            if (CollectionUtil.isNotEmpty(response.getReplysl())) {
                for (ReplyBean bean : response.getReplysl()) {
                    LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.property_servicing_detail_item, null);
                    TextView tv1 = (TextView) ll.findViewById(R.id.tv_repairName);
                    tv1.setText(bean.getTypeName());
                    TextView tv2 = (TextView) ll.findViewById(R.id.tv_repairTime);
                    // The reply time is shown as the raw string, unlike the complaint time above,
                    // which is parsed and formatted.
                    tv2.setText(bean.getCreateTime());
                    TextView tv3 = (TextView) ll.findViewById(R.id.tv_content);
                    tv3.setText(bean.getRcontent());
                    linearLayout.addView(ll);
                }
            }
        }

        @Override
        protected BaseRequest getRequest() {
            return new ComplainDetailRequest(fid);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.property_servicing_detail;
    }
}

/*
 * Shows one repair request, loaded by the id carried in the launching intent. initView stores the
 * id in fid, sets the title, shows the more icon and sends DetailTask. That task's onNormal fills
 * the views, appends one row per reply and builds the popup with initPop. The popup offers an urge
 * action (UrgeTask) and a cancel action (CancelTask, sent only after a confirm dialog). Each task
 * shows the loading indicator on start, hides it on finish and builds its request from fid.
 */
package com.talvonia.tryshopping.ui.service.repair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ReplyBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.RepairDetailRequest;
import com.talvonia.tryshopping.entity.request.find.RepairUrgeCancelRequest;
import com.talvonia.tryshopping.entity.request.find.RepairUrgeRequest;
import com.talvonia.tryshopping.entity.response.mine.RepairDetailResponse;
import com.talvonia.tryshopping.entity.response.mine.RepairUrgeCancelResponse;
import com.talvonia.tryshopping.entity.response.mine.RepairUrgeResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.ImageUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.TimeFormat;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class RepairDetailActivity extends BaseActivity {

    /**
     * The id goes under the "id" key, which initView reads back into fid.
     */
    public static Intent createIntent(Context context, String id) {

        return new Intent(context, RepairDetailActivity.class)
                .putExtra("id", id);
    }

    // Views below are bound by RepairDetailActivity$$ViewBinder
    TextView title;

    ImageView more;

    TextView repairType;
    TextView isFinish;

    TextView description;

    GridLayout gridLayout;

    TextView time;

    LinearLayout linearLayout;

    /**
     * Stays null until the first detail response builds it, and each later successful detail
     * response replaces it.
     */
    private PopupWindow pop;

    /**
     * Repair id from the intent; the getRequest of each of the three tasks reads it.
     */
    private String fid;
    /**
     * Status code from the last detail response. initPop reads it to decide whether to switch off
     * the two popup actions.
     */
    private String status;


    @Override
    protected int getContentView() {

        return R.layout.property_servicing_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be set before any task is sent, because every getRequest builds its request from
        // fid.
        fid = getIntent().getStringExtra("id");
        title.setText("报修详情");
        more.setVisibility(View.VISIBLE);
        // The popup is built only when this request succeeds, so until then the more icon does
        // nothing.
        new DetailTask().send(); // 报修详情


    }

    public void OnClick_More() {
        // A tap before the detail response arrives returns here without showing anything.
        if (pop == null) return;
        // Drops the popup below the more icon, shifted 100 px left and 5 px down.
        pop.showAsDropDown(more, -100, 5);
    }

    /**
     * Inflates the popup and wires its hide, urge and cancel entries. DetailTask calls it after
     * setting status, so the status check sees the fresh value.
     */
    private void initPop() {
        View view = LayoutInflater.from(activity).inflate(R.layout.property_repair_pop, null);
        View hide = view.findViewById(R.id.hide);
        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        TextView follow = (TextView) view.findViewById(R.id.tv_follow);
        // Utils.setEnable(false, …) is called only when status is exactly "C". A null or empty
        // status leaves the entry as it is.
        if (StringUtil.isNotEmpty(status) && status.equals("C")) {
            Utils.setEnable(false, follow);
        }
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes right away without waiting for the urge response.
                new UrgeTask().send();
                pop.dismiss();

            }
        });

        TextView repair = (TextView) view.findViewById(R.id.tv_repair);
        if (StringUtil.isNotEmpty(status) && status.equals("C")) {
            Utils.setEnable(false, repair);
        }
        repair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel request goes out only from the dialog's confirm callback. The popup
                // is dismissed as soon as the dialog is shown.
                AlertDialogUtil.show(activity, "确认取消吗？", (dialog, which) -> {
                    new CancelTask().send();
                });
                pop.dismiss();

            }
        });

        // The popup is created non-focusable and made focusable further down.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A non-null background together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

    }

    /**
     * Sends the urge request for fid and toasts the server's result string. The screen stays open.
     */
    public class UrgeTask extends AsyncHttpTask<RepairUrgeResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(RepairUrgeResponse response) {
            toast(response.getResultString());

        }

        @Override
        protected BaseRequest getRequest() {
            return new RepairUrgeRequest(fid);
        }


        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * On success it toasts the result and then calls OkFinish from the base activity.
     */
    private class CancelTask extends AsyncHttpTask<RepairUrgeCancelResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(RepairUrgeCancelResponse response) {
            super.onNormal(response);
            toast(response.getResultString());
            OkFinish();

        }

        @Override
        protected BaseRequest getRequest() {
            return new RepairUrgeCancelRequest(fid);
        }


        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Loads the repair detail for fid and fills the screen from the response.
     */
    public class DetailTask extends AsyncHttpTask<RepairDetailResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(RepairDetailResponse response) {
            super.onNormal(response);
            // The response can arrive after the activity has begun finishing. Returning here
            // avoids touching the views of a closing screen.
            if (isFinishing()) return;

            repairType.setText(response.getTypeName());
            // Stored before initPop runs at the end of this method, which depends on it.
            status = response.getStatus();
            // "Y", "N" and "W" each get their own label and colour. Any other code, "C" included,
            // falls to the last branch.
            if (response.getStatus().equals("Y")) {
                isFinish.setText("已处理");
                isFinish.setTextColor(activity.getResources().getColor(R.color.green));
            } else if (response.getStatus().equals("N")) {
                isFinish.setText("未处理");
                isFinish.setTextColor(activity.getResources().getColor(R.color.buy_price));
            } else if (response.getStatus().equals("W")) {
                isFinish.setText("处理中");
                isFinish.setTextColor(activity.getResources().getColor(R.color.text_9));
            } else {
                isFinish.setText("已取消");
                isFinish.setTextColor(activity.getResources().getColor(R.color.text_9));
            }
            description.setText(response.getDetails());
            ImageUtil.setData2Grid(gridLayout, response.getImages(), activity);
            // createTime is converted to a long by DateTimeUtil.string2Long, boxed, then formatted
            // by TimeFormat.FORMAT_1.
            time.setText(TimeFormat.FORMAT_1
                    .apply(Long.valueOf(DateTimeUtil.string2Long(response.getCreateTime()))));
            // Reply rows are appended to linearLayout; children already in it are not removed
            // first.
            if (CollectionUtil.isNotEmpty(response.getReplysl())) {
                for (ReplyBean replyBean : response.getReplysl()) {
                    // Inflated with no parent; addView below attaches the row.
                    LinearLayout item = (LinearLayout) getLayoutInflater().inflate(R.layout.property_servicing_detail_item, null);
                    ((TextView) item.findViewById(R.id.tv_repairName)).setText(replyBean.getTypeName());
                    ((TextView) item.findViewById(R.id.tv_repairTime)).setText(replyBean.getCreateTime());
                    ((TextView) item.findViewById(R.id.tv_content)).setText(replyBean.getRcontent());
                    linearLayout.addView(item);
                }

            }
            // Comes last so the popup reads the status stored above.
            initPop();

        }


        @Override
        protected BaseRequest getRequest() {
            return new RepairDetailRequest(fid);
        }


        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


}

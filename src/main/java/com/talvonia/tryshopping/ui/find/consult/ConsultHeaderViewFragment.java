/*
 * Shows one featured consult item as a header. On view creation it resizes the header to a fixed
 * aspect ratio and sends ConsultTask. On success, the task fills the image and title from the
 * first item of the list response and stores that item's fid in id. Tapping the image (wired by
 * the view binder) opens ConsultDetailActivity for that id, so the tap does nothing until a
 * non-empty response has arrived. Errors become toasts, and one code also opens
 * BindCompanyActivity.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ConsultBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.ConsultListRequest;
import com.talvonia.tryshopping.entity.response.find.ConsultListResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.ui.mine.attestation.BindCompanyActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class ConsultHeaderViewFragment extends BaseFragment {

    RelativeLayout layout;
    ImageView head;
    TextView title;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static ConsultHeaderViewFragment newInstance() {
        Bundle bundle = new Bundle();
        ConsultHeaderViewFragment fragment = new ConsultHeaderViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.consult_head;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Height is 56% of screen width, e.g. a 1080 px wide screen gives 1080 * 0.56 = 604.8,
        // truncated by the int cast to a 604 px tall header.
        layout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(), (int) (DisplayUtil.getScreenWidth() * 0.56)));
        ConsultTask task = new ConsultTask();
        task.send();
    }

    /**
     * Set only in ConsultTask.onNormal; it stays null if the request fails or returns an empty
     * list, which keeps OnClick_Details inert.
     */
    private String id;
    private final int DETAIL = 1000;

    public void OnClick_Details() {
        if (id == null)
            return;
        startActivityForResult(ConsultDetailActivity.createIntent(activity, id), DETAIL);
    }

    private class ConsultTask extends AsyncHttpTask<ConsultListResponse> {
        @Override
        public void onNormal(ConsultListResponse response) {
            super.onNormal(response);
            // Skips view updates when the host is finishing, since the views may already be gone.
            if (isFinishing())
                return;
            if (CollectionUtil.isNotEmpty(response.getDataLine())) {
                ConsultBean bean = response.getDataLine().get(0);
                id = bean.getFid();
                ImageLoaderUtils.loader(bean.getImageUrlFull(), head);
                title.setText(bean.getTitle());
            }
        }

        @Override
        public void onError(int errorNo, String strMsg) {
            LoginManager.verifyLogin(errorNo);
            // LoginManager.verifyLogin runs first for every code. 8888 also opens
            // BindCompanyActivity and shows the server message, -1 and 9999 show the server
            // message only, and any other code shows a fixed message instead.
            if (8888 == errorNo) {
                onBindActivity().startActivity(BindCompanyActivity.createIntent(onBindActivity()));
                toast(strMsg);
            } else if (errorNo == -1 || errorNo == 9999) {
                toast(strMsg);
            } else {
                toast("你还没有通过身份认证，暂无权访问，请先认证");
            }
        }

        @Override
        protected BaseRequest getRequest() {
            return new ConsultListRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}

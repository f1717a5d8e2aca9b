/*
 * Builds a header banner that shows the first business from a BusinessListRequest. On view
 * creation it sizes the banner from the screen width and sends ConsultTask. When that task
 * succeeds with a non-empty list, it loads entry 0's image and title and keeps its fid. Tapping
 * the image then opens BusinessDetailActivity for that fid.
 */
package com.talvonia.tryshopping.ui.find.business;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.BusinessBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.BusinessListRequest;
import com.talvonia.tryshopping.entity.response.find.BusinessListResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

/**
 * 甄选头部
 */
public class BusinessHeaderViewFragment extends BaseFragment {

    /**
     * Request code for opening the detail screen; this fragment has no onActivityResult override.
     */
    private final int DETAIL = 1000;

    RelativeLayout layout;
    ImageView head;
    TextView title;

    /**
     * Stays null until ConsultTask returns a non-empty list; OnClick_Details relies on that.
     */
    private String id;

    public static BusinessHeaderViewFragment newInstance() {
        Bundle args = new Bundle();
        BusinessHeaderViewFragment fragment = new BusinessHeaderViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.consult_head;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The height is the screen width times 0.613092, so a 1080 px wide
        // screen gives 662 px.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.getScreenWidth() * 0.613092)));

        //消息列表
        new ConsultTask().send();
    }

    private class ConsultTask extends AsyncHttpTask<BusinessListResponse> {
        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            // No page index is set on this request, unlike BusinessFragment's paged requests.
            return new BusinessListRequest();
        }

        @Override
        public void onNormal(BusinessListResponse result) {
            super.onNormal(result);
            if (isFinishing()) return;

            // On an empty or null list the header keeps its layout defaults and id stays null.
            if (CollectionUtil.isNotEmpty(result.getDataLine())) {
                BusinessBean bean = result.getDataLine().get(0);
                id = bean.getFid();
                ImageLoaderUtils.loader(bean.getImageUrlFull(),head);
                title.setText(bean.getTitle());
            }
        }
    }

    public void OnClick_Details(){
        // Taps before the first business arrives, or after an empty response, are ignored.
        if (id == null) return;
        startActivityForResult(BusinessDetailActivity.createIntent(activity,id),DETAIL);
    }

}

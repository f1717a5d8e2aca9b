/*
 * Header view that loads the train list once, when its view is created, and shows only the first
 * entry's image and title. Its height is set from the screen width. The first entry's fid is kept
 * so a tap on the image can open TrainDetailActivity for it; until a non-empty response arrives,
 * taps do nothing.
 */
package com.talvonia.tryshopping.ui.find.train;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.TrainBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.TrainListRequest;
import com.talvonia.tryshopping.entity.response.service.TrainListResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class TrainHeaderViewFragment extends BaseFragment {

    RelativeLayout layout;
    ImageView      head;
    TextView       title;
    /**
     * fid of the shown entry; stays null until a non-empty response is received.
     */
    private String id;

    public TrainHeaderViewFragment() {
    }


    public static TrainHeaderViewFragment newInstance() {
        Bundle args = new Bundle();
        TrainHeaderViewFragment fragment = new TrainHeaderViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Height is the screen width times 0.613092, truncated by the int cast: a 1080-pixel-wide
        // screen gives 1080 * 0.613092 = 662.14, so 662.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.getScreenWidth() * 0.613092)));
        new ConsultTask().send();
    }

    private class ConsultTask extends AsyncHttpTask<TrainListResponse> {

        @Override
        public void onNormal(TrainListResponse rsp) {
            super.onNormal(rsp);
            if (isFinishing()) {
                return;
            }
            // An empty or absent list leaves the image, title and id unchanged.
            if (CollectionUtil.isNotEmpty(rsp.getDataLine())) {
                TrainBean consult = rsp.getDataLine().get(0);
                id = consult.getFid();
                ImageLoaderUtils.loader(consult.getImageUrlFull(), head);
                title.setText(consult.getTitle());
            }
        }

        @Override
        protected BaseRequest getRequest() {
            // No page index is set on this request, unlike the list fragment's requests.
            return new TrainListRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Request code for the detail screen; no onActivityResult override here reads it.
     */
    private final int DETAIL = 1000;

    /**
     * Called from the binder's click listener on head. A tap before the response arrives is
     * ignored.
     */
    public void OnClick_Details() {
        if (id == null) {
            return;
        }
        startActivityForResult(TrainDetailActivity.createIntent(activity, id), DETAIL);
    }

    @Override
    protected int getContentView() {
        return R.layout.consult_head;
    }
}

/*
 * Shows a single featured item above the goods list. Once its view exists, it sizes the header box
 * from the screen width and requests the source list, then fills the image and title from the
 * first entry. The id from that entry is what a tap on the image uses to open the company screen.
 * Taps before the response arrives, or after an empty one, do nothing.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.SourceProductBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.SourceListRequest;
import com.talvonia.tryshopping.entity.response.service.SourceListResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class GoodsHeaderViewFragment extends BaseFragment {

    public static GoodsHeaderViewFragment newInstance() {
        Bundle args = new Bundle();
        GoodsHeaderViewFragment fragment = new GoodsHeaderViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    ImageView head;
    TextView title;
    RelativeLayout layout;

    /**
     * Set only by the response handler; it stays null until a non-empty list arrives.
     */
    private String id;

    public void OnClick_Details() {
        if (id == null) return;
        startActivity(SourceCompanyActivity.createIntent(activity, id));
    }

    @Override
    protected int getContentView() {
        return R.layout.consult_head;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The height is 0.613092 of the screen width, so a 1080-pixel-wide screen gives a 1080 by
        // 662 header (1080 × 0.613092 ≈ 662.1, truncated by the int cast).
        layout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(), (int) (DisplayUtil.getScreenWidth() * 0.613092)));
        new ConsultGoodsTask().send();
    }

    private class ConsultGoodsTask extends AsyncHttpTask<SourceListResponse> {

        @Override
        protected BaseRequest getRequest() {
            return new SourceListRequest();
        }

        @Override
        public void onNormal(SourceListResponse response) {
            super.onNormal(response);
            // Skips the view updates when the bound activity is going away.
            if (isFinishing()) return;
            if (CollectionUtil.isNotEmpty(response.getDataLine())) {
                SourceProductBean bean = response.getDataLine().get(0);
                id = bean.getFid();
                ImageLoaderUtils.loader(bean.getImageUrl(), head);
                title.setText(bean.getTitle());
            }
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }


}

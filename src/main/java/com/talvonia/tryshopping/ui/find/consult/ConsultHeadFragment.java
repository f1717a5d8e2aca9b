/*
 * Shows a header image and title for a consult. newInstance stores both values in the arguments
 * bundle, and onViewCreated reads them back, sizes the image to the screen width and passes it to
 * ImageLoaderUtils. The views come from ConsultHeadFragment$$ViewBinder.
 */
package com.talvonia.tryshopping.ui.find.consult;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

public class ConsultHeadFragment extends BaseFragment {

    ImageView image;
    TextView title;

    private String imageUrl;
    private String titleStr;

    /**
     * The keys "imageUrl" and "titleStr" must match the ones onViewCreated reads.
     */
    public static ConsultHeadFragment newInstance(String imageUrl, String titleStr) {
        Bundle bundle=new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("titleStr", titleStr);

        ConsultHeadFragment fragment=new ConsultHeadFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Height is the screen width times 0.613092, truncated; for example, 1080 pixels wide
        // gives 662 pixels.
        image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.getScreenWidth() * 0.613092)));
        // Without arguments both fields stay null, so the loader receives a null URL and the title
        // shows empty.
        if (getArguments()!= null) {
            imageUrl=getArguments().getString("imageUrl");
            titleStr=getArguments().getString("titleStr");
        }
        ImageLoaderUtils.loader(imageUrl,image);

        title.setText(titleStr);
    }

    @Override
    protected int getContentView() {
        return R.layout.consult_headview;
    }
}

/*
 * Shows a single image whose URL newInstance stores in the arguments under "url". The URL is read
 * and loaded into iv each time the view is created.
 */
package com.talvonia.tryshopping.ui.stack;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.ImageLoaderUtils;

public class ImageSubFragment extends BaseFragment {
    private String url;
    /**
     * Package-private so that its view binder can assign it.
     */
    ImageView iv;

    public static ImageSubFragment newInstance(String url) {
        ImageSubFragment fragment = new ImageSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read back under the same "url" key that newInstance wrote.
        url = getArguments().getString("url");
        ImageLoaderUtils.loader(url, iv);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_fragment_advert;
    }
}

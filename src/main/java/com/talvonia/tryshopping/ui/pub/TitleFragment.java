/*
 * Shows a title and shifts it so it sits centred on the whole screen rather than within its
 * parent. A title may arrive before or after the view exists. setTitle stores it, and once tvTitle
 * is bound, setTitle or onViewCreated posts updateTitle so that it runs after layout.
 */
package com.talvonia.tryshopping.ui.pub;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.ui.base.ConfigTitle;
import com.talvonia.tryshopping.util.DisplayUtil;

public class TitleFragment extends BaseFragment implements ConfigTitle {

    TextView tvTitle;

    private CharSequence title;

    public static TitleFragment newInstance() {
        return new TitleFragment();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.post(this::updateTitle);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.init_actionbar_title_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (title != null) {
            tvTitle.setTextAppearance(activity, R.style.TitleText);
            tvTitle.post(this::updateTitle);
        }
    }

    private void updateTitle() {
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
            // Unspecified specs give the text's natural width for the new title.
            tvTitle.measure(0, 0);
            int[] location = new int[2];
            tvTitle.getLocationOnScreen(location);
            int screenWidth = DisplayUtil.getScreenWidth();
            int width = tvTitle.getMeasuredWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvTitle.getLayoutParams();
            // location[0] minus the current margin is where the parent's content starts on screen.
            // Example: screen 1080, view at x 200 with margin 40, width 300, so 540 - 160 - 150 =
            // 230, spanning 390 to 690.
            int leftMargin = screenWidth / 2 - (location[0] - layoutParams.leftMargin) - width / 2;
            layoutParams.setMargins(leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            tvTitle.setLayoutParams(layoutParams);
        }
    }
}

/*
 * Builds a screen with a footer bar whose content is inflated into layout_xFooterBar, with the
 * footer's clicks sent to this activity. The subclass fills the footer, supplies an array of
 * fragments that api.setFragment places in layout_fragment with a false flag, and then gets
 * setView last.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.subview.XFooterBar;

/**
 * 主要是底部底栏的切换，但是里面的fragment不是直接替换
 */
public abstract class XActivity_FooterBar_NotReplaceFragment extends XActivity {

    public XFooterBar xFooterBar;

    @Override
    public int getContentView() {
        return R.layout.x_activity_add_one_fragment;
    }

    @Override
    public void initView() {
        //创建底栏布局内容
        View view = api.getView(this, R.layout.xfooterbar);
        layout_xFooterBar.addView(view);
        xFooterBar = new XFooterBar(this, view);
        xFooterBar.setOnClickListener(this);
        // updateFooterBar runs right after the footer exists, so the subclass can set its items
        // before any fragment is added.
        updateFooterBar();
        //添加fragment内容
        Fragment[] fragments = setFragment();
        // Returning null from setFragment adds no fragments, and setView is still called.
        if (fragments != null) {
            api.setFragment(this, R.id.layout_fragment, false, fragments);
        }
        setView();
    }

    public abstract void setView();

    public abstract void updateFooterBar();

    public abstract Fragment[] setFragment();


}

/*
 * Builds a screen with a footer bar inflated into layout_xFooterBar and a single fragment put into
 * layout_fragment through api.replaceFragment. The footer is filled first, then setView runs, and
 * the fragment is placed last.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.subview.XFooterBar;

/**
 * 主要是底部底栏的切换，里面的fragment是直接被替换的
 */
public abstract class XActivity_FooterBar_ReplaceFragment extends XActivity {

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
        updateFooterBar();
        setView();
        //添加fragment内容
        if (setFragment() != null) {
            api.replaceFragment(this, R.id.layout_fragment, setFragment());
        }
    }

    public abstract void setView();

    public abstract void updateFooterBar();

    public abstract Fragment setFragment();


}

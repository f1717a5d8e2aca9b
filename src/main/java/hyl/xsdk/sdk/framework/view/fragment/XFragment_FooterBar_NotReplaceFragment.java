/*
 * Extends the titled fragment with a bottom navigation bar and a page area above it. initView()
 * inflates the footer bar into layout_xFooterBar, lets the subclass configure it through
 * updateFooterBar(), attaches the fragments from setFragment() to the area above it, and finally
 * passes the content view to setView().
 */
package hyl.xsdk.sdk.framework.view.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.subview.XFooterBar;

/**
 * 带底部导航栏的Fragment
 */

public abstract class XFragment_FooterBar_NotReplaceFragment extends XFragment {

    public XFooterBar xFooterBar;

    /**
     * 设置，FooterBar是怎样的格式，以及各种事件
     */
    public abstract void updateFooterBar();

    /**
     * 设置FooterBar内容上面的Fragment
     */
    public abstract Fragment[] setFragment();

    /**
     * 初始化副布局layout_content中的View
     */
    public abstract void setView(View viewContent);

    @Override
    public int getContentView() {
        // The fixed content layout must contain R.id.layout_fragment, the container the page
        // fragments are placed in.
        return R.layout.x_activity_add_one_fragment;
    }

    @Override
    public void initView(View viewContent) {
         /*添加底部导航栏的布局*/
        View viewBottomContent = api.getView(getActivity(), R.layout.xfooterbar);
        layout_xFooterBar.addView(viewBottomContent);
        xFooterBar = new XFooterBar(getActivity(), viewBottomContent);
        // The bar is created and given this listener before updateFooterBar(), so the subclass
        // configures a ready bar.
        xFooterBar.setOnClickListener(this);
        updateFooterBar();

        /*填充FooterBar上面的Fragment*/
        Fragment[] fragments = setFragment();
        if (fragments != null) {
            // A null array skips placing fragments; they are attached with the activity as host
            // rather than this fragment.
            api.setFragment(getActivity(), R.id.layout_fragment, false, fragments);
        }
        setView(viewContent);
    }

}

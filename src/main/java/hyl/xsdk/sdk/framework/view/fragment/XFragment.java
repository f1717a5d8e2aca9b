/*
 * Builds a fragment screen with a title bar, a content area filled from the subclass layout,
 * optional left and right side panels, header and footer containers, and a loading indicator.
 * init() prepares the loading views, puts the content into layout_content, creates the title bar,
 * wires the close areas and the subclass's click ids, then hands the content to initView(). The
 * side-panel methods size a panel and either host fragments in it or leave its close area showing;
 * the multi-fragment variants share moreFragments and currentShowFragment with showFragment(). The
 * showLoad() variants set a flag and post one shared Runnable to the UI thread.
 */
package hyl.xsdk.sdk.framework.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.framework.view.subview.XTitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 带标题栏，显示加载中提示的Fragment
 */
public abstract class XFragment<T> extends XSDKFragment implements View.OnClickListener {

    /**
     * Full-area loading overlay; init() gives it this fragment as click listener, so when it is
     * visible it takes taps meant for the content below.
     */
    public View x_view_loading;
    /**
     * Animated loading image, loaded once in init(); afterwards only its visibility changes.
     */
    public ImageView x_iv_loading;

    /**
     * Created in initXTitleBar() during init(); every setXTitleBar_* method dereferences it, so
     * none may be called before init().
     */
    public XTitleBar xTitleBar;

    /**
     * Content region under the title bar; setXCenterFixSpace() changes its margins.
     */
    public View xsdk_layout_center;

    /**
     * Side panels are only touched by the set*FixSpace and set*SpaceMoreFragments methods, which
     * make them visible.
     */
    public View xsdk_layout_left_space;
    public View xsdk_layout_right_space;

    /**
     * Header and footer containers looked up in init(); subclasses add their own views to them, as
     * the footer-bar subclass does in initView().
     */
    public ViewGroup layout_xHeaderbar;
    public ViewGroup layout_xFooterBar;

    /**
     * 必须放在副布局layout_content的子View
     */
    public abstract int[] getOnClickListenerViewIds();

    /**
     * Called last in init() with the inflated content view, after its click ids have been wired.
     */
    public abstract void initView(View viewContent);

    /**
     * Returning 0 makes init() use a blank layout instead of a subclass layout.
     */
    public abstract int getContentView();

    /**
     * 此Fragment的标识
     */
    public String sign;

    /**
     * 布置插入布局的
     */
    public View[] insertViews;

    /**
     * Shared item list for the list subclasses; their setXListData() methods clear and refill it,
     * and they then call notifyDataSetChanged() on their adapter.
     */
    public List<T> listData = new ArrayList<T>();

    @Override
    public int getFragmentLayout() {
        // The outer layout must contain every id that init() looks up, including a ViewGroup with
        // id layout_content; init() casts it and adds the content view to it.
        return R.layout.x_layout_general_titlebar;
    }

    @Override
    public void init(View viewParent) {
        x_view_loading = getItemView(R.id.x_view_loading);
        // The overlay gets a click listener so that it takes taps while shown; onClick() has no
        // branch for its id, so those taps do nothing.
        x_view_loading.setOnClickListener(this);
        x_iv_loading = getImageView(R.id.x_iv_loading);
        XGlideUtils.loadGifAtLocal(getContext(), R.drawable.x_load_ico, x_iv_loading);
        // Hidden right after loading so nothing spins until showLoad() posts showLoadingRunnable.
        x_iv_loading.setVisibility(View.GONE);

        View viewContent;
        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // getContentView() is called a second time in the else branch, so it should return the
        // same value on each call.
        if (getContentView() == 0) {
            viewContent = api.getView(getActivity(), R.layout.x_layout_general_blank);
        } else {
            viewContent = api.getView(getActivity(), getContentView());
        }
        // MATCH_PARENT in both directions makes the content fill layout_content whatever the
        // inflated root declared.
        viewContent.setLayoutParams(viewParams);
        ViewGroup viewCor = (ViewGroup) viewParent.findViewById(R.id.layout_content);
        // The content joins the view tree here, before autoSetViewOnClick() and initView(), so ids
        // from the subclass layout are already part of the fragment's tree when they are looked
        // up.
        viewCor.addView(viewContent);

        // The title bar starts with the activity label as centre text (set in initXTitleBar) and
        // then gets the back icon as its left image.
        initXTitleBar(viewParent);
        setXTitleBar_LeftImage(R.mipmap.x_fanhui);
        xsdk_layout_center = getItemView(R.id.xsdk_layout_center);
        layout_xHeaderbar = (ViewGroup) getItemView(R.id.layout_xheaderbar);
        layout_xFooterBar = (ViewGroup) getItemView(R.id.layout_xfooterbar);

        xsdk_layout_left_space = getItemView(R.id.xsdk_layout_left_space);
        xsdk_layout_right_space = getItemView(R.id.xsdk_layout_right_space);
        L.sdk("fragment," + "xsdk_layout_right_space=" + (xsdk_layout_right_space == null));

        // Both close areas share onClick(), which finishes the host activity; a side panel given a
        // fragment hides its close area, so these clicks then cannot happen.
        getItemView(R.id.xsdk_layout_left_space_finish).setOnClickListener(this);
        getItemView(R.id.xsdk_layout_right_space_finish).setOnClickListener(this);

        // Runs before initView() so that the subclass sees its listed views already wired and can
        // replace their listeners there.
        autoSetViewOnClick();
        initView(viewContent);
    }

    /**
     * 自动设置监听事件的View
     */
    private void autoSetViewOnClick() {
        // A null array means no automatic wiring; ids not found are skipped one by one.
        int[] viewIdOnClick = getOnClickListenerViewIds();
        if (viewIdOnClick == null) {
            return;
        }
        for (int viewId : viewIdOnClick) {
            View view = getItemView(viewId);
            if (view == null) {
                continue;
            }
            //AdapterView即便设置监听，也无效
            if (view instanceof AbsListView) {
                continue;
            } else if (view instanceof RecyclerView) {
                continue;
            } else if (view instanceof ScrollView) {
                continue;
            }
            // Each remaining view gets this fragment as listener, so its clicks reach onClick().
            setViewOnClickListener(view);
        }
    }

    /**
     * 设置控件的监听事件的View
     */
    public void setViewOnClickListener(View... views) {
        // Null views inside the varargs are skipped, so callers can pass views that may not have
        // been found.
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(this);
        }
    }

    /**
     * 给View设置，不限制点击的监听事件(不用判断连续点击标识)
     */
    public void setViewNoLimitClick(int[] viewIds) {
        // Same filtering as autoSetViewOnClick(), but instead of a listener the view gets the tag
        // "XFreeClick"; it replaces any tag the view already had.
        if (viewIds == null) {
            return;
        }
        for (int viewId : viewIds) {
            View view = getItemView(viewId);
            if (view == null) {
                continue;
            }
            //AdapterView即便设置监听，也无效
            if (view instanceof AbsListView) {
                continue;
            } else if (view instanceof RecyclerView) {
                continue;
            } else if (view instanceof ScrollView) {
                continue;
            }
            // Only the tag is set here; no click listener is attached, so the view also needs
            // setViewOnClickListener() or its own listener.
            view.setTag("XFreeClick");
        }
    }

    /**
     * 给View设置，不限制点击的监听事件(不用判断连续点击标识)
     */
    public void setViewNoLimitClick(View... views) {
        // Same rules as the id-based overload, applied to views the caller already holds.
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            //AdapterView即便设置监听，也无效
            if (view instanceof AbsListView) {
                continue;
            } else if (view instanceof RecyclerView) {
                continue;
            } else if (view instanceof ScrollView) {
                continue;
            }
            view.setTag("XFreeClick");
        }
    }

    // =========================XTitleBar start ======================================== //

    private void initXTitleBar(View viewParent) {
        // The title bar is built on the parent layout and sends its clicks to onClick(), which is
        // how the left icon can finish the activity.
        xTitleBar = new XTitleBar(viewParent);
        xTitleBar.setOnClickListener(this);
        // The activity label is the default title; setXTitleBar_CenterText() overrides it.
        setXTitleBar_CenterText(api.getActivityLable(getActivity()));
    }

    /**
     * @param resId Icon
     */
    public void setXTitleBar_LeftImage(int resId) {
        // Replaces the left slot with the given image; init() calls this with the back icon, and
        // setXTitleBar_LeftText() can replace it.
        xTitleBar.setActionbarLeft(true, false, resId, null, -1);
    }

    public void setXTitleBar_LeftText(String text) {
        xTitleBar.setActionbarLeft(false, true, -1, text, -1);
    }

    public void setXTitleBar_LeftTextColor(String color) {
        xTitleBar.setLeftTextColor(color);
    }

    public void setXTitleBar_LeftTextColor(int color) {
        xTitleBar.setLeftTextColor(color);
    }

    public void setXTitleBar_CenterText(String text) {
        xTitleBar.setActionbarCenter(false, true, -1, text, -1);
    }

    public void setXTitleBar_CenterTextColor(String color) {
        xTitleBar.setCenterTextColor(color);
    }

    public void setXTitleBar_CenterTextColor(int color) {
        xTitleBar.setCenterTextColor(color);
    }

    public void setXTitleBar_RightText(String text) {
        xTitleBar.setActionbarRight(false, true, -1, text, -1);
    }

    public void setXTitleBar_RightTextColor(String color) {
        xTitleBar.setRightTextColor(color);
    }

    public void setXTitleBar_RightTextColor(int color) {
        xTitleBar.setRightTextColor(color);
    }

    public void setXTitleBar_RightImage(int resId) {
        xTitleBar.setActionbarRight(true, false, resId, null, -1);
    }

    public void setXTitleBar_BackgroundColor(String color) {
        xTitleBar.setBackgroundTitleBarColor(color);
    }

    public void setXTitleBar_BackgroundColor(int color) {
        xTitleBar.setBackgroundTitleBarColor(color);
    }

    public void setXTitleBarHeight(int height) {
        // The height is in dp and converted to pixels before it reaches the title bar, so 48 means
        // 48dp rather than 48px.
        xTitleBar.setXTitleBarHeight(api.dp2px(height));
    }

    public void setBottomLineColor(String color) {
        xTitleBar.setBottomLineColor(color);
    }

    public void setBottomLineColor(int color) {
        xTitleBar.setBottomLineColor(color);
    }

    /**
     * 隐藏下边线
     */
    public void setXTitleBar_HideBottomLine() {
        xTitleBar.hideBottomLine();
    }

    /**
     * 隐藏标题栏
     */
    public void setXTitleBar_Hide() {
        xTitleBar.hide();
    }

    public void setXTitleBar_HideLeft() {
        // Clears the left slot with the same arguments used to set it, with both flags false and
        // no image or text.
        xTitleBar.setActionbarLeft(false, false, -1, null, -1);
    }

    // =========================XTitleBar end ======================================== //

    /**
     * 点击标题栏左侧图标或左右栏的关闭区域时，关闭所在的Activity；子类可覆写此方法处理其他点击
     */
    @Override
    public void onClick(View view) {
        // Only these three ids are handled; a subclass that overrides onClick() must call
        // super.onClick() to keep the back icon and close areas closing the activity.
        if (view.getId() == R.id.x_titlebar_left_iv ||
                view.getId() == R.id.xsdk_layout_left_space_finish ||
                view.getId() == R.id.xsdk_layout_right_space_finish) {
            // getActivity() is null once the fragment is detached, so late clicks are ignored
            // instead of throwing.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * 设置titlebar和下部布局的间距，正值时，titlebar和下部布局分开，为负值时，两者向内挤压
     */
    public void setXCenterFixSpace(int left, int top, int right, int bottom) {
        // The cast requires xsdk_layout_center to sit inside a RelativeLayout; a top margin of -10
        // pulls the content 10 pixels up under the title bar, +10 leaves a 10-pixel gap.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) xsdk_layout_center.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        xsdk_layout_center.setLayoutParams(params);
    }

    public void setXLeftFixSpace(int width, int[] margins, Fragment fragment) {
        // A negative width ignores the whole call, leaving the panel as it was; 0 makes the panel
        // visible with zero width.
        if (width >= 0) {
            xsdk_layout_left_space.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) xsdk_layout_left_space.getLayoutParams();
            params.width = width;
            // Margins are applied only with exactly four values, in left, top, right, bottom
            // order; otherwise the panel keeps its current margins.
            if (margins != null && margins.length == 4) {
                params.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            xsdk_layout_left_space.setLayoutParams(params);
            // With a fragment, the close area is hidden and the fragment goes into the panel's
            // fragment container; with null, the container is hidden and the close area stays, so
            // tapping it finishes the activity.
            if (fragment != null) {
                setVisibility(R.id.xsdk_layout_left_space_finish, View.GONE);
                api.replaceFragment(this.fragment, R.id.xsdk_layout_left_space_fragment, fragment);
            } else {
                setVisibility(R.id.xsdk_layout_left_space_fragment, View.GONE);
            }
        }
    }

    public void setXRightFixSpace(int width, int[] margins, Fragment fragment) {
        // Mirrors setXLeftFixSpace() for the right panel, with the same width, margin and fragment
        // rules.
        if (width >= 0) {
            xsdk_layout_right_space.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) xsdk_layout_right_space.getLayoutParams();
            params.width = width;
            if (margins != null && margins.length == 4) {
                params.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            xsdk_layout_right_space.setLayoutParams(params);
            if (fragment != null) {
                setVisibility(R.id.xsdk_layout_right_space_finish, View.GONE);
                api.replaceFragment(this.fragment, R.id.xsdk_layout_right_space_fragment, fragment);
            } else {
                setVisibility(R.id.xsdk_layout_right_space_fragment, View.GONE);
            }
        }
    }

    /**
     * One list and one current pointer serve both panels, so a call for one side also hides and
     * removes the other side's non-kept fragments.
     */
    private List<XFragment> moreFragments = new ArrayList<>();
    /**
     * Set only by showFragment() with isHideCurrentFragment true; the next panel setup or switch
     * hides it.
     */
    private XFragment currentShowFragment;//当前手动显示的Fragment

    public void setXLeftSpaceMoreFragments(int width, int[] margins, List<XFragment> fragments) {
        if (width >= 0) {
            xsdk_layout_left_space.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) xsdk_layout_left_space.getLayoutParams();
            params.width = width;
            if (margins != null && margins.length == 4) {
                params.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            xsdk_layout_left_space.setLayoutParams(params);
            // A null or empty list only hides the fragment container and returns, leaving earlier
            // fragments and currentShowFragment untouched.
            if (fragments == null || fragments.size() == 0) {
                setVisibility(R.id.xsdk_layout_left_space_fragment, View.GONE);
                return;
            }
            setVisibility(R.id.xsdk_layout_left_space_finish, View.GONE);

            // The previously switched-to fragment is hidden before the new set is attached, and
            // the pointer is cleared.
            if (currentShowFragment != null) {
                //如果左边栏之前设置Fragment或手动有新增Fragment显示，
                api.hideFragment(this.fragment, currentShowFragment);
                currentShowFragment = null;
            }
            if (moreFragments.size() != 0) {
                //如果已经有Fragment添加，则先清除原来的Fragment
                Iterator<XFragment> currFragment = moreFragments.listIterator();
                while (currFragment.hasNext()) {
                    XFragment xFragment = currFragment.next();
                    // Fragments whose name contains 固定 survive every rebuild; those with an empty
                    // or other name are removed from the host and the list. The iterator's
                    // remove() is used because removing through the list inside this loop would
                    // throw ConcurrentModificationException.
                    if (XStringUtils.isEmpty(xFragment.fragmentName) || !xFragment.fragmentName.contains("固定")) {
                        api.removeFragment(this.fragment, xFragment);
                        currFragment.remove();
                    }
                }
            }
            // The new fragments are recorded after the kept ones, so showFragmentByName() finds a
            // kept fragment first when two share a name.
            moreFragments.addAll(fragments);
            for (XFragment xFragment : fragments) {
                // Each fragment goes into the left container through the same call with true as
                // the third argument; which of them shows is then chosen with showFragment().
                api.setFragment(this.fragment, R.id.xsdk_layout_left_space_fragment, true, xFragment);
            }
        }
    }

    public void setXRightSpaceMoreFragments(int width, int[] margins, List<XFragment> fragments) {
        if (width >= 0) {
            xsdk_layout_right_space.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) xsdk_layout_right_space.getLayoutParams();
            params.width = width;
            if (margins != null && margins.length == 4) {
                params.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            xsdk_layout_right_space.setLayoutParams(params);
            if (fragments == null || fragments.size() == 0) {
                setVisibility(R.id.xsdk_layout_right_space_fragment, View.GONE);
                return;
            }
            setVisibility(R.id.xsdk_layout_right_space_finish, View.GONE);

            // Same rebuild as the left variant, working on the same moreFragments list but
            // attaching into the right container.
            if (currentShowFragment != null) {
                //如果右边栏之前设置过Fragment显示，
                api.hideFragment(this.fragment, currentShowFragment);
                currentShowFragment = null;
            }
            if (moreFragments.size() != 0) {
                //如果已经有Fragment添加，则先清除原来的Fragment
                Iterator<XFragment> currFragment = moreFragments.listIterator();
                while (currFragment.hasNext()) {
                    XFragment xFragment = currFragment.next();
                    if (XStringUtils.isEmpty(xFragment.fragmentName) || !xFragment.fragmentName.contains("固定")) {
                        api.removeFragment(this.fragment, xFragment);
                        currFragment.remove();
                    }
                }
            }
            moreFragments.addAll(fragments);
            for (XFragment xFragment : fragments) {
                api.setFragment(this.fragment, R.id.xsdk_layout_right_space_fragment, true, xFragment);
            }
        }
    }

    /**
     * 是否隐藏当前显示的Fragment
     *
     * @param isHideCurrentFragment boolean-切换 true是显示当前选择的且隐藏之前手动显示的
     *                                   ,false是直接显示选择的，不管其他隐不隐藏
     */
    public void showFragment(XFragment xFragment, boolean isHideCurrentFragment) {
        // With true, the recorded fragment is passed to be hidden and the new one becomes
        // currentShowFragment; with false, the pointer is left unchanged, so a later true call
        // hides the fragment recorded before.
        if (isHideCurrentFragment) {
            api.showFragment(fragment, true, xFragment, currentShowFragment);
            currentShowFragment = xFragment;
        } else {
            api.showFragment(fragment, true, xFragment, null);
        }
    }

    public void showFragmentByName(String fragmentName, boolean isHideCurrentFragment) {
        // Scans in insertion order and shows only the first name match; no match does nothing.
        // fragmentName must not be null, since equals() is called on it.
        for (XFragment xFragment : moreFragments) {
            if (fragmentName.equals(xFragment.fragmentName)) {
                showFragment(xFragment, isHideCurrentFragment);
                break;
            }
        }
    }

    /**
     * Reads showLoadingCanClickOther when it runs on the UI thread, so the last value set before
     * posting decides whether the overlay blocks taps.
     */
    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (showLoadingCanClickOther) {
                x_view_loading.setVisibility(View.GONE);
            } else {
                x_view_loading.setVisibility(View.VISIBLE);
            }
            // The spinner is shown in both cases; only the overlay depends on the flag.
            x_iv_loading.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Defaults to letting taps through, the same mode showLoad() without arguments uses.
     */
    private boolean showLoadingCanClickOther = true;

    @Override
    public synchronized void showLoad() {
        // Without an attached activity there is no UI thread to post to, so the request is
        // dropped.
        if (getActivity() == null) {
            return;
        }
        showLoadingCanClickOther = true;
        // Posting to the UI thread lets background code call this; synchronized keeps the flag
        // write and the post together across callers.
        getActivity().runOnUiThread(showLoadingRunnable);
    }

    @Override
    public synchronized void showLoad(boolean canClickOther) {
        if (getActivity() == null) {
            return;
        }
        // false shows the overlay so the content cannot be tapped while loading; true shows only
        // the spinner.
        showLoadingCanClickOther = canClickOther;
        getActivity().runOnUiThread(showLoadingRunnable);
    }

    @Override
    public synchronized void showLoad(String text, boolean canClickOther) {
        if (getActivity() == null) {
            return;
        }
        showLoadingCanClickOther = canClickOther;
        getActivity().runOnUiThread(showLoadingRunnable);
    }

    @Override
    public synchronized void hideLoad() {
        // Hides both views directly, whichever showLoad() variant was used.
        x_iv_loading.setVisibility(View.GONE);
        x_view_loading.setVisibility(View.GONE);
    }

}

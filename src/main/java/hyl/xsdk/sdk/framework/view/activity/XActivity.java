/*
 * Builds a shared activity frame around each screen: a title bar, a loading overlay, a content
 * area filled from a resolved layout, header and footer containers, and left and right side spaces
 * that can hold fragments. init() wires these parts in a fixed order and calls the subclass's
 * initView() last, so a subclass can use every field that init() sets. The left and right
 * multi-fragment methods share one fragment list and one current-fragment pointer, and
 * showFragment and showFragmentByName switch between those fragments. Opening a left side space
 * sets a process-wide mask flag in XTempData, and onDestroy clears it only for the activity class
 * that set it. The showLoad and hideLoad calls can come from any thread because they post their
 * work to the UI thread.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.graphics.Color;
import android.view.MotionEvent;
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
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.reflect.XReflectUtils;
import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.framework.annotation.view.XViewLayout;
import hyl.xsdk.sdk.framework.view.fragment.XFragment;
import hyl.xsdk.sdk.framework.view.subview.XTitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * T is only the element type of listData. A subclass must supply the content layout, initView, and
 * the ids that get click listeners automatically.
 */
public abstract class XActivity<T> extends XSDKActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Holds the fragment last shown with hiding turned on. It is null until then, and the
     * multi-fragment space methods hide it and reset it to null.
     */
    private XFragment currentShowFragment;

    @Override
    public int getLayoutView() {
        // init() looks up layout_content, the side spaces, the header, the footer and the loading
        // views by id. An override of this layout must still provide them, because the casts and
        // the addView call on them would otherwise fail.
        return R.layout.x_layout_general_titlebar;
    }

    public XTitleBar xTitleBar;
    public List<T> listData = new ArrayList<>();
    /**
     * Holds the fragments added through both the left and right multi-fragment methods. An entry
     * survives a refill only if its fragmentName contains "固定".
     */
    private List<XFragment> moreFragments = new ArrayList<>();

    @Override
    public void init() {
        // The loading views are looked up and hidden before anything else, so the overlay starts
        // invisible. The GIF is loaded once here, and showLoad and hideLoad only toggle visibility
        // afterwards.
        x_view_loading = getItemView(R.id.x_view_loading);
        x_view_loading.setOnClickListener(this);

        x_iv_loading = getImageView(R.id.x_iv_loading);
        XGlideUtils.loadGifAtLocal(activity, R.drawable.x_load_ico, x_iv_loading);

        x_iv_loading.setVisibility(View.GONE);
        x_view_loading.setVisibility(View.GONE);

        layout_background_custom_view = (ViewGroup) getItemView(R.id.layout_background_custom_view);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout id is resolved in this order: a class-level @XViewLayout, then one on the
        // field xViewLayoutId, then one on getContentView, and last the value getContentView()
        // returns. Example: with no annotations and getContentView() returning 0, the blank
        // general layout is used. If the class check passes but the lookup returns null, layoutId
        // becomes 0 and getContentView() is never called.
        int layoutId;
        if (XReflectUtils.isAnnotationObject(activity, XViewLayout.class)) {
            XViewLayout xViewLayout = XReflectUtils.getObjectAnnotation(activity, XViewLayout.class);
            if (xViewLayout != null) {
                layoutId = xViewLayout.layout();
            } else {
                layoutId = 0;
            }
        } else {
            XViewLayout xViewLayout = XReflectUtils.getFieldAnnotation(activity, "xViewLayoutId", XViewLayout.class, XActivity.class);
            if (xViewLayout != null) {
                layoutId = xViewLayout.layout();
            } else {
                xViewLayout = XReflectUtils.getMethodAnnotation(activity, "getContentView", XViewLayout.class, XActivity.class);
                if (xViewLayout != null) {
                    layoutId = xViewLayout.layout();
                } else {
                    layoutId = getContentView();
                }
            }
        }
        View activityLayoutView;
        if (layoutId == 0) {
            activityLayoutView = api.getView(this, R.layout.x_layout_general_blank);
        } else {
            activityLayoutView = api.getView(this, layoutId);
        }
        // This forces MATCH_PARENT in both directions and overrides any root size that the
        // inflated layout declared.
        activityLayoutView.setLayoutParams(lp);

        ViewGroup layout_content = (ViewGroup) findViewById(R.id.layout_content);
        // The subclass layout is nested inside the base layout's content container instead of
        // replacing the frame.
        layout_content.addView(activityLayoutView);

        // initXTitleBar must run before any setXTitleBar_ call, because those calls dereference
        // xTitleBar. The default back image set here can still be changed in initView.
        initXTitleBar();
        setXTitleBar_LeftImage(R.mipmap.x_fanhui);

        xsdk_layout_center_inner = getItemView(R.id.xsdk_layout_center_inner);
        xsdk_layout_center = getItemView(R.id.xsdk_layout_center);
        layout_xFooterBar = (ViewGroup) getItemView(R.id.layout_xfooterbar);
        layout_xHeaderbar = (ViewGroup) getItemView(R.id.layout_xheaderbar);
        xsdk_layout_left_space = getItemView(R.id.xsdk_layout_left_space);
        xsdk_layout_right_space = getItemView(R.id.xsdk_layout_right_space);

        // Both side-space close views route to onClick, which finishes the activity.
        getItemView(R.id.xsdk_layout_left_space_finish).setOnClickListener(this);
        getItemView(R.id.xsdk_layout_right_space_finish).setOnClickListener(this);

        // This step runs after all frame views exist and before initView. Views created later
        // inside initView are not covered and need setViewOnClickListener.
        autoSetViewOnClick();
        autoSetViewOnTouch();

        initView();
    }

    /**
     * A null id array sets nothing, and ids with no matching view are skipped. AbsListView,
     * RecyclerView and ScrollView instances never get this listener.
     */
    private void autoSetViewOnTouch() {
        int[] on_touch_listener_viewIds = getOnTouchListenerViewIds();
        if (on_touch_listener_viewIds != null) {
            for (int viewId : on_touch_listener_viewIds) {
                if (getItemView(viewId) != null) {
                    if (getItemView(viewId) instanceof AbsListView
                            || getItemView(viewId) instanceof RecyclerView
                            || getItemView(viewId) instanceof ScrollView) {
                        //列表及滚动类控件不自动设置onTouch监听
                    } else {
                        getItemView(viewId).setOnTouchListener(this);
                    }
                }
            }
        }
    }

    private void autoSetViewOnClick() {
        int[] onclick_listener_viewIds = getOnClickListenerViewIds();
        if (onclick_listener_viewIds != null) {
            for (int viewId : onclick_listener_viewIds) {
                if (getItemView(viewId) != null) {
                    if (getItemView(viewId) instanceof AbsListView
                            || getItemView(viewId) instanceof RecyclerView
                            || getItemView(viewId) instanceof ScrollView) {
                        //列表及滚动类控件不自动设置onclick监听
                    } else {
                        setViewOnClickListener(getItemView(viewId));
                    }
                }
            }
        }
    }

    /**
     * A null array and null entries are ignored. Each remaining view sends its clicks to this
     * activity's onClick.
     */
    public void setViewOnClickListener(View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * This tags the views with "XFreeClick", replacing any tag they already had. Missing ids and
     * list or scroll views are skipped.
     */
    public void setViewNoLimitClick(int[] nolimit_click_viewIds) {
        if (nolimit_click_viewIds != null) {
            for (int viewId : nolimit_click_viewIds) {
                if (getItemView(viewId) != null) {
                    if (getItemView(viewId) instanceof AbsListView
                            || getItemView(viewId) instanceof RecyclerView
                            || getItemView(viewId) instanceof ScrollView) {
                        //列表及滚动类控件不设置无限制点击标记
                    } else {
                        getItemView(viewId).setTag("XFreeClick");
                    }
                }
            }
        }
    }

    public void setViewNoLimitClick(View... nolimit_click_views) {
        if (nolimit_click_views != null) {
            for (View view : nolimit_click_views) {
                if (view != null) {
                    if (view instanceof AbsListView
                            || view instanceof RecyclerView
                            || view instanceof ScrollView) {
                        //列表及滚动类控件不设置无限制点击标记
                    } else {
                        view.setTag("XFreeClick");
                    }
                }
            }
        }
    }

    /**
     * The title bar starts with the activity label as its center text and sends its clicks to this
     * activity.
     */
    private void initXTitleBar() {
        xTitleBar = new XTitleBar(this);
        xTitleBar.setOnClickListener(this);
        setXTitleBar_CenterText(api.getActivityLable(this));
    }

    /**
     * The image and text variants differ only in which flag is true and whether the image id or
     * the text is filled. The other slot gets -1 or null.
     */
    public void setXTitleBar_LeftImage(int leftImage) {
        xTitleBar.setActionbarLeft(true, false, leftImage, null, -1);
    }

    public void setXTitleBar_LeftText(String leftText) {
        xTitleBar.setActionbarLeft(false, true, -1, leftText, -1);
    }

    public void setXTitleBar_LeftTextColor(String color) {
        xTitleBar.setLeftTextColor(color);
    }

    public void setXTitleBar_LeftTextColor(int color) {
        xTitleBar.setLeftTextColor(color);
    }

    public void setXTitleBar_CenterText(String centerText) {
        xTitleBar.setActionbarCenter(false, true, -1, centerText, -1);
    }

    public void setXTitleBar_CenterTextColor(String color) {
        xTitleBar.setCenterTextColor(color);
    }

    public void setXTitleBar_CenterTextColor(int color) {
        xTitleBar.setCenterTextColor(color);
    }

    public void setXTitleBar_RightText(String rightText) {
        xTitleBar.setActionbarRight(false, true, -1, rightText, -1);
    }

    public void setXTitleBar_RightTextColor(String color) {
        xTitleBar.setRightTextColor(color);
    }

    public void setXTitleBar_RightTextColor(int color) {
        xTitleBar.setRightTextColor(color);
    }

    public void setXTitleBar_RightImage(int rightImage) {
        xTitleBar.setActionbarRight(true, false, rightImage, null, -1);
    }

    /**
     * The height is given in dp and converted to pixels first. For example, 48 becomes 48 times
     * the screen density.
     */
    public void setXTitleBarHeight(int height) {
        xTitleBar.setXTitleBarHeight(api.dp2px(height));
    }

    public void setBottomLineColor(String color) {
        xTitleBar.setBottomLineColor(color);
    }

    public void setBottomLineColor(int color) {
        xTitleBar.setBottomLineColor(color);
    }

    public void setXTitleBar_BackgroundColor(String color) {
        xTitleBar.setBackgroundTitleBarColor(color);
    }

    public void setXTitleBar_BackgroundColor(int color) {
        xTitleBar.setBackgroundTitleBarColor(color);
    }

    public void setXTitleBar_BackgroundDrawable(int drawable) {
        xTitleBar.setBackgroundTitleBarDrawable(drawable);
    }

    public void setXTitleBar_HideBottomLine() {
        xTitleBar.hideBottomLine();
    }

    public void setXTitleBar_Hide() {
        xTitleBar.hide();
    }

    public void setXTitleBar_HideLeft() {
        xTitleBar.hideLeft();
    }

    public void setXTitleBar_HideRight() {
        xTitleBar.hideRight();
    }

    /**
     * The margins are in pixels, in the order left, top, right, bottom. The cast requires the
     * center view's parent to be a RelativeLayout, or a ClassCastException is thrown.
     */
    public void setXCenterFixSpace(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) xsdk_layout_center.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        xsdk_layout_center.setLayoutParams(lp);
    }

    public void setXCenterFixSpaceRadiusCorners(final String color, final int radiusRes) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. A
        // radiusRes of 0 skips the drawable step.
        xsdk_layout_center.setBackgroundColor(Color.parseColor(color));
        if (radiusRes != 0) {
            setXTitleBar_BackgroundDrawable(radiusRes);
        }
    }

    //fragment为null时隐藏左侧空间的fragment容器，保留关闭控件
    //不为null时隐藏关闭控件，左侧空间由该fragment填充
    public void setXLeftFixSpace(int width, int[] margins, Fragment fragment) {
        // A negative width leaves the space untouched. A width of 0 still makes it visible, just
        // with no width.
        if (width >= 0) {
            xsdk_layout_left_space.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) xsdk_layout_left_space.getLayoutParams();
            lp.width = width;
            // Margins apply only for an array of exactly four values, such as {8,0,0,0}. An array
            // of any other length keeps the existing margins.
            if (margins != null && margins.length == 4) {
                lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            xsdk_layout_left_space.setLayoutParams(lp);

            if (fragment != null) {
                setVisibility(R.id.xsdk_layout_left_space_finish, View.GONE);
                // With a fragment, the close view is hidden and the fragment fills the container.
                // Without one, the container is hidden and the close view remains.
                api.replaceFragment(activity, R.id.xsdk_layout_left_space_fragment, fragment);
            } else {
                setVisibility(R.id.xsdk_layout_left_space_fragment, View.GONE);
            }

            // Only the first activity to open a left space while the flag is false colors the
            // space and records its class name. Later activities get no mask color here until that
            // activity is destroyed.
            if (!XTempData.isActivityMengcengLeftOpen) {
                XTempData.isActivityMengcengLeftOpen = true;
                XTempData.mengcengOpenActivityName = this.getClass().getName();
                xsdk_layout_left_space.setBackgroundColor(Color.parseColor(XTempData.activityMengcengColor));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //如果当前页面是开启左侧蒙层的页面，则销毁时重置蒙层开启状态
        if (this.getClass().getName().equalsIgnoreCase(XTempData.mengcengOpenActivityName)) {
            XTempData.isActivityMengcengLeftOpen = false;
        }
    }

    //fragment为null时隐藏右侧空间的fragment容器，保留关闭控件
    //不为null时隐藏关闭控件，右侧空间由该fragment填充
    public void setXRightFixSpace(int width, int[] margins, Fragment fragment) {
        // The right space mirrors the left but never touches the shared mask flag or its color.
        if (width >= 0) {
            xsdk_layout_right_space.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) xsdk_layout_right_space.getLayoutParams();
            lp.width = width;
            if (margins != null && margins.length == 4) {
                lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            xsdk_layout_right_space.setLayoutParams(lp);

            if (fragment != null) {
                setVisibility(R.id.xsdk_layout_right_space_finish, View.GONE);
                api.replaceFragment(activity, R.id.xsdk_layout_right_space_fragment, fragment);
            } else {
                setVisibility(R.id.xsdk_layout_right_space_fragment, View.GONE);
            }
        }
    }

    /**
     * The steps run in order: size the space, hide the current fragment, drop the non-fixed
     * fragments from both the activity and moreFragments, append the new list, then add each new
     * fragment to the left container.
     */
    public void setXLeftSpaceMoreFragments(int width, int[] margins, List<XFragment> fragments) {
        if (width >= 0) {
            xsdk_layout_left_space.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) xsdk_layout_left_space.getLayoutParams();
            lp.width = width;
            if (margins != null && margins.length == 4) {
                lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            xsdk_layout_left_space.setLayoutParams(lp);

            if (fragments != null && fragments.size() != 0) {
                setVisibility(R.id.xsdk_layout_left_space_finish, View.GONE);

                // The current fragment is hidden and forgotten before the list changes, so
                // showFragment starts with nothing to hide.
                if (currentShowFragment != null) {
                    api.hideFragment(activity, currentShowFragment);
                    currentShowFragment = null;
                }

                //将非固定的Fragment清除
                if (moreFragments.size() != 0) {
                    // Example: if moreFragments is [A named "固定菜单", B named "详情"] and the call
                    // passes [C], B is removed, A stays, and the list becomes [A, C]. A fragment
                    // with a null or empty name is always removed.
                    Iterator<XFragment> listIterator = moreFragments.listIterator();
                    XFragment xFragment;
                    while (listIterator.hasNext()) {
                        xFragment = listIterator.next();
                        if (!XStringUtils.isEmpty(xFragment.fragmentName) && xFragment.fragmentName.contains("固定")) {
                            //如果为“固定”类型的fragment则不删除
                        } else {
                            api.removeFragment(activity, xFragment);
                            listIterator.remove();
                        }
                    }
                }

                moreFragments.addAll(fragments);

                for (XFragment fragment : fragments) {
                    api.setFragment(activity, R.id.xsdk_layout_left_space_fragment, true, fragment);
                }

            } else {
                // A null or empty list hides the fragment container but keeps the close view. In
                // that case moreFragments and currentShowFragment are left as they were.
                setVisibility(R.id.xsdk_layout_left_space_fragment, View.GONE);
            }
        }
    }

    /**
     * This method shares moreFragments and currentShowFragment with the left-side version.
     * Refilling one side therefore also removes non-fixed fragments that were added for the other
     * side.
     */
    public void setXRightSpaceMoreFragments(int width, int[] margins, List<XFragment> fragments) {
        if (width >= 0) {
            xsdk_layout_right_space.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) xsdk_layout_right_space.getLayoutParams();
            lp.width = width;
            if (margins != null && margins.length == 4) {
                lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            xsdk_layout_right_space.setLayoutParams(lp);

            if (fragments != null && fragments.size() != 0) {
                setVisibility(R.id.xsdk_layout_right_space_finish, View.GONE);

                if (currentShowFragment != null) {
                    api.hideFragment(activity, currentShowFragment);
                    currentShowFragment = null;
                }

                //将非固定的Fragment清除
                if (moreFragments.size() != 0) {
                    Iterator<XFragment> listIterator = moreFragments.listIterator();
                    XFragment xFragment;
                    while (listIterator.hasNext()) {
                        xFragment = listIterator.next();
                        if (!XStringUtils.isEmpty(xFragment.fragmentName) && xFragment.fragmentName.contains("固定")) {
                            //如果为“固定”类型的fragment则不删除
                        } else {
                            api.removeFragment(activity, xFragment);
                            listIterator.remove();
                        }
                    }
                }
                moreFragments.addAll(fragments);

                for (XFragment fragment : fragments) {
                    api.setFragment(activity, R.id.xsdk_layout_right_space_fragment, true, fragment);
                }
            } else {
                setVisibility(R.id.xsdk_layout_right_space_fragment, View.GONE);
            }
        }
    }

    /**
     * With hiding on, the previous current fragment, which may be null, is passed to be hidden,
     * and this fragment becomes current. With hiding off, the pointer is unchanged, so the next
     * hiding call hides the older fragment.
     */
    public void showFragment(XFragment fragment, boolean isHideCurrentFragment) {
        if (isHideCurrentFragment) {
            api.showFragment(activity, true, fragment, currentShowFragment);
            currentShowFragment = fragment;
        } else {
            api.showFragment(activity, true, fragment, null);
        }
    }

    /**
     * Only the first fragment whose name matches is shown, and no match does nothing. A null
     * fragmentName throws NullPointerException when moreFragments is not empty.
     */
    public void showFragmentByName(String fragmentName, boolean isHideCurrentFragment) {
        for (XFragment fragment : moreFragments) {
            if (fragmentName.equals(fragment.fragmentName)) {
                showFragment(fragment, isHideCurrentFragment);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the loading overlay also arrive here. They match no id, so they are absorbed
        // without effect. A subclass that overrides onClick without calling super loses the finish
        // behavior.
        if (v.getId() == R.id.x_titlebar_left_iv || v.getId() == R.id.xsdk_layout_left_space_finish
                || v.getId() == R.id.xsdk_layout_right_space_finish) {
            finish();
        }
    }

    public abstract int getContentView();

    public abstract void initView();

    public abstract int[] getOnClickListenerViewIds();

    /**
     * The default of null means no view gets the touch listener.
     */
    public int[] getOnTouchListenerViewIds() {
        return null;
    }

    public View x_view_loading;
    public ImageView x_iv_loading;

    public ViewGroup layout_xHeaderbar;
    public ViewGroup layout_xFooterBar;
    public ViewGroup layout_background_custom_view;
    public View[] insertViews;

    /**
     * showLoadingRunnable reads this flag when it runs, not when showLoad is called. A second
     * showLoad that is posted before the first one runs changes the flag for both runs.
     */
    private boolean showLoadingCanClickOther = true;

    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // If other views may still be clicked, the overlay stays hidden so touches reach the
            // views below. Otherwise the overlay is shown, and its click listener takes the
            // clicks. An activity that was never created (no views) has nothing to show.
            if (x_view_loading == null) return;
            if (showLoadingCanClickOther) {
                x_view_loading.setVisibility(View.GONE);
            } else {
                x_view_loading.setVisibility(View.VISIBLE);
            }
            x_iv_loading.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public synchronized void showLoad() {
        showLoadingCanClickOther = true;
        this.runOnUiThread(showLoadingRunnable);
    }

    @Override
    public synchronized void showLoad(boolean canClickOther) {
        showLoadingCanClickOther = canClickOther;
        this.runOnUiThread(showLoadingRunnable);
    }

    @Override
    public synchronized void showLoad(String errorText, boolean canClickOther) {
        showLoadingCanClickOther = canClickOther;
        this.runOnUiThread(showLoadingRunnable);
    }

    private Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (x_view_loading == null) return;
            x_iv_loading.setVisibility(View.GONE);
            x_view_loading.setVisibility(View.GONE);
        }
    };

    @Override
    public synchronized void hideLoad() {
        this.runOnUiThread(hideLoadingRunnable);
    }

    public View xsdk_layout_center_inner;
    public View xsdk_layout_center;
    public View xsdk_layout_left_space;
    public View xsdk_layout_right_space;

    @Override
    public int initTheme() {
        return 0;
    }

    @Override
    public int initAnimOfActivityIn() {
        return -1;
    }

    @Override
    public int initAnimOfActivityOut() {
        return -1;
    }

    /**
     * 不使用 onTouch 回调 则返回false
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the view's normal touch handling
        // continues. A subclass overrides this method to act on the views listed in
        // getOnTouchListenerViewIds.
        return false;
    }
}

/*
 * Shows a five-page onboarding carousel with a dot indicator and gates login behind a privacy
 * consent dialog. setView attaches the adapter, builds one dot per title, starts a three-second
 * auto-advance and shows the dialog while the stored consent flag is false. The page callback, the
 * timer runnable and the touch handler share curPosition and the handler, so the dots, the timer
 * and manual swipes stay in step. The adapter picks each page's image, text and visible guide
 * image by matching the title string.
 */
package com.talvonia.tryshopping.x_ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.member_analysis.QbiWebViewActivity;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends XBaseActivity {

    /**
     * Replaced on each showUserPrivacy call; the button listeners dismiss whatever dialog this
     * holds when they run.
     */
    Dialog dialog_yinsi;
    private ViewPager2 viewPager2;
    /**
     * The adapter matches these exact strings, so changing one here without its branch in
     * onBindViewHolder leaves that page's image, guide images and description as the inflated or
     * recycled view had them.
     */
    private String[] list = new String[]{"会员系统 (SCRM)", "收银系统 (POS)", "订货系统 (B2b)", "供应系统 (SCM)", "数据系统 (BI)"};
    private List<View> indicator = new ArrayList<>();
    /**
     * Index of the page whose dot is selected; written only in onPageSelected and read by the
     * timer to pick the next page.
     */
    private int curPosition = 0;

    @Override
    public void setView() {
        setXTitleBar_Hide();

        viewPager2 = getItemView(R.id.viewpager2);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(this, list);
        // Passes the tapped page's title and a fixed address to startActivityWithAnim for
        // QbiWebViewActivity.
        adapter.setDetailOnClickListener(detail -> {
            startActivityWithAnim(QbiWebViewActivity.class, false, detail, "https://www.vendor.example");
        });
        viewPager2.setAdapter(adapter);
        initIndicator();
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Unselects the previous dot before selecting the new one, so exactly one dot
                // stays selected.
                if (indicator.size() > 0) {
                    indicator.get(curPosition).setSelected(false);
                    indicator.get(position).setSelected(true);
                    curPosition = position;
                }
            }
        });
        // First auto-advance tick; the runnable reposts itself every 3000 ms after that.
        handler.postDelayed(runnable, 3000);


        // Consent is asked at each launch until the flag is true; refusing stores false, so the
        // dialog comes back next time.
        boolean user_privacy_agree = XSharePreferencesUtils.getBoolean("SP_User_privacy_agree");
        //新用户
        if (!user_privacy_agree) {
            showUserPrivacy();
        }

    }

    public void showUserPrivacy() {
        // Neither button closes the activity: agreeing only stores the flag, and the login click
        // checks it again.
        View view = api.getView(activity, R.layout.c_yinsi);
        view.findViewById(R.id.tv_not_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                XSharePreferencesUtils.saveBoolean("SP_User_privacy_agree", false);
                dialog_yinsi.dismiss();
            }
        });

        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XSharePreferencesUtils.saveBoolean("SP_User_privacy_agree", true);
                dialog_yinsi.dismiss();
            }
        });
        view.findViewById(R.id.tv_user_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two links open the same activity and differ only in the extra argument, 0
                // here and 1 below.
                startActivityWithAnim(UserPrivacyAgreeActivity.class, false, 0);
            }
        });
        view.findViewById(R.id.tv_user_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithAnim(UserPrivacyAgreeActivity.class, false, 1);
            }
        });

        // Assigned before showing, so the click listeners above, which run later, find the field
        // set.
        dialog_yinsi = api.createDialog(activity, view, false, false);
        dialog_yinsi.show();
    }

    private void initIndicator() {
        LinearLayout ll_indicator = getItemView(R.id.indicator);
        for (int i = 0; i < list.length; i++) {
            // Each dot is 6 dp square with 3 dp margins on every side: margin is dp2px(3) and the
            // size is twice that.
            View view = View.inflate(this, R.layout.d_item_white_circle_indicator, null);
            indicator.add(view);
            int margin = api.dp2px(3);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin * 2, margin * 2);
            params.setMargins(margin, margin, margin, margin);
            ll_indicator.addView(view, params);
        }
        // Selects the first dot to match the pager's starting page 0; this needs list to be
        // non-empty.
        indicator.get(0).setSelected(true);
    }

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            int currentItem;
            // Wraps from the last page to the first: with five titles, position 4 goes to 0, any
            // other position to position + 1.
            if (curPosition == list.length - 1) {
                currentItem = 0;
            } else {
                currentItem = curPosition + 1;
            }
            // setCurrentItem scrolls smoothly by default and triggers onPageSelected, which moves
            // the dot and updates curPosition.
            viewPager2.setCurrentItem(currentItem);
            handler.postDelayed(runnable, 3000);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses auto-advance while a finger is down and restarts a full 3000 ms delay on release,
        // so a manual swipe is not cut short by the timer.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(runnable);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            handler.postDelayed(runnable, 3000);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending post so the self-reposting runnable stops once the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Login needs consent; without it the dialog is shown again and navigation is skipped.
        if (v.getId() == R.id.tv_login) {

            boolean user_privacy_agree = XSharePreferencesUtils.getBoolean("SP_User_privacy_agree");
            if (!user_privacy_agree) {
                showUserPrivacy();
                return;
            }
            startActivityWithAnim(LoginActivity.class, true);
        }
    }

    @Override
    public boolean getActivityIsFullScreen() {
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_guide;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Only tv_login is listed, matching the single id that onClick handles.
        return new int[]{R.id.tv_login,};
    }

    /**
     * Binds one page per title from the array it was given, which it keeps by reference. The
     * listener is set after construction and read at click time, so taps on a page's detail view
     * do nothing until one is set.
     */
    private static class MyViewPagerAdapter extends RecyclerView.Adapter<MyViewPagerAdapter.ViewHolder> {

        private Context context;
        private String[] list;
        private DetailOnClickListener listener;

        public MyViewPagerAdapter(Context context, String[] list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.d_guide_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            String content = list[position];
            // Each branch sets the image, which one of the three guide images is visible, and the
            // description; a title matching no branch gets only its title text.
            if (content.equals("会员系统 (SCRM)")) {
                holder.iv_content.setImageResource(R.mipmap.xiaofeiyun);
                holder.iv_guide1.setVisibility(View.GONE);
                holder.iv_guide2.setVisibility(View.GONE);
                holder.iv_guide3.setVisibility(View.VISIBLE);
                holder.tv_explain.setText("聚合更多本地生活公域流量(美饿抖京)和私域玩法(微)实现顾客互联化触转锁增");
            } else if (content.equals("收银系统 (POS)")) {
                holder.iv_content.setImageResource(R.mipmap.shanghuyun);
                holder.iv_guide1.setVisibility(View.GONE);
                holder.iv_guide2.setVisibility(View.VISIBLE);
                holder.iv_guide3.setVisibility(View.GONE);
                holder.tv_explain.setText("多渠道收银和移动化店务管理，数字化工具赋能线下门店高效经营");
            } else if (content.equals("订货系统 (B2b)")) {
                holder.iv_content.setImageResource(R.mipmap.dinghuoxitong);
                holder.iv_guide1.setVisibility(View.VISIBLE);
                holder.iv_guide2.setVisibility(View.GONE);
                holder.iv_guide3.setVisibility(View.GONE);
                holder.tv_explain.setText("实现持续、高效的渠道业务开源及交易闭环");
            } else if (content.equals("供应系统 (SCM)")) {
                holder.iv_content.setImageResource(R.mipmap.cangchuyun);
                holder.iv_guide1.setVisibility(View.GONE);
                holder.iv_guide2.setVisibility(View.GONE);
                holder.iv_guide3.setVisibility(View.VISIBLE);
                holder.tv_explain.setText("从门店订货/门店配补为需求源头，驱动供应链高效运转，集成总部ERP/WMS等系统");
            } else if (content.equals("数据系统 (BI)")) {
                holder.iv_content.setImageResource(R.mipmap.fenxiyun);
                holder.iv_guide1.setVisibility(View.GONE);
                holder.iv_guide2.setVisibility(View.VISIBLE);
                holder.iv_guide3.setVisibility(View.GONE);
                holder.tv_explain.setText("多种数据场景满足不同角色需求，从店员到管理者\n，让数据实时可见");
            }
            holder.tv_title.setText(content);
            // The listener field is read on each click, so one set after binding still takes
            // effect.
            holder.tv_detail.setOnClickListener(v -> {

                if (listener != null) {
                    listener.onClick(content);
                }
            });
        }

        public void setDetailOnClickListener(DetailOnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return list.length;
        }

        /**
         * Looks up all seven child views once per inflated item, so rebinding does not repeat
         * findViewById.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {

            ImageView iv_guide1, iv_guide2, iv_guide3, iv_content;
            TextView tv_title, tv_explain, tv_detail;

            ViewHolder(View view) {
                super(view);
                iv_content = view.findViewById(R.id.iv_content);
                iv_guide1 = view.findViewById(R.id.iv_guide1);
                iv_guide2 = view.findViewById(R.id.iv_guide2);
                iv_guide3 = view.findViewById(R.id.iv_guide3);
                tv_title = view.findViewById(R.id.tv_title);
                tv_explain = view.findViewById(R.id.tv_explain);
                tv_detail = view.findViewById(R.id.tv_detail);
            }
        }

        /**
         * Receives the title of the page whose detail view was tapped.
         */
        interface DetailOnClickListener {

            void onClick(String detail);
        }
    }


}

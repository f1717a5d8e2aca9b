/*
 * Wires the member detail screen's views to fields of the activity and attaches click handlers
 * that forward taps to the activity's public handler methods. bind looks each view up by resource
 * id in the source, casts it to the field's type and stores it on the target. Some views are both
 * stored and given a listener; others only get a listener. unbind clears each field that bind set.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.RoundImageView;

/**
 * The type parameter lets one binder serve the activity or any subclass, since it only touches
 * fields and methods declared on that activity.
 */
public class MemberSearchList_ItemDetailActivity$$ViewBinder<T extends MemberSearchList_ItemDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, which throws when the id is missing from the layout, and
     * castView, which throws when the view is not of the field's type. The quoted text only
     * describes the field or method inside that error message. A missing view aborts binding
     * partway and leaves the later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivHeadImage = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.head_img, "field 'ivHeadImage'"), R.id.head_img, "field 'ivHeadImage'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.ivSex = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'"), R.id.iv_sex, "field 'ivSex'");
        target.tvRank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'"), R.id.tv_rank, "field 'tvRank'");

        target.tvRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
        target.tvLabels = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_labels, "field 'tvLabels'"), R.id.tv_labels, "field 'tvLabels'");
        // tv_labels2 and ll_label2 keep the activity's snake_case field names. Renaming a field in
        // the activity means changing both the assignment and the quoted text here.
        target.tv_labels2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_labels2, "field 'tv_labels2'"), R.id.tv_labels2, "field 'tv_labels2'");
        target.linearLabels = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_label, "field 'linearLabels'"), R.id.ll_label, "field 'linearLabels'");
        target.ll_label2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_label2, "field 'll_label2'"), R.id.ll_label2, "field 'll_label2'");
        target.tvBaby1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_baby1, "field 'tvBaby1'"), R.id.tv_baby1, "field 'tvBaby1'");
        target.tvBaby2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_baby2, "field 'tvBaby2'"), R.id.tv_baby2, "field 'tvBaby2'");
        target.tvBaby3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_baby3, "field 'tvBaby3'"), R.id.tv_baby3, "field 'tvBaby3'");
        target.tvExpectday = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expectday, "field 'tvExpectday'"), R.id.tv_expectday, "field 'tvExpectday'");

        target.tvBodycheck = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bodycheck, "field 'tvBodycheck'"), R.id.tv_bodycheck, "field 'tvBodycheck'");
        // Views that are both stored and clickable are looked up once. That instance is reused for
        // the cast and the listener, so the field and the listener refer to the same view.
        View bodycheckView = (View) finder.findRequiredView(source, R.id.ll_bodycheck, "field 'llBodycheck' and method 'OnClick_bodycheck'");
        target.llBodycheck = (LinearLayout) finder.castView(bodycheckView, R.id.ll_bodycheck, "field 'llBodycheck'");
        // DebouncingOnClickListener drops a further click that arrives before it re-enables itself
        // on the main thread, so a quick double tap does not run the handler twice.
        bodycheckView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The listener captures the target passed to bind, so it calls that
                        // activity instance even after unbind has nulled the fields.
                        target.OnClick_bodycheck();
                    }
                });

        View bbInfoView = (View) finder.findRequiredView(source, R.id.ll_bbInfo, "field 'llBbInfo' and method 'OnClick_bbInfo'");
        target.llBbInfo = (LinearLayout) finder.castView(bbInfoView, R.id.ll_bbInfo, "field 'llBbInfo'");
        bbInfoView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.OnClick_bbInfo();
                    }
                });
        View expectdayView = (View) finder.findRequiredView(source, R.id.ll_expectday, "field 'llExpectday' and method 'OnClick_expectday'");
        target.llExpectday = (LinearLayout) finder.castView(expectdayView, R.id.ll_expectday, "field 'llExpectday'");
        expectdayView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.OnClick_expectday();
                    }
                });
        // llMoreinfo is only stored, not made clickable; the activity sets its visibility from
        // feature flags.
        target.llMoreinfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_moreinfo, "field 'llMoreinfo'"), R.id.ll_moreinfo, "field 'llMoreinfo'");

        // base info
        ((View) finder.findRequiredView(source, R.id.ll_baseInfo, "method 'OnClick_BaseInfo'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Views bound only for a click (base info, activity, labels, remark, call
                        // phone) have no field, so unbind has nothing of theirs to clear.
                        target.OnClick_BaseInfo();
                    }
                });
        ((View) finder.findRequiredView(source, R.id.ll_activity, "method 'OnClick_Activity'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.OnClick_Activity();
                    }
                });


        ((View) finder.findRequiredView(source, R.id.ll_labels, "method 'OnClick_Labels'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.OnClick_Labels();
                    }
                });
        ((View) finder.findRequiredView(source, R.id.ll_editRemark, "method 'OnClick_Remark'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.OnClick_Remark();
                    }
                });

        // 拨打电话
        ((View) finder.findRequiredView(source, R.id.ll_callPhone, "method 'onClick_callPhone'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The handler reads the displayed phone text at click time, so it dials
                        // whatever number the last detail response put there.
                        target.onClick_callPhone();
                    }
                });

    }

    /**
     * Only fields are reset here; the listeners set in bind stay attached to the views and still
     * point at the target.
     */
    @Override
    public void unbind(T target) {
        target.ivHeadImage = null;
        target.tvName = null;
        target.tvPhone = null;
        target.ivSex = null;
        target.tvRank = null;
        target.tvRemark = null;
        target.tvLabels = null;
        target.tv_labels2 = null;
        target.linearLabels = null;
        target.ll_label2 = null;
        target.tvBaby1 = null;
        target.tvBaby2 = null;
        target.tvBaby3 = null;
        target.tvExpectday = null;
        target.tvBodycheck = null;
        target.llBodycheck = null;

        target.llBbInfo = null;
        target.llExpectday = null;
        target.llMoreinfo = null;
    }
}

/*
 * Connects MemberDetailActivity's view fields and click handlers to the views in its layout. bind
 * looks up each view by resource id through the Finder, casts it to the field's type and stores it
 * on the target. For clickable rows it also attaches a debouncing listener that calls the matching
 * method on the target. Every lookup uses findRequiredView, so a missing id makes binding fail,
 * and the description string names the field or method in the error. unbind later clears the field
 * references but leaves the listeners on the views.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/**
 * Typed on T, which is MemberDetailActivity or a subclass, so the fields and handlers are reached
 * through target; each field written here must be non-private on that class.
 */
public class MemberDetailActivity$$ViewBinder<T extends com.talvonia.tryshopping.ui.member.MemberDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the most recent lookup; it matters only for views that get both a field and a
        // listener, where one lookup serves both steps.
        View view;
        // findRequiredView throws when the id is absent from source, and castView throws when the
        // view is not the field's type; in both cases the quoted description names the field in
        // the error.
        target.ivHeadImage = finder.castView(view = finder.findRequiredView(source, 
                R.id.head_img, "field 'ivHeadImage'"), R.id.head_img, "field 'ivHeadImage'");
        target.tvName = finder.castView(view = finder.findRequiredView(source, 
                R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvPhone = finder.castView(view = finder.findRequiredView(source, 
                R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.ivSex = finder.castView(view = finder.findRequiredView(source, 
                R.id.iv_sex, "field 'ivSex'"), R.id.iv_sex, "field 'ivSex'");
        target.tvRank = finder.castView(view = finder.findRequiredView(source, 
                R.id.tv_rank, "field 'tvRank'"), R.id.tv_rank, "field 'tvRank'");
        target.tvActivityValue = finder.castView(view = finder.findRequiredView(source, 
                R.id.tv_ActivityValue, "field 'tvActivityValue'"), R.id.tv_ActivityValue,
                "field 'tvActivityValue'");
        target.tvRemark = finder.castView(view = finder.findRequiredView(source, 
                R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
        target.tv_labels = finder.castView(view = finder.findRequiredView(source, 
                R.id.tv_labels, "field 'tv_labels'"), R.id.tv_labels, "field 'tv_labels'");
        target.tv_labels2 = finder.castView(view = finder.findRequiredView(source, 
                R.id.tv_labels2, "field 'tv_labels2'"), R.id.tv_labels2, "field 'tv_labels2'");
        target.ll_label = finder.castView(view = finder.findRequiredView(source, 
                R.id.ll_label, "field 'll_label'"), R.id.ll_label, "field 'll_label'");
        target.ll_label2 = finder.castView(view = finder.findRequiredView(source, 
                R.id.ll_label2, "field 'll_label2'"), R.id.ll_label2, "field 'll_label2'");
        target.tv_bbinfo = finder.castView(view = finder.findRequiredView(source, 
                R.id.tv_bbinfo, "field 'tv_bbinfo'"), R.id.tv_bbinfo, "field 'tv_bbinfo'");
        target.tvExpectday = finder.castView(view = finder.findRequiredView(source, 
                R.id.tv_expectday, "field 'tvExpectday'"), R.id.tv_expectday, "field 'tvExpectday'");
        // Views that carry both a field and a click method are looked up only once, and the
        // description names both uses so an error points at either one.
        view = finder.findRequiredView(source, R.id.ll_bodycheck, "field 'llBodycheck' and method 'OnClick_bodycheck'");
        target.llBodycheck = finder.castView(view, R.id.ll_bodycheck, "field 'llBodycheck'");
        // DebouncingOnClickListener drops further clicks from any debouncing listener until its
        // posted reset runs, so a fast double tap starts only one screen or dialog from these
        // rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_bodycheck();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bbInfo, "field 'llBbInfo' and method 'OnClick_bbInfo'");
        target.llBbInfo = finder.castView(view, R.id.ll_bbInfo, "field 'llBbInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_bbInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_expectday, "field 'llExpectday' and method 'OnClick_expectday'");
        target.llExpectday = finder.castView(view, R.id.ll_expectday, "field 'llExpectday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_expectday();
            }
        });
        // Bound only as a field; the activity shows or hides it, and no handler is attached here.
        target.llMoreinfo = finder.castView(view = finder.findRequiredView(source, 
                R.id.ll_moreinfo, "field 'llMoreinfo'"), R.id.ll_moreinfo, "field 'llMoreinfo'");
        // From here on the views get only a click method, so nothing is stored on target and
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_baseInfo, "method 'OnClick_BaseInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_BaseInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_activity, "method 'OnClick_Activity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Activity();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_labels, "method 'OnClick_Labels'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Labels();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_editRemark, "method 'OnClick_Remark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_Remark();
            }
        });
        // The activity can rewrite this view's text after a detail load, and OnClick_submit
        // chooses its path by that text.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick_submit();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_callPhone, "method 'onClick_callPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick_callPhone();
            }
        });
    }

    /**
     * Clears exactly the 17 fields set in bind; the click listeners stay on the views and keep
     * referring to target.
     */
    @Override
    public void unbind(T target) {
        target.ivHeadImage = null;
        target.tvName = null;
        target.tvPhone = null;
        target.ivSex = null;
        target.tvRank = null;
        target.tvActivityValue = null;
        target.tvRemark = null;
        target.tv_labels = null;
        target.tv_labels2 = null;
        target.ll_label = null;
        target.ll_label2 = null;
        target.tv_bbinfo = null;
        target.tvExpectday = null;
        target.llBodycheck = null;
        target.llBbInfo = null;
        target.llExpectday = null;
        target.llMoreinfo = null;
    }
}

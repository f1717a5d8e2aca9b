/*
 * Connects each view the detail activity needs to the activity's package-private fields, and
 * clears those fields again. bind looks up each resource id in the source through the finder and
 * casts the result to the field's declared type, assigning the report texts, twelve image slots,
 * the question text and the web view. unbind sets the same seventeen fields back to null. The
 * activity reads these fields only after bind has run, so bind must be called before the activity
 * touches any of them.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

public class BodyCheckDetailActivity$$ViewBinder<T extends BodyCheckDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, and the quoted field
   * name is the description passed along with that failure. A layout without, say, image12
   * therefore stops binding rather than leaving a null field to fail later.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reportNo, "field 'tvReportNo'");
    // castView returns the type the target field expects, so the same call pattern serves
    // TextView, ImageView and WebView fields without an explicit cast.
    target.tvReportNo = finder.castView(view, R.id.tv_reportNo, "field 'tvReportNo'");
    view = finder.findRequiredView(source, R.id.tv_reportDate, "field 'tvReportDate'");
    target.tvReportDate = finder.castView(view, R.id.tv_reportDate, "field 'tvReportDate'");
    view = finder.findRequiredView(source, R.id.tv_companyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_companyName, "field 'tvCompanyName'");
    // image1 to image12 are bound one by one, and the activity later groups them into three rows
    // of four.
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.image4, "field 'image4'");
    target.image4 = finder.castView(view, R.id.image4, "field 'image4'");
    view = finder.findRequiredView(source, R.id.image5, "field 'image5'");
    target.image5 = finder.castView(view, R.id.image5, "field 'image5'");
    view = finder.findRequiredView(source, R.id.image6, "field 'image6'");
    target.image6 = finder.castView(view, R.id.image6, "field 'image6'");
    view = finder.findRequiredView(source, R.id.image7, "field 'image7'");
    target.image7 = finder.castView(view, R.id.image7, "field 'image7'");
    view = finder.findRequiredView(source, R.id.image8, "field 'image8'");
    target.image8 = finder.castView(view, R.id.image8, "field 'image8'");
    view = finder.findRequiredView(source, R.id.image9, "field 'image9'");
    target.image9 = finder.castView(view, R.id.image9, "field 'image9'");
    view = finder.findRequiredView(source, R.id.image10, "field 'image10'");
    target.image10 = finder.castView(view, R.id.image10, "field 'image10'");
    view = finder.findRequiredView(source, R.id.image11, "field 'image11'");
    target.image11 = finder.castView(view, R.id.image11, "field 'image11'");
    view = finder.findRequiredView(source, R.id.image12, "field 'image12'");
    target.image12 = finder.castView(view, R.id.image12, "field 'image12'");
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.rc_webview, "field 'rcWebview'");
    // The web view that the activity fills with the project detail HTML.
    target.rcWebview = finder.castView(view, R.id.rc_webview, "field 'rcWebview'");
  }

  /**
   * Releases every view reference assigned in bind, so the target no longer holds on to views from
   * a torn-down layout.
   */
  @Override public void unbind(T target) {
    target.tvReportNo = null;
    target.tvReportDate = null;
    target.tvCompanyName = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.image6 = null;
    target.image7 = null;
    target.image8 = null;
    target.image9 = null;
    target.image10 = null;
    target.image11 = null;
    target.image12 = null;
    target.tvQuestion = null;
    target.rcWebview = null;
  }
}

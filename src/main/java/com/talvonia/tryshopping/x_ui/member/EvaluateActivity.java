/*
 * Shows the rating entries for one service in a fixed-height list, with an optional summary text
 * above it. setView reads the service id and summary from intent extras "0" and "1", builds the
 * adapter over the list field, and then requests the ratings. The response callback refills that
 * same list and notifies the adapter. Row taps and long presses do nothing.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_evaluate_star;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_evaluate_list;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EvaluateActivity extends XBaseActivity {

    /**
     * Shared by the adapter's binder and the response callback; it is only refilled in place,
     * never reassigned.
     */
    private List<Bean_evaluate_star> list = new ArrayList<>();
    private X1Adapter_ListView adapter;
    private String id;


    @Override
    public void setView() {
        setXTitleBar_CenterText("服务评价");
        // initListView runs before the request so adapter is already set when the callback calls
        // notifyDataSetChanged.
        initListView();

        // id must be read before getServiceEvaluation, which sends it with the request.
        id = getIntent().getStringExtra("0");
        String evaluate = getIntent().getStringExtra("1");

        // A null or empty summary leaves whatever text the layout already holds in tv_evaluate.
        if (!TextUtils.isEmpty(evaluate))
            setTextView(R.id.tv_evaluate, evaluate);


        getServiceEvaluation();
    }

    private void initListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listView);
        // Divider height 0 removes the gaps between rating rows.
        listView.setDividerHeight(0);
        adapter = new X1Adapter_ListView(R.layout.c_item_evaluate, list, new int[]{
        }, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int p) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int p) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int p) {
                Bean_evaluate_star model = list.get(p);
                holder.setTextView(R.id.tv_name, model.comment);
                // The star value feeds both the label and the bar; for example, star 4 shows "( 4星
                // )" and four filled stars.
                holder.setTextView(R.id.tv_starCount, "( " + model.star + "星 )");
                RatingBar ratingBar = (RatingBar) holder.getItemView(R.id.ratingBar);
                ratingBar.setRating(model.star);
            }
        });
        listView.setAdapter(adapter);
    }


    private void getServiceEvaluation() {
        // The loading indicator stays up until either callback hides it.
        showLoad();
        apii.getServiceEvaluation(activity, id, new XResponseListener2<Response_evaluate_list>() {
            @Override
            public void succeed(Response_evaluate_list response, Map<String, String> other) {
                hideLoad();
                // A null or empty data list keeps the current rows, so on first load the list
                // simply stays empty rather than being cleared.
                if (response.data != null && response.data.size() > 0) {
                    list.clear();
                    list.addAll(response.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_evaluate;
    }

}

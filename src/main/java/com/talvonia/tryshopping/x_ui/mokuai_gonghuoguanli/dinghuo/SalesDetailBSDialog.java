/*
 * Bottom sheet that lists one item's sales quantity per date, fetched once when the sheet is
 * created. onCreate inflates the layout, init binds the views and the adapter to the shared list,
 * and getItemSalesGroup then requests the data. The success callback replaces the list contents
 * and refreshes the adapter. The loading gif is shown before the request and hidden on either
 * outcome through the activity's UI thread. dismiss clears the activity reference so a response
 * arriving later does not touch the indicator.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.itemSales.Bean_itemSalesGroup_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.itemSales.Response_getItemSalesGroup;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SalesDetailBSDialog extends BottomSheetDialog implements View.OnClickListener {

    private Android_API api;
    private Activity activity;

    private String companyId;
    private String specId;
    private String itemId;
    private String title;
    private List<Bean_itemSalesGroup_info> list;
    private ImageView x_iv_loading;
    private XRecyclerViewHelper helper;

    /**
     * The tile argument is the header text. The list is created here, before init hands it to the
     * adapter, so the adapter and the callback share one instance.
     */
    public SalesDetailBSDialog(Activity activity, String companyId, String specId, String itemId, String tile) {
        super(activity, R.style.BottomSheetDialogStyle);
        this.activity = activity;
        this.companyId = companyId;
        this.specId = specId;
        this.itemId = itemId;
        this.title = tile;

        api = Android_API.getInstance(getContext());

        list = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content is set and init run before the request because the callbacks use x_iv_loading
        // and helper, which init assigns.
        View view = api.getView(getContext(), R.layout.dlg_sales_detail);
        setContentView(view);
        init(view);
        super.onCreate(savedInstanceState);
        getItemSalesGroup();
        // With hiding and dragging off, the sheet cannot be swiped away; onClick's two buttons are
        // the in-sheet ways to close it.
        getBehavior().setHideable(false);
        getBehavior().setDraggable(false);
    }

    private void getItemSalesGroup() {
        x_iv_loading.setVisibility(View.VISIBLE);
        // The request combines the stored "groupId" preference with the three ids given to the
        // constructor.
        App.apii.getItemSalesGroupInfo(activity, PreferenceUtil.getString("groupId"), companyId, specId, itemId, new XResponseListener2<Response_getItemSalesGroup>() {
            @Override
            public void succeed(Response_getItemSalesGroup obj, Map<String, String> headers) {
                hideLoad();
                // A null response or null data keeps whatever rows are already shown.
                if (obj != null && obj.data != null) {
                    // Clearing first makes the result replace the rows rather than append to them.
                    list.clear();
                    list.addAll(obj.data);
                    helper.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                // On failure the list is left as it was and only the server's message is shown.
                api.toastxAlignCenter(errorMessage);
            }
        });
    }

    private void hideLoad() {
        // the activity is released on dismiss, the response may still arrive afterwards
        if (activity == null) {
            return;
        }
        // The visibility change is posted to the activity's UI thread, so hideLoad can be called
        // from any thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                x_iv_loading.setVisibility(View.GONE);
            }
        });
    }

    private void init(View view) {
        x_iv_loading = (ImageView) view.findViewById(R.id.x_iv_loading);
        // The loading indicator is an animated local gif, visible only while a request is pending.
        XGlideUtils.loadGifAtLocal(getContext(), R.drawable.x_load_ico, x_iv_loading);

        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        helper = new XRecyclerViewHelper(getContext(), (RecyclerView) view.findViewById(R.id.recyclerView),
                new XAdapter_RecyclerView(list, R.layout.d_listview_sales_detail_info, new int[0], new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int index) {
                        Bean_itemSalesGroup_info bean = list.get(index);
                        viewHolder.setTextView(R.id.tv_date, bean.date);
                        // The quantity is a number formatted to text; date and weekday are shown
                        // as received.
                        viewHolder.setTextView(R.id.tv_quantity, XNumberUtils.formatDoubleX(bean.quantity));
                        viewHolder.setTextView(R.id.tv_dateWeek, bean.dateWeek);
                    }

                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View view, int index) {
                    }
                }));
        // Rows are stacked in a vertical linear layout.
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
    }

    @Override
    public void onClick(View v) {
        // Both the submit and close views just dismiss; neither sends anything back.
        if (R.id.tv_submit == v.getId()
                || R.id.iv_close == v.getId()
                ) {
            dismiss();
        }
    }


    @Override
    public void dismiss() {
        // The reference is cleared before the superclass dismisses, so hideLoad returns early for
        // late responses; the error toast in failed still goes through api.
        activity = null;
        super.dismiss();
    }
}

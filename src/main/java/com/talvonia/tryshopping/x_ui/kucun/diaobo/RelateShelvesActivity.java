/*
 * Edits the list of shelves linked to either a stock spec or an inbound transfer order item, then
 * submits that link. setView reads the tag from extra "0"; the tag decides whether extra "1" is a
 * spec id or an order id. It also reads the order item id from extra "2" and the current shelves
 * as JSON from extra "3". One list backs the adapter, the remove buttons, the shelf picker result
 * and both submit paths. Removing or picking shelves changes it only locally until submit sends
 * whole shelf objects with the order ids, or only shelf ids with the spec id.
 */
package com.talvonia.tryshopping.x_ui.kucun.diaobo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.good_info.shelves.ShelvesListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Bean_shelves_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shelves;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RelateShelvesActivity extends XBaseRecyclerViewActivity {

    private String tag;//存货时："TAG_Cunhuo"  调拨入库时："调拨入库"
    private String specId;
    private String orderId;
    private String orderItemId;
    private List<Bean_shelves> list = new ArrayList<>();
    /**
     * Request code for the shelf picker, matched again in onActivityResult.
     */
    private static final int CODE_SELECT_SHELVES = 10010;

    @Override
    public int[] getOnClickListenerViewIds() {
        // No views are registered here; the bottom bar's submit button gets its listener in
        // initBottomBar instead.
        return new int[0];
    }

    @Override
    public void setView() {
        //tag："TAG_Cunhuo"(存货)-specId、"调拨入库"-orderId
        setXTitleBar_CenterText("关联货架");
        setXTitleBar_RightImage(R.mipmap.tianjia);
        tag = getIntent().getStringExtra("0");
        // A missing tag becomes "", so neither id is read and tapping submit does nothing.
        if (TextUtils.isEmpty(tag)) tag = "";
        if (tag.equals("TAG_Cunhuo")) {
            specId = getIntent().getStringExtra("1");
        } else if (tag.equals("调拨入库")) {
            orderId = getIntent().getStringExtra("1");
        }
        orderItemId = getIntent().getStringExtra("2");
        String json = getIntent().getStringExtra("3");
        if (!TextUtils.isEmpty(json)) {
            list.clear();
            // Replaces the list rather than appending, so the screen starts with exactly the
            // shelves passed in.
            list.addAll(XJsonUtils.jsonToListX(json, Bean_shelves.class));
        }
        initBottomBar();
    }

    private void initBottomBar() {
        View bottomBar = api.getView(activity, R.layout.common_bottombar);
        // The activity itself is the listener, so the submit tap reaches onClick.
        bottomBar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottomBar);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // iv_jian is given as a clickable child id so that its taps arrive in onItemClick with the
        // row index.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, new int[]{R.id.iv_jian},
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder h, int i) {
                        h.setTextView(R.id.tv_titleName, list.get(i).productShelfName);
                        h.setVisibility(R.id.iv_jian, View.VISIBLE);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder h, View v, int i) {
                        if (v.getId() == R.id.iv_jian) {
                            //只在本地移除，保存时才提交关联
                            list.remove(i);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder h, View v, int i) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.tv_submit) {
            if (tag.equals("调拨入库")) {
                relateShelves();//调拨入库关联货架
            } else if (tag.equals("TAG_Cunhuo")) {
                relateShelves_cunHuo();//存货关联货架单独
            }
        } else if (vId == R.id.x_titlebar_right_iv) {
            // The current list goes to the picker as JSON so it can start from the shelves already
            // linked.
            api.startActivityForResultSerializable(activity, ShelvesListActivity.class, CODE_SELECT_SHELVES, "TAG_Select_Shelves", XJsonUtils.obj2String(list));
        }
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void update() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less result leaves the current list untouched.
        if (data == null) return;
        if (resultCode != RESULT_OK) return;
        if (requestCode == CODE_SELECT_SHELVES) {
            String json = data.getStringExtra("0");
            if (!TextUtils.isEmpty(json)) {
                // The picked shelves replace the whole list; each picked item's id, code and name
                // are copied into the productShelf fields. An empty JSON string leaves the list as
                // it was.
                list.clear();
                List<Bean_shelves_info> list2 = XJsonUtils.jsonToListX(json, Bean_shelves_info.class);
                for (Bean_shelves_info item : list2) {
                    Bean_shelves b = new Bean_shelves();
                    b.productShelfId = item.id;
                    b.productShelfCode = item.code;
                    b.productShelfName = item.name;
                    list.add(b);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    //调拨入库——关联货架 确定
    private void relateShelves() {
        showLoad();
        // The whole local list is sent, including when it is empty after removals.
        apii.relateShelves(activity, orderId, orderItemId, list, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam s, Map<String, String> m) {
                hideLoad();
                api.hideSoftKeyboard(activity);
                // Hands the submitted list back to the caller as JSON through the api helper.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(list));
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    //存货关联
    private void relateShelves_cunHuo() {
        // The stock path needs only the shelf ids, collected in list order.
        List<String> shelvesIdList = new ArrayList<>();
        for (Bean_shelves b : list) {
            shelvesIdList.add(b.productShelfId);
        }
        showLoad();
        apii.relateShelves_cunHuo(activity, specId, shelvesIdList, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam s, Map<String, String> m) {
                hideLoad();
                api.hideSoftKeyboard(activity);
                // Unlike the transfer path, no data is passed back to the caller.
                api.startActivityWithResultSerializable(activity);
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

}

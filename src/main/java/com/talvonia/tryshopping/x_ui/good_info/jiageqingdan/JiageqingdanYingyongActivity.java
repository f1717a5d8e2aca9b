/*
 * Lets the user set which price list applies at retail and for each member type, and turn the
 * member-discount switch on or off. update loads the company's settings through
 * apii.findSalePriceList: the switch state, the retail lists (the one flagged current is
 * preselected) and one row per member type. Tapping the retail label or a row opens
 * SelectJiageqingdanActivity with request code 200 or 201, and the choice is only kept locally
 * until submit. Submit sends the retail list, switch value and every row's member type and price
 * list id through apii.editorSalePrice, then broadcasts the list-update action and finishes.
 * Toggling the switch by hand submits at once and then reloads instead of finishing.
 */
package com.talvonia.tryshopping.x_ui.good_info.jiageqingdan;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_DiscountStores_salePriceList;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_Lines_editPriceList;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_Pricelists_salePriceList;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Response_jiageqingdan_findSalePriceList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 价格清单-应用
 */
public class JiageqingdanYingyongActivity extends XBaseRecyclerViewActivity {

    TextView tv_userName, tv_ls_pricelist, tv_submit;
    SwitchCompat mSwitch;
    /**
     * Row opened for selection; the 201 result writes the chosen list back into it.
     */
    Bean_DiscountStores_salePriceList currentMemberPriceListItem;
    /**
     * Retail choices from the last load; a null or empty list blocks opening the retail selector.
     */
    List<Bean_Pricelists_salePriceList> pricelists;
    List<Bean_DiscountStores_salePriceList> list = new ArrayList<>();
    String userId;
    /**
     * Retail price list id sent on submit; set from the loaded current list or the 200 result.
     */
    String priceListId;
    /**
     * True while update is loading, so the switch listener ignores the programmatic setChecked.
     */
    boolean isupdateData;
    /**
     * Marks a submit triggered by the switch, so success reloads the screen instead of finishing
     * it.
     */
    boolean ismSwitchCrl;

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }


    @Override
    public void setView() {
        setXTitleBar_CenterText("清单应用");
        // Pull to refresh is turned off; data is loaded through update.
        setSwipeRefreshLayoutEnable(false);
        View bottomView_btn = api.getView(activity, R.layout.common_bottombar);
        tv_submit = (TextView) bottomView_btn.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        layout_xFooterBar.addView(bottomView_btn);

        initTopBar();
    }


    private void initTopBar() {
        View topView = api.getView(activity, R.layout.a_activity_common_detail_select_jiageqingdan);
        topView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tv_userName = (TextView) topView.findViewById(R.id.tv_userName);
        tv_userName.setOnClickListener(this);
        tv_userName.setText(LoginManager.getUserName());
        // userId comes from the stored "fid" preference, and a 3000 result can replace it; submit
        // does not send it.
        userId = PreferenceUtil.getString("fid");

        tv_ls_pricelist = (TextView) topView.findViewById(R.id.tv_ls_pricelist);
        tv_ls_pricelist.setOnClickListener(this);

        mSwitch = (SwitchCompat) topView.findViewById(R.id.sc_member_set);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // ignore changes made while loading data; a user toggle submits right away
                if (isupdateData) return;
                // Setting the flag before performClick routes this submit to the reload branch in
                // its success callback.
                ismSwitchCrl = true;
                tv_submit.performClick();
            }
        });

        ((X1Adapter_RecyclerView_addHeaderFooter) adapter).addHeaderView(topView);
    }

    @Override
    public void update() {
        // Raised before the request; both callbacks clear it, success only after setChecked, so
        // loading never triggers a submit.
        isupdateData = true;
        showLoad();
        apii.findSalePriceList(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_jiageqingdan_findSalePriceList>() {
            @Override
            public void succeed(Response_jiageqingdan_findSalePriceList dataLine, Map<String, String> maps) {
                hideLoad();
                int isMdiscount = dataLine.isMdiscount;
                // Any nonzero isMdiscount turns the switch on.
                mSwitch.setChecked(isMdiscount == 0 ? false : true);
                isupdateData = false;

                pricelists = dataLine.pricelists;
                // The first list with a nonzero isCurrent becomes the retail selection; if none is
                // flagged, priceListId and the label keep their earlier values.
                if (pricelists != null)
                    for (Bean_Pricelists_salePriceList pricelist : pricelists) {
                        if (pricelist.isCurrent != 0) {
                            priceListId = pricelist.fid;

                            tv_ls_pricelist.setText(pricelist.priceName);
                            break;
                        }
                    }

                List<Bean_DiscountStores_salePriceList> taskList = dataLine.discountStores;
                // Cleared and refilled in place because the adapter holds this list; a null
                // discountStores leaves it empty.
                list.clear();
                if (taskList != null)
                    list.addAll(taskList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String info) {
                hideLoad();
                isupdateData = false;
                toast(info);
            }
        });
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_pricelist_for_member, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final Bean_DiscountStores_salePriceList mItem = list.get(position);
                holder.setTextView(R.id.tv_name, mItem.memberTypeName);
                //价格清单
                holder.setTextView(R.id.tv_value, mItem.priceName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                currentMemberPriceListItem = list.get(position);
                // A member type with no choices shows a toast instead of opening the selector.
                if (currentMemberPriceListItem.priceList == null || currentMemberPriceListItem.priceList.size() == 0) {
                    toast("没有价格清单");
                    return;
                }
                // Request 201 passes the row's current list name and its choices as JSON; the
                // chosen bean comes back in extra "0".
                api.startActivityForResultSerializable(activity, SelectJiageqingdanActivity.class, 201, currentMemberPriceListItem.priceName, XJsonUtils.obj2String(currentMemberPriceListItem.priceList));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ls_pricelist://零售价格清单

                if (pricelists == null || pricelists.size() == 0) {
                    toast("没有价格清单");
                    return;
                }
                // Request 200 passes the current label text and the retail choices as JSON.
                api.startActivityForResultSerializable(activity, SelectJiageqingdanActivity.class, 200, tv_ls_pricelist.getText().toString().trim(), XJsonUtils.obj2String(pricelists));
                break;
            case R.id.tv_submit://提交

                showLoad();
                List<Bean_Lines_editPriceList> lines_editPriceLists = new ArrayList<>();
                // One line per row, so unsaved 201 choices are sent along with the unchanged rows.
                for (Bean_DiscountStores_salePriceList salesPriceListItem : list) {
                    Bean_Lines_editPriceList lines_editPriceList = new Bean_Lines_editPriceList();
                    lines_editPriceList.memberTypeId = salesPriceListItem.memberTypeId;
                    lines_editPriceList.priceListId = salesPriceListItem.priceListId;
                    lines_editPriceLists.add(lines_editPriceList);
                }
                // The switch state is sent as 1 or 0 together with the retail list id.
                apii.editorSalePrice(activity, LoginManager.getCompanyId(), priceListId, mSwitch.isChecked() ? 1 : 0, lines_editPriceLists, new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam talvonia, Map<String, String> maps) {

                        if (ismSwitchCrl) {
                            // The switch path leaves the loader to update, which hides it when its
                            // own request ends.
                            ismSwitchCrl = false;
                            update();
                        } else {
                            hideLoad();
                            // The list screen's receiver gets this action; without a matching fid
                            // extra it reloads its first page.
                            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_jiageqingdanList);
                            finish();
                        }
                    }

                    @Override
                    public void failed(String code, String info) {
                        // The flag is cleared on failure so a later button submit takes the
                        // finishing path.
                        ismSwitchCrl = false;
                        hideLoad();
                        toast(info);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 3000:
                userId = data.getStringExtra("id");
                setTextView(R.id.tv_userName, data.getStringExtra("name"));
                break;

            case 201://调整会员类型的价格清单，待提交
                // Only the local row changes here; the server sees it on the next submit.
                Bean_Pricelists_salePriceList bean_pricelists = (Bean_Pricelists_salePriceList) data.getSerializableExtra("0");
                currentMemberPriceListItem.priceName = bean_pricelists.priceName;
                currentMemberPriceListItem.priceListId = bean_pricelists.fid;
                adapter.notifyDataSetChanged();
                break;
            case 200://零售价格清单
                Bean_Pricelists_salePriceList mitem = (Bean_Pricelists_salePriceList) data.getSerializableExtra("0");
                // Changes the retail list sent on the next submit; the label shows the chosen
                // name.
                priceListId = mitem.fid;
                tv_ls_pricelist.setText(mitem.priceName);
                break;
        }
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // No divider colour and a zero divider height are requested for the list.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}

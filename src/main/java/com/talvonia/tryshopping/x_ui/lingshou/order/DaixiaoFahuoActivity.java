/*
 * Confirms one of two actions on an order, chosen by intent extra "0": with "turn" it hands the
 * order to another store, and with any other value it asks for some items to be shipped from
 * elsewhere. The order id and its items come from the OrderDetailResponse in extra "1". update
 * rebuilds the shown list from those items using type, supplyingWay and curSupplyCompany, so every
 * change to these is followed by a call to update. Choosing a target opens CompanyTypeListActivity
 * (shipping) or TurnCompanyListActivity (turn), and both answers come back through
 * onActivityResult. Submit sends either the chosen store or the selected items to the server
 * through apii.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.lingshou.daifa.TurnCompanyListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_OrderItems_shangpin_daifa;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_daixiaofahuo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_produce_company;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getSupplyingCompanyList;
import com.talvonia.tryshopping.xsdkoperation.entity.mgr.dinghuo.Bean_dingHuo_company_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DaixiaoFahuoActivity extends XBaseActivity {
    /**
     * The two request codes tell onActivityResult which picker has answered.
     */
    private static final int CODE_SUPPLY_COMPANY = 10010;
    private static final int CODE_TURN_COMPANY = 10011;
    private List<Bean_produce_company> supplyCompanyList = new ArrayList<>();
    private String type, orderId;
    private BottomSheetDialog supplyingDlg;
    /**
     * Stays 0 until the user picks in the dialog; after that it is 1 for the group option and 2
     * for the company option. update lists only items whose supplyingWay equals this value, so
     * before any pick only items with way 0 appear.
     */
    private int supplyingWay;
    /**
     * Company chosen for way 2. It is reset to null when the group option is picked, and while set
     * its itemIds limit the list.
     */
    private Bean_produce_company curSupplyCompany;
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    X1Adapter_ListView adapter_listView;
    private List<Bean_DataLine_SearchGood2> orderItem;
    /**
     * Target store for a turn. It is set only by a CODE_TURN_COMPANY result, and doOrderTurn
     * refuses to run without it.
     */
    private String companyId;

    @Override
    public void setView() {
        // Order matters here: initIntent sets type and orderItem, and initListview creates the
        // adapter that update notifies; calling update before initListview would find no adapter.
        initIntent();
        initBottomBar();
        initListview();
        update();
    }

    private void initIntent() {
        // Every value other than "turn", including null, gets the shipping layout.
        type = getIntent().getStringExtra("0");
        if ("turn".equals(type)) {
            setXTitleBar_CenterText("确认转单");
            setVisibility(R.id.layout_supplying, View.GONE);
            setVisibility(R.id.layout_supplyingCompany, View.VISIBLE);
            setTextView(R.id.text_company, "转单门店");
        } else {
            setXTitleBar_CenterText("确认代发");
            setVisibility(R.id.layout_supplying, View.VISIBLE);
            setTextView(R.id.text_company, "代发门店");
        }
        OrderDetailResponse _response = (OrderDetailResponse) getIntent().getSerializableExtra("1");
        // Without the response, orderId and orderItem stay null, and update then shows an empty
        // list.
        if (_response != null) {
            this.orderId = _response.order.orderId;
            this.orderItem = _response.orderItem;
        }
    }

    private void initBottomBar() {
        View bar_bottom = api.getView(this, R.layout.common_bottombar);
        ((TextView) bar_bottom.findViewById(R.id.tv_submit)).setOnClickListener(this);
        layout_xFooterBar.addView(bar_bottom);
    }

    /**
     * 刷新页面UI
     */
    private void update() {
        // list is the adapter's own backing list, so it is cleared and refilled in place rather
        // than replaced.
        list.clear();
        if (orderItem != null) for (Bean_DataLine_SearchGood2 item : orderItem) {
            if ("turn".equals(type)) {
                // In turn mode every item is shown and marked as selected, and onItemClick ignores
                // taps, so items cannot be unselected.
                item.isUserSelect = true;
                list.add(item);
            } else {
                if (item.maySupplyingOrder == 1) {
                    Bean_daixiaofahuo extra = item.orderitemExpand;
                    // An item is kept only when it allows shipping, is a shipping product, uses
                    // the current way and has status 0 or -1. For example, an item with way 2 and
                    // status -1 appears only after the company option is picked.
                    if (extra != null && extra.supplyingProduct == 1 && extra.supplyingWay == supplyingWay
                            && (extra.supplyingStatus == 0 || extra.supplyingStatus == -1)) {
                        // With way 2 and a company chosen, items whose specId is not in that
                        // company's itemIds are skipped. Before a company is chosen, every item
                        // that passes the checks above is shown.
                        if (supplyingWay == 2 && curSupplyCompany != null && !curSupplyCompany.itemIds.contains(item.specId))
                            continue;
                        list.add(item);
                    }
                }
            }
        }
        adapter_listView.notifyDataSetChanged();
    }

    private void initListview() {
        XFixHeightListView itemlistview = (XFixHeightListView) getItemView(R.id.itemlistview);
        itemlistview.setDividerHeight(0);
        itemlistview.setAdapter(adapter_listView = new X1Adapter_ListView(
                R.layout.d_listview_order_detail_goods_item, list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final Bean_DataLine_SearchGood2 bean = list.get(position);
                XTagsTextView tvName = (XTagsTextView) holder.getItemView(R.id.tv_name);
                if (StringUtil.isNotEmpty(bean.productType) &&
                        (bean.productType.equals("Exchange") || bean.productType.equals("Gift"))) {
                    List<String> tags = new ArrayList<>();
                    tags.add(bean.productTypeName);
                    // The name gets the barcode in brackets, for example "Tea" with barcode "123"
                    // shows "Tea [123]". Exchange and Gift items also get their productTypeName as
                    // a tag.
                    tvName.setTextAndTags(tags, R.layout.c_layout_tags_text_type, bean.itemName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format(" [%s]", bean.skuBarcode)));
                } else {
                    tvName.setText(bean.itemName + (TextUtils.isEmpty(bean.skuBarcode) ? "" : String.format(" [%s]", bean.skuBarcode)));
                }
                XGlideUtils.loadImage(activity, bean.headImageFull, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_spec, bean.specName);
                holder.setTextView(R.id.tv_number, "数量 " + XNumberUtils.formatDoubleX(bean.itemQuantity) + bean.itemUnit);
                holder.setTextView(R.id.tv_totalumber, "总数 " + XNumberUtils.formatDoubleX(bean.quantity) + bean.unit);
                // The total line is hidden when unit is empty or equals itemUnit ignoring case.
                if (TextUtils.isEmpty(bean.unit) || bean.unit.equalsIgnoreCase(bean.itemUnit))
                    holder.setVisibility(R.id.tv_totalumber, View.GONE);//显示箱规及总数量
                else holder.setVisibility(R.id.tv_totalumber, View.VISIBLE);
                // MItem items show listPrice; all other items show dealPrice.
                holder.setTextView(R.id.tv_price, ("MItem".equals(bean.productType) ? bean.listPrice : bean.dealPrice) + "/" + bean.unit);//显示标准售价
                // The selection icon is set only when type equals "supply".
                if ("supply".equals(type)) {
                    holder.setVisibility(R.id.iv_select, View.VISIBLE);
                    holder.setImageView(R.id.iv_select, bean.isUserSelect ? R.mipmap.select_xuanzhong_5 : R.mipmap.select_weixuanzhong_5);
                }
                holder.setVisibility(R.id.iv_bottom_line, position == list.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                if ("turn".equals(type)) return;
                boolean isUserSelect = list.get(position).isUserSelect;
                // A tap flips the item's selection; doSupplyingOrder later sends only the items
                // that are selected.
                list.get(position).isUserSelect = !isUserSelect;
                adapter_listView.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        }));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_supplying, R.id.tv_company, R.id.tv_submit};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_company) {
            if ("turn".equals(type)) {
                api.startActivityForResultSerializable(activity, TurnCompanyListActivity.class, CODE_TURN_COMPANY, companyId);
                return;
            }
            // The company list is fetched only on the first tap. After that, the cached list is
            // sent as JSON together with the current company's code, matching the extras "0" and
            // "1" that CompanyTypeListActivity reads.
            if (supplyCompanyList == null || supplyCompanyList.size() == 0) {
                getSupplyingCompanyList();
            } else {
                api.startActivityForResultSerializable(activity, CompanyTypeListActivity.class, CODE_SUPPLY_COMPANY, XJsonUtils.obj2String(supplyCompanyList), curSupplyCompany != null ? curSupplyCompany.companyCode : null);
            }
        } else if (i == R.id.tv_supplying) {
            showSupplyingDlg();
        } else if (i == R.id.tv_submit) {
            if ("turn".equals(type)) {
                doOrderTurn();
            } else {
                doSupplyingOrder();
            }
        }
    }

    private void doOrderTurn() {
        // A turn needs a store picked through CODE_TURN_COMPANY; without one it only shows a
        // message.
        if (TextUtils.isEmpty(companyId)) {
            toast("请选择转单门店");
            return;
        }
        showLoad(false);
        apii.doOrderTurn(activity, orderId, companyId, new XResponseListener2<BaseResponse_Reabam>() {

            @Override
            public void succeed(BaseResponse_Reabam _response, Map<String, String> headers) {
                hideLoad();
                api.startActivityWithResultSerializable(activity);
            }

            @Override
            public void failed(String apiName, String errorDescription) {
                hideLoad();
                toast(errorDescription);
            }
        });
    }

    /**
     * 申请代发
     */
    private void doSupplyingOrder() {
        // Only selected items are sent, each as a bean carrying the item's id in oItemId.
        List<Bean_OrderItems_shangpin_daifa> oItems = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 item : list) {
            if (!item.isUserSelect) continue;
            Bean_OrderItems_shangpin_daifa bean = new Bean_OrderItems_shangpin_daifa();
            bean.oItemId = item.id;
            oItems.add(bean);
        }
        // Submitting with nothing selected shows a message and makes no request.
        if (oItems.size() == 0) {
            toast("请选择代发商品");
            return;
        }
        showLoad();
        // The company fields are null when no company is chosen, for example after the group
        // option.
        apii.shangpinDaifa(this.activity, this.orderId, getStringByEditText(R.id.et_remark),
                oItems, supplyingWay,
                curSupplyCompany != null ? curSupplyCompany.companyId : null,
                curSupplyCompany != null ? curSupplyCompany.companyCode : null,
                curSupplyCompany != null ? curSupplyCompany.companyName : null,
                new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam _response, Map<String, String> headers) {
                        hideLoad();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void failed(String apiName, String errorDescription) {
                        hideLoad();
                        toast(errorDescription);
                    }
                });
    }

    /**
     * 显示选择弹窗
     */
    private void showSupplyingDlg() {
        // The dialog is built once and reused; its listeners keep references to the option views
        // created here.
        if (supplyingDlg == null) {
            supplyingDlg = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
            View v = api.getView(activity, R.layout.dlg_supplier);
            TextView tvCompany = v.findViewById(R.id.tv_company);
            v.findViewById(R.id.tv_company).setOnClickListener(v1 -> {
                supplyingDlg.dismiss();
                // The company option sets way 2, shows the company row and rebuilds the list for
                // that way.
                supplyingWay = 2;
                setTextView(R.id.tv_supplying, tvCompany.getText().toString());
                setVisibility(R.id.layout_supplyingCompany, View.VISIBLE);
                update();
            });
            TextView tvGroup = v.findViewById(R.id.tv_group);
            tvGroup.setOnClickListener(v1 -> {
                supplyingDlg.dismiss();
                // The group option sets way 1, hides and clears the company row, and drops
                // curSupplyCompany so its itemIds no longer filter the list.
                supplyingWay = 1;
                setTextView(R.id.tv_supplying, tvGroup.getText().toString());
                setVisibility(R.id.layout_supplyingCompany, View.GONE);
                setTextView(R.id.tv_company, null);
                curSupplyCompany = null;
                update();
            });
            supplyingDlg.setContentView(v);
        }
        supplyingDlg.show();
    }

    /**
     * 获取代发公司列表，并打开选择页面
     */
    public void getSupplyingCompanyList() {
        showLoad(false);
        apii.getSupplyingCompanyList(this.activity, this.orderId, new XResponseListener2<Response_getSupplyingCompanyList>() {
            @Override
            public void succeed(Response_getSupplyingCompanyList _response, Map<String, String> headers) {
                hideLoad();
                // The list is cached so that later taps on the company row skip this request.
                supplyCompanyList = _response.data;
                api.startActivityForResultSerializable(activity, CompanyTypeListActivity.class, CODE_SUPPLY_COMPANY, XJsonUtils.obj2String(supplyCompanyList), curSupplyCompany != null ? curSupplyCompany.companyCode : null);
            }

            @Override
            public void failed(String apiName, String errorDescription) {
                hideLoad();
                toast(errorDescription);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_daixiaofahuo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, leave the page unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == CODE_SUPPLY_COMPANY) {
                curSupplyCompany = (Bean_produce_company) data.getSerializableExtra("0");
                setTextView(R.id.tv_company, curSupplyCompany.companyName);
                // The list is rebuilt so that the new company's itemIds take effect.
                update();
            } else if (requestCode == CODE_TURN_COMPANY) {
                Bean_dingHuo_company_info company = (Bean_dingHuo_company_info) data.getSerializableExtra("0");
                setTextView(R.id.tv_company, company.companyName);
                // Only the store id is kept; the list is not rebuilt, since turn mode shows every
                // item anyway.
                companyId = company.companyId;
            }
        }
    }
}

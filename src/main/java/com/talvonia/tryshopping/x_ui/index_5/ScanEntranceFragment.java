/*
 * Builds a grid of scan entry points, shows only those whose permission code passes Utils.funs,
 * and routes each tap to a scan or order screen. Three parallel arrays hold the label, icon and
 * code of each entry, and getData turns the permitted ones into maps that the adapter reads. A tap
 * is dispatched by its label text, either straight to a screen or through a server lookup that
 * picks the screen. Only the inventory scan's result is handled here, when it comes back through
 * onActivityResult.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.common.ScanCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ScanX2Activity;
import com.talvonia.tryshopping.x_ui.kucun.cunhuo.ChukuNoteListActivity;
import com.talvonia.tryshopping.x_ui.kucun.cunhuo.CunHuoListActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.NewDiaoboOrderActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoSelectGoodActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.shopcart.ScanActivity_xdsy;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type.Response_get_dinghuo_type;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Bean_Data_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Response_productDecoration;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanEntranceFragment extends XBaseFragment{
    /**
     * The three arrays are read by the same index in getData, so they must stay the same length
     * (12 each) and in the same order. Labels must also match the onItemClick switch cases
     * exactly, because taps are dispatched by label.
     */
    private String[] itemName = {"收银","订单","会员","退货","入库","出库","要货","调拨单","核销券","存货","订货","兑奖"};
    private int[] icon = {R.mipmap.shopping_pay,R.mipmap.xiaoshou_order,R.mipmap.member_manage,R.mipmap.xiaoshou_tuihuo_order,R.mipmap.ruku_order,R.mipmap.chuku_order,R.mipmap.need_order,R.mipmap.diaobo_order,R.mipmap.shopping_pay,R.mipmap.cunhuo_order,R.mipmap.dinghuo_order,R.mipmap.scratchcard_cash};
    private String[] funCodes = {"scan:gathering","scan:saleOrder","scan:member","scan:refund","scan:whsIn","scan:whsOut","scan:need","scan:allot","scan:beUsedCoupon","scan:inventory","scan:order","scan:scratchcard:cash"};


    /**
     * Stays null until getData assigns a new list, so getData must run before initRecycler passes
     * it to the adapter.
     */
    private List<Map<String, Object>> list;

    private final int ORDER = 1001;// 订单
    private final int MEMBER = 1002;// 会员
    private final int COUPON = 1003;// 核销
    private final int CASH_PRIZE = 1004;// 兑奖


    @Override public int getContentView() {return R.layout.b_fragment_scan_entrance;}
    /**
     * No views get click listeners here; every action comes from grid item taps.
     */
    @Override public int[] getOnClickListenerViewIds() {return new int[]{};}
    @Override public void setView(View view) {
        setXTitleBar_Hide();
        initTop();
        getData();
        initRecycler();
    }

    private void initTop() {
        View top = api.getView(getActivity(), R.layout.c_topbar_tab);
        // Only the top is padded, by the status bar height, so the title bar sits below the status
        // bar.
        top.setPadding(0, api.getStatusBarHeight_dp(), 0, 0);
        TextView tv_title = top.findViewById(R.id.tv_title);
        tv_title.setText("扫一扫");
        tv_title.setVisibility(View.VISIBLE);
        layout_xHeaderbar.addView(top);
    }

    private void initRecycler() {
        // 绑定控件
        RecyclerView mRecyclerView = getItemView(R.id.recyclerView);

        XRecyclerViewHelper xRecyclerViewHelper = new XRecyclerViewHelper(getActivity(), mRecyclerView, new XAdapter_RecyclerView(list, R.layout.d_listview_worktable_2, null, new XAdapterListener_RecyclerView_ListView() {
            @Override public void viewHolder(XViewHolder_RecyclerView_ListView xViewHolder, int position) {
                Map<String,Object> map = list.get(position);
                xViewHolder.setTextView(R.id.tv_menu_item, (String) map.get("text"));
                xViewHolder.setImageView(R.id.iv_menu_item, (int)map.get("image"));
            }

            @Override public void onItemClick(XViewHolder_RecyclerView_ListView xViewHolder, View v, final int position) {
                // The label stored under "text" decides the action; a label with no matching case
                // only triggers the lookup call below.
                String title = list.get(position).get("text").toString();
                // This call runs for every tap, with the tapped label, before any screen is
                // started.
                apii.getCangkuManageInfoByMokuai(getActivity(),title);
                switch (title) {
                    case "入库":
                        startActivity(ScanActivity_SingTask.createIntent(getContext(), "storage"));
                        break;
                    case "出库":
                        startActivity(ScanActivity_SingTask.createIntent(getContext(), "outStorage"));
                        break;
                    case "订货":
                        getDingHuoType();
                        break;
                    case "要货":
                        startActivity(ScanActivity_SingTask.createIntent(getContext(), "TAG_Add_New_Need"));
                        break;
                    case "调拨单":
                        api.startActivitySerializable(getActivity(), NewDiaoboOrderActivity.class, false, "allotOrder");
                        break;
                    case "核销券":
                        startActivityForResult(ScanCodeActivity.createIntent(getContext(), "coupon"), COUPON);
                        break;
                    case "存货":
                        Intent intent = new Intent(getContext(), ScanX2Activity.class);
                        intent.putExtra("0", "TAG_Cunhuo");
                        // 222 is the request code that onActivityResult checks; the "0" extra tags
                        // the scan as inventory.
                        startActivityForResult(intent, 222);
                        break;
                    case "收银":
                        xdsyselectActivity();
                        break;
                    case "兑奖":
                        startActivityForResult(ScanCodeActivity.createIntent(getContext(), "cashPrize"), CASH_PRIZE);
                        break;
                    case "退货":
                        startActivity(ScanActivity_SingTask.createIntent(getContext(), "TAG_Add_New_TuiHuo_XiaoShou"));
                        break;
                    case "订单":
                        startActivityForResult(ScanCodeActivity.createIntent(getContext(), "order"), ORDER);
                        break;
                    case "会员":
                        startActivityForResult(ScanCodeActivity.createIntent(getContext(), "member"), MEMBER);
                        break;
                }
            }
        }));
        /** 设置布局RecyclerView */
        xRecyclerViewHelper.setGridToRecyclerView(4, 1, false, false);
    }

    private void getData() {
        list = new ArrayList<>();
        for (int i = 0; i < icon.length; i++) {
            // An entry is added only when its permission code passes; with none passing, the grid
            // is empty.
            if (Utils.funs(funCodes[i])){
                Map<String, Object> map = new HashMap<>();
                map.put("image", icon[i]);
                map.put("text", itemName[i]);
                list.add(map);
            }
        }
    }

    /**扫一扫跳转下单*/
    private void xdsyselectActivity() {
        showLoad();
        // The decoration lookup for "Confirm_Dorder" decides which checkout screen opens; the
        // loading indicator is hidden in both callbacks.
        apii.findProductDecoration(getActivity(),"Confirm_Dorder", new XResponseListener2<Response_productDecoration>() {
            @Override public void succeed(Response_productDecoration bean, final Map<String, String> map) {
                hideLoad();
                List<Bean_Data_productDecoration> data = bean.data;
                if(data!=null && data.size()!=0){
                    // Only the first entry's code is checked, ignoring case; for example, data
                    // [{code:"SCANORDER"}] opens the scan checkout, while [{code:"form"}] opens
                    // SubmitXDSYOrderActivity.
                    if ("scanOrder".equalsIgnoreCase(data.get(0).code)){//scanOrder 优先跳转
                        api.startActivitySerializable(getActivity(), ScanActivity_xdsy.class,false,"TAG_Add_New_XiaDan_XiaoShou");//扫一扫
                    }else {
                        api.startActivitySerializable(getActivity(), SubmitXDSYOrderActivity.class,false);//原始界面
                    }
                }else {//无数据默认扫一扫
                    api.startActivitySerializable(getActivity(), ScanActivity_xdsy.class,false,"TAG_Add_New_XiaDan_XiaoShou");//扫一扫
                }
            }
            @Override public void failed(String status,String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * 获取订货分类
     */
    private void getDingHuoType() {
        showLoad();
        apii.getDingHuoType(getActivity(), null, new XResponseListener2<Response_get_dinghuo_type>() {
            @Override public void succeed(Response_get_dinghuo_type bean, Map<String, String> map) {
                hideLoad();
                // At least one order type leads to type selection; none, or a null list, leads to
                // the plain goods list.
                if (bean.data != null && bean.data.size() > 0) {
                    api.startActivitySerializable(getActivity(), DingHuoSelectGoodActivity.class, false,"TAG_Add_New_DingHuo_Order_Type");
                } else {
                    api.startActivitySerializable(getActivity(), GoodsLists_DingHuoTuiHuoActivity.class, false,"TAG_Add_New_DingHuo_Order");
                }
            }
            @Override public void failed(String status, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }


    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning before the switch means a cancelled scan never reads data, which may be null
        // then.
        if (resultCode != Activity.RESULT_OK) return;
        // Only request 222 is acted on; results for the ORDER, MEMBER, COUPON and CASH_PRIZE codes
        // reach only the super call.
        switch (requestCode) {
            case 222:
                String intExtraData = data.getStringExtra("0");
                boolean isDetails = data.getBooleanExtra("1", false);
                // The "1" flag defaults to false when absent; when true, the scanned string opens
                // ChukuNoteListActivity, and otherwise CunHuoListActivity gets it along with the
                // "TAG_Cunhuo" tag.
                if (isDetails){
                    api.startActivitySerializable(getActivity(),ChukuNoteListActivity.class,false,intExtraData);
                }else {
                    api.startActivitySerializable(getActivity(),CunHuoListActivity.class,false,"TAG_Cunhuo",intExtraData);
                }
                break;
        }
    }
}

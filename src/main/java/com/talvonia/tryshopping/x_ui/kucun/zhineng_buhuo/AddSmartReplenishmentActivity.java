/*
 * Collects the header of a smart-replenishment plan and passes it on as a serializable request to
 * GoodsScreenActivity: plan name, replenishment mode, which document to generate, document type,
 * average-sales range and remark. setView fills defaults and starts an async selectList fetch
 * whose entry flagged as default becomes the preselected requisition type. Three pickers are
 * opened for result, and onActivityResult writes each choice back into the text views and fields
 * that doNextStep later reads. The shared orderType (1 or 3) decides which type list is offered,
 * whether the average-sales range is required, and which request fields carry the type.
 */
package com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.AttrValueActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Bean_comps_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Request_add_smart_replenishment;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/*智能补货*/
public class AddSmartReplenishmentActivity extends XBaseActivity {

    //补货方式
    private static final int CODE_REPLENISHMENT_MODE = 10010;
    /**
     * Request codes that onActivityResult uses to tell the three picker results apart.
     */
    private static final int CODE_TYPE = 10011;
    private static final int CODE_ORDER_TYPE = 10012;

    //单据类型1要货单,3订货订单
    private int orderType = 1;

    /**
     * typeName and typeCode come from the default in getYaoHuoType or from the type picker, and
     * doSelectOrderType resets them to empty when the document kind changes.
     */
    private String typeName;//单据类型名称
    private String typeCode;//单据类型编码
    /**
     * Only written into the request for 要货单 (orderType 1).
     */
    private String orderTypeId;//要货-元素是要货单类型

    /**
     * The picker returns the chosen text, so these strings must stay identical to those compared
     * in getReplenishmentType; array index equals the code it returns.
     */
    private static final String[] buHuoWays = new String[]{"按自定义商品数量补货", "按商品安全库存上限补货",
            "按商品的安全库存周期补货", "按商品陈列量补货"};
    /**
     * doSelectOrderType maps "订货订单" to orderType 3 and any other non-empty choice to 1.
     */
    private static final String[] orderTypes = new String[]{"商品要货单", "订货订单"};
    /**
     * needTypeList is replaced by the server result; dingHuoTypeList holds the two fixed entries
     * added in setView.
     */
    private List<Bean_DataLine_SelectList> needTypeList = new ArrayList<>();
    private List<Bean_DataLine_SelectList> dingHuoTypeList = new ArrayList<>();

    @Override
    public int getContentView(){return R.layout.a_act_smart_replenishment;};


    @Override
    public void setView() {
        setXTitleBar_CenterText("新增智能补货");
        setTextView(R.id.tv_yuangong, LoginManager.getUserName());
        // The first mode maps to replenishmentType 0, and 要货单 matches the initial orderType 1.
        setTextView(R.id.tv_fangshi, buHuoWays[0]);
        setTextView(R.id.tv_danju, orderTypes[0]);//默认要货单

        // Types for 订货订单 are fixed here rather than fetched.
        dingHuoTypeList.add(new Bean_DataLine_SelectList("RoutineOrder", "常规订货"));
        dingHuoTypeList.add(new Bean_DataLine_SelectList("MonthlyOrder", "月结订货"));

        initFootLayout();
        // Runs asynchronously; until it succeeds, typeCode, typeName and orderTypeId stay null.
        getYaoHuoType();
    }

    /**
     * The bottom bar's tv_submit is the only way into doNextStep, through onClick.
     */
    private void initFootLayout() {
        View footView = api.getView(activity, R.layout.common_bottombar);
        ((TextView)footView.findViewById(R.id.tv_submit)).setText("下一步");
        footView.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(footView);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // tv_submit is not listed here because initFootLayout attaches the listener itself.
        return new int[]{R.id.layout_fangshi, R.id.layout_type, R.id.layout_danju};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_fangshi:
                // The current text is passed as the preselected value and the options go as a JSON
                // string.
                api.startActivityForResultSerializable(activity, AttrValueActivity.class,
                        CODE_REPLENISHMENT_MODE, "选择补货方式",
                        getStringByTextView(R.id.tv_fangshi), XJsonUtils.obj2String(Arrays.asList(buHuoWays)));
                break;
            case R.id.layout_type:
                // Offers the fixed ordering types for orderType 3 and the fetched requisition
                // types otherwise.
                api.startActivityForResultSerializable(activity, YaoHuoTypeListActivity.class,
                        CODE_TYPE,
                        XJsonUtils.obj2String(orderType == 3 ? dingHuoTypeList : needTypeList),
                        typeName);//单据类型名称
                break;
            case R.id.layout_danju:
                api.startActivityForResultSerializable(activity, AttrValueActivity.class,
                        CODE_ORDER_TYPE, "选择生成单据", getStringByTextView(R.id.tv_danju), XJsonUtils.obj2String(Arrays.asList(orderTypes)));
                break;
            case R.id.tv_submit://下一步
                doNextStep();
                break;
        }
    }

    /*保存所有数据,开始下一步*/
    private void doNextStep() {
        // Checks run in order: plan name first, then the day range only for 订货订单; the first
        // failure toasts and stops.
        String fangAn = getEditText(R.id.tv_fangan).getText().toString().trim();
        if (TextUtils.isEmpty(fangAn)) {
            toast("补货方案不能为空.");
            return;
        }

        // Stays null for 要货单, and that null is written to both allCompAvgDaySold and the single
        // company entry.
        Integer avgDaySold = null;
        String avgDaySoldStr = getStringByEditText(R.id.tv_avgDaySold);
        if (orderType == 3) {//订货订单
            if (TextUtils.isEmpty(avgDaySoldStr)) {
                toast("平均销量统计范围不能为空.");
                return;
            }
            // A parse failure leaves avgDaySold null, so the next check rejects it: "abc" and "0"
            // both toast, while "7" gives 7.
            try {
                avgDaySold = Integer.parseInt(avgDaySoldStr);
            } catch (Exception e) {
                L.sdk(e);
            }
            if (avgDaySold == null || avgDaySold <= 0) {
                toast("平均销量统计范围需大于0.");
                return;
            }
        }

        Request_add_smart_replenishment smartReplenishmentInfo = new Request_add_smart_replenishment();
        smartReplenishmentInfo.programName = fangAn;
        smartReplenishmentInfo.replenishmentType = getReplenishmentType(getStringByTextView(R.id.tv_fangshi));

        smartReplenishmentInfo.proposalToGenerateOrder = orderType;//单据类型1要货单,3订货订单
        // The selected type goes into the b2bOrderDoc fields for 订货订单 and into orderTypeId/ntype
        // fields for 要货单.
        if (orderType == 3) {//订货订单
            smartReplenishmentInfo.b2bOrderDocTypeCode = typeCode;//订货订单-单据类型编码
            smartReplenishmentInfo.b2bOrderDocTypeName = typeName;//订货订单-单据类型
        } else {
            smartReplenishmentInfo.orderTypeId = orderTypeId;
            smartReplenishmentInfo.ntypeCode = typeCode;
            smartReplenishmentInfo.ntypeName = typeName;
        }

        smartReplenishmentInfo.allCompAvgDaySold = avgDaySold;//平均销量统计范围（天数）
        // One company entry only, the logged-in company, carrying the same day range.
        smartReplenishmentInfo.comps = Collections.singletonList(
                new Bean_comps_info(LoginManager.getCompanyId(), LoginManager.getCompanyName(), avgDaySold));

        smartReplenishmentInfo.remark = getEditText(R.id.et_remark).getText().toString().trim();

        // GoodsScreenActivity reads this request back from extra "0".
        api.startActivitySerializable(activity, GoodsScreenActivity.class, false, smartReplenishmentInfo);
    }

    /*补货方式 0 按自定义商品数量补货, 1 按商品安全库存上限补货, 2 按商品的安全库存周期补货3按商品陈列量补货*/
    private int getReplenishmentType(String ways) {
        // Empty or unrecognised text falls back to 0; for example "按商品陈列量补货" gives 3.
        if (TextUtils.isEmpty(ways)) return 0;
        else if (ways.equals("按自定义商品数量补货")) return 0;
        else if (ways.equals("按商品安全库存上限补货")) return 1;
        else if (ways.equals("按商品的安全库存周期补货")) return 2;
        else if (ways.equals("按商品陈列量补货")) return 3;
        else return 0;
    }

    //获取要货单据类型的信息
    private void getYaoHuoType() {
        // Each callback calls hideLoad first, so the loading view closes on both success and
        // failure.
        showLoad();
        apii.selectList(activity, "NeedOrderType", new XResponseListener<Response_SelectList>() {
            @Override
            public void succeed(Response_SelectList response) {
                hideLoad();
                List<Bean_DataLine_SelectList> dataLine = response.DataLine;
                // An empty result leaves needTypeList and tv_type untouched.
                if (dataLine == null || dataLine.size() == 0) return;
                for (Bean_DataLine_SelectList dListBean : dataLine) {
                    // The first entry flagged 1.0 becomes the default; if none is flagged, the
                    // fields keep their previous values, which are null on first load.
                    if (dListBean.eXTVALUE == 1.0) {//默认的单据类型
                        orderTypeId = dListBean.codeId;
                        typeCode = dListBean.code;
                        typeName = dListBean.content;
                        break;
                    }
                }
                setTextView(R.id.tv_type, typeName);

                // Cleared first so the list is replaced rather than appended.
                AddSmartReplenishmentActivity.this.needTypeList.clear();
                AddSmartReplenishmentActivity.this.needTypeList.addAll(dataLine);
            }

            @Override
            public void failed(int code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or missing data change nothing.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        switch (requestCode) {
            case CODE_REPLENISHMENT_MODE://补货方式
                // Each picker returns its choice under extra key "0".
                String ways = data.getStringExtra("0");
                setTextView(R.id.tv_fangshi, ways);
                break;
            case CODE_TYPE:
                // Id, code and name are all taken from the chosen type.
                Bean_DataLine_SelectList o = (Bean_DataLine_SelectList) data.getSerializableExtra("0");
                if (o != null) {
                    orderTypeId = o.codeId;
                    typeCode = o.code;
                    typeName = o.content;
                    setTextView(R.id.tv_type, o.content);
                }
                break;
            case CODE_ORDER_TYPE://选择生成单据 订货订单或要货单
                String orderTypeName = data.getStringExtra("0");
                doSelectOrderType(orderTypeName);
                break;
        }
    }

    /*切换要货单,订货订单*/
    private void doSelectOrderType(String orderTypeName) {
        // Re-picking the current document kind is ignored, so the chosen type is not lost.
        if (TextUtils.isEmpty(orderTypeName)) return;
        if (orderTypeName.equals(getStringByTextView(R.id.tv_danju))) return;
        // The two document kinds use different type lists, so the previous type is cleared and
        // must be picked again.
        typeCode = typeName = "";
        setTextView(R.id.tv_danju, orderTypeName);
        setTextView(R.id.tv_type, "");

        // The label change and the shown day-range row match doNextStep, which validates the range
        // only for orderType 3.
        if (orderTypeName.equals("订货订单")) {
            orderType = 3;
            setTextView(R.id.text_type, "功能类型"); //切换单据名称
            setVisibility(R.id.layout_avgDaySold, View.VISIBLE);
        } else {
            orderType = 1;
            setTextView(R.id.text_type, "要货类型"); //切换单据名称
            setVisibility(R.id.layout_avgDaySold, View.GONE);
        }
    }

}

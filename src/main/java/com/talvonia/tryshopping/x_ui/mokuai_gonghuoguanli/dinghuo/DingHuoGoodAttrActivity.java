/*
 * Edits the attributes of an order item in one of three modes, chosen by extra "0". In type 0,
 * attribute definitions for the spec are loaded from the server and any values passed in are laid
 * over them. In type 1, the passed attributes are shown and saved against an existing cart line.
 * In type 2, the list is read-only. Tapping a row opens an editor screen chosen by the row's
 * valueType, and onActivityResult writes the returned value into the row recorded in
 * currentAttrIndex. Submit either saves to the server and broadcasts a cart refresh (type 1) or
 * returns the filled-in attributes as JSON to the caller.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.AttrValueActivity;
import com.talvonia.tryshopping.x_ui.common.RemarkActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_customObject_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_updateItemAttrs_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_getIndustryAttrInfo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DingHuoGoodAttrActivity extends XBaseRecyclerViewActivity<Bean_gwc_attr> {

    /**
     * Free-text input and single choice share one request code because both editors return the
     * value in extra "0".
     */
    private static final int CODE_ORDER_ATTR_REMARK = 10011;
    private static final int CODE_ORDER_ATTR_STAFF = 10012;
    private static final int CODE_ORDER_ATTR_OBJECT = 10013;
    private int type;
    /**
     * This is the position of the row that was tapped last. It is set before an editor is launched
     * and read in onActivityResult, so it relies on only one editor being open at a time.
     */
    private int currentAttrIndex;
    private String specId;
    /**
     * The item key is sent to the server only when type 1 submits.
     */
    private String itemKey;//行项目id  type==1时候传
    /**
     * Parsed from extra "1", this list stays null when that extra is empty. In types 1 and 2 it is
     * the whole list shown. In type 0 it only supplies values to lay over the server's
     * definitions.
     */
    private List<Bean_gwc_attr> selectAttrs;

    @Override
    public void setView() {
        setXTitleBar_CenterText("商品属性");

        setSwipeRefreshLayoutEnable(false);
        type = getIntent().getIntExtra("0",0);
        String attrjson = getIntent().getStringExtra("1");
        if (!TextUtils.isEmpty(attrjson)) {
            selectAttrs = XJsonUtils.jsonToListX(attrjson, Bean_gwc_attr.class);
        }
        specId = getIntent().getStringExtra("2");
        itemKey = getIntent().getStringExtra("3");

        initLayout();
        // Type 2 gets no bottom bar, so doSubmit cannot be reached and the screen stays read-only.
        if (type!=2) {
            initBottomBar();
        }
    }

    protected void initLayout() {
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        recyclerview.setBackgroundResource(R.drawable.bg_fff_10);
        RelativeLayout.LayoutParams rvlp = (RelativeLayout.LayoutParams) recyclerview.getLayoutParams();
        int margin10 = api.dp2px(10f);
        // Wrap-content height keeps the white rounded card only as tall as its rows, with a 10dp
        // margin on every side.
        rvlp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        rvlp.leftMargin= margin10;
        rvlp.topMargin= margin10;
        rvlp.rightMargin= margin10;
        rvlp.bottomMargin= margin10;
        recyclerview.setLayoutParams(rvlp);
        // Change animations are turned off so that notifyItemChanged after an edit redraws the row
        // without a crossfade.
        if (recyclerview.getItemAnimator()!=null) {
            ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private void initBottomBar() {
        View common_bottombar = api.getView(activity, R.layout.common_bottombar);
        ((TextView) common_bottombar.findViewById(R.id.tv_submit)).setOnClickListener(this);
        layout_bottombar.addView(common_bottombar);
    }

    @Override
    public void update() {
        // Types 1 and 2 show the passed list as it is, without a server call.
        if (type!=0) {
            setXListData(selectAttrs);
            return;
        }
        showLoad(false);
        String categoryType = "B2bOrderItemProperty";
        // The request asks for the attribute definitions of this single spec.
        List<String> ids = Collections.singletonList(specId);
        apii.getDingHuoGoodAttrInfo(activity, categoryType,ids, new XResponseListener2<Response_getIndustryAttrInfo>() {
            @Override
            public void succeed(Response_getIndustryAttrInfo response, Map<String, String> map) {
                hideLoad();
                // A null or empty result leaves the list unfilled, and no message is shown.
                if (response.data!=null && response.data.size()!=0) {
                    if (selectAttrs !=null) {
                        // For each passed attribute, its value is copied onto the first server
                        // attribute with the same code. Passed codes that the server does not
                        // return are dropped. For example, passed [color=red] against server
                        // [color, size] shows color as red and size blank.
                        for (Bean_gwc_attr attr : selectAttrs) {
                            for (Bean_gwc_attr attr2 : response.data) {
                                if (attr.code.equals(attr2.code)) {
                                    attr2.value = attr.value;
                                    break;
                                }
                            }
                        }
                    }
                    setXListData(response.data);
                }
            }
            @Override
            public void failed(String code, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_item_attr, null , new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_gwc_attr bean = listData.get(position);
                holder.setTextView(R.id.tv_name, bean.alias);
                holder.setTextView(R.id.tv_value, bean.value);
                // The required marker is kept invisible, not gone, when isRequired is 0, so the
                // rows stay aligned.
                holder.setVisibility(R.id.tv_bixu, bean.isRequired==0?View.INVISIBLE:View.VISIBLE);
                // The divider is hidden under the last row.
                holder.setVisibility(R.id.line, position==listData.size()-1?View.GONE:View.VISIBLE);
                if (type==2) {
                    holder.setVisibility(R.id.iv_value, View.GONE);
                }
            }
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                if (type==2) {
                    return;
                }
                currentAttrIndex = position;
                Bean_gwc_attr bean = listData.get(position);
                // valueType 0 opens free-text input. 1 opens single choice from content split on
                // ";", so "A;B;C" gives three options passed as JSON. 2 opens the staff picker
                // only when content is "staff", and does nothing otherwise. 3 opens the
                // custom-object list.
                if(bean.valueType==0){//输入
                    api.startActivityForResultSerializable(activity,RemarkActivity.class,CODE_ORDER_ATTR_REMARK, bean.alias, bean.value,"请输入属性值");
                }
                else if(bean.valueType==1){//单选
                    api.startActivityForResultSerializable(activity,AttrValueActivity.class,CODE_ORDER_ATTR_REMARK, bean.alias, bean.value, XJsonUtils.obj2String(bean.content.split(";")));
                }
                else if(bean.valueType==2){//人员
                    if ("staff".equalsIgnoreCase(bean.content)) {
                        api.startActivityForResultSerializable(activity,SelectGuideActivity.class,CODE_ORDER_ATTR_STAFF, bean.value);
                    }
                }
                else if(bean.valueType==3){//自定义对象
                    // The value, alias and attribute id are passed in the order
                    // CustomObjectListActivity reads them: the old choice, the title label and the
                    // attribute to list.
                    api.startActivityForResultSerializable(activity,CustomObjectListActivity.class,CODE_ORDER_ATTR_OBJECT, bean.value,bean.alias,bean.industryAttrId);
                }
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(R.id.tv_submit == v.getId()){
            doSubmit();
        }
    }

    private void doSubmit() {
        if (type==1) {
            showLoad(false);
            List<Bean_updateItemAttrs_info> itemAttrsReqs = new ArrayList<>();
            // Every row is sent, empty ones included, as a single item update for itemKey and
            // specId. On success a broadcast tells the cart screen to refresh before this screen
            // closes.
            itemAttrsReqs.add(new Bean_updateItemAttrs_info(itemKey, specId, listData));
            apii.doUpdateItemAttrs(activity, itemAttrsReqs, new XResponseListener2<BaseResponse_Reabam>() {
                @Override
                public void succeed(BaseResponse_Reabam response, Map<String, String> map) {
                    hideLoad();
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                    finish();
                }
                @Override
                public void failed(String code, String error) {
                    hideLoad();
                    toast(error);
                }
            });
        }
        else {
            List<Bean_gwc_attr> attrs = new ArrayList<>();
            // Outside type 1, only attributes with a non-empty value are returned to the caller.
            for (Bean_gwc_attr gwc_attr : listData) {
                if (!TextUtils.isEmpty(gwc_attr.value)) {
                    attrs.add(gwc_attr);
                }
            }
            api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(attrs));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors and results without data leave the row unchanged.
        if (resultCode == RESULT_OK && data!=null) {
            if (requestCode == CODE_ORDER_ATTR_REMARK) {
                String name = data.getStringExtra("0");
                listData.get(currentAttrIndex).value=name;
                adapter.notifyItemChanged(currentAttrIndex);
            }
            else if (requestCode == CODE_ORDER_ATTR_STAFF) {
                // The staff picker returns the chosen name under the key "name", not "0".
                String name = data.getStringExtra("name");
                listData.get(currentAttrIndex).value=name;
                adapter.notifyItemChanged(currentAttrIndex);
            }
            else if (requestCode == CODE_ORDER_ATTR_OBJECT) {
                Bean_customObject_info bean = (Bean_customObject_info) data.getSerializableExtra("0");
                // Only the object's name is stored, and that name is what CustomObjectListActivity
                // later matches against when this row is edited again.
                listData.get(currentAttrIndex).value=bean.objItemName;
                adapter.notifyItemChanged(currentAttrIndex);
            }
        }
    }
}

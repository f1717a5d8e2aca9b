/*
 * Lets the user create a stocktaking template, or edit one passed in by intent, with a name and
 * either all goods or a chosen set of goods. Goods are chosen on scan and goods-list screens that
 * share this screen's tag string as the key of a selection record. Those screens send an update
 * broadcast, and updateBottomUI then recounts the selection. The system-wide goods count is
 * fetched once at start and shown while all-goods mode is on. Submitting checks the input, builds
 * one entry per spec, sends it with the "Operate" action, and on success clears the selection and
 * opens the template list.
 */
package com.talvonia.tryshopping.x_ui.kucun.inventory_template;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Response_getGoodsCount;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Bean_inventoryTemplate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Bean_save_inventory_template_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.inventory_template.Response_getInventoryTemplateList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 新增盘点模板
 */
public class AddInventoryTemplateActivity extends XBaseActivity {
    /**
     * Key handed to the scan and selection screens and used to read and clear the selection
     * record, so every call must use this same string.
     */
    private String tag = "TAG_Add_Inventory_Template";
    private String id; //盘点模板的id
    /**
     * Server string that stays null until getGoodsCount succeeds.
     */
    private String allGoodsCount; //系统所有商品数量
    /**
     * Counts specs, not goods: one plain good plus one good with 3 specs gives 1 + 3 = 4.
     */
    private int totalGoodsCount; //选择的商品数量
    /**
     * Starts true to match the default all-goods mode; initIntent may switch it off for an edited
     * template.
     */
    private boolean isAllGoods = true; //是否是全品盘点
    @Override
    public int getContentView() {
        return R.layout.a_act_add_shelves;
    }

    @Override
    public void setView() {
        // Registered first so broadcasts from the selection screens reach updateBottomUI;
        // onDestroy unregisters it.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("新增盘点模板");

        // Runs before initIntent so the radio listener is already attached when initIntent checks
        // rb_appointGoods.
        initLayout();
        initIntent();
        // Runs asynchronously, so the result may arrive after the user has changed mode.
        getGoodsCount(); //获取系统所有商品数量
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        setTextView(R.id.tv_userName, LoginManager.getUserName());
        setTextView(R.id.tv_name, "模板名称");
        getEditText(R.id.et_name).setHint( "请输入模板名称");
        setVisibility(R.id.ll_active, View.GONE);

        RadioGroup radioGroup = (RadioGroup) getItemView(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Shows the last stored totalGoodsCount without recounting, so it relies on
                // updateBottomUI having run.
                if(checkedId == R.id.rb_appointGoods){ //指定商品
                    setAllGoods(false);

                    //显示上次选择的商品数量
                    setTextView(R.id.tv_number, "" + totalGoodsCount);
                    setTextView(R.id.tv_count, "" + totalGoodsCount);
                }
                else if(checkedId == R.id.rb_allGoods){ //全品盘点
                    setAllGoods(true);

                    setTextView(R.id.tv_number, allGoodsCount);
                    setTextView(R.id.tv_count, allGoodsCount);
                }
            }
        });
    }

    /**
     * 初始化参数
     */
    private void initIntent() {
        // Extra "0" carries the template id and extra "1" its JSON; with no id the screen works as
        // a new template and id is sent empty on save.
        id = getIntent().getStringExtra("0"); //模板id
        if(!TextUtils.isEmpty(id)){ //编辑模板
            setXTitleBar_CenterText("编辑盘点模板");

            String string1 = getIntent().getStringExtra("1");
            if(!TextUtils.isEmpty(string1)){
                Bean_inventoryTemplate_info bean = XJsonUtils.json2Obj(string1, Bean_inventoryTemplate_info.class);
                setTextView(R.id.et_name, bean.name);
                setAllGoods(bean.IsAllItem == 1); //全品

                if(bean.IsAllItem == 0){ //仅指定商品盘点
                    RadioGroup radioGroup = (RadioGroup) getItemView(R.id.radioGroup);
                    // Checking the button fires the listener, which shows the stale
                    // totalGoodsCount; the updateBottomUI call right after replaces it with the
                    // current count.
                    radioGroup.check(R.id.rb_appointGoods); //会触发onCheckedChanged
                    updateBottomUI();
                }
            }
        }
        else{ //新增模板
            // A new template starts in all-goods mode, so this only sets totalGoodsCount and
            // leaves the visible counters alone.
            updateBottomUI();
        }
    }

    /**
     * 获取用户选择的商品信息--更新UI
     */
    private void updateBottomUI() {
        // A null record counts as zero goods.
        List<Bean_DataLine_SearchGood2> list = apii.getUserSelectRecordList_GHGL2(tag);

        int totalCount = 0;
        if(list != null){
            for (Bean_DataLine_SearchGood2 bean : list) {
                if(bean.specType == 0){ //普通
                    totalCount++;
                }
                else{ //多规格
                    // Any nonzero specType is treated as multi-spec and adds the size of its spec
                    // list.
                    totalCount += bean.xGGiList.size();
                }
            }
        }
        totalGoodsCount = totalCount;

        // In all-goods mode the counters show allGoodsCount, so they are not overwritten here.
        if(!isAllGoods){ //非全品
            setTextView(R.id.tv_number, "" + totalCount);
            setTextView(R.id.tv_count, "" + totalCount);
        }
    }

    /**
     * 设置是否全品盘点
     * @param allGoods 是否全品
     */
    private void setAllGoods(boolean allGoods){
        isAllGoods = allGoods;

        // All-goods mode hides the add-goods controls and the detail arrow; specified mode shows
        // them.
        if(allGoods){ //全品
            setVisibility(R.id.layout_addGood, View.GONE);
            setVisibility(R.id.iv_detail, View.GONE);
        }
        else{ //非全品
            setVisibility(R.id.layout_addGood, View.VISIBLE);
            setVisibility(R.id.iv_detail, View.VISIBLE);
        }
    }

    /**
     * 获取系统所有商品数量
     */
    private void getGoodsCount() {
        showLoad();
        apii.getGoodsCount(activity, new XResponseListener2<Response_getGoodsCount>() {
            @Override
            public void succeed(Response_getGoodsCount response, Map<String, String> map) {
                hideLoad();
                // A null response or null data leaves allGoodsCount unchanged and shows no
                // message.
                if(response != null && response.data != null){
                    allGoodsCount = response.data.count;

                    // The counters are only updated if the screen is still in all-goods mode;
                    // otherwise they keep the selection count.
                    if(isAllGoods){
                        setTextView(R.id.tv_number, response.data.count);
                        setTextView(R.id.tv_count, response.data.count);
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.ll_orderDetail, R.id.iv_scanGoods, R.id.iv_selectGoods, R.id.tv_submit};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_scanGoods: //扫码选择商品
                startActivity(ScanActivity_SingTask.createIntent(activity, tag));
                break;
            case R.id.iv_selectGoods:  //手动选择商品
                // Sends both update broadcasts before opening the goods list so its data and
                // totals are refreshed, and passes tag so picks go into this screen's record.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_fragment);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag);
                break;
            case R.id.ll_orderDetail:
                // The selected-goods detail list only opens in specified-goods mode.
                if(!isAllGoods){
                    api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
                    startActivityWithAnim(UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag);
                }
                break;
            case R.id.tv_submit:
                // The name is checked first, then a non-empty selection; all-goods mode needs no
                // selection.
                if(TextUtils.isEmpty(getStringByEditText(R.id.et_name))){
                    toast("请输入模板名称.");
                }
                else if(!isAllGoods && totalGoodsCount == 0){
                    toast("请选择指定商品.");
                }
                else{
                    saveInventoryTemplate(); //保存盘点模板
                }
                break;
        }
    }

    /**
     * 保存盘点模板
     */
    private void saveInventoryTemplate() {
        showLoad();
        List<Bean_save_inventory_template_info> list = new ArrayList<Bean_save_inventory_template_info>();
        // In all-goods mode the list stays empty.
        if(!isAllGoods){
            List<Bean_DataLine_SearchGood2> goodlist = apii.getUserSelectRecordList_GHGL2(tag);
            if(goodlist != null){
                for (Bean_DataLine_SearchGood2 dataLine : goodlist) {
                    if(dataLine.specType == 0) { //普通规格
                        Bean_save_inventory_template_info bean = new Bean_save_inventory_template_info();
                        bean.specid = dataLine.specId;
                        // Each spec becomes its own entry with quantity 1, which mirrors how
                        // updateBottomUI counts, so the sent entries match totalGoodsCount.
                        bean.quantity = 1;
                        list.add(bean);
                    }
                    else{ //多规格
                        for (Bean_DataLine_SearchGood2 bean1 : dataLine.xGGiList) {
                            Bean_save_inventory_template_info bean = new Bean_save_inventory_template_info();
                            bean.specid = bean1.specId;
                            bean.quantity = 1;
                            list.add(bean);
                        }
                    }
                }
            }
        }

        // Sends the "Operate" action with the template id, the name, type "PD" and the all-goods
        // flag as 1 or 0, together with the spec list.
        apii.getInventoryTemplateList(activity, 0, 20, "Operate", id,
                null, getStringByEditText(R.id.et_name), "PD", (isAllGoods ? 1 : 0),
                list, new XResponseListener2<Response_getInventoryTemplateList>() {
                    @Override
                    public void succeed(Response_getInventoryTemplateList response, Map<String, String> map) {
                        hideLoad();

                        // The selection is cleared only on success, so after a failure the user
                        // can retry with the same picks.
                        apii.delAllUserSelectGHGL_forRecordList(tag);
                        api.startActivitySerializable(activity, InventoryTemplateListActivity.class, true);
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        hideLoad();
                        // On failure the screen stays open with its input intact and shows the
                        // server's error message.
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops broadcasts from reaching this activity after it is destroyed.
        unregisterReceiver();
    }

    /**
     * 注册广播接收器
     */
    public void registerBroadcastReceiver() {
        // Listens only for the update action that the selection screens send.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_addInventoryTemplate);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // Only the registered update action triggers a recount; any other action is
                // ignored.
                if (action.equals(App.BroadcastReceiver_Action_update_addInventoryTemplate)) {
                    updateBottomUI(); //更新界面
                }
            }
        }
    };

    /**
     * 注销广播接收器
     */
    public void unregisterReceiver() {
        // Called from onDestroy to undo the registration made in setView.
        api.unregisterReceiver(myBroadcastReceiver);
    }
}

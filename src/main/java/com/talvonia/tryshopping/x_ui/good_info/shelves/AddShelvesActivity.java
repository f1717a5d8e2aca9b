/*
 * Creates or edits a shelf with a name, an active switch, and either all goods or a chosen set of
 * goods. The chosen goods live in apii's user-selection record under tag. When editing, that
 * record is filled from intent extras; a update_addShelves broadcast makes the screen recount it.
 * Submitting saves the shelf first, then sends its goods under the id the server returned, then
 * clears the selection and opens ShelvesListActivity. The count text shows the server total
 * (getGoodsCount) in all-goods mode and the selected count otherwise.
 */
package com.talvonia.tryshopping.x_ui.good_info.shelves;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.UserSelectRecordList_TuiHuoBaojiaActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Bean_shelvesDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Response_getGoodsCount;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Response_saveShelves;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

public class AddShelvesActivity extends XBaseActivity {

    /**
     * Key for this screen's selection record in apii; it is also passed to the scan and select
     * screens.
     */
    private String tag = "TAG_Add_Shelves";

    /**
     * Empty for a new shelf; after saveShelves succeeds it holds the server's id, which
     * saveShelvesGoods then uses.
     */
    private String id;
    /**
     * Changed only through setAllGoods, which also shows or hides the goods-picking views.
     */
    private boolean isAllGoods = true;

    /**
     * Selected count that submit checks; updateBottomUI counts each spec of a multi-spec good
     * separately.
     */
    private int totalGoodsCount;
    /**
     * Ids of the goods the shelf held when editing opened, sent with saveShelvesGoods in specified
     * mode; stays null for a new shelf.
     */
    private List<String> delGoodIds;
    /**
     * Server total as text; null until getGoodsCount succeeds.
     */
    private String allGoodsCount;


    @Override
    public void setView() {
        // The receiver is registered before anything else so recount broadcasts are caught from
        // the start; onDestroy unregisters it.
        registerBroadcastReceiver();


        setXTitleBar_CenterText("新增货架");

        // initLayout must run before initIntent: radioGroup.check there relies on this listener to
        // switch the mode and show the loaded count.
        initLayout();

        initIntent();

        // Asynchronous; the total shows only if the screen is still in all-goods mode when the
        // reply arrives.
        getGoodsCount();

    }


    private void initLayout() {

        setTextView(R.id.tv_userName, LoginManager.getUserName());

        RadioGroup radioGroup = (RadioGroup) getItemView(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_appointGoods) {
                    setAllGoods(false);
                    setTextView(R.id.tv_number, "" + totalGoodsCount);
                    setTextView(R.id.tv_count, "" + totalGoodsCount);
                } else if (checkedId == R.id.rb_allGoods) {
                    setAllGoods(true);
                    setTextView(R.id.tv_number, allGoodsCount);
                    setTextView(R.id.tv_count, allGoodsCount);
                }
            }
        });
    }

    private void initIntent() {
        id = getIntent().getStringExtra("0");//货架id
        // No shelf id means a new shelf, so any leftover selection under tag is cleared first.
        if (TextUtils.isEmpty(id)) {  //新增
            apii.delAllUserSelectGHGL_forRecordList(tag);
            updateBottomUI();
        } else {  //修改
            setXTitleBar_CenterText("编辑货架");

            String json = getIntent().getStringExtra("1");//货架详情
            if (!TextUtils.isEmpty(json)) {
                Bean_shelvesDetail bean = XJsonUtils.json2Obj(json, Bean_shelvesDetail.class);

                setTextView(R.id.et_name, bean.name);
                ((Switch) getItemView(R.id.sw_active)).setChecked(bean.isActive == 1);

                // Switches the mode and the views; the radio button itself is checked further
                // down.
                setAllGoods(bean.isAllItem);
                if (!bean.isAllItem) {
                    String json2 = getIntent().getStringExtra("2");
                    if (!TextUtils.isEmpty(json2)) {
                        delGoodIds = new ArrayList<>();

                        // Clears the record so it holds only the shelf's current goods.
                        apii.delAllUserSelectGHGL_forRecordList(tag);
                        List<Bean_DataLine_SearchGood2> goodList = XJsonUtils.jsonToListX(json2, Bean_DataLine_SearchGood2.class);

                        int count = 0;
                        for (Bean_DataLine_SearchGood2 b : goodList) {
                            // Each loaded good gets quantity 1 and its own unit and list price, so
                            // it is stored like a user-picked record.
                            b.userSelectQuantity = 1;
                            b.userSelectUnitName = b.unit;
                            b.dealPrice = b.listPrice;

                            delGoodIds.add(b.id);

                            apii.saveUserSelectItemGHGL_notScanActivityAdd(tag, false, false, b, 0);
                            count++;
                        }
                        // Counts one per loaded entry.
                        totalGoodsCount = count;
                        setTextView(R.id.tv_number, "" + count);
                        setTextView(R.id.tv_count, "" + count);

                        RadioGroup radioGroup = (RadioGroup) getItemView(R.id.radioGroup);
                        // Checking the button fires the listener set in initLayout, which calls
                        // setAllGoods(false) and writes totalGoodsCount, set just above.
                        radioGroup.check(R.id.rb_appointGoods);
                    }
                } else {
                    // An all-goods shelf keeps no selection, so stale picks cannot be counted or
                    // sent.
                    apii.delAllUserSelectGHGL_forRecordList(tag);
                }

            }
        }
    }

    private void updateBottomUI() {
        // A simple good (specType 0) counts as 1, any other good counts as the number of specs in
        // its xGGiList; for example, one simple good plus one good with 3 specs gives 4.
        List<Bean_DataLine_SearchGood2> goodList = apii.getUserSelectRecordList_GHGL2(tag);

        int count = 0;
        if (goodList != null) {
            for (Bean_DataLine_SearchGood2 b : goodList) {
                if (b.specType == 0) {
                    count = count + 1;
                } else {
                    count += b.xGGiList.size();
                }
            }
        }
        totalGoodsCount = count;
        // totalGoodsCount is always refreshed, but the text changes only in specified mode, so the
        // server total stays visible in all-goods mode.
        if (!isAllGoods) {
            setTextView(R.id.tv_number, "" + count);
            setTextView(R.id.tv_count, "" + count);
        }
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.ll_orderDetail,
                R.id.iv_scanGoods,
                R.id.iv_selectGoods,
                R.id.tv_submit
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_scanGoods: {  //扫码
                Intent intent = ScanActivity_SingTask.createIntent(activity, tag);
                startActivity(intent);
            }
            break;
            case R.id.iv_selectGoods: {//选择商品
                // Both goods-list refresh broadcasts go out before the picker opens with this
                // screen's tag.
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_fragment);
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_GoodList_TotalMoney_GHGL);
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class, false, tag);
            }
            break;
            case R.id.ll_orderDetail: {
                // The selected-goods list has no meaning in all-goods mode, so the tap is ignored.
                if (isAllGoods) return;
                api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_UserSelectRecordList_tuihuobaojia);
                startActivityWithAnim(UserSelectRecordList_TuiHuoBaojiaActivity.class, false, tag);
            }
            break;
            case R.id.tv_submit: {

                if (TextUtils.isEmpty(getStringByEditText(R.id.et_name))) {
                    toast("请输入模板名称.");
                    return;
                }
                if (!isAllGoods) {
                    // Specified mode must have at least one counted good before saving.
                    if (totalGoodsCount == 0) {
                        toast("请选择指定商品.");
                        return;
                    }
                }
                saveShelves();
            }
            break;
        }

    }


    /**
     * 保存货架
     */
    private void saveShelves() {
        // The loading indicator stays up through both requests: it is hidden here only on failure
        // or a null reply, and otherwise by saveShelvesGoods.
        showLoad();
        apii.saveShelves(activity, id, getStringByEditText(R.id.et_name),
                ((Switch) getItemView(R.id.sw_active)).isChecked() ? 1 : 0,
                isAllGoods, new XResponseListener2<Response_saveShelves>() {
                    @Override
                    public void succeed(Response_saveShelves bean, Map<String, String> head) {
                        if (bean != null) {
                            // The returned id replaces the old one, so the goods request targets
                            // the saved shelf.
                            id = bean.id;
                            saveShelvesGoods();
                        } else {
                            hideLoad();
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorData) {
                        hideLoad();
                        toast(errorData);
                    }
                });
    }

    /**
     * 保存货架商品
     */
    private void saveShelvesGoods() {
        List<String> specIds = new ArrayList<>();
        // In all-goods mode specIds stays empty and delGoodIds is sent as null.
        if (!isAllGoods) {
            List<Bean_DataLine_SearchGood2> list = apii.getUserSelectRecordList_GHGL2(tag);
            if (list != null) {
                for (Bean_DataLine_SearchGood2 item : list) {
                    // Simple goods add their own specId; multi-spec goods add the specId of every
                    // entry in xGGiList.
                    if (item.specType == 0) {//简单商品
                        specIds.add(item.specId);
                    } else {
                        for (Bean_DataLine_SearchGood2 good : item.xGGiList) {
                            specIds.add(good.specId);
                        }
                    }
                }
            }
        }

        apii.saveShelvesGoods(activity, id, isAllGoods, false, specIds, null,
                isAllGoods ? null : delGoodIds,

                new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam bean, Map<String, String> head) {
                        hideLoad();

                        // The selection under tag is cleared only after a successful save, so a
                        // failed save keeps the user's picks.
                        apii.delAllUserSelectGHGL_forRecordList(tag);

                        api.startActivitySerializable(activity, ShelvesListActivity.class, true);
                    }

                    @Override
                    public void failed(String errorCode, String errorData) {
                        hideLoad();
                        toast(errorData);
                    }
                });
    }


    private void setAllGoods(boolean isAllGoods) {
        this.isAllGoods = isAllGoods;
        if (isAllGoods) {
            // All-goods mode hides the add-goods area and the detail arrow.
            setVisibility(R.id.layout_addGood, View.GONE);
            setVisibility(R.id.iv_detail, View.GONE);
        } else {
            setVisibility(R.id.layout_addGood, View.VISIBLE);
            setVisibility(R.id.iv_detail, View.VISIBLE);
        }
    }

    /**
     * 商品总数量
     */
    private void getGoodsCount() {
        showLoad();
        apii.getGoodsCount(activity, new XResponseListener2<Response_getGoodsCount>() {
            @Override
            public void succeed(Response_getGoodsCount bean, Map<String, String> head) {
                hideLoad();
                if (bean != null && bean.data != null) {
                    allGoodsCount = bean.data.count;
                    // In specified mode only allGoodsCount is stored; the radio listener shows it
                    // if the user switches to all goods.
                    if (isAllGoods) {
                        setTextView(R.id.tv_number, bean.data.count);
                        setTextView(R.id.tv_count, bean.data.count);
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorData) {
                hideLoad();
                toast(errorData);
            }
        });
    }


    @Override
    public int getContentView() {
        return R.layout.a_act_add_shelves;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_addShelves);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Acts only on the update_addShelves action, recounting the selection and refreshing the count
     * text.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(App.BroadcastReceiver_Action_update_addShelves)) {
                updateBottomUI();
            }
        }
    };
}

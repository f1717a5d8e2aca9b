/*
 * Shows a camera scanner and a manual entry box for collecting the unique codes of one goods item,
 * keeps them in the list shown by the inherited list fragment, and hands the list back on submit.
 * onViewCreated reads the goods, place type, an optional limit and any codes already chosen from
 * the host activity's bundle, then fills the header. A scan writes the code into etQuery and
 * clicks bt_add, so scanned and typed codes share one path: the checks in onClick, then
 * batchAddCode, which pauses scanning, fetches the code's details from the server and prepends
 * them through addCodeSuccess. Delete, attribute and remark actions from the adapter edit the same
 * list, and the fragment's lifecycle callbacks drive the scanner view.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.lingshou.order.EditItemOrderDetailUnqueCodeAttrActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_batch_unicode_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_unicode_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.sensor.XSensorUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.controller.support.XWeakHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 添加/扫描唯一码
 */
public class AddUniqueCodefragment4 extends ItemListFragment<Bean_Items_detail_uniqueCode, ListView> {

    /**
     * When set, submit broadcasts the list on an action built from this code and finishes; when
     * null, the list is returned as the page result instead.
     */
    private String itemTypeCode;
    private String placeType;
    /**
     * Last code reported by the scanner, paired with lastScanTime to throttle repeated reads of
     * the same code.
     */
    private String lastScanCode;
    /**
     * Codes collected so far, newest first because additions go to index 0; this same list is
     * handed to setData, so each change is followed by setData or a notify.
     */
    List<Bean_Items_detail_uniqueCode> list;
    /**
     * Row whose attribute or remark editor is open; onActivityResult writes the returned value
     * into it.
     */
    Bean_Items_detail_uniqueCode currentItem;

    /********************************************************************************* 抬头 */
    private String itemName;
    private String specName;
    private Bean_DataLine_SearchGood2 currentGoods;
    /**
     * True only when entity details were requested, the place is the sale ordering page, the goods
     * equity type is 1 and it has no unified card price; it controls the card count and money
     * summary.
     */
    private boolean isEntity;
    private String itemId;
    private String specId;

    /**
     * 最大数量限制
     */
    double maxLimitCount;

    TextView tvItemName;
    TextView tvSpecName;
    TextView tv_number;


    /**
     * 数量 x1
     */
    TextView tvQuantity;

    /**
     * 权益卡相关
     */
    TextView tv_entityTotalMoney;
    TextView tv_entityCount;
    LinearLayout layout_entity;


    /******************************************************************************************/

    EditText etQuery;
    Button bt_add;

    ViewGroup layout_camera;
    /**
     * Created in initHuaweiScan and added to layout_camera; it must exist before any lifecycle
     * call, since onStart through onDestroyView forward to it.
     */
    RemoteView remoteView;

    ImageView iv_light;
    ImageView iv_batchAdd;


    /**
     * 重复二维码延迟时间 , 单位 ms
     */
    private long scan_same_code_delay_time_for_min_interval = 500;
    /**
     * Millisecond time of the last accepted scan; a repeat of lastScanCode is ignored unless more
     * than 500 ms have passed since then.
     */
    public long lastScanTime;

    /**
     * Delivers the delayed message that resumes continuous scanning after an add request finishes.
     */
    XWeakHandler mHandle;

    /**
     * Creates the fragment with an empty argument bundle; its inputs come from the host activity's
     * intent instead.
     */
    public static AddUniqueCodefragment4 newInstance() {

        Bundle args = new Bundle();

        AddUniqueCodefragment4 fragment = new AddUniqueCodefragment4();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pauses continuous scanning so no new result arrives while a request is in flight.
     */
    private void stopScan() {
        remoteView.pauseContinuouslyScan();
    }

    /**
     * Resumes scanning 1.5 s later through message 0, giving the user time before the next read.
     */
    private void restartScan() {
        mHandle.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L.sdk("------------ AddUniqueCodefragment4---------------------");

        // The scanner is set up first so that remoteView exists by the time lifecycle callbacks
        // such as onStart reach it.
        initHuaweiScan(savedInstanceState);

        // The host intent must carry a "bundle" extra; every value below is read from it.
        itemTypeCode = getActivity().getIntent().getBundleExtra("bundle").getString("itemTypeCode");
        placeType = getActivity().getIntent().getBundleExtra("bundle").getString("placeType");
        boolean isShowEntityDetail = getActivity().getIntent().getBundleExtra("bundle").getBoolean("isShowEntityDetail");
        L.sdk("---placeType=" + placeType);

        /*************************************** 抬头 GoodsBean/Bean_ProductSet/Bean_DataLine_SearchGood2 ***********************************/
        this.currentGoods = (Bean_DataLine_SearchGood2) getActivity().getIntent().getBundleExtra("bundle").getSerializable("GoodsBean");
        // The goods header can arrive under three keys; each is tried in turn, the first non-null
        // one wins, and all are cast to the same type.
        if (currentGoods == null) {
            currentGoods = (Bean_DataLine_SearchGood2) getActivity().getIntent().getBundleExtra("bundle").getSerializable("Bean_ProductSet");
        }
        if (currentGoods == null) {
            currentGoods = (Bean_DataLine_SearchGood2) getActivity().getIntent().getBundleExtra("bundle").getSerializable("Bean_DataLine_SearchGood2");
        }
        // Without goods, the name, ids and entity flag keep their defaults, so the header shows no
        // name and isEntity stays false.
        if (currentGoods != null) {
            itemName = currentGoods.itemName;
            specName = currentGoods.specName;
            itemId = currentGoods.itemId;
            specId = currentGoods.specId;
            isEntity = isShowEntityDetail && placeType.equals("TAG_Add_New_XiaDan_XiaoShou") && currentGoods.equityType == 1 && !currentGoods.mentityCardUnifiedPrice;
        }
        // A missing limit reads as -1, and any value of 0 or less turns off the maximum checks in
        // onClick and doBatchAddUniqueCode.
        maxLimitCount = getActivity().getIntent().getBundleExtra("bundle").getDouble("maxLimitCount", -1);
        L.sdk("-----maxLimitCount=" + maxLimitCount);

        /****************************************************************************************************************/

        String bean_unicodes = getActivity().getIntent().getBundleExtra("bundle").getString("Bean_Unicodes");

        // Previously chosen codes arrive as JSON and are copied into a fresh list; an empty string
        // or a null parse result leaves the list empty.
        list = new ArrayList<>();
        if (!TextUtils.isEmpty(bean_unicodes)) {
            List<Bean_Items_detail_uniqueCode> list = XJsonUtils.jsonToListX(bean_unicodes, Bean_Items_detail_uniqueCode.class);
            if (list != null) {
                this.list.addAll(0, list);
            }
        }

        /*************************************************************************************************/

        iv_batchAdd.setVisibility(View.VISIBLE);

        tvItemName.setText(itemName);
        tvSpecName.setText(StringUtil.isNotEmpty(specName) ? specName : "");
        tv_number.setVisibility(View.GONE);
        layout_entity.setVisibility(isEntity ? View.VISIBLE : View.GONE);

        // Shows the count as "x N", e.g. "x 3" for three codes; the same format is rebuilt after
        // every add or delete.
        tvQuantity.setText(String.format("x %s", "" + list.size()));

        setData(list);

        updateEntityData();


        /*************************************************************************************************/

        etQuery.requestFocus();
        // Any editor action, such as the keyboard's done key, clicks the add button, so the typed
        // code goes through onClick.
        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                bt_add.performClick();
                return true;
            }
        });


    }


    /**
     * Builds the scanner with a recognition box across the full width, from 106 dp below the top
     * to 335 dp above the bottom, and routes each accepted result into the add path.
     */
    private void initHuaweiScan(Bundle savedInstanceState) {
        mHandle = new XWeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The view check stops scanning from resuming once the fragment's view is gone,
                // since the delayed message can outlive it.
                if (msg.what == 0 && getView() != null) remoteView.resumeContinuouslyScan();

                return true;
            }
        });

        // For a 1080 x 2340 px screen at density 3, the box runs from top 318 down to bottom 2340
        // - 1005 = 1335.
        int screenWidth = api.getDisplaySizeX()[0];
        int screenHeight = api.getDisplaySizeX()[1];

        Rect rect = new Rect();
        rect.left = 0;
        rect.right = screenWidth;
        rect.top = api.dp2px(106);
        rect.bottom = screenHeight - api.dp2px(335);

        // RemoteView.Builder 创建RemoteView: 设置上下文Activity、扫码识别区域和扫码格式
        remoteView = new RemoteView.Builder().setContext(getActivity()).setBoundingBox(rect).setFormat(HmsScan.ALL_SCAN_TYPE).build();

        // The saved state is forwarded so the scanner follows the same creation lifecycle as the
        // fragment.
        remoteView.onCreate(savedInstanceState);

        // 加载到指定布局
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout_camera.addView(remoteView, params);


        // 扫码结果回调
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //判断是否识别到
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {

                    String code = result[0].getOriginalValue();
                    // A repeat of the last code is passed on only after more than 500 ms; e.g. a
                    // repeat 300 ms later returns with nothing done, while one 600 ms later
                    // vibrates and reaches the duplicate check in onClick.
                    if (code.equals(lastScanCode)) {
                        // 相同二维码
                        long currentTime = XDateUtils.getCurrentTime_ms();
                        if ((currentTime - lastScanTime) > scan_same_code_delay_time_for_min_interval) {
                            // 相同二维码, 并且超过短延迟时间
                            lastScanTime = currentTime;

                            lastScanCode = code;
                            XSensorUtils.xVibrator(activity, 200);
                        } else {
                            return;
                        }

                    } else {
                        //不同的二维码
                        lastScanTime = XDateUtils.getCurrentTime_ms();
                        lastScanCode = code;

                        // 震动
                        XSensorUtils.xVibrator(activity, 200);
                    }

                    // Sending the code through the text box and the add button gives scans the
                    // same limit, duplicate and maximum checks as typed input.
                    etQuery.setText(code);
                    bt_add.performClick();
                }

            }
        });
    }


    @Override
    protected SingleTypeAdapter<Bean_Items_detail_uniqueCode> createAdapter(List<Bean_Items_detail_uniqueCode> list) {

        // Rows are supplied later through setData; the adapter gets the delete, attribute and
        // remark listeners, which read each row's item from the clicked view's tag.
        return new AddUniqueCodeadapter1(activity, del, moreAttr, remarkListener);
    }


    /**************************************************************************** 权益卡部分 */
    private void updateEntityData() {
        // Only rows with card results are counted and their salesAdvice summed; e.g. rows with 100
        // and 50.5 plus one row without a result give a count of 2 and a total of 150.5, formatted
        // after the currency sign.
        if (isEntity) {
            int count = 0;
            double entityMoney = 0;
            for (Bean_Items_detail_uniqueCode item : list) {
                if (item.mentityCardsResult != null) {
                    count++;
                    entityMoney += item.mentityCardsResult.salesAdvice;
                }
            }

            /********************************* 数据设置 ********************************************************************/
            tv_entityCount.setText("" + count);
            tv_entityTotalMoney.setText("￥" + XNumberUtils.formatDoubleX(entityMoney));

        }
    }

    /**************************************************************************** 函数 */

    private void uiLight() {
        // The icon follows the scanner's actual light state, so it is refreshed after each toggle
        // and on resume.
        if (remoteView.getLightStatus()) {
            iv_light.setImageResource(R.mipmap.shanguangdeng_hight);

        } else {
            iv_light.setImageResource(R.mipmap.shanguangdeng_normal);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                getActivity().finish();
                break;
            case R.id.tv_submit:
                /**
                 * itemTypeCode不为空时通过广播传回并关闭页面,
                 * 否则作为页面结果传回
                 */
                if (itemTypeCode != null) {
                    L.sdk("------itemTypeCode=" + itemTypeCode);
                    // The list is serialized to JSON and broadcast on an action formed by
                    // appending the update constant to itemTypeCode, and then the activity closes.
                    api.sendBroadcastSerializable(itemTypeCode + App.BroadcastReceiver_Action_UpdateGoodsListRight_uuid, XJsonUtils.obj2String(list));
                    activity.finish();
                } else
                    api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(list));
                break;
            case R.id.iv_batchAdd:
                // Opens the batch entry page with request code 10010.
                api.startActivityForResultSerializable(activity, BatchAddUniqueCodeActivity.class, 10010);
                break;
            case R.id.iv_light:
                // The light is toggled first, so uiLight reads the new state for the icon.
                remoteView.switchLight();

                uiLight();
                break;
            case R.id.bt_add:
                String query = etQuery.getText().toString();
                // Checks run in order: empty text, the place and goods rule in
                // isOutUniqueCodeLimit, an existing barcode in the list, then the maximum; any
                // failure returns and leaves the text in the box.
                if (TextUtils.isEmpty(query)) return;
                // 唯一码限制验证
                if (apii.isOutUniqueCodeLimit(placeType, currentGoods.uniqueCodeType, query)) return;

                // 重复验证
                for (Bean_Items_detail_uniqueCode item : list) {
                    if (item.barcode.equals(query)) {
                        toast("该唯一码已经存在");
                        return;
                    }
                }
                // max 验证
                if (maxLimitCount > 0 && list.size() >= maxLimitCount) {
                    toast("唯一码数量不能大于可选数量.");
                    return;
                }

                // Even a single code uses the batch request, wrapped as a one-item list, and the
                // box is cleared at once, before the server replies.
                batchAddCode(Collections.singletonList(query));
                etQuery.setText("");

                api.hideSoftKeyboard(getActivity());

                break;
            default:
                break;
        }
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setDividerHeight(0);
    }

    /**
     * Called by the text watcher on every change: the add button gets the primary background while
     * there is text and the grey one when the box is empty.
     */
    public void On_TextChanged() {
        bt_add.setBackgroundResource(StringUtil.isNotEmpty(etQuery.getText().toString()) ? R.drawable.bg_primary5_color_2 : R.drawable.bg_999_2);
    }

    /**
     * Checks a batch as a whole. If one code fails the limit check, the whole batch is dropped.
     * Codes already in the list are removed from the given list, and the rest are added only if
     * the total stays within the maximum. The given list is changed in place, so callers must pass
     * a modifiable list.
     */
    public void doBatchAddUniqueCode(List<String> uniqueCodes) {
        if (uniqueCodes == null || uniqueCodes.size() == 0) return;


        // 唯一码限制验证
        for (String code : uniqueCodes) {
            if (apii.isOutUniqueCodeLimit(placeType, currentGoods.uniqueCodeType, code)) return;
        }

        // 重复验证
        for (Bean_Items_detail_uniqueCode item1 : list) {
            uniqueCodes.remove(item1.barcode);
        }

        // max 验证
        if (maxLimitCount > 0 && (uniqueCodes.size() + list.size()) > maxLimitCount) {
            toast("唯一码数量不能大于可选数量.");
            return;
        }

        batchAddCode(uniqueCodes);
    }


    /************************************************************************* 添加码 */

    private void addCodeSuccess(List<Bean_Items_detail_uniqueCode> data) {
        list.addAll(0, data);
        setData(list);
        updateEntityData();
        tvQuantity.setText(String.format("x %s", "" + list.size()));
    }

    private void addCode(final String barcode) {
        stopScan();
        showLoading();
        apii.getUniCodeAttr(activity, barcode, itemId, specId, new XResponseListener2<Response_get_unicode_attr>() {

            @Override
            public void succeed(Response_get_unicode_attr object, Map<String, String> headers) {
                Bean_Items_detail_uniqueCode data = object.data;

                if (data == null) {
                    dismissLoading();
                    restartScan();
                    return;
                }
                dismissLoading();
                restartScan();

                addCodeSuccess(Collections.singletonList(data));
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                dismissLoading();
                toast(errorMessage);

                restartScan();
            }
        });
    }


    /**
     * Pauses scanning and shows loading while the server returns details for these barcodes of the
     * current item and spec. Either outcome hides the loading and schedules scanning to resume:
     * success with data adds the rows, and failure shows the server's message.
     */
    private void batchAddCode(final List<String> barcodes) {
        stopScan();
        showLoading();
        apii.getBatchUniCodeAttr(activity, barcodes, itemId, specId, new XResponseListener2<Response_get_batch_unicode_attr>() {
            @Override
            public void succeed(Response_get_batch_unicode_attr object, Map<String, String> headers) {
                dismissLoading();
                restartScan();

                // A reply without data adds nothing, though scanning still resumes.
                if (object.data == null) return;

                addCodeSuccess(object.data);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                dismissLoading();
                toast(errorMessage);
                restartScan();
            }
        });

    }


    /**************************************************************************** 事件监听 */

    /**
     * 备注 设置
     */
    private View.OnClickListener remarkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the remark editor with request 899 and the row's current remark.
            currentItem = (Bean_Items_detail_uniqueCode) v.getTag();
            api.startActivityForResultSerializable(activity, RemarkActivity.class, 899, "备注", currentItem.remark);
        }
    };
    /**
     * 删除
     */
    private View.OnClickListener del = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bean_Items_detail_uniqueCode d = (Bean_Items_detail_uniqueCode) v.getTag();
            // Removal is by object, and the list, card summary and count are then refreshed as
            // after an add.
            list.remove(d);
            setData(list);
            updateEntityData();
            tvQuantity.setText(String.format("x %s", "" + list.size()));
        }
    };
    /**
     * 属性 设置
     */
    private View.OnClickListener moreAttr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentItem = (Bean_Items_detail_uniqueCode) v.getTag();
            // Opens attribute editing with request 898, passing the place type and the row.
            api.startActivityForResultSerializable(getActivity(), EditItemOrderDetailUnqueCodeAttrActivity.class, 898, placeType, null, currentItem);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK, such as a cancelled editor, leave the row unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 898) {
                // Both editors return their value under extra key "0"; for 898 it is a JSON list
                // of attributes that replaces the row's attrs.
                String attrjson = data.getStringExtra("0");
                L.sdk("----唯一码属性返回json=" + attrjson);
                List<Bean_gwc_attr> attrs_selected_new = XJsonUtils.jsonToListX(attrjson, Bean_gwc_attr.class);
                currentItem.attrs = attrs_selected_new;
                // The row object is edited in place, so only a redraw is needed, not setData.
                adapter.notifyDataSetChanged();

            } else if (requestCode == 899) {
                String userRemset = data.getStringExtra("0");
                currentItem.remark = userRemset;
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 扫码视图跟随页面生命周期
     */
    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle call is forwarded to the scanner after the fragment's own handling.
        remoteView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        remoteView.onResume();
        // The light icon is synced again on resume, since onStop may have switched the light off.
        uiLight();
    }

    @Override
    public void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        remoteView.onStop();

        // The light is turned off when the page stops so it does not stay on in the background.
        if (remoteView.getLightStatus()) {
            /*扫码界面关闭后，关闭手电筒*/
            remoteView.switchLight();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scanner is destroyed together with the view; a pending resume message then finds
        // getView() null and does nothing.
        remoteView.onDestroy();
    }

    @Override
    protected int getContentView() {
        // This layout must contain every id the view binder looks up.
        return R.layout.fragment_add_unique_codefragment;
    }
}

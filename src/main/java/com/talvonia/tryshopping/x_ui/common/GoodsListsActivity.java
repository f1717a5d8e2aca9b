/*
 * Shows a tabbed goods picker for one order type, with a bottom bar that sums up how many goods
 * are chosen and their amount. On load, PlaceOrderTask fetches the category groups and turns each
 * one into a tab holding a PlaceOrderContentFragment. initData refreshes the bottom bar from
 * setView, onRestart, activity results and the ORDER_PLACE local broadcast. For
 * "TAG_Add_New_XiaDan_XiaoShou" the totals come from the server's cart summary; for other types
 * they come from StockUtil's local totals. Submit opens either the order submit screen or the
 * exchange confirmation, whose OK result also closes this screen.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.place.PlaceOrderType;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.PlaceOrderTypeRequest;
import com.talvonia.tryshopping.entity.response.place.PlaceOrderTypeResponse;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.place.PlaceOrderContentFragment;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseViewPageActivity;
import com.talvonia.tryshopping.x_ui.shopcart.ShopCart2Activity;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;
import com.talvonia.tryshopping.x_ui.tuikuan.ExchangeConfrimVer2Activity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_gwc_simpleInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_simpleInfo;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsListsActivity extends XBaseViewPageActivity {

    /**
     * Request code for the exchange confirmation; its OK result closes this screen with RESULT_OK.
     */
    private static final int REQ_EXCHANGE_CONFIRM = 1009;

    /**
     * Registered in setView and unregistered in onDestroy; each ORDER_PLACE broadcast reruns
     * initData.
     */
    private PlaceReceiver placeReceiver;
    /**
     * Selects the data source in initData, the submit branch in onClick and the filter sent by
     * PlaceOrderTask; initData calls equals on it, so every launch must supply it.
     */
    private String placeType;
    private String memberId;

    TextView shopCount;
    TextView moneyCount;
    /**
     * Category groups from PlaceOrderTask; each one becomes one tab.
     */
    private List<PlaceOrderType> list = new ArrayList<>();

    /**
     * Only used for the exchange confirmation; it is null when the screen is launched through the
     * placeType-only createIntent.
     */
    private MemberItemBean member;

    public static Intent createIntent(Context context, MemberItemBean member, String placeType, String memberId) {
        return new Intent(context, GoodsListsActivity.class)
                .putExtra("member", member)
                .putExtra("placeType", placeType)
                .putExtra("memberId", memberId);
    }

    /**
     * Leaves member and memberId unset, so setView reads them as null.
     */
    public static Intent createIntent(Context context, String placeType) {
        return new Intent(context, GoodsListsActivity.class)
                .putExtra("placeType", placeType);
    }

    @Override
    public void setView() {
        Intent intent = getIntent();
        placeType = intent.getStringExtra("placeType");
        L.sdk("---placeType="+placeType);
        memberId = intent.getStringExtra("memberId");
        member = (MemberItemBean) intent.getSerializableExtra("member");
        setXTitleBar_CenterText("选择商品");
        setXTitleBar_RightImage(R.mipmap.suosou_da);
        // Order matters: the bottom bar must exist before initData writes shopCount and
        // moneyCount.
        initLayout();
        initBottomBar();
        initData();
        placeReceiver = new PlaceReceiver();
        IntentFilter filter = new IntentFilter(ReceiverConstant.ORDER_PLACE);
        AppBridge.registerLocalReceiver(placeReceiver, filter);
    }

    private void initLayout() {
        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));
        tabLayout.setSelectedTabIndicator(R.drawable.tablayout_indicator_chuchuang);
        tabLayout.setTabRippleColorResource(android.R.color.transparent);
        // Rewraps the tab text in a SpannableString, so the selected tab is bold and a deselected
        // one goes back to normal weight; the span covers the whole label.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText() != null) {
                    String text = tab.getText().toString();
                    SpannableString spannableString = new SpannableString(text);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(boldSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spannableString);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getText() != null) {
                    String text = tab.getText().toString();
                    SpannableString spannableString = new SpannableString(text);
                    StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);
                    spannableString.setSpan(normalSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spannableString);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void updateData() {
        // Fetches the category tabs; the results are appended to list.
        new PlaceOrderTask().send();
    }


    /**
     * Tab bar and pager settings read by the base class: scrollable tabs with string titles, a
     * white background, grey labels with a blue selection, and swiping left enabled.
     */
    @Override
    public boolean setTabLayout_IsEnable() {
        return true;
    }

    @Override
    public boolean setTabLayoutTabsIsAllStringType() {
        return true;
    }

    @Override
    public int setTabLayout_setTabMode() {
        return TabLayout.MODE_SCROLLABLE;
    }

    @Override
    public String setTabLayout_BackgroundColor() {
        return "#FFFFFF";
    }

    @Override
    public String setTabLayout_TabTextNormalColor() {
        return "#333333";
    }

    @Override
    public String setTabLayout_TabTextSelectedColor() {
        return "#0052D9";
    }

    @Override
    public String setTabLayout_SelectedTabIndicatorColor() {
        return "#0052D9";
    }

    @Override
    public int setTabLayout_SelectedTabIndicatorHeight() {
        return 6;
    }

    @Override
    public String setTabLayout_DividerColor() {
        return "#e4e4e4";
    }

    @Override
    public boolean setViewPagerNoScroll() {
        return false;
    }

    @Override
    public int setViewPagerOffscreenPageLimit() {
        return 0;
    }

    @Override
    public void setViewPager_onPageScrollStateChanged(int state) {
    }

    @Override
    public void setViewPager_onPageScrolled(int position) {
    }

    @Override
    public void setViewPager_onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Empty because initBottomBar wires the bottom bar's buttons to this activity itself.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
        };
    }


    @Override
    public void onBackPressed() {
        // Sends two broadcasts so the scan page and the order cart refresh their counts, then
        // calls finish directly instead of super.
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_scanActity_updataGWC);//通知主页面扫码去订货  展示购物数量
        //刷新购物车页面数据
        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBridge.unregisterLocalReceiver(placeReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another screen, such as search or the cart, refreshes the totals.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK change nothing. After an exchange confirmation this screen also
        // returns RESULT_OK and closes; any other OK result only refreshes the totals.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQ_EXCHANGE_CONFIRM) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
        initData();
    }

    /**
     * Refreshes the bottom bar. The sales-order type asks the server. Other types read StockUtil's
     * totals for placeType, hide the count badge at 0, and broadcast ORDER_PLACE_SUB with
     * placeType "NotOrder" to the cart page.
     */
    private void initData() {

        //Add_New_XiaDan_XiaoShou 不关联总购物车 -单独数据处理
        if (placeType.equals("TAG_Add_New_XiaDan_XiaoShou")) {
            uiGWCSimpleInfo();
        } else {

            //更新显示-金额和数量
            moneyCount.setText(Utils.MoneyFormat(StockUtil.getDisplayPrice(placeType)));
            shopCount.setVisibility(StockUtil.getDisplayTotal(placeType) == 0 ? View.GONE : View.VISIBLE);
            shopCount.setText(XNumberUtils.formatDoubleX(StockUtil.getDisplayTotal(placeType)));

            //通知购物车页面
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE_SUB)
                    .putExtra("placeType", "NotOrder"));
        }

    }


    private void uiGWCSimpleInfo() {
        // Asynchronous; a response without data leaves the bar unchanged, and a failure only shows
        // the server's message.
        apii.get_GWC_simpleInfo(activity, new XResponseListener2<Response_get_gwc_simpleInfo>() {
            @Override
            public void succeed(Response_get_gwc_simpleInfo response, Map<String, String> headers) {
                Bean_Data_gwc_simpleInfo bean = response.data;
                if (bean != null) {
                    double totalQuantity = bean.totalQuantity;
                    moneyCount.setText(Utils.MoneyFormat(bean.itemsAmountActuallyPaid));
                    shopCount.setVisibility(totalQuantity == 0 ? View.GONE : View.VISIBLE);
                    shopCount.setText(XNumberUtils.formatDoubleX(totalQuantity));
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.x_titlebar_left_iv:
                onBackPressed();
                break;
            case R.id.x_titlebar_right_iv://搜索
                // Passes placeType on to the search screen.
                api.startActivitySerializable(activity, SearchGoodsResultNewApiActivity.class, false, placeType, "", true);
                break;
            case R.id.layout_recordList://跳购物车
                api.startActivitySerializable(activity, ShopCart2Activity.class, false);
                break;
            case R.id.tv_submit://提交
                // Reads the count from the badge text that initData sets; an empty or zero count
                // blocks submit.
                if (TextUtils.isEmpty(shopCount.getText().toString()) || Double.parseDouble(shopCount.getText().toString()) == 0) {
                    toast("还没有选中商品");
                    return;
                }
                // The sales type refreshes the new-API cart before opening the submit page;
                // "exchange", in any letter case, opens the confirmation for a result; any other
                // type does nothing here.
                if (placeType.equals("TAG_Add_New_XiaDan_XiaoShou")) {//新API 新增下单 销售类型 跳订单提交页面
                    api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                    api.startActivitySerializable(activity, SubmitXDSYOrderActivity.class, false);
                } else if (placeType.equalsIgnoreCase("exchange")) {
                    startActivityForResult(ExchangeConfrimVer2Activity.createIntent(activity, placeType, member), REQ_EXCHANGE_CONFIRM);
                }
                break;
        }
    }

    /**
     * Refreshes the totals whenever another screen broadcasts ORDER_PLACE.
     */
    private class PlaceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    }

    /**
     * Inflates the bottom bar into layout_bottombar and routes its submit and cart taps to
     * onClick.
     */
    private void initBottomBar() {
        View bottomBar = api.getView(this, R.layout.c_goodlist_ghgl_bottom);
        shopCount = bottomBar.findViewById(R.id.tv_totalCount);
        moneyCount = bottomBar.findViewById(R.id.tv_totalMoney);
        bottomBar.findViewById(R.id.tv_submit).setOnClickListener(this);
        bottomBar.findViewById(R.id.layout_recordList).setOnClickListener(this);
        layout_bottombar.addView(bottomBar);
    }


    /**
     * Loads the category groups behind a loading indicator that onStart shows and onFinish hides.
     */
    private class PlaceOrderTask extends AsyncHttpTask<PlaceOrderTypeResponse> {

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideLoad();
        }

        @Override
        public void onNormal(PlaceOrderTypeResponse response) {
            super.onNormal(response);
            // Each group gives, in the same order, a tab title from ParentName and a fragment
            // built from its type list and placeType.
            list.addAll(response.getDataLine());
            List<Object> datas = new ArrayList<>();
            List<Fragment> pages = new ArrayList<>();
            for (PlaceOrderType item : list) {
                datas.add(item.ParentName);
                pages.add(PlaceOrderContentFragment.newInstance(item.getTypeList(), placeType));
            }
            updateViewPagerFragmentUI(datas, pages);
        }

        @Override
        protected BaseRequest getRequest() {
            // The filter is derived from placeType by apii.getSearchFilterType.
            return new PlaceOrderTypeRequest(apii.getSearchFilterType(placeType), "2");
        }
    }


}

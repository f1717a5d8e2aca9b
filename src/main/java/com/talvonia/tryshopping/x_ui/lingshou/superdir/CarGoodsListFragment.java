/*
 * Shows a searchable list of parts goods in one of several search modes, chosen by the tag string
 * given at construction, with a top bar, a strip of category labels and a bottom bar showing the
 * cart count and total. update() turns the tag into a numeric type and sends it to
 * apii.superDirSearchCarGoods together with either the car item key or the keyword, the selected
 * label key (cats) and the filter list (searchBeans), then fills the recycler list from the
 * response. For the Car and VIN tags the response also refills the label strip; on the first
 * response that carries labels, the first label's key becomes cats and the search runs again.
 * Filter results arrive by broadcast and scan results arrive by activity result or event bus, and
 * each of these ends in update(). Adding a row to the cart refreshes the bottom bar through
 * uiGWCSimpleInfo.
 */
package com.talvonia.tryshopping.x_ui.lingshou.superdir;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewFragment;
import com.talvonia.tryshopping.x_ui.shopcart.ShopCart2Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_gwc_simpleInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_simpleInfo;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Cats_carGood;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Data_carGood;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Data_carItem;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Results_carGood;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Response_search_carGoods;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEventBusUtils;
import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.x_tencent.ocr.BeanOcrResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarGoodsListFragment extends XBaseRecyclerViewFragment<Bean_Results_carGood> {
    /**
     * Request code used when starting the scan screen and matched again in onActivityResult.
     */
    private static final int CODE_VIN = 10010;
    /**
     * Selects the mode and is compared against the "TAG_SuperDir_*" strings; the Car mode reads
     * carItemData.name and carItemData.key, so that mode needs the three-argument constructor.
     */
    public String tag;
    View topbar;
    TextView filter_text1;
    TextView filter_text2;
    /**
     * Filter selections sent with every search; cleared when a filter broadcast arrives or when a
     * label is selected.
     */
    List<FilterBean> searchBeans = new ArrayList<>();
    /**
     * Mode code set in update(): 0 Car, 1 OE, 2 Code, 3 VIN, 4 FMSI; a tag matching none of these
     * keeps the previous value, which starts at 0.
     */
    int type = 0;
    public Bean_Data_carItem carItemData;

    ImageView iv_query;
    ImageView iv_clear;

    EditText et_Search;
    /**
     * Trimmed search box text, kept current by the TextWatcher; it is null until the first edit,
     * which TextUtils.isEmpty treats as empty.
     */
    String keyword;

    /**
     * Used for the Car mode, where preFragment is the screen the back button returns to and
     * carItemData supplies the title and search key.
     */
    public CarGoodsListFragment(String tag, Fragment preFragment, Bean_Data_carItem carItemData) {
        this.tag = tag;
        this.preFragment = preFragment;
        this.carItemData = carItemData;
    }

    public CarGoodsListFragment(String tag) {
        this.tag = tag;
    }

    public CarGoodsListFragment() {
    }

    public Fragment preFragment;

    /**
     * Hands the swap to the hosting CarListActivity, so this fragment must be hosted there because
     * of the cast; does nothing while detached.
     */
    public void showNewFragment(Fragment fragment) {
        if (getActivity() != null) {
            CarListActivity ui = (CarListActivity) getActivity();
            ui.showNewFragment(fragment, this);
        }
    }

    /**
     * preFragment is set only by the three-argument constructor, so the other constructors leave
     * it null here.
     */
    public void backToPreFragment() {
        if (getActivity() != null) {
            CarListActivity ui = (CarListActivity) getActivity();
            ui.backToPreFragment(preFragment, this);
        }
    }

    /**
     * Holds the view passed to init() when the base setup is deferred until the fragment becomes
     * visible.
     */
    private View rootView;
    private boolean isLoad;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {// isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见
            // Runs the deferred init once with the stored view; if no view has been stored yet,
            // isLoad stays false and the next visible call tries again.
            if (!isLoad) {
                if (rootView != null) {
                    isLoad = true;
                    init(rootView);
                }
            }
            // The cart summary is reloaded each time the fragment becomes visible, not only on the
            // first load.
            uiGWCSimpleInfo();
        }
    }

    @Override
    public void init(View rootView) {
        // The Car mode loads at once; the other modes only store the view here and wait for
        // setUserVisibleHint to call init again with isLoad already true.
        if (tag.equals("TAG_SuperDir_Car")) {
            isLoad = true;
        }
        if (isLoad) {
            super.init(rootView);
        } else {
            this.rootView = rootView;
        }

    }

    @Override
    public synchronized void hideLoad() {
        if (x_iv_loading != null) {
            x_iv_loading.setVisibility(View.GONE);
        }
    }

    TextView tv_shopCount;
    TextView tv_moneyCount;

    @Override
    public void setView(View view) {
        // Registered first so filter broadcasts can be received; onDestroy unregisters it.
        registerBroadcastReceiver();
        // Pull-to-refresh is disabled, but update() still switches the refreshing indicator on and
        // off.
        setSwipeRefreshLayoutEnable(false);

        setXTitleBar_Hide();


        initTopBar();


        // Both the cart area and the submit button open the cart screen through onClick.
        View bottombar = api.getView(getActivity(), R.layout.c_bottombar_car_goods);
        tv_shopCount = bottombar.findViewById(R.id.tv_shopCount);
        tv_moneyCount = bottombar.findViewById(R.id.tv_moneyCount);
        bottombar.findViewById(R.id.rl_toShop).setOnClickListener(this);
        bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottombar);

        // Only the VIN mode listens for OCR events; onDestroy and onEventBusListener check the
        // same tag.
        if ("TAG_SuperDir_VIN".equalsIgnoreCase(tag)) {
            XEventBusUtils.registerEventBus(this);
        }
    }

    /**
     * Inflates one top bar layout and shows or hides its parts by tag: the Car mode gets a back
     * button, a type name and only the second filter, while the other modes get the search bar and
     * show the first filter only for VIN. Both filter views get the click listener whether they
     * are visible or not.
     */
    private void initTopBar() {
        topbar = api.getView(getContext(), R.layout.c_car_item_top);

        if ("TAG_SuperDir_Car".equalsIgnoreCase(tag)) {
            topbar.findViewById(R.id.layout_searchbar).setVisibility(View.GONE);
            topbar.findViewById(R.id.layout_backToPreFragment).setVisibility(View.VISIBLE);
            topbar.findViewById(R.id.tv_topbar_typeName).setVisibility(View.VISIBLE);

            topbar.findViewById(R.id.common_filter1).setVisibility(View.GONE);
            topbar.findViewById(R.id.common_filter2).setVisibility(View.VISIBLE);

            topbar.findViewById(R.id.common_filter1).setOnClickListener(this);
            topbar.findViewById(R.id.common_filter2).setOnClickListener(this);

            filter_text1 = (TextView) topbar.findViewById(R.id.filter_text1);
            filter_text2 = (TextView) topbar.findViewById(R.id.filter_text2);

            ((TextView) topbar.findViewById(R.id.tv_topbar_typeName)).setText(carItemData.name);

            ((TextView) topbar.findViewById(R.id.tv_backToPreFragment)).setOnClickListener(this);
        } else {
            topbar.findViewById(R.id.layout_searchbar).setVisibility(View.VISIBLE);
            topbar.findViewById(R.id.layout_backToPreFragment).setVisibility(View.GONE);
            topbar.findViewById(R.id.tv_topbar_typeName).setVisibility(View.GONE);

            if ("TAG_SuperDir_VIN".equalsIgnoreCase(tag)) {
                topbar.findViewById(R.id.common_filter1).setVisibility(View.VISIBLE);
                layout_carType = topbar.findViewById(R.id.layout_carType);
                tv_carType = (TextView) topbar.findViewById(R.id.tv_carType);
                iv_carType = (ImageView) topbar.findViewById(R.id.iv_carType);
            } else {
                topbar.findViewById(R.id.common_filter1).setVisibility(View.GONE);
            }
            topbar.findViewById(R.id.common_filter2).setVisibility(View.GONE);

            topbar.findViewById(R.id.common_filter1).setOnClickListener(this);
            topbar.findViewById(R.id.common_filter2).setOnClickListener(this);

            filter_text1 = (TextView) topbar.findViewById(R.id.filter_text1);
            filter_text2 = (TextView) topbar.findViewById(R.id.filter_text2);
        }

        // The label strip exists only for the two modes whose responses are read for cats in
        // update().
        if ("TAG_SuperDir_VIN".equalsIgnoreCase(tag)
                || "TAG_SuperDir_Car".equalsIgnoreCase(tag)) {
            topbar.findViewById(R.id.flowView).setVisibility(View.VISIBLE);
            initX1FlowView();
        }

        if ("TAG_SuperDir_VIN".equalsIgnoreCase(tag)) {
            topbar.findViewById(R.id.iv_scan).setVisibility(View.VISIBLE);
            topbar.findViewById(R.id.iv_scan).setOnClickListener(this);
        }

        // The search widgets are wired in every mode, even though the Car mode hides the search
        // bar.
        iv_query = (ImageView) topbar.findViewById(R.id.iv_query);
        iv_query.setOnClickListener(this);
        iv_clear = (ImageView) topbar.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = (EditText) topbar.findViewById(R.id.et_Search);
        et_Search.setHint("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
        // Any editor action, such as the keyboard's search or enter key, runs the query button and
        // hides the keyboard; returning true consumes the action.
        et_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                iv_query.performClick();
                if (getActivity() != null) {
                    api.hideSoftKeyboard(getActivity());
                }
                return true;
            }
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the trimmed text is non-empty, so text of
                // only spaces hides it.
                keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });


        layout_topbar.addView(topbar);

    }

    //========================>购物车详情，更新购物车
    private void uiGWCSimpleInfo() {
        // showLoad is paired with hideLoad in both callbacks.
        showLoad();
        apii.get_GWC_simpleInfo(getActivity(), new XResponseListener2<Response_get_gwc_simpleInfo>() {
            @Override
            public void succeed(Response_get_gwc_simpleInfo result, Map<String, String> headers) {
                hideLoad();
                Bean_Data_gwc_simpleInfo data = result.data;

                if (data != null) {
                    double totalQuantity = data.totalQuantity;
                    tv_moneyCount.setText(Utils.MoneyFormat(data.itemsAmountActuallyPaid));
                    // The count badge is hidden at zero; for example a totalQuantity of 3.0 shows
                    // the formatted count, while 0.0 hides the badge.
                    tv_shopCount.setVisibility(totalQuantity == 0 ? View.GONE : View.VISIBLE);
                    tv_shopCount.setText(XNumberUtils.formatDoubleX(totalQuantity));
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                CarGoodsListFragment.this.toast(errorMsg);
            }
        });
    }

    @Override
    public void update() {
        // The keyword modes return without a request when the keyword is empty, so an empty box
        // sends nothing; the Car mode always searches with carItemData.key.
        if ("TAG_SuperDir_Car".equalsIgnoreCase(tag)) {
            type = 0;
        } else if ("TAG_SuperDir_OE".equalsIgnoreCase(tag)) {
            type = 1;
            if (TextUtils.isEmpty(keyword)) return;
        } else if ("TAG_SuperDir_Code".equalsIgnoreCase(tag)) {
            type = 2;
            if (TextUtils.isEmpty(keyword)) return;
        } else if ("TAG_SuperDir_VIN".equalsIgnoreCase(tag)) {
            type = 3;
            if (TextUtils.isEmpty(keyword)) return;
        } else if ("TAG_SuperDir_FMSI".equalsIgnoreCase(tag)) {
            type = 4;
            if (TextUtils.isEmpty(keyword)) return;
        }

        setSwipeRefreshLayoutIsRefreshing(true);
        // Only the argument matching the type is non-null, so type 3 passes the keyword in the VIN
        // position and null in the others; cats and searchBeans are sent in every mode.
        apii.superDirSearchCarGoods(getActivity(), type
                , type == 0 ? carItemData.key : null
                , type == 1 ? keyword : null
                , type == 2 ? keyword : null
                , type == 3 ? keyword : null
                , type == 4 ? keyword : null
                , cats
                , searchBeans
                , new XResponseListener2<Response_search_carGoods>() {
                    @Override
                    public void succeed(Response_search_carGoods result, Map<String, String> headers) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        Bean_Data_carGood data = result.data;
                        if (data != null) {
                            // A non-empty message is shown as a toast and the current list and
                            // labels stay as they were.
                            if (!TextUtils.isEmpty(result.data.message)) {
                                toast(result.data.message);
                                return;
                            }

                            if ("TAG_SuperDir_VIN".equalsIgnoreCase(tag)
                                    || "TAG_SuperDir_Car".equalsIgnoreCase(tag)) {
                                // The labels are replaced by each response; list_gg is the same
                                // list the flow adapter shows.
                                list_gg.clear();
                                if (data.cats != null) {
                                    list_gg.addAll(data.cats);
                                }
                                // On the first response with labels, the first label's key is
                                // taken and the search is rerun, and this response's results are
                                // not shown; isInit turns false, so the second pass falls through.
                                // Example: labels [A, B] arrive, cats becomes A.mopKey, update()
                                // runs again and that result fills the list. While responses carry
                                // no labels, isInit stays true.
                                if (isInit && list_gg.size() > 0) {
                                    isInit = false;
                                    cats = list_gg.get(0).mopKey;
                                    update();
                                    return;
                                } else {
                                    adapter_flowView.notifyDataSetChanged();
                                }
                            }


                            // In the VIN mode the car type row is shown only when vin_info has
                            // text; an icon path without "http:" gets that prefix before loading.
                            if ("TAG_SuperDir_VIN".equalsIgnoreCase(tag)) {
                                if (result.data.vin_info != null
                                        && !TextUtils.isEmpty(result.data.vin_info.text)) {
                                   String url = (result.data.vin_info.icon.contains("http:")?"":"http:") + result.data.vin_info.icon;
                                    XGlideUtils.loadImage(getActivity(), url, iv_carType);
                                    tv_carType.setText(result.data.vin_info.text);
                                    layout_carType.setVisibility(View.VISIBLE);
                                } else {
                                    layout_carType.setVisibility(View.GONE);
                                }
                            }

                            // setXListData from the base class puts the results into listData
                            // before the adapter is notified.
                            List<Bean_Results_carGood> results = data.results;
                            setXListData(results);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        // On failure the indicator is cleared and the existing list is kept.
                        setSwipeRefreshLayoutIsRefreshing(false);
                        toast(errorMsg);
                    }
                });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are handed to the base class; the clickable views get this as their listener in
        // setView and initTopBar instead.
        return new int[0];
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Because iv_add_item is passed as a click id, onItemClick receives both row taps and
        // add-button taps and tells them apart by view id.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_item_hy_gooditem_list_right,
                new int[]{R.id.iv_add_item},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                        final Bean_Results_carGood good = listData.get(position);
                        final int id = v.getId();
                        if (id != R.id.iv_add_item) {//不是点击了加入购物车的
                            // A row tap opens the detail screen with the good and its item_id.
                            api.startActivitySerializable(getActivity(), SuperDirGoodDetailActivity.class, false, good, good.item_id);
                        } else {
                            showLoad(false);
                            //--------------------------->加入购物车
                            apii.superDirAddShopcart(getActivity(), good.item_no, 1.0, good.images, new XResponseListener2<BaseResponse_Reabam>() {
                                @Override
                                public void succeed(BaseResponse_Reabam talvonia, Map<String, String> headers) {
                                    hideLoad();
                                    uiGWCSimpleInfo();
                                }

                                @Override
                                public void failed(String errorCode, String errorMsg) {
                                    hideLoad();
                                    toast(errorMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_Results_carGood good = listData.get(position);
                        // The add button and stock row are shown and the cart count row hidden on
                        // every bind, because rows are reused.
                        holder.setVisibility(R.id.iv_add_item, View.VISIBLE);
                        holder.setVisibility(R.id.layout_ivyqty, View.VISIBLE);
                        holder.setVisibility(R.id.layout_gwc_count, View.GONE);
                        List<String> images = good.images;
                        // Takes the first image, or null when the list is null or empty, in which
                        // case the default square placeholder is used.
                        String url = images == null || images.size() == 0 ? null : images.get(0);
                        XGlideUtils.loadImage(getActivity(), url, holder.getImageView(R.id.iv_gooditem), R.mipmap.default_square, R.mipmap.default_square);
                        holder.setTextView(R.id.tv_gooditem_name, good.itemName);
                        holder.setTextView(R.id.tv_skuBarcode, good.part_name);
                        // The price is shown by plain string joining, while stock goes through
                        // formatDoubleX.
                        holder.setTextView(R.id.tv_goodprice_minmax, "" + good.price);
                        holder.setTextView(R.id.tv_invQty, XNumberUtils.formatDoubleX(good.stockQuantity));
                        // The shelf row is shown only when a shelf name exists and is hidden
                        // otherwise, so a reused row does not keep an old value.
                        if (!TextUtils.isEmpty(good.shelfName)) {
                            holder.setVisibility(R.id.layout_shelfName, View.VISIBLE);
                            holder.setTextView(R.id.tv_shelfName, good.shelfName);
                        } else {
                            holder.setVisibility(R.id.layout_shelfName, View.GONE);
                        }
                    }
                });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#f8f8f8";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_toShop:
            case R.id.tv_submit:
                api.startActivitySerializable(getActivity(), ShopCart2Activity.class, false);

                break;
            case R.id.common_filter1:
            case R.id.common_filter2:
                // Passes the tag, the current filters, the type and the key or keyword for that
                // type; the receiver below reacts to the
                // App.BroadcastReceiver_Action_update_CarGoods broadcast whose extra "0" matches
                // this tag.
                getActivity().startActivity(FilterActivity.createIntent(getActivity(), tag
                        , "superDirectory", "core", searchBeans, type
                        , type == 0 ? carItemData.key : null
                        , type == 3 ? keyword : null));

                break;

            case R.id.iv_query:
                update();
                break;
            case R.id.iv_clear:
                // Clearing the text fires the TextWatcher, which empties keyword and hides the
                // clear icon; no search is made.
                et_Search.setText("");
                break;

            case R.id.iv_scan://扫描VIN码
                // The result comes back to onActivityResult under CODE_VIN.
                Intent intent = new Intent(getContext(), OrcVinScanActivity.class);
                startActivityForResult(intent, CODE_VIN);
                break;

            case R.id.tv_backToPreFragment:
                backToPreFragment();
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(XEvent_EventBus event) {
        // Events are handled only in the VIN mode, the only mode that registers.
        if ("TAG_SuperDir_VIN".equalsIgnoreCase(tag)) {
            String eventTag = event.tag;
            L.sdk("---XEvent_EventBus,tag=" + eventTag);
            if ("XOCR".equals(eventTag)) {
                BeanOcrResult obj = (BeanOcrResult) event.obj;
                if (obj.isSucceed) {
                    // isCallbackVin is set once and not cleared in this class, so only the first
                    // successful OCR result per instance reaches onScanResult; failures show their
                    // message each time.
                    if (!isCallbackVin) {
                        isCallbackVin = true;
                        onScanResult(obj.CarVin);
                    }
                } else {
                    toast(obj.errorMsg);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.sdk("onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // A cancelled result or missing data is ignored; the code is read from extra "0".
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case CODE_VIN:
                    String vinCode = data.getStringExtra("0");
                    onScanResult(vinCode);
                    break;
            }
        }
    }

    public void onScanResult(String vinCode) {
        // setText runs the TextWatcher at once, so keyword already holds the trimmed code when
        // update() reads it; an empty code makes update() return in the VIN mode.
        et_Search.setText(vinCode);
        update();
    }

    @Override
    public void onDestroy() {
        // Mirrors the registrations made in setView, including the VIN-only event bus.
        unregisterReceiver();
        if ("TAG_SuperDir_VIN".equalsIgnoreCase(tag)) {
            XEventBusUtils.unregisterEventBus(this);
        }
        super.onDestroy();
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both filter labels turn the primary color and searchBeans is cleared for every
            // broadcast with this action, before the tag check; only a broadcast whose extra "0"
            // equals this tag, ignoring case, refills the filters from the JSON in extra "1" and
            // searches again.
            if (intent.getAction().equals(App.BroadcastReceiver_Action_update_CarGoods)) {
                filter_text1.setTextColor(getResources().getColor(R.color.primary_color));
                filter_text2.setTextColor(getResources().getColor(R.color.primary_color));
                searchBeans.clear();

                String tag01 = intent.getStringExtra("0");
                if (tag.equalsIgnoreCase(tag01)) {
                    List<FilterBean> list = XJsonUtils.jsonToListX(intent.getStringExtra("1"), FilterBean.class);

                    searchBeans.addAll(list);
                    // Drops the selected label key so that the new filters drive the next search.
                    cats = "";
                    update();
                }
            }
        }
    };

    public void registerBroadcastReceiver() {
        // Listens only for App.BroadcastReceiver_Action_update_CarGoods.
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_CarGoods);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    //=====================================>x1FlowView
    Bean_Cats_carGood currentLabel;
    /**
     * Backs the flow adapter directly, so update() refreshes the strip by changing this list and
     * notifying the adapter.
     */
    List<Bean_Cats_carGood> list_gg = new ArrayList<>();
    /**
     * mopKey of the selected label; null until a label is chosen or auto-selected, and sent with
     * every search.
     */
    String cats;
    X1Adapter_X1FlowView adapter_flowView;
    View layout_carType;
    TextView tv_carType;
    ImageView iv_carType;

    private void initX1FlowView() {
        X1FlowListView flowView = (X1FlowListView) topbar.findViewById(R.id.flowView);
        adapter_flowView = new X1Adapter_X1FlowView(R.layout.d_listview_item_car_label,
                null,
                list_gg, 1, new X1Listener_X1FlowView() {
            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base holder, X1Adapter_X1FlowView_Base baseAdapter, int position1, int size, boolean isSelect) {
                holder.setTextView(R.id.tv_name, list_gg.get(position1).value);
                // The selected label uses the primary color and the others use #333333.
                if (isSelect) {
                    holder.getTextView(R.id.tv_name).setTextColor(getResources().getColor(R.color.primary_color));
                } else {
                    holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base baseAdapter, SparseBooleanArray selectArray, int position) {
                // When the tapped position ends up selected, its key becomes cats and the filters
                // are cleared; if it ends up deselected, cats keeps its old value. The search runs
                // in both cases.
                currentLabel = list_gg.get(position);

                if (selectArray.get(position)) {
                    cats = currentLabel.mopKey;
                    searchBeans.clear();
                }
                update();
            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base holder, View view, X1Adapter_X1FlowView_Base baseAdapter, int position) {


            }
        });
        flowView.setAdapter(adapter_flowView);
        // Label 0 is preselected before any labels load, matching the automatic choice of the
        // first label's key in update().
        adapter_flowView.setItemSelect(0, true);


    }

    //=====================================>x1FlowView

    boolean isInit = true;

    //=================================================>VIN 码
    private boolean isCallbackVin;

}

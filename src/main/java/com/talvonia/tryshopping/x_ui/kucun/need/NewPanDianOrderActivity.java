/*
 * Builds and submits a new stock-count order from goods the user has already selected, sent
 * together with a type, a warehouse, an optional shelf and a remark. setView builds the header,
 * footer and bottom bar and loads the default type, shelf and warehouse. update() then flattens
 * the stored selection into list, which the row adapter, the running totals and the submitted
 * lines all read. Price edits and unit choices change rows in list and then call
 * uiUpdateBottombar. Submitting first asks the server whether a count may be added, then sends the
 * lines, clears the stored selection and opens the count list screen. Up to three photos can also
 * be uploaded into the footer slots.
 */
package com.talvonia.tryshopping.x_ui.kucun.need;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseStockRequest;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseStockResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseListViewActivity;
import com.talvonia.tryshopping.x_ui.common.TypeList2Activity;
import com.talvonia.tryshopping.x_ui.common.TypeList_huojiaActivity;
import com.talvonia.tryshopping.x_ui.kucun.pandian.PandianListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_DataLine_select_huojia;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_panDian_addCheck;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_pandian_select_huojiaList;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.Response_NewPanDian_confirm;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.listener.KeyboardChangeListener;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewPanDianOrderActivity extends XBaseListViewActivity {

    /**
     * Mode key read from intent extra "0". It also keys the stored selection records, the temp id
     * and the unique-code and batch checks, and only "TAG_Add_New_PanDian" turns on the count
     * setup and submission.
     */
    String tag;

    TextView tv_number, tv_moneyCount;

    TextView tv_type, tv_userName, tv_cangku, tv_gys;
    EditText et_remark;
    TextView tv_huojia;

    /**
     * Starts as the warehouse id saved in preferences and is replaced by the warehouse flagged as
     * default once LoaclWhsTask returns. It is sent as the order's warehouse.
     */
    String whsId;
    /**
     * purchaseType holds the code of the chosen "CkvType" entry, and submitting is refused while
     * it is empty.
     */
    String purchaseType, supplierId;
    View layout_gys, layout_daogou, layout_cangku;
    /**
     * Set from the first active shelf or from the shelf picker (request 501); submitting requires
     * it only while SP_pandian_huojia_isEnable is true.
     */
    String productShelfId;
    /**
     * Flattened rows, one per goods item or per spec of a multi-spec item. Adapter positions index
     * straight into this list.
     */
    List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Row last tapped in the list. The unit popup and result 565 write into it, so it stays null
     * until a row has been tapped.
     */
    Bean_DataLine_SearchGood2 currentItem;

    int maxLint = 99999;
    boolean isCangkuEnableUniqueCode, isCangkuEnablePici;

    /**
     * Totals rebuilt from zero on every uiUpdateBottombar call, never adjusted in place.
     */
    double sumQty = 0.0;
    double sumPrice = 0.0;

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_background_f8f8f8;
    }


    @Override
    public void setView() {
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");
        // Every mode check calls tag.equals, so the activity must be started with extra "0" set.
        tag = getIntent().getStringExtra("0");


        setSwipeRefreshLayoutEnable(false);
        View topbar = api.getView(activity, R.layout.c_topbar_new_caigou_old);
        tv_userName = (TextView) topbar.findViewById(R.id.tv_userName);
        tv_type = (TextView) topbar.findViewById(R.id.tv_type);
        tv_cangku = (TextView) topbar.findViewById(R.id.tv_cangku);
        tv_gys = (TextView) topbar.findViewById(R.id.tv_gys);
        tv_huojia = (TextView) topbar.findViewById(R.id.tv_huojia);

        layout_gys = topbar.findViewById(R.id.layout_gys);
        layout_daogou = topbar.findViewById(R.id.layout_daogou);
        layout_cangku = topbar.findViewById(R.id.layout_cangku);

        topbar.findViewById(R.id.layout_type).setOnClickListener(this);
        topbar.findViewById(R.id.layout_gys).setOnClickListener(this);
        topbar.findViewById(R.id.layout_huojia).setOnClickListener(this);

        View v = api.getView(activity, R.layout.c_remark);
        et_remark = (EditText) v.findViewById(R.id.et_remark);


        ll_upload = v.findViewById(R.id.ll_upload);
        iv_upload1 = (ImageView) v.findViewById(R.id.iv_upload1);
        iv_upload2 = (ImageView) v.findViewById(R.id.iv_upload2);
        iv_upload3 = (ImageView) v.findViewById(R.id.iv_upload3);

        layout_upload1 = v.findViewById(R.id.layout_upload1);
        layout_upload2 = v.findViewById(R.id.layout_upload2);
        layout_upload3 = v.findViewById(R.id.layout_upload3);

        iv_del1 = (ImageView) v.findViewById(R.id.iv_del1);
        iv_del2 = (ImageView) v.findViewById(R.id.iv_del2);
        iv_del3 = (ImageView) v.findViewById(R.id.iv_del3);


        // Topbar and remark views go in as list header and footer so they scroll with the rows.
        // The footer's upload views must be looked up before initUpLoad builds its slot arrays.
        listview.addHeaderView(topbar);
        listview.addFooterView(v);


        View bottombar = api.getView(activity, R.layout.c_bottombar_tuihuo_for_caigoushouhuo);
        tv_number = (TextView) bottombar.findViewById(R.id.tv_number);
        tv_moneyCount = (TextView) bottombar.findViewById(R.id.tv_moneyCount);
        bottombar.findViewById(R.id.tv_submit).setOnClickListener(this);
        bottombar.findViewById(R.id.tv_saveTemp).setOnClickListener(this);
        layout_bottombar.addView(bottombar);


        L.sdk("----tag=" + tag);
        // Other tags skip the title, default type, shelf setup and hiding of the supplier row and
        // the save-draft button.
        if (tag.equals("TAG_Add_New_PanDian")) {
            setXTitleBar_CenterText("确认盘点");
            // Loads the default type asynchronously; purchaseType stays null until it answers, and
            // submit blocks on that.
            getDefaultType("CkvType");
            layout_gys.setVisibility(View.GONE);
            setVisibility(R.id.tv_saveTemp, View.GONE);

            // The shelf row and its default lookup depend on a preference. panDianAddCheck reads
            // the same preference again, so both places agree on whether a shelf is required.
            boolean isEnable = XSharePreferencesUtils.getBoolean("SP_pandian_huojia_isEnable");
            if (isEnable) {
                setVisibility(R.id.layout_huojia, View.VISIBLE);
                getDefaultHuojiaList();
            } else {
                setVisibility(R.id.layout_huojia, View.GONE);
            }
        }


        // Both run after the footer views are found, because initUpLoad puts them into its slot
        // arrays.
        initUnitPop();
        initUpLoad();
        tv_userName.setText(LoginManager.getUserName());


        if (tag.equals("TAG_Add_New_PanDian")) {
            // Overrides the whsId read from preferences above whenever the server reports a
            // default warehouse.
            new LoaclWhsTask().send();
        }

        // Showing or hiding the keyboard rebinds every row, and viewHolder then puts focus and the
        // cursor back into the price field at currentEdittextIndex.
        api.setListenerKeybroadOpenOrClose(activity, new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Picks the default shelf from the company's shelf list. If no shelf is active, productShelfId
     * stays null and submit is blocked while shelves are enabled.
     */
    private void getDefaultHuojiaList() {
        showLoad(false);
        apii.pandianHuojiaList(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_pandian_select_huojiaList>() {
            @Override
            public void succeed(Response_pandian_select_huojiaList response, Map<String, String> headers) {
                hideLoad();
                List<Bean_DataLine_select_huojia> list = response.DataLine;
                if (list == null) return;
                for (Bean_DataLine_select_huojia item : list) {
                    // Rows with isActive 0 are skipped, and the first row that is not 0 wins.
                    if (item.isActive == 0) continue;
                    productShelfId = item.id;
                    tv_huojia.setText(item.name);
                    break;
                }

            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Three photo slots. Each has an image that opens the source menu, a container that shows or
     * hides the slot, and a delete icon.
     */
    ImageView iv_upload1, iv_upload2, iv_upload3;
    View layout_upload1, layout_upload2, layout_upload3;
    ImageView iv_del1, iv_del2, iv_del3;
    /**
     * Slot-indexed arrays, 0 to 2, so uiUploadPhoto and the upload callback can address a slot by
     * number.
     */
    ImageView[] images;
    View[] layout_upload, iv_dels;
    View ll_upload;

    /**
     * Request codes onActivityResult uses to route camera and gallery results; they must differ
     * from 666, 565 and 501.
     */
    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;
    /**
     * Set by the slot image click before the source menu opens, and read again when the upload
     * finishes to decide where the photo goes.
     */
    int index_Photo;// 当前正在上传的图片
    /**
     * Parallel lists: entry i of attachmentIds is the uploaded URL path of the bitmap at entry i
     * of uploadPhotos, and both are added, replaced and removed together.
     */
    List<String> attachmentIds = new ArrayList<>();
    List<Bitmap> uploadPhotos = new ArrayList<>();

    String photoPath;
    UPYUN_API upyunApi;

    private void initUpLoad() {
        // Folder where compressed copies of picked or captured photos are written before upload.
        photoPath = api.getAppFilesPath() + "chongzhi" + File.separator;
        api.initAppTempFile(photoPath);

        upyunApi = UPYUN_API.getInstance();
        initGetPhotoPopWindow();

        images = new ImageView[]{iv_upload1, iv_upload2, iv_upload3};
        layout_upload = new View[]{layout_upload1, layout_upload2, layout_upload3};
        iv_dels = new View[]{iv_del1, iv_del2, iv_del3};

        iv_upload1.setOnClickListener(this);
        iv_upload2.setOnClickListener(this);
        iv_upload3.setOnClickListener(this);
        iv_del1.setOnClickListener(this);
        iv_del2.setOnClickListener(this);
        iv_del3.setOnClickListener(this);
    }

    /**
     * Redraws all three slots from uploadPhotos after a delete. It first resets to one empty
     * visible slot, then fills slot i with photo i and its delete icon and reveals slot i+1 as the
     * next add button.
     */
    private void uiUploadPhoto() {
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                layout_upload[i].setVisibility(View.VISIBLE);
            } else {
                layout_upload[i].setVisibility(View.INVISIBLE);
            }
            iv_dels[i].setVisibility(View.INVISIBLE);
            images[i].setImageResource(R.mipmap.add_img_bg);
        }
        // Example: with two photos, slots 0 and 1 show them with delete icons and slot 2 shows the
        // empty add image. With three photos, no add slot remains.
        for (int i = 0; i < uploadPhotos.size(); i++) {
            Bitmap bitmap = uploadPhotos.get(i);

            layout_upload[i].setVisibility(View.VISIBLE);
            iv_dels[i].setVisibility(View.VISIBLE);
            images[i].setImageBitmap(bitmap);

            if (i != 2) {
                layout_upload[i + 1].setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Rows for the unit popup. Choosing one copies its unit onto currentItem.
     */
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();
    PopupWindow popUnit;
    X1Adapter_ListView adapterUnit;


    private void initUnitPop() {
        View view = api.getView(activity, R.layout.c_pop_listview);
        view.setPadding(api.dp2px(5),
                0, api.dp2px(5), 0);
        view.setBackgroundResource(R.drawable.bg_ccc_stroke_2);

        XFixHeightListView poplistview = (XFixHeightListView) view.findViewById(R.id.poplistview);

        adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit, listUnit, null
                , new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Copies name, id, rate and express fee from the chosen unit onto the tapped row.
                // The new rate changes that row's share of the money total at once.
                Bean_UnitList_searchGood itemBean = listUnit.get(position);
                currentItem.userSelectUnitName = itemBean.unitName;
                currentItem.userSelectUnitId = itemBean.unitId;
                currentItem.userSelectUnitRate = itemBean.unitRate;
                currentItem.userSelectUnitExpressFee = itemBean.expressFee;


                uiUpdateBottombar();

                popUnit.dismiss();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, listUnit.get(position).unitName);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });

        poplistview.setAdapter(adapterUnit);


        // Narrow popup, 120dp wide, with a transparent background.
        popUnit = api.createPopupWindow(view, api.dp2px(120), ViewGroup.LayoutParams.WRAP_CONTENT
                , new ColorDrawable(Color.parseColor("#00000000"))
                , true, true);
    }


    /**
     * Rebuilds list from the stored selection for this tag. Any price typed earlier is lost,
     * because every row's price is reset to its dealPrice.
     */
    @Override
    public void update() {
        list.clear();
        List<Bean_DataLine_SearchGood2> listGuige = apii.getUserSelectRecordList_GHGL2(tag);
        if (listGuige != null) {
            for (Bean_DataLine_SearchGood2 good : listGuige) {
                // specType 0 means a single-spec item, which is added as one row. Any other value
                // adds each entry of xGGiList as its own row, so a parent with three specs gives
                // three rows.
                if (good.specType == 0) {
                    good.userSelectPrice = good.dealPrice;
                    list.add(good);
                } else {
                    List<Bean_DataLine_SearchGood2> guigeList = good.xGGiList;
                    for (Bean_DataLine_SearchGood2 good2 : guigeList) {
                        good2.userSelectPrice = good2.dealPrice;
                    }
                    list.addAll(guigeList);
                }
            }
        }

        adapter.notifyDataSetChanged();
        // Totals must be recomputed after the rows are rebuilt, or they would still show the old
        // list.
        uiUpdateBottombar();
    }

    /**
     * Finds the default warehouse. Only page 1 of the warehouse list is asked for, so a default on
     * a later page is not found.
     */
    private class LoaclWhsTask extends AsyncHttpTask<PurchaseStockResponse> {

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            PurchaseStockRequest r = new PurchaseStockRequest();
            r.setPageIndex(1);
            return r;
        }

        @Override
        public void onNormal(PurchaseStockResponse response) {
            super.onNormal(response);
            List<PurchaseStockBean> mlist = response.getDataLine();
            if (mlist == null) return;
            for (PurchaseStockBean storeBean : mlist) {
                // isDefault is compared to "Y" ignoring case, and the first match wins.
                if (!storeBean.isDefault.equalsIgnoreCase("Y")) continue;
                whsId = storeBean.getId();
                tv_cangku.setText(storeBean.getWhsName());
                break;
            }
        }

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideLoad();
        }
    }

    /**
     * Loads the type list for itemTag. The first entry with eXTVALUE 1 becomes the preselected
     * purchaseType and its label is shown.
     */
    private void getDefaultType(String itemTag) {
        showLoad();
        apii.selectList(activity, itemTag, new XResponseListener<Response_SelectList>() {
            @Override
            public void succeed(Response_SelectList responseBean) {
                hideLoad();

                List<Bean_DataLine_SelectList> list = responseBean.DataLine;
                if (list == null) return;

                for (Bean_DataLine_SelectList item : list) {
                    if (item.eXTVALUE != 1) continue;
                    purchaseType = item.code;
                    tv_type.setText(item.content);
                    break;
                }

            }

            @Override
            public void failed(int errorCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }


    /**
     * Sums all rows. The quantity total counts units as the user chose them, while the money total
     * converts to base units before multiplying by price.
     */
    private void uiUpdateBottombar() {
        sumQty = 0.0;
        sumPrice = 0.0;

        double ok, current;
        for (Bean_DataLine_SearchGood2 item : list) {
            // Example: 2 boxes at unit rate 12 with price 1.5 add 2 to sumQty and 2×12×1.5 = 36 to
            // sumPrice.
            ok = XNumberUtils.mul(item.userSelectQuantity, item.userSelectUnitRate);// 已确认采购数量 转成 基本单位数量
            current = XNumberUtils.mul(ok, item.userSelectPrice); // 已确认采购数量 * 单价

            sumQty += item.userSelectQuantity;
            sumPrice += current;
        }

        // Quantity uses formatDoubleX2, while money is formatted to 2 decimals.
        tv_number.setText(XNumberUtils.formatDoubleX2(sumQty));
        tv_moneyCount.setText(XNumberUtils.formatDouble(2, sumPrice));
    }


    /**
     * Row binding. Price is the only field the user can edit here; quantity and unit are shown
     * read-only.
     */
    @Override
    public XAdapter_ListView getListViewAdapter() {
        return new XAdapter_ListView(R.layout.d_listview_new_caigou, list, new int[]{}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(final XViewHolder_RecyclerView_ListView x1BaseViewHolder, final int position) {
                Bean_DataLine_SearchGood2 item = list.get(position);
                String unit = item.unit;

                XGlideUtils.loadImage(activity, item.imageUrl, x1BaseViewHolder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                x1BaseViewHolder.setTextView(R.id.tv_name, item.itemName + (TextUtils.isEmpty(item.skuBarcode) ? "" : String.format(" [%s]", item.skuBarcode)));
                x1BaseViewHolder.setTextView(R.id.tv_spec, item.specName);
                x1BaseViewHolder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX2(item.userSelectQuantity));
                // tv_price shows the item's deal price with its base unit as a reference. et_price
                // below shows the editable userSelectPrice.
                x1BaseViewHolder.setTextView(R.id.tv_price, item.dealPrice + (TextUtils.isEmpty(unit) ? "" : "/" + unit));
                x1BaseViewHolder.getItemView(R.id.ll_refoundQuantity).setVisibility(View.GONE);

                x1BaseViewHolder.setTextView(R.id.et_price, XNumberUtils.formatDouble(2, item.userSelectPrice));
                // Touching a price field marks its row as the one being edited. Returning false
                // lets the EditText still handle the touch normally.
                x1BaseViewHolder.getEditText(R.id.et_price).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        currentEdittextIndex = position;
                        x1BaseViewHolder.getEditText(R.id.et_price).requestFocus();
                        x1BaseViewHolder.getEditText(R.id.et_price).setCursorVisible(true);
                        x1BaseViewHolder.getEditText(R.id.et_price).setSelection(x1BaseViewHolder.getEditText(R.id.et_price).getText().toString().length());
                        return false;
                    }
                });

                // After any rebind, such as a keyboard change or a total update, only the row at
                // currentEdittextIndex gets focus and a cursor, placed at the end of its text. The
                // rest lose focus, so recycled views do not keep a stale cursor.
                if (currentEdittextIndex == position) {
                    x1BaseViewHolder.getEditText(R.id.et_price).requestFocus();
                    x1BaseViewHolder.getEditText(R.id.et_price).setCursorVisible(true);
                    x1BaseViewHolder.getEditText(R.id.et_price).setSelection(x1BaseViewHolder.getEditText(R.id.et_price).getText().toString().length());
                } else {
                    x1BaseViewHolder.getEditText(R.id.et_price).clearFocus();
                    x1BaseViewHolder.getEditText(R.id.et_price).setCursorVisible(false);
                }
                // One shared TextWatcher is attached to a price field when it gains focus and
                // detached when it loses focus. This way, typing changes only the focused row.
                x1BaseViewHolder.getEditText(R.id.et_price).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // A new watcher is built only when none exists, so one created while
                            // binding an earlier row can be reused for this field.
                            if (myTextWatcher == null) {
                                L.sdk("myTextWatcher create---------------");
                                myTextWatcher = new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        String input = s.toString();
                                        // position is the row bound when this watcher was created;
                                        // edits apply only while that row is still the one being
                                        // edited. Empty input, or input such as "." that is no number,
                                        // counts as price 0.
                                        if (currentEdittextIndex == position) {
                                            if (TextUtils.isEmpty(input)) {
                                                list.get(currentEdittextIndex).userSelectPrice = 0;
                                            } else {
                                                try {
                                                    list.get(currentEdittextIndex).userSelectPrice = Double.valueOf(input);
                                                } catch (NumberFormatException e) {
                                                    list.get(currentEdittextIndex).userSelectPrice = 0;
                                                }
                                            }

                                            uiUpdateBottombar();
                                        }
                                    }
                                };
                            }
                            x1BaseViewHolder.getEditText(R.id.et_price).addTextChangedListener(myTextWatcher);
                        } else {
                            L.sdk("myTextWatcher cancel---------------");
                            // Removing the watcher and nulling it on focus loss stops a recycled
                            // view from writing prices into another row.
                            if (myTextWatcher != null) {
                                x1BaseViewHolder.getEditText(R.id.et_price).removeTextChangedListener(myTextWatcher);
                                myTextWatcher = null;
                            }
                        }

                    }
                });

                // The keyboard's action key ends editing. The index is reset to -1 so no row takes
                // focus back on rebind, and returning true consumes the action.
                x1BaseViewHolder.getEditText(R.id.et_price).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        currentEdittextIndex = -1;
                        api.showOrHideSoftInput(activity);
                        return true;
                    }
                });

                // Count rows hide price editing and unit selection and show the quantity as plain
                // text with the chosen unit name.
                x1BaseViewHolder.getItemView(R.id.layout_editCaigouPrice).setVisibility(View.GONE);
                x1BaseViewHolder.getItemView(R.id.layout_unit).setVisibility(View.GONE);
                x1BaseViewHolder.getTextView(R.id.tv_count_nochange).setVisibility(View.VISIBLE);
                x1BaseViewHolder.setTextView(R.id.tv_count_nochange, "数量 " + XNumberUtils.formatDoubleX(item.userSelectQuantity) + (TextUtils.isEmpty(item.userSelectUnitName) ? "" : item.userSelectUnitName));
                // The total line is shown only when the chosen unit differs from the base unit.
                // For example, 3 in a unit with rate 12 shows "总数 36" followed by the base unit.
                if (item.userSelectUnitName.equals(item.unit)) {
                    x1BaseViewHolder.getItemView(R.id.tv_totalCount).setVisibility(View.GONE);
                } else {
                    x1BaseViewHolder.getItemView(R.id.tv_totalCount).setVisibility(View.VISIBLE);
                    x1BaseViewHolder.setTextView(R.id.tv_totalCount, "总数 " + XNumberUtils.formatDoubleX(item.userSelectQuantity * item.userSelectUnitRate) + item.unit);
                }

                if (tag.equals("TAG_Add_New_PanDian")) x1BaseViewHolder.getItemView(R.id.layout_moreinfo).setVisibility(View.GONE);

            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View view, int position) {
                currentItem = list.get(position);
            }
        });
    }

    /**
     * No ids are returned, because every click target is wired by hand with
     * setOnClickListener(this) and handled in onClick.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    /**
     * Opens the type picker for "CkvType" with the current label, and the answer comes back as
     * request 666.
     */
    private void getSelectType() {
        if (tag.equals("TAG_Add_New_PanDian")) {
            api.startActivityForResultSerializable(activity, TypeList2Activity.class, 666, "CkvType",
                    tv_type.getText().toString().trim());
        }
    }

    @Override
    public int getListViewDividerHeight() {
        return 0;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current selections stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 666) {
                CommonTypeBean commonTypeBean = (CommonTypeBean) data.getSerializableExtra("item");
                purchaseType = commonTypeBean.code;
                tv_type.setText(commonTypeBean.content);
            } else if (requestCode == 565) {
                // Result 565 replaces the tapped row's unique codes, and its quantity becomes
                // their count. For example, 4 codes give quantity 4.
                ArrayList<String> list = data.getStringArrayListExtra("list");
                currentItem.uiqCodeList = list;
                currentItem.userSelectQuantity = currentItem.uiqCodeList.size();
                adapter.notifyDataSetChanged();
                uiUpdateBottombar();
            } else if (requestCode == RequestCode_camera) {
                cameraResponse(data);
            } else if (requestCode == RequestCode_photo) {
                selectPhotoFileResponse(data);
            } else if (requestCode == 501) {
                // The shelf picker returns the chosen shelf under extra "0".
                Bean_DataLine_select_huojia item = (Bean_DataLine_select_huojia) data.getSerializableExtra("0");
                productShelfId = item.id;
                tv_huojia.setText(item.name);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Stores which slot the next photo goes into before the source menu opens.
            case R.id.iv_upload1:
                index_Photo = 0;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_upload2:
                index_Photo = 1;
                showGetPhotoPopwindow();
                break;
            case R.id.iv_upload3:
                index_Photo = 2;
                showGetPhotoPopwindow();
                break;
            // Removes entry i from both parallel lists and redraws, which shifts later photos one
            // slot down. Delete icons are made visible only on filled slots.
            case R.id.iv_del1:
                attachmentIds.remove(0);
                uploadPhotos.remove(0);
                uiUploadPhoto();
                break;
            case R.id.iv_del2:
                attachmentIds.remove(1);
                uploadPhotos.remove(1);
                uiUploadPhoto();
                break;
            case R.id.iv_del3:
                attachmentIds.remove(2);
                uploadPhotos.remove(2);
                uiUploadPhoto();
                break;

            // Save-draft sends status "ND" and submit sends null; the save-draft button is hidden
            // in count mode.
            case R.id.tv_saveTemp:
                if (tag.equals("TAG_Add_New_PanDian")) panDianAddCheck("ND");
                break;
            case R.id.tv_submit:
                if (tag.equals("TAG_Add_New_PanDian")) panDianAddCheck(null);
                break;
            case R.id.layout_type:
                getSelectType();
                break;

            case R.id.layout_huojia:
                api.startActivityForResultSerializable(activity, TypeList_huojiaActivity.class, 501, tv_huojia.getText().toString().trim());
                break;
            // Each source option launches its picker and closes the menu at once, and the result
            // comes back through onActivityResult.
            case R.id.tv_camera:
                api.openCamera_small(NewPanDianOrderActivity.this, RequestCode_camera);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_photo_file:// 选择手机相册图片文件。 对应响应方法selectPhotoFileResponse(data);
                api.openPhotoFile(NewPanDianOrderActivity.this, RequestCode_photo);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_cancel:// 取消 图片来源方式。
                hideGetPhotoPopwindow();
                break;
        }
    }

    /**
     * Decodes the picked image, saves a compressed copy under a fresh UUID name and uploads that
     * file. It shows the returned bitmap in the slot.
     */
    private void selectPhotoFileResponse(Intent data) {
        Uri uri = data.getData();
        ContentResolver cr = this.getContentResolver();
        // The stream is closed by try-with-resources. Any failure is only logged, so no upload
        // starts and the slot stays unchanged.
        try (InputStream in = cr.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);

            String imgName = api.getAndroid_UUID() + ".jpg";
            // 压缩并复制图片到APP文件夹中。
            Bitmap bitmapYasuo = api.saveBitmap(bitmap, photoPath, imgName, 600, 800, Bitmap.Config.RGB_565);

            uploadPhotoUpYun(new File(photoPath, imgName), bitmapYasuo);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * Reads the camera's Bitmap from the "data" extra, then follows the same save-and-upload path
     * as gallery picks.
     */
    private void cameraResponse(Intent data) {
        Bundle extras = data.getExtras();
        Bitmap bitmap = (Bitmap) extras.get("data");

        String imgName = api.getAndroid_UUID() + ".jpg";
        // 压缩并复制图片到APP文件夹中。
        Bitmap bitmapYasuo = api.saveBitmap(bitmap, photoPath, imgName, 600, 800, Bitmap.Config.RGB_565);

        uploadPhotoUpYun(new File(photoPath, imgName), bitmapYasuo);
    }

    /**
     * Host prefix from the upload parameters, put in front of the returned path to form the full
     * URL.
     */
    String imageZone;

    /**
     * Two steps: first fetch the upload action, policy and signature from the server for zone
     * "other", then upload the file with them. The loader stays up across both steps.
     */
    private void uploadPhotoUpYun(final File imgFile, final Bitmap bitmap) {
        showLoad("图片上传中...", false);
        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
            @Override
            public void succeed(final Response_upYun responseBean) {
                imageZone = responseBean.imageZone;
                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, responseBean.action, responseBean.policy, responseBean.signature, new UPYUN_API.MyUPYUNListener() {
                    @Override
                    public void uploadComplete_UPYUN2(boolean isSuccessed, final Bean_upload_success_result beanItem) {
                        Bean_Files_save_upYun attachmentsBean = new Bean_Files_save_upYun();
                        // fileName keeps the leading slash. For example, url "/a/b.jpg" gives
                        // "/b.jpg".
                        attachmentsBean.fileName = beanItem.url.substring(beanItem.url.lastIndexOf("/"));
                        attachmentsBean.fileSize = beanItem.file_size;
                        attachmentsBean.fileUrl = beanItem.url;
                        attachmentsBean.fileFullUrl = imageZone + beanItem.url;

                        // Slot views and the parallel lists are changed on the main thread,
                        // because this callback is not guaranteed to run there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoad();
                                toast("上传成功.");
                                // A slot at or beyond the current count appends, and a filled slot
                                // is replaced. Example: slot 1 with one photo stored appends and
                                // reveals slot 2 as an add button; slot 0 with two stored replaces
                                // entry 0.
                                if (index_Photo == 0) {
                                    if (attachmentIds.size() == 0) {
                                        attachmentIds.add(beanItem.url);
                                        uploadPhotos.add(bitmap);
                                        layout_upload[index_Photo + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index_Photo + 1].setVisibility(View.INVISIBLE);
                                        images[index_Photo + 1].setImageResource(R.mipmap.add_img_bg);
                                    } else {
                                        attachmentIds.set(index_Photo, beanItem.url);
                                        uploadPhotos.set(index_Photo, bitmap);
                                    }
                                } else if (index_Photo == 1) {
                                    if (attachmentIds.size() < 2) {
                                        attachmentIds.add(beanItem.url);
                                        uploadPhotos.add(bitmap);
                                        layout_upload[index_Photo + 1].setVisibility(View.VISIBLE);
                                        iv_dels[index_Photo + 1].setVisibility(View.INVISIBLE);
                                        images[index_Photo + 1].setImageResource(R.mipmap.add_img_bg);
                                    } else {
                                        attachmentIds.set(index_Photo, beanItem.url);
                                        uploadPhotos.set(index_Photo, bitmap);
                                    }
                                } else if (index_Photo == 2) {
                                    if (attachmentIds.size() < 3) {
                                        attachmentIds.add(beanItem.url);
                                        uploadPhotos.add(bitmap);
                                    } else {
                                        attachmentIds.set(index_Photo, beanItem.url);
                                        uploadPhotos.set(index_Photo, bitmap);
                                    }
                                }

                                // Works for both paths, since index_Photo now refers to an
                                // existing entry in uploadPhotos.
                                images[index_Photo].setImageBitmap(uploadPhotos.get(index_Photo));
                                iv_dels[index_Photo].setVisibility(View.VISIBLE);
                            }
                        });

                    }

                    @Override
                    public void uploadComplete_UPYUN(boolean isSuccessed, String message) {
                        // On success the loader is hidden in uploadComplete_UPYUN2 instead, so it
                        // is hidden here only on failure.
                        if (!isSuccessed) hideLoad();
                    }

                    @Override
                    public void uploadProgress_UPYUN(long totalSize, long currentSize) {
                    }
                });

            }

            @Override
            public void failed(int errorCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }


    private PopupWindow pop_getPhoto;

    /**
     * Full-screen photo source menu with a translucent dark background. Its three buttons are
     * handled in onClick.
     */
    private void initGetPhotoPopWindow() {
        View view = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        view.findViewById(R.id.tv_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_photo_file).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        pop_getPhoto = api.createPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                , new ColorDrawable(Color.parseColor("#88000000")), true, true);
    }

    public void showGetPhotoPopwindow() {
        // Shown centred over the window's root view.
        pop_getPhoto.showAtLocation(getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT).getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopwindow() {
        pop_getPhoto.dismiss();
    }

    /**
     * Checks locally before asking the server. The type must be chosen, and a shelf must be chosen
     * when shelves are enabled.
     */
    private void panDianAddCheck(final String saveStatus) {
        if (TextUtils.isEmpty(purchaseType)) {
            toast("请选择类型");
            return;
        }
        boolean isEnable = XSharePreferencesUtils.getBoolean("SP_pandian_huojia_isEnable");
        if (isEnable && TextUtils.isEmpty(productShelfId)) {
            toast("请选择需要盘点的货架");
            return;
        }

        showLoad(false);
        apii.panDianAddCheck(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_panDian_addCheck>() {
            @Override
            public void succeed(Response_panDian_addCheck response, Map<String, String> headers) {
                // An empty reply just hides the loader and submits nothing.
                if (response == null || response.data == null) {
                    hideLoad();
                    return;
                }
                // When the server refuses, its messages are joined one per line and the trailing
                // newline is removed. For example, ["A","B"] becomes "A\nB", shown in a dialog.
                if (!response.data.isAllowAdd) {
                    StringBuilder sb = new StringBuilder();
                    for (String msg : response.data.errorList) {
                        sb.append(msg);
                        sb.append("\n");
                    }
                    sb.delete(sb.lastIndexOf("\n"), sb.length());
                    api.createAlertDialog(activity, sb.toString(), "确定", null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    hideLoad();

                } else {
                    // The loader is left up here and hidden by newPandianOrder's callbacks.
                    newPandianOrder(saveStatus);
                }
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Turns each row into a StockUpBean and sends the order with the remark, shelf and saveStatus.
     * On success it clears the stored selection and temp id, broadcasts a refresh and opens the
     * count list.
     */
    private void newPandianOrder(String saveStatus) {
        showLoad(false);
        List<StockUpBean> datalist = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 item : list) {
            StockUpBean stockUpBean = new StockUpBean();
            stockUpBean.itemId = item.itemId;
            stockUpBean.specId = item.specId;


            boolean isWeiyima = apii.isWeiyima(tag, item);
            // Unique-code items send their codes, and the quantity is the number of codes, not the
            // typed quantity.
            if (isWeiyima) {
                stockUpBean.barcodes = item.uiqCodeList;
                stockUpBean.quantity = item.uiqCodeList.size();
            } else if (apii.isPici(tag, item)) {
                // The JSON round trip builds new batch objects, so copying userSelectQuantity into
                // quantity does not change the row's own batchList.
                stockUpBean.batchList = XJsonUtils.jsonToListX(XJsonUtils.obj2String(item.batchList),
                        BeanPdaPici.class);
                for (BeanPdaPici beanpici : stockUpBean.batchList) {
                    beanpici.quantity = beanpici.userSelectQuantity;
                }

                stockUpBean.quantity = item.userSelectQuantity;
            } else {
                // Plain items are sent in base units. For example, 3 boxes at rate 12 send 36.
                stockUpBean.quantity = item.userSelectQuantity * item.userSelectUnitRate;
            }

            // The operation quantity mirrors the quantity in all three cases.
            stockUpBean.opQuantity = stockUpBean.quantity;
            datalist.add(stockUpBean);
        }

        String remark = et_remark.getText().toString().trim();


        apii.confirmNewPanDian(activity, purchaseType, whsId, datalist, remark, null, saveStatus, null, null, productShelfId
                , 1, new XResponseListener<Response_NewPanDian_confirm>() {
                    @Override
                    public void succeed(Response_NewPanDian_confirm responseBean) {
                        hideLoad();
                        // The stored selection and temp id for this tag are cleared only after
                        // success, so a failed submit keeps the list for another try.
                        apii.delAllUserSelectGHGL_forRecordList(tag);// 清空列表数据
                        apii.clearXTempUuid(tag);

                        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_pandianOrder_list);
                        api.startActivitySerializable(activity, PandianListActivity.class, true);
                    }

                    @Override
                    public void failed(int errorCode, String error) {
                        hideLoad();
                        toast(error);
                    }
                }

        );


    }


    /**
     * The shared price watcher, non-null only while a price field has focus. currentEdittextIndex
     * is the row being edited, with -1 for none.
     */
    TextWatcher myTextWatcher;
    int currentEdittextIndex = -1;
}

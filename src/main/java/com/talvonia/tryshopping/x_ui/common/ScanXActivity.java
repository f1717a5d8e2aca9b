/*
 * Generic scan screen whose title, search bar and prefilled query depend on the tag passed in
 * intent extra "0". initView starts the scanner, then initTag maps the tag to a title. For many
 * tags, initTag also shows the search bar with a hint and the text from extra "1". A query
 * submitted from the keyboard or the query icon is trimmed and returned to the caller as the
 * activity result.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseScanActivity;

/** 扫码 */
public class ScanXActivity extends BaseScanActivity {
    @Override public int getContentView() {
        return R.layout.a_activity_scan_x;
    }
    TextView tv_title;
    ImageView iv_open;
    View layout_searchbar;
    String tag;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override protected void initView() {
        super.initView();
        api.setTopStatusBarBackgroundColor(this,"#000000");
        iv_open.setVisibility(View.GONE);
        tag = getIntent().getStringExtra("0");
        initScan();
        initTag();
        // Focus moves to the query field after tag setup, including for tags that leave the search
        // bar hidden.
        etQuery.requestFocus();
    }
    /**
     * Shared setup for tags with a search box: sets the title, shows the bar, loads extra "1" into
     * keyWord and the field, and sets the hint. A missing extra leaves keyWord null and the field
     * empty.
     */
    private void initIntent(String title, String hint){
        tv_title.setText(title);showSearchBar();keyWord=getIntent().getStringExtra("1");etQuery.setHint(hint);etQuery.setText(keyWord);
    }
    private void initTag(){
        // tag must be non-null, because switching on a null String throws NullPointerException. An
        // unrecognised tag falls to default and is titled 扫一扫 with the search bar shown.
        switch (tag){
            case "TAG_Cunhuo":
                // Shows the search bar without a hint or prefilled text.
                tv_title.setText("扫存货");showSearchBar();break;
            case "TAG_Day_Statement_Order":
                initIntent("门店日结单","请输入订单号");
                break;
            case "TAG_OrderList_caigou":
                initIntent("采购订单","请输入订单号");
                break;
            case "TAG_OrderList_dinghuo":
                initIntent("订货订单","请输入订单号");
                break;
            case "TAG_OrderList_diaobo":
                initIntent("调拨订单","请输入订单号、关联业务单号");
                break;
            case "TAG_Barcode_Manager":
                initIntent("条码管理","请输入单号/商品");
                break;
            case "TAG_shouhou_weixiu_Order":
                initIntent("售后维修","请输入单号");
                break;
            case "TAG_OrderList_xiaoshou":
                initIntent("零售订单","请输入订单号");
                break;
            case "TAG_Pick_Up_Order":
                initIntent("待提货订单","请输入订单号");
                break;
            case "TAG_Good_Price_Tag":
                initIntent("商品价签","请输入订单号");
                break;
            case "TAG_In_Store_Machining":
                initIntent("店内加工单","请输入订单号");
                break;
            case "TAG_Good_Unpack_Assemble":
                initIntent("商品拆装","请输入订单号");
                break;
            case "TAG_Add_New_DingHuo_Order":
            case "TAG_Add_New_DingHuo_Order_Type":
            case "TAG_Add_New_DingHuo_Order_Type_mgr":
                initIntent("订货订单","请输入单号/商品");break;
            case "TAG_Add_New_Need":
                initIntent("要货订单","请输入单号/部门搜索");
                break;
            case "TAG_Add_After_Sale":
                initIntent("售后维修","请输入唯一码");
                break;
            case "TAG_Shelves_List":
                initIntent("货架管理","请输入货架编码/名称");
                break;
            case "TAG_Select_Shelves":
                initIntent("关联货架","请输入货架编码/名称");
                break;
            case "TAG_GoodsNote":
                // Same as initIntent except that the hint from the layout is kept.
                tv_title.setText("扫商品");showSearchBar();keyWord=getIntent().getStringExtra("1");etQuery.setText(keyWord);
                break;
            case "TAG_SuperDir_VIN":
                // This case and the other title-only cases below never call showSearchBar, so no
                // search box is made visible for them.
                tv_title.setText("扫VIN码");break;
            case "shitika":
                tv_title.setText("扫卡/劵条码");break;
            case "订货整单赠品":
                tv_title.setText("扫赠品");break;
            case "memberQrCode":
                tv_title.setText("扫会员二维码");break;
            case "ScanCoupon":
                tv_title.setText("扫券码");break;
            case "bindPrinter":
                // Loads extra "1" into keyWord but, unlike initIntent, does not put it in the
                // field; the hint asks for a device serial number.
                tv_title.setText("绑定设备");showSearchBar();keyWord=getIntent().getStringExtra("1");etQuery.setHint("请输入设备序列号");break;
            case "扫优惠券":
                initIntent("扫优惠券","请输入券码");
                break;
            case "扫赠品":
                tv_title.setText("扫赠品");break;
            default:
                initIntent("扫一扫","请输入单号/商品");break;
        }
    }

    /**
     * Makes the search bar visible and sends any editor action to the query icon's click, so the
     * keyboard submit and the icon share one path through onClick.
     */
    private void showSearchBar(){
        layout_searchbar.setVisibility(View.VISIBLE);
        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                iv_query.performClick();
                return true;
            }
        });
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_query:
                api.hideSoftInput(activity, v);
                // Trimmed, so whitespace-only input gets the toast; otherwise the keyword goes
                // back to the caller as the result.
                keyWord = etQuery.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    toast("请输入要搜索的内容");
                    return;
                }
                api.startActivityWithResultSerializable(activity, keyWord);
                break;
        }
    }

}

/*
 * Shows one shelf's header details and, for shelves that hold specific goods, a paged list of
 * those goods, with a title-bar popup menu for editing, scan-based changes and deletion. Loading
 * always starts in updateOfPage: the detail request fills the header, sets isAllGoods from the
 * server and rebuilds the menu, then chains to the goods request for the same page when goods are
 * specific. Later pages go straight to the goods request because isAllGoods is then false. The
 * three scan entries store a mode and the shelf id in shared preferences before opening the scan
 * screen, and ShelvesEditUtils.doEditShelves reads both back. onNewIntent swaps in a new shelf id
 * and restarts from the first page.
 */
package com.talvonia.tryshopping.x_ui.good_info.shelves;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Bean_shelvesDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Response_getShelvesDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Response_getShelvesDetailGoods;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XTagsTextView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShelvesDetailActivity extends XBasePageListActivity {

    private View layout_goodDetail;
    private TextView tv_orderName,tv_shelvesName,tv_creater,tv_createTime,tv_isActive,tv_isAllGoods,tv_totalCount;

    private XRecyclerViewHelper helper_pop;
    private PopupWindow topPopWindow;//自定义弹出框

    private List<String> list_pop=new ArrayList<>();

    /**
     * Shelf id taken from intent extra "0" and sent with every detail, goods, edit and delete
     * request.
     */
    private String id;
    /**
     * Last shelf header returned by the detail request, serialized to JSON when opening the edit
     * screen; it stays null until a detail response arrives.
     */
    private Bean_shelvesDetail detail;
    /**
     * Backs the goods adapter: the first page replaces its contents and later pages are appended.
     */
    private List<Bean_DataLine_SearchGood2> list=new ArrayList<>();

    @Override
    public void initializeView() {
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText("货架详情");

        // The shelf id arrives as a string extra under the key "0", the same key onNewIntent
        // reads.
        id=getIntent().getStringExtra("0");

        initTopBar();
        initPop();

        recyclerview.setBackgroundColor(getResources().getColor(R.color.background));
    }

    /**
     * Starts true so the first updateOfPage always takes the detail request; after that the
     * server's isAllItem value decides which request later pages use.
     */
    private boolean isAllGoods=true;
    private void initTopBar() {
        View top=api.getView(activity, R.layout.c_topbar_shelves_detail);
        top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        tv_orderName=(TextView)top.findViewById(R.id.tv_orderName);
        tv_shelvesName=(TextView)top.findViewById(R.id.tv_shelvesName);
        tv_creater=(TextView)top.findViewById(R.id.tv_creater);
        tv_createTime=(TextView)top.findViewById(R.id.tv_createTime);
        tv_isActive=(TextView)top.findViewById(R.id.tv_isActive);
        tv_isAllGoods=(TextView)top.findViewById(R.id.tv_isAllGoods);
        layout_goodDetail=top.findViewById(R.id.layout_goodDetail);
        tv_totalCount=(TextView)top.findViewById(R.id.tv_totalCount);

        ((X1Adapter_RecyclerView_addHeaderFooter)adapter).addHeaderView(top);
    }
    private void initPop() {//初始化bar_menu的弹出框
        setXTitleBar_RightImage(R.mipmap.more);

        View menu=api.getView(activity, R.layout.pop_menu_listview);
        RecyclerView recyclerView_pop_menu=(RecyclerView)menu.findViewById(R.id.listView_menu_pop);
        // The popup width is App.menu_pop_listview_width in dp, and its background is transparent.
        topPopWindow=api.createPopupWindow(menu, api.dp2px(App.menu_pop_listview_width), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), false, true);
        // The menu rows are backed by list_pop, which stays empty until handlePop fills it after
        // the first detail response.
        helper_pop=new XRecyclerViewHelper(activity, recyclerView_pop_menu, new XAdapter_RecyclerView(list_pop, R.layout.d_listview_orderdetail_menu_pop, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView vh, View view, int position) {
                String str=list_pop.get(position);
                // The popup is closed before any action runs, so it is not left showing over the
                // dialog or the next screen.
                topPopWindow.dismiss();
                if(str.equals("编辑"))doEditOrder();
                else if(str.equals("扫码覆盖")){
                    // Mode 0 is later read by ShelvesEditUtils as overwrite, which sets the save
                    // request's overwrite flag; modes 1 and 2 below append and deduct.
                    XSharePreferencesUtils.saveInt("SP_scanEditShelvesType", 0);
                    XSharePreferencesUtils.saveString("SP_scanEditShelvesId", id);
                    startActivity(ScanActivity_SingTask.createIntent(activity, "TAG_Scan_Edit_Shelves"));
                }else if(str.equals("扫码新增")){
                    XSharePreferencesUtils.saveInt("SP_scanEditShelvesType", 1);
                    XSharePreferencesUtils.saveString("SP_scanEditShelvesId", id);
                    startActivity(ScanActivity_SingTask.createIntent(activity, "TAG_Scan_Edit_Shelves"));
                }
                else if(str.equals("扫码扣减")){
                    XSharePreferencesUtils.saveInt("SP_scanEditShelvesType", 2);
                    XSharePreferencesUtils.saveString("SP_scanEditShelvesId", id);
                    startActivity(ScanActivity_SingTask.createIntent(activity, "TAG_Scan_Edit_Shelves"));
                }
                else if(str.equals("删除")){
                    // Deletion needs confirmation: only the positive button calls deleteShelves,
                    // and either button closes the dialog.
                    api.createAlertDialog(activity, "提示", "是否确认删除当前货架？", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if(which==DialogInterface.BUTTON_POSITIVE)deleteShelves();
                        }
                    }).show();
                }

            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView vh, int position) {
                vh.setTextView(R.id.tv_name, list_pop.get(position));
                // The separator line is hidden on the last row only; rows are recycled, so the
                // other rows must set it back to visible.
                if(position==list_pop.size()-1)vh.getItemView(R.id.iv_line).setVisibility(View.GONE);
                else vh.getItemView(R.id.iv_line).setVisibility(View.VISIBLE);
            }
        }));
        helper_pop.setLinearToRecyclerView(RecyclerView.VERTICAL,0,null);
    }

    /**
     * Rebuilds the menu from isAllGoods: a shelf with all goods gets three entries (edit, scan
     * overwrite, delete), and a shelf with specific goods gets five, adding scan append and scan
     * deduct before delete.
     */
    private void handlePop(){//处理pop菜单的item
        list_pop.clear();
        list_pop.add("编辑");
        list_pop.add("扫码覆盖");
        if(!isAllGoods){
            list_pop.add("扫码新增");
            list_pop.add("扫码扣减");
        }
        list_pop.add("删除");
        helper_pop.adapter.notifyDataSetChanged();
    }



    /**
     * Routes each page load: while isAllGoods is true the detail request runs first and may chain
     * to the goods request; otherwise only goods are fetched for that page.
     */
    @Override
    public void updateOfPage(final int pageNum) {
        //请求网络
        if(isAllGoods)getShelvesDetail(pageNum);
        else getShelvesDetailGoods(pageNum);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newId=intent.getStringExtra("0");
        // An intent without a usable id is ignored and the current shelf stays on screen.
        if(!TextUtils.isEmpty(newId)){
            id=newId;
            // Resetting to true makes the restart fetch the detail again, because the new shelf
            // may differ in its all-goods setting.
            isAllGoods=true;
            restartToGetFristPage();
        }
    }

    private void getShelvesDetail(final int pageNum){
        apii.getShelvesDetail(activity, id, new XResponseListener2<Response_getShelvesDetail>() {
            @Override
            public void succeed(Response_getShelvesDetail object, Map<String, String> map) {
                // If the response or its productShelf is null, the header, menu and goods are left
                // unchanged.
                if(object==null||object.productShelf==null)return;
                detail=object.productShelf;
                isAllGoods=object.productShelf.isAllItem;

                tv_orderName.setText(object.productShelf.code);     //订单号
                tv_shelvesName.setText(object.productShelf.name);   //货架名称
                tv_creater.setText(object.productShelf.createName); //创建人
                tv_createTime.setText(object.productShelf.createDate);//创建时间
                // Only the value 1 shows the enabled text; any other value shows the disabled
                // text.
                tv_isActive.setText(object.productShelf.isActive==1?"启用":"停用");//状态(启用、停用)
                tv_isAllGoods.setText(isAllGoods?"所有商品":"指定商品");//货架商品(指定商品、所有商品)

                handlePop();

                // For specific goods the loading indicator is left running and closed by the
                // chained goods callback; for all goods it is closed here, since there is no list
                // to fetch.
                if(!isAllGoods){
                    layout_goodDetail.setVisibility(View.VISIBLE);
                    getShelvesDetailGoods(pageNum);
                }
                else{
                    layout_goodDetail.setVisibility(View.GONE);
                    hideLoad();
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    private void getShelvesDetailGoods(final int pageNum){
        // Goods are requested 20 per page.
        apii.getShelvesDetailGoods(activity, id, pageNum, 20, new XResponseListener2<Response_getShelvesDetailGoods>() {
            @Override
            public void succeed(Response_getShelvesDetailGoods object, Map<String, String> map) {
                hideLoad();
                if(object==null)return;
                // The server's page index and page count go into the base class paging fields, so
                // those fields follow what the server returned rather than the page that was
                // requested.
                PageIndex=object.pageIndex;
                PageCount=object.pageCount;
                // A page index of 0 or 1 both count as the first page, so a restart replaces the
                // list instead of appending duplicate rows.
                if(PageIndex==0 || PageIndex==1)list.clear();

                // The total goods count is shown in the header.
                tv_totalCount.setText(XNumberUtils.formatDoubleX(object.totalCount));//商品总数

                List<Bean_DataLine_SearchGood2> l=object.DataLine;
                if(l!=null)list.addAll(l);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    private void doEditOrder(){
        // A shelf that applies to all goods opens the edit screen with only the id and the header
        // JSON.
        if(isAllGoods)api.startActivitySerializable(activity, AddShelvesActivity.class, false, id, XJsonUtils.obj2String(detail));
        else{
            // For specific goods, the whole goods list is fetched as page 1 with a page size of
            // 9999, so the edit screen gets the goods in one response, independent of how many
            // pages are loaded here.
            showLoad();
            //当前货架的所有商品
            apii.getShelvesDetailGoods(activity, id, 1, 9999, new XResponseListener2<Response_getShelvesDetailGoods>() {
                @Override
                public void succeed(Response_getShelvesDetailGoods object, Map<String, String> map) {
                    hideLoad();
                    if(object==null)return;
                    List<Bean_DataLine_SearchGood2> l=object.DataLine;
                    // A null DataLine shows a toast instead of opening the editor; an empty,
                    // non-null list still opens it.
                    if(l!=null) {
                        //打开AddShelvesActivity进行编辑
                        api.startActivitySerializable(activity, AddShelvesActivity.class, false, id, XJsonUtils.obj2String(detail), XJsonUtils.obj2String(l));
                    }
                    else toast("暂无应用商品");
                }

                @Override
                public void failed(String errCode, String errMsg) {
                    hideLoad();
                    toast(errMsg);
                }
            });
        }
    }

    private void deleteShelves(){
        showLoad();
        // The delete request takes a list of ids; here it holds only the current shelf.
        List<String> o=new ArrayList<>();
        o.add(id);
        apii.deleteShelves(activity, o, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam object, Map<String, String> map) {
                hideLoad();
                // After a successful delete the app moves to the shelf list screen, because this
                // shelf no longer exists.
                api.startActivitySerializable(activity, ShelvesListActivity.class, true);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter(){
        // Rows use the order-detail goods layout, and iv_img is registered as a clickable child so
        // image taps reach onItemClick.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_order_detail_goods_item, new int[]{R.id.iv_img}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                Bean_DataLine_SearchGood2 obj=list.get(position);
                XTagsTextView textView=(XTagsTextView) vh.getItemView(R.id.tv_name);
                // The SKU barcode is appended in brackets only when present: name "Tea" with
                // barcode "690" gives "Tea [690]", and an empty barcode gives just "Tea".
                textView.setText(obj.itemName+ (TextUtils.isEmpty(obj.skuBarcode)?"":String.format(" [%s]",obj.skuBarcode)));
                XGlideUtils.loadImage(activity, obj.imageUrl, vh.getImageView(R.id.iv_img) ,R.mipmap.default_square, R.mipmap.default_square);
                vh.setTextView(R.id.tv_spec, obj.specName);
                // The unit is appended after a slash when present: price 12.5 with unit "box"
                // shows "12.5/box".
                vh.setTextView(R.id.tv_price,obj.listPrice+(!TextUtils.isEmpty(obj.unit)?("/"+obj.unit):""));

                // Quantity views from the shared row layout are hidden because shelf goods have no
                // quantities.
                vh.setVisibility(R.id.tv_totalumber,View.GONE);
                vh.setVisibility(R.id.tv_number, View.GONE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder vh, View view, int position) {
                Bean_DataLine_SearchGood2 obj=list.get(position);
                // Only a tap on the image opens the goods detail, passing the item id; taps
                // elsewhere on the row do nothing.
                if(view.getId()==R.id.iv_img)startActivityWithAnim(GoodsNoteDetailActivity.class, false, obj.itemId);

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View view, int position) {}
        });
    }
    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra click ids are registered; the title-bar icon is handled in onClick below.
        return new int[0];
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The menu drops down below the right-hand title-bar icon.
        if(v.getId()==R.id.x_titlebar_right_iv)topPopWindow.showAsDropDown(v);
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // A null color and a height of 0 turn off the list divider, since row separators come from
        // the layout.
        return null;
    }
    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}

/*
 * Shows a good's details and the car models it fits, grouped by brand into swipeable tabs. setView
 * reads the good and a car id from the intent extras and builds the header through initTopbar.
 * updateData then requests fit data for the good's item_no and that car id. Each brand in the
 * response becomes a tab title plus a SuperDirFixCarListFragment that receives that brand's cars
 * as JSON. Tapping the header image opens it full screen in a popup, which a further tap closes.
 */
package com.talvonia.tryshopping.x_ui.lingshou.superdir;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseViewPageActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Data_goodFixCar;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Properties_carGood;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Results_carGood;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Response_good_fix_car;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SuperDirGoodDetailActivity extends XBaseViewPageActivity{
    String carId;
    Bean_Results_carGood goodItem;

    @Override
    public boolean setViewPagerNoScroll() {
        return false;
    }

    @Override
    public int setViewPagerOffscreenPageLimit() {
        return 0;
    }

    @Override
    public void setView() {
        // Extra "0" carries the serialized good and extra "1" the car id; goodItem must be read
        // here before initTopbar runs, because initTopbar dereferences it straight away.
        goodItem = (Bean_Results_carGood) getIntent().getSerializableExtra("0");
        carId = getIntent().getStringExtra("1");

        setXTitleBar_CenterText("适配车型");

        initTopbar();
    }




    @Override
    public void updateData() {
        showLoad();
        // Relies on goodItem and carId having been set in setView. The loading indicator is hidden
        // on both success and failure, and a failure only shows the error message as a toast.
        apii.superDirGoodFixCar(activity, goodItem.item_no, carId, new XResponseListener2<Response_good_fix_car>() {
            @Override
            public void succeed(Response_good_fix_car t, Map<String, String> headers) {
                hideLoad();
                // titleList and fragmentList are filled in step, so index i of one belongs to
                // index i of the other; with null or empty data both stay empty and are still
                // passed to updateViewPagerFragmentUI.
                List<Object> titleList=new ArrayList<>();
                List<Fragment> fragmentList=new ArrayList<>();

                if (t.data!=null && t.data.size()>0) for (Bean_Data_goodFixCar child:t.data) {

                    titleList.add(child.brand_name);
                    Fragment fragment=new SuperDirFixCarListFragment();
                    // The brand's car list reaches the fragment as a JSON string produced from
                    // child.autos, not as live objects.
                    api.setDataToFragment(fragment, XJsonUtils.obj2String(child.autos));
                    fragmentList.add(fragment);
                }

                updateViewPagerFragmentUI(titleList,fragmentList);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    /**
     * Taken from the first entry of goodItem.images and reused by showbigImagePop; it stays null
     * when the good has no images.
     */
    String imageUrlFull;
    private void initTopbar(){
        View view= api.getView(activity, R.layout.c_good_fix_car_topbar);
        // layout_ivyqty is switched to visible so the stock-quantity row appears in this header.
        view.findViewById(R.id.layout_ivyqty).setVisibility(View.VISIBLE);

        ((TextView)view.findViewById(R.id.tv_invQty)).setText(XNumberUtils.formatDoubleX(goodItem.stockQuantity));
        ((TextView)view.findViewById(R.id.tv_goodprice_minmax)).setText(goodItem.price+"");
        ((TextView)view.findViewById(R.id.tv_gooditem_name)).setText(goodItem.itemName);

        List<String> images=goodItem.images;
        if (images!=null && images.size()!=0) {
            imageUrlFull= images.get(0);
        }
        ImageView iv_goodImage=(ImageView)view.findViewById(R.id.iv_gooditem);

        XGlideUtils.loadImage(activity,imageUrlFull, iv_goodImage, R.mipmap.default_square, R.mipmap.default_square);
        // The click is wired directly here because getOnClickListenerViewIds returns no ids;
        // onClick then routes iv_gooditem to showbigImagePop.
        iv_goodImage.setOnClickListener(this);



        final List<Bean_Properties_carGood> properties= goodItem.properties;
        // The properties grid is built only when there is at least one property; otherwise the
        // list view in the header layout is left as inflated.
        if (properties!=null && properties.size()!=0) {

            X1Adapter_RecyclerView_addHeaderFooter adapter_recyclerView_addHeaderFooter=new X1Adapter_RecyclerView_addHeaderFooter(
                    properties,
                    R.layout.d_listview_good_fix_car_2,
                    null,
                    new X1BaseListener() {
                        @Override
                        public void viewHolder(X1BaseViewHolder viewHolder, int pos) {

                            Bean_Properties_carGood bean_properties_carGood= properties.get(pos);

                            viewHolder.getTextView(R.id.tv_carName).setTextSize(10);
                            // Each cell shows the name and value joined by a colon, so name "Size"
                            // with value "L" reads "Size:L", at text size 10.
                            viewHolder.setTextView(R.id.tv_carName, bean_properties_carGood.name+":"+bean_properties_carGood.value);
                        }

                        @Override
                        public void onItemClick(X1BaseViewHolder baseViewHolder, View view, int pos) {

                        }

                        @Override
                        public void onItemLongClick(X1BaseViewHolder baseViewHolder, View view, int i) {

                        }
                    });
            XRecyclerViewHelper mRecyclerViewHelper=new XRecyclerViewHelper(view, R.id.listview_properties, adapter_recyclerView_addHeaderFooter);
            mRecyclerViewHelper.setGridToRecyclerView(4,1, false, false);
            // 10dp is converted to pixels for the screen density and applied as top padding only.
            int p10=api.dp2px(10);
            mRecyclerViewHelper.recyclerView.setPadding(0,p10,0,0);
        }


        // The header view is attached to layout_topbar only after all its fields and the grid are
        // filled in.
        layout_topbar.addView(view);
    }

    PopupWindow pop_BigPhoto;
    /**
     * Each call builds a fresh ImageView and popup and replaces the reference in pop_BigPhoto. The
     * black backdrop and CENTER_INSIDE scaling keep the whole image in view.
     */
    private void showbigImagePop() {

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundColor(Color.parseColor("#000000"));
        XGlideUtils.loadImage_fitCenter(activity, imageUrlFull, imageView, R.mipmap.default_square, R.mipmap.default_square);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whichever popup pop_BigPhoto refers to at tap time, which is the one
                // created in the same call.
                if (pop_BigPhoto != null)
                    pop_BigPhoto.dismiss();
            }
        });

        pop_BigPhoto = api.createPopupWindowFullScreen(imageView, true, true);
        api.showAtLocationPopWindow(activity, pop_BigPhoto);
    }




    @Override
    public boolean setTabLayout_IsEnable() {
        return true;
    }

    @Override
    public int setTabLayout_setTabMode() {
        return 0;
    }

    @Override
    public String setTabLayout_BackgroundColor() {
        return "#ffffff";
    }

    @Override
    public String setTabLayout_DividerColor() {
        return "#e4e4e4";
    }

    @Override
    public int setTabLayout_SelectedTabIndicatorHeight() {
        return 0;
    }

    @Override
    public String setTabLayout_SelectedTabIndicatorColor() {
        return "#ffffff";
    }

    @Override
    public String setTabLayout_TabTextSelectedColor() {
        return "#0A66EA";
    }

    @Override
    public String setTabLayout_TabTextNormalColor() {
        return "#666666";
    }

    @Override
    public boolean setTabLayoutTabsIsAllStringType() {
        return true;
    }





    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the goods image id gets extra handling
        // here.
        super.onClick(v);


        switch (v.getId()){

            case R.id.iv_gooditem:
                showbigImagePop(); break;
        }
    }

    @Override
    public void setViewPager_onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void setViewPager_onPageScrollStateChanged(int state) {

    }

    @Override
    public void setViewPager_onPageScrolled(int position) {

    }

}

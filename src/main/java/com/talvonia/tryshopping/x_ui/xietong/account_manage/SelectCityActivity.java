/*
 * Lets the user pick a province, city and district from a three-level tree fetched by
 * App.apii.getCityIdList, then hands the chosen nodes back. initView reads earlier picks from
 * intent extras "0", "1" and "2", styles the three wheels, shows the loading text and calls
 * update. When the tree arrives, update fills the wheels and preselects those earlier picks. From
 * then on, onItemSelected keeps the wheels cascading: a change on one wheel rebuilds each wheel
 * below it from the shared data tree and resets it to index 0. The current* indices and nodes are
 * the state that the OK button returns.
 */
package com.talvonia.tryshopping.x_ui.xietong.account_manage;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Bean_cityId_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage.Response_getCityIdList;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectCityActivity extends XActivity implements WheelPicker.OnWheelChangeListener, WheelPicker.OnItemSelectedListener {

    public String selectTextColor = "#000000";
    public String textColor = "#666666";

    /**
     * Color.parseColor reads the eight-digit values as #AARRGGBB, so the curtain and indicator
     * colors carry their own alpha in front of the RGB part.
     */
    public String selectTextAreaColor = "#110A66EA";
    public String IndicatorColor = "#220A66EA";
    public int IndicatorHeight = 2;


    /**
     * wp_sheng shows each node's province, wp_shi its city and wp_qu its district; all three
     * report selections to this activity's onItemSelected.
     */
    public WheelPicker wp_sheng, wp_shi, wp_qu;

    @Override
    public void initView() {
        setXTitleBar_Hide();

        // Earlier choices arrive as display names, not indices; update matches them by exact
        // string equality within each level.
        oldSheng=getIntent().getStringExtra("0");
        oldShi=getIntent().getStringExtra("1");
        oldQu=getIntent().getStringExtra("2");
        initWheelPicker();
        // The wheels stay hidden behind the loading text until update has data; if the request
        // fails or returns nothing, they are never shown.
        getItemView(R.id.layout_wheel).setVisibility(View.INVISIBLE);
        getItemView(R.id.tv_loading).setVisibility(View.VISIBLE);
        update();
    }

    private void initWheelPicker() {
        wp_sheng = getItemView(R.id.wp_sheng);
        wp_shi = getItemView(R.id.wp_shi);
        wp_qu = getItemView(R.id.wp_qu);


        // All three wheels get the same styling: curved and non-cyclic, with a tinted curtain on
        // the selected row, an indicator of size IndicatorHeight, and text size 14 passed through
        // api.dp2px.
        wp_sheng.setAtmospheric(true);
        wp_sheng.setCurtain(true);
        wp_sheng.setCurtainColor(Color.parseColor(selectTextAreaColor));
        wp_sheng.setIndicator(true);
        wp_sheng.setIndicatorColor(Color.parseColor(IndicatorColor));
        wp_sheng.setIndicatorSize(IndicatorHeight);
        wp_sheng.setCurved(true);
        wp_sheng.setCyclic(false);
        wp_sheng.setItemTextColor(Color.parseColor(textColor));
        wp_sheng.setItemTextSize(api.dp2px(14));
        wp_sheng.setSelectedItemTextColor(Color.parseColor(selectTextColor));
        wp_sheng.setOnItemSelectedListener(this);

        wp_shi.setAtmospheric(true);
        wp_shi.setCurtain(true);
        wp_shi.setCurtainColor(Color.parseColor(selectTextAreaColor));
        wp_shi.setIndicator(true);
        wp_shi.setIndicatorColor(Color.parseColor(IndicatorColor));
        wp_shi.setIndicatorSize(IndicatorHeight);
        wp_shi.setCurved(true);
        wp_shi.setCyclic(false);
        wp_shi.setItemTextColor(Color.parseColor(textColor));
        wp_shi.setItemTextSize(api.dp2px(14));
        wp_shi.setSelectedItemTextColor(Color.parseColor(selectTextColor));
        wp_shi.setOnItemSelectedListener(this);

        wp_qu.setAtmospheric(true);
        wp_qu.setCurtain(true);
        wp_qu.setCurtainColor(Color.parseColor(selectTextAreaColor));
        wp_qu.setIndicator(true);
        wp_qu.setIndicatorColor(Color.parseColor(IndicatorColor));
        wp_qu.setIndicatorSize(IndicatorHeight);
        wp_qu.setCurved(true);
        wp_qu.setCyclic(false);
        wp_qu.setItemTextColor(Color.parseColor(textColor));
        wp_qu.setItemTextSize(api.dp2px(14));
        wp_qu.setOnItemSelectedListener(this);
        wp_qu.setSelectedItemTextColor(Color.parseColor(selectTextColor));

    }


    /**
     * Root of the tree from the last successful getCityIdList; each node's children list holds the
     * next level, and both update and onItemSelected read it.
     */
    public List<Bean_cityId_info> data;
    public String oldSheng,oldShi,oldQu;

    /**
     * Fills the levels in order and stops at the first level with no entries, leaving every wheel
     * below it disabled with a null current item.
     */
    public void update() {
        showLoad();
        App.apii.getCityIdList(activity, new XResponseListener2<Response_getCityIdList>() {
            @Override
            public void succeed(Response_getCityIdList response, Map<String, String> headers) {
                hideLoad();
                // A null or empty response returns here with the loading text still shown and data
                // left unchanged.
                if (response == null || response.data == null || response.data.size() == 0) return;
                data = response.data;


                List<String> listSheng = new ArrayList<>();
                for (Bean_cityId_info bean : data) {
                    listSheng.add(bean.province);
                }
                if (listSheng.size() == 0) {
                    wp_sheng.setEnabled(false);
                    wp_shi.setEnabled(false);
                    wp_qu.setEnabled(false);
                    currentShengItem=null;
                    currentShiItem=null;
                    currentQuItem=null;
                    return;
                }
                getItemView(R.id.layout_wheel).setVisibility(View.VISIBLE);
                getItemView(R.id.tv_loading).setVisibility(View.GONE);
                //省
                wp_sheng.setEnabled(true);
                wp_sheng.setData(listSheng);
                currentSheng=0;
                // The default is index 0. A match on oldSheng moves the selection to the first row
                // with that exact name; for example, if oldSheng equals the third province,
                // currentSheng becomes 2.
                if (!TextUtils.isEmpty(oldSheng)) {
                    for (int i=0;i<listSheng.size();i++) {
                        if (listSheng.get(i).equals(oldSheng)) {
                            currentSheng=i;
                            break;
                        }
                    }
                }
                // The node is taken from data at the same index the wheel shows, because the city
                // list below is built from its children.
                currentShengItem = data.get(currentSheng);
                wp_sheng.setSelectedItemPosition(currentSheng);
                //市
                List<String> listShi = new ArrayList<>();
                List<Bean_cityId_info> sonShi = data.get(currentSheng).children;
                if (sonShi != null) {
                    for (Bean_cityId_info bean : sonShi) {
                        listShi.add(bean.city);
                    }
                }
                // Unlike onItemSelected, this path does not replace wp_shi's data, so that wheel
                // keeps whatever it held before while disabled.
                if (listShi.size() == 0) {
                    wp_shi.setEnabled(false);
                    wp_qu.setEnabled(false);
                    currentShiItem=null;
                    currentQuItem=null;
                    return;
                }
                wp_shi.setEnabled(true);
                wp_shi.setData(listShi);

                currentShi=0;
                if (!TextUtils.isEmpty(oldShi)) {
                    for (int i=0;i<listShi.size();i++) {
                        if (listShi.get(i).equals(oldShi)) {
                            currentShi=i;
                            break;
                        }
                    }
                }

                currentShiItem = sonShi.get(currentShi);
                wp_shi.setSelectedItemPosition(currentShi);
                //区
                List<String> listQu = new ArrayList<>();
                // This is the same node as sonShi.get(currentShi). currentShi is within range
                // because it is either 0 or a matched index, and listShi is non-empty here.
                List<Bean_cityId_info> sonQu = data.get(currentSheng).children.get(currentShi).children;
                if (sonQu != null) {
                    for (Bean_cityId_info bean : sonQu) {
                        listQu.add(bean.district);
                    }
                }
                if (listQu.size() == 0) {
                    wp_qu.setEnabled(false);
                    currentQuItem=null;
                    return;
                }
                wp_qu.setEnabled(true);
                wp_qu.setData(listQu);

                currentQu=0;
                if (!TextUtils.isEmpty(oldQu)) {
                    for (int i=0;i<listQu.size();i++) {
                        if (listQu.get(i).equals(oldQu)) {
                            currentQu=i;
                            break;
                        }
                    }
                }

                currentQuItem = sonQu.get(currentQu);
                wp_qu.setSelectedItemPosition(currentQu);


            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                hideLoad();
                toast(resultMsg);
            }
        });
    }


    @Override
    public void onWheelScrolled(int offset) {

    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    @Override
    public void onWheelSelected(int position) {
        // Only logs; all cascading is done in onItemSelected.
        L.sdk("onWheelSelected=" + position);
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_cancel, R.id.tv_ok};
    }

    /**
     * Indices into each level's list and the nodes at those indices; a null node means that level
     * has no choice and is sent as null on OK.
     */
    public int currentSheng, currentShi, currentQu;
    public Bean_cityId_info currentShengItem, currentShiItem, currentQuItem;

    /**
     * Dispatches on the wheel's view id. Picking on a higher wheel rebuilds each lower wheel and
     * resets it to index 0, so an earlier lower choice is not carried over. Example: choosing
     * position 1 on wp_sheng sets currentShengItem to data.get(1), fills wp_shi with its
     * children's city names and selects the first, then fills wp_qu from that first city's
     * children.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker.getId() == R.id.wp_sheng) {
            List<Bean_cityId_info> rootList = this.data;
            // Before update has succeeded there is no tree, so all three levels are disabled and
            // cleared.
            if (rootList == null) {
                wp_sheng.setEnabled(false);
                wp_shi.setEnabled(false);
                wp_qu.setEnabled(false);
                currentShengItem=null;
                currentShiItem=null;
                currentQuItem=null;
                return;
            }
            currentSheng = position;
            // A position at or past the end of the root list is handled the same as having no
            // data.
            if (rootList == null || currentSheng >= rootList.size()) {
                wp_sheng.setEnabled(false);
                wp_shi.setEnabled(false);
                wp_qu.setEnabled(false);
                currentShengItem=null;
                currentShiItem=null;
                currentQuItem=null;
                return;
            }
            wp_sheng.setEnabled(true);
            currentShengItem = rootList.get(currentSheng);
            //市
            List<String> listShi = new ArrayList<>();
            List<Bean_cityId_info> sonShi = currentShengItem.children;
            if (sonShi != null) {
                for (Bean_cityId_info bean : sonShi) {
                    listShi.add(bean.city);
                }
            }
            // A level with no children gets a single empty entry rather than an empty list, so the
            // wheel shows a blank row instead of the previous province's entries, and the wheel is
            // disabled.
            if (listShi.size() == 0) {
                List<String> none = new ArrayList<>();
                none.add("");
                wp_shi.setData(none);
                wp_shi.setEnabled(false);
                currentShiItem=null;

                List<String> none2 = new ArrayList<>();
                none2.add("");
                wp_qu.setData(none2);
                wp_qu.setEnabled(false);
                currentQuItem=null;
                return;
            }
            wp_shi.setEnabled(true);
            wp_shi.setData(listShi);
            currentShi = 0;
            currentShiItem = sonShi.get(currentShi);
            wp_shi.setSelectedItemPosition(currentShi);
            //区
            List<String> listQu = new ArrayList<>();
            List<Bean_cityId_info> sonQu = currentShiItem.children;
            if (sonQu != null) {
                for (Bean_cityId_info bean : sonQu) {
                    listQu.add(bean.district);
                }
            }
            if (listQu.size() == 0) {

                List<String> none = new ArrayList<>();
                none.add("");
                wp_qu.setData(none);
                wp_qu.setEnabled(false);
                currentQuItem=null;
                return;
            }
            currentQu=0;
            wp_qu.setEnabled(true);
            wp_qu.setData(listQu);
            currentQu=0;
            currentQuItem = sonQu.get(currentQu);
            wp_qu.setSelectedItemPosition(currentQu);
        } else if (picker.getId() == R.id.wp_shi) {
            // A city is resolved only against a chosen province; without one, both lower levels
            // are cleared.
            if (currentShengItem == null) {
                wp_shi.setEnabled(false);
                wp_qu.setEnabled(false);
                currentShiItem=null;
                currentQuItem=null;
                return;
            }
            currentShi = position;
            List<Bean_cityId_info> sonShi = currentShengItem.children;
            // A null child list, or a position at or beyond its size, clears this level and the
            // one below.
            if (sonShi == null || currentShi >= sonShi.size()) {
                wp_shi.setEnabled(false);
                wp_qu.setEnabled(false);
                currentShiItem=null;
                currentQuItem=null;
                return;
            }
            wp_shi.setEnabled(true);
            currentShiItem = sonShi.get(currentShi);
            //区
            List<String> listQu = new ArrayList<>();
            List<Bean_cityId_info> sonQu = currentShiItem.children;
            if (sonQu != null) {
                for (Bean_cityId_info bean : sonQu) {
                    listQu.add(bean.district);
                }
            }
            if (listQu.size() == 0) {
                List<String> none = new ArrayList<>();
                none.add("");
                wp_qu.setData(none);
                wp_qu.setEnabled(false);
                currentQuItem=null;
                return;
            }
            wp_qu.setEnabled(true);
            wp_qu.setData(listQu);
            currentQu=0;
            currentQuItem = sonQu.get(currentQu);
            wp_qu.setSelectedItemPosition(currentQu);
        } else if (picker.getId() == R.id.wp_qu) {
            if (currentShiItem == null) {
                wp_qu.setEnabled(false);
                currentQuItem=null;
                return;
            }
            // Only records the district; there is no level below it to rebuild.
            currentQu = position;
            List<Bean_cityId_info> sonQu = currentShiItem.children;
            if (sonQu == null || currentQu >= sonQu.size()) {
                wp_qu.setEnabled(false);
                currentQuItem=null;
                return;
            }
            wp_qu.setEnabled(true);
            currentQuItem = sonQu.get(currentQu);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                // Passes the three current nodes to api.startActivityWithResultSerializable; any
                // level left empty goes back as null.
                api.startActivityWithResultSerializable(this, currentShengItem, currentShiItem, currentQuItem);
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.x_activity_chinese_area_adress;
    }


}

/*
 * Runs a three-level picker for a Chinese province, city and district, using one WheelPicker per
 * level. initView styles the three wheels, reads any earlier choice from intent extras, and shows
 * a loading text until update's callback fills the wheels from ChineseAreaAddress_API2. The
 * callback stores the loaded Response_Address in an activity field and fills the wheels top-down,
 * selecting the earlier names where they match. After that, onItemSelected rebuilds every wheel
 * below the one that moved and resets it to its first entry. The OK button hands the three current
 * beans back through api.startActivityWithResultSerializable, and cancel just finishes.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.other_api.chinese_area_address2.Bean_Area;
import hyl.xsdk.sdk.api.android.other_api.chinese_area_address2.Bean_City;
import hyl.xsdk.sdk.api.android.other_api.chinese_area_address2.Bean_Province;
import hyl.xsdk.sdk.api.android.other_api.chinese_area_address2.ChineseAreaAddress_API2;
import hyl.xsdk.sdk.api.android.other_api.chinese_area_address2.Response_Address;
import hyl.xsdk.sdk.api.android.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取中国省市区三级地址
 */
public class XActivity_ChineseAreaAddress2 extends XActivity implements WheelPicker.OnWheelChangeListener,
        WheelPicker.OnItemSelectedListener {

    /**
     * The earlier province, city and district names come in as extras "0", "1" and "2" and are
     * only used for the first selection in update.
     */
    public String oldSheng;
    public String oldShi;
    public String oldQu;
    public WheelPicker wp_sheng;
    public WheelPicker wp_shi;
    public WheelPicker wp_qu;
    /**
     * The current indexes are wheel positions into the province, city or area list of the level
     * above.
     */
    public int currentSheng;
    public int currentShi;
    public int currentQu;
    /**
     * This stays null until the address data has loaded, and onItemSelected disables all three
     * wheels while it is null.
     */
    public Response_Address response_address;
    /**
     * These three beans are what OK returns, and a null one means that level has no valid
     * selection, for example a province with no cities.
     */
    public Bean_Province currentShengItem;
    public Bean_City currentShiItem;
    public Bean_Area currentQuItem;
    /**
     * Every color here is parsed with Color.parseColor, so the eight-digit forms such as
     * "#11000000" carry an alpha byte ahead of RGB, which makes the curtain and indicator
     * translucent.
     */
    public String selectTextColor = "#000000";
    public String textColor = "#666666";
    public String selectTextAreaColor = "#11000000";
    public String IndicatorColor = "#22000000";
    /**
     * This value goes straight to setIndicatorSize on every wheel.
     */
    public int IndicatorHeight = 2;

    @Override
    public int getContentView() {
        return R.layout.x_activity_chinese_area_adress;
    }

    /**
     * All three wheels get the same styling, and each wheel routes item selection to this
     * activity's onItemSelected.
     */
    @Override
    public void initView() {
        setXTitleBar_Hide();
        Intent intent = getIntent();
        // A missing extra gives null, which update treats the same as an empty string through
        // TextUtils.isEmpty, so no preselection happens.
        oldSheng = intent.getStringExtra("0");
        oldShi = intent.getStringExtra("1");
        oldQu = intent.getStringExtra("2");
        wp_sheng = (WheelPicker) getItemView(R.id.wp_sheng);
        wp_shi = (WheelPicker) getItemView(R.id.wp_shi);
        wp_qu = (WheelPicker) getItemView(R.id.wp_qu);
        wp_sheng.setAtmospheric(true);
        wp_sheng.setCurtain(true);
        wp_sheng.setCurtainColor(Color.parseColor(selectTextAreaColor));
        wp_sheng.setIndicator(true);
        wp_sheng.setIndicatorColor(Color.parseColor(IndicatorColor));
        wp_sheng.setIndicatorSize(IndicatorHeight);
        wp_sheng.setCurved(true);
        wp_sheng.setCyclic(false);
        wp_sheng.setItemTextColor(Color.parseColor(textColor));
        // The text size is 14dp converted to pixels by api.dp2px, so it scales with screen
        // density.
        wp_sheng.setItemTextSize(api.dp2px(14.0F));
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
        wp_shi.setItemTextSize(api.dp2px(14.0F));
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
        wp_qu.setItemTextSize(api.dp2px(14.0F));
        wp_qu.setOnItemSelectedListener(this);
        wp_qu.setSelectedItemTextColor(Color.parseColor(selectTextColor));
        // The wheel area stays invisible and the loading text visible until the callback finds at
        // least one province, so with no provinces the wheels are never shown.
        getItemView(R.id.layout_wheel).setVisibility(View.INVISIBLE);
        getItemView(R.id.tv_loading).setVisibility(View.VISIBLE);
        update();
    }

    /**
     * Loading goes through the singleton returned by ChineseAreaAddress_API2.getInstance, and all
     * wheel filling happens inside the complete callback, which uses the field oldSheng, oldShi
     * and oldQu set by initView.
     */
    public void update() {
        ChineseAreaAddress_API2 ipu = ChineseAreaAddress_API2.getInstance(this);
        ipu.readTxtFileOfChineseAreaAddress(
                new ChineseAreaAddress_API2.ListenerChineseAreaAddress() {
                    @Override
                    public void complete(Response_Address response_address) {
                        ((XActivity_ChineseAreaAddress2) activity).response_address = response_address;
                        // Names are collected in list order, so wheel position i always maps to
                        // pp.get(i), and the same holds for cities and areas below.
                        List<Bean_Province> pp = response_address.provinces;
                        List<String> temps = new ArrayList<>();
                        if (pp != null) {
                            for (Bean_Province b : pp) {
                                temps.add(b.province);
                            }
                        }
                        // With no provinces, every wheel is disabled and every item is cleared, so
                        // OK would return three nulls.
                        if (temps.size() == 0) {
                            wp_sheng.setEnabled(false);
                            wp_shi.setEnabled(false);
                            wp_qu.setEnabled(false);
                            currentShengItem = null;
                            currentShiItem = null;
                            currentQuItem = null;
                        } else {
                            //根据字符串名字，获取所在api效果范围内的角标效果
                            getItemView(R.id.layout_wheel).setVisibility(View.VISIBLE);
                            getItemView(R.id.tv_loading).setVisibility(View.GONE);
                            wp_sheng.setEnabled(true);
                            wp_sheng.setData(temps);
                            // The index defaults to the first entry and is replaced by the first
                            // exact name match; for example, if oldSheng equals temps.get(3),
                            // currentSheng becomes 3, and if nothing matches it stays 0.
                            currentSheng = 0;
                            if (!TextUtils.isEmpty(oldSheng)) {
                                for (int i = 0; i < temps.size(); i++) {
                                    String s = temps.get(i);
                                    if (s.equals(oldSheng)) {
                                        currentSheng = i;
                                        break;
                                    }
                                }
                            }
                            // pp is non-null here because temps is non-empty only when pp had
                            // entries.
                            currentShengItem = pp.get(currentSheng);
                            wp_sheng.setSelectedItemPosition(currentSheng);
                            List<Bean_City> sq = pp.get(currentSheng).cities;
                            temps = new ArrayList<>();
                            if (sq != null) {
                                for (Bean_City b : sq) {
                                    temps.add(b.city);
                                }
                            }
                            // If the chosen province has no cities, the city and area wheels are
                            // disabled and their items cleared, while the province selection is
                            // kept.
                            if (temps.size() == 0) {
                                wp_shi.setEnabled(false);
                                wp_qu.setEnabled(false);
                                currentShiItem = null;
                                currentQuItem = null;
                            } else {
                                wp_shi.setEnabled(true);
                                wp_shi.setData(temps);
                                currentShi = 0;
                                // The earlier city name is matched only within the chosen
                                // province's cities, using the same first-match rule as the
                                // province.
                                if (!TextUtils.isEmpty(oldShi)) {
                                    for (int i = 0; i < temps.size(); i++) {
                                        String s = temps.get(i);
                                        if (s.equals(oldShi)) {
                                            currentShi = i;
                                            break;
                                        }
                                    }
                                }
                                currentShiItem = sq.get(currentShi);
                                wp_shi.setSelectedItemPosition(currentShi);
                                List<Bean_Area> qu = sq.get(currentShi).areas;
                                temps = new ArrayList<>();
                                if (qu != null) {
                                    for (Bean_Area b : qu) {
                                        temps.add(b.area);
                                    }
                                }
                                // A city with no areas leaves the province and city selected and
                                // only the district cleared.
                                if (temps.size() == 0) {
                                    wp_qu.setEnabled(false);
                                    currentQuItem = null;
                                } else {
                                    wp_qu.setEnabled(true);
                                    wp_qu.setData(temps);
                                    currentQu = 0;
                                    // The earlier district is matched inside the chosen city's
                                    // areas, and the index falls back to 0 when there is no match.
                                    if (!TextUtils.isEmpty(oldQu)) {
                                        for (int i = 0; i < temps.size(); i++) {
                                            String s = temps.get(i);
                                            if (s.equals(oldQu)) {
                                                currentQu = i;
                                                break;
                                            }
                                        }
                                    }
                                    currentQuItem = qu.get(currentQu);
                                    wp_qu.setSelectedItemPosition(currentQu);
                                }
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onWheelScrolled(int offset) {
    }

    @Override
    public void onWheelScrollStateChanged(int state) {
    }

    /**
     * This only logs, because selection changes are handled in onItemSelected.
     */
    @Override
    public void onWheelSelected(int position) {
        L.sdk("onWheelSelected=" + position);
    }

    /**
     * Cancel closes the screen without passing anything back, while OK sends the three current
     * beans, any of which may be null when a level was empty.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_ok) {
            api.startActivityWithResultSerializable(this,
                    currentShengItem, currentShiItem, currentQuItem);
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Only these two ids are listed for click handling, and onClick tells them apart.
        return new int[]{R.id.tv_cancel, R.id.tv_ok};
    }

    /**
     * The picker's view id picks the level. A change at one level recomputes every level below it
     * and resets each to index 0, so the district wheel never shows areas of a city that is no
     * longer selected.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker.getId() == R.id.wp_sheng) {
            L.sdk("wp_sheng=" + position + "," + data.toString());
            // Scrolling the province wheel before the data arrives clears everything, because
            // there is no list to map the position onto.
            if (response_address == null) {
                wp_sheng.setEnabled(false);
                wp_shi.setEnabled(false);
                wp_qu.setEnabled(false);
                currentShengItem = null;
                currentShiItem = null;
                currentQuItem = null;
            } else {
                currentSheng = position;
                List<Bean_Province> pp = response_address.provinces;
                // A position past the end of the province list is treated as no selection rather
                // than being read.
                if (pp == null || currentSheng >= pp.size()) {
                    wp_sheng.setEnabled(false);
                    wp_shi.setEnabled(false);
                    wp_qu.setEnabled(false);
                    currentShengItem = null;
                    currentShiItem = null;
                    currentQuItem = null;
                } else {
                    wp_sheng.setEnabled(true);
                    currentShengItem = pp.get(currentSheng);
                    List<Bean_City> sq = currentShengItem.cities;
                    List<String> temps = new ArrayList<>();
                    if (sq != null) {
                        for (Bean_City b : sq) {
                            temps.add(b.city);
                        }
                    }
                    // A province with no cities sets the city and area wheels to a single empty
                    // entry, so they stop showing names from the province chosen before. Both
                    // wheels are disabled and both items nulled.
                    if (temps.size() == 0) {
                        temps = new ArrayList<>();
                        temps.add("");
                        wp_shi.setData(temps);
                        wp_shi.setEnabled(false);
                        currentShiItem = null;
                        temps = new ArrayList<>();
                        temps.add("");
                        wp_qu.setData(temps);
                        wp_qu.setEnabled(false);
                        currentQuItem = null;
                    } else {
                        wp_shi.setEnabled(true);
                        wp_shi.setData(temps);
                        // Changing province always moves the city back to the first city, even if
                        // a city with the same name exists further down.
                        currentShi = 0;
                        currentShiItem = sq.get(currentShi);
                        wp_shi.setSelectedItemPosition(currentShi);
                        List<Bean_Area> qu = currentShiItem.areas;
                        temps = new ArrayList<>();
                        if (qu != null) {
                            for (Bean_Area b : qu) {
                                temps.add(b.area);
                            }
                        }
                        // When the first city has no areas, the district wheel gets one empty
                        // entry and is disabled, in the same way as an empty city list.
                        if (temps.size() == 0) {
                            temps = new ArrayList<>();
                            temps.add("");
                            wp_qu.setData(temps);
                            wp_qu.setEnabled(false);
                            currentQuItem = null;
                        } else {
                            currentQu = 0;
                            wp_qu.setEnabled(true);
                            wp_qu.setData(temps);
                            currentQu = 0;
                            currentQuItem = qu.get(currentQu);
                            wp_qu.setSelectedItemPosition(currentQu);
                        }
                    }
                }
            }
        } else if (picker.getId() == R.id.wp_shi) {
            L.sdk("wp_shi=" + position + "," + data.toString());
            // A city change with no province item, for example after an empty or failed load,
            // disables the lower wheels instead of reading cities.
            if (currentShengItem == null) {
                wp_shi.setEnabled(false);
                wp_qu.setEnabled(false);
                currentShiItem = null;
                currentQuItem = null;
            } else {
                currentShi = position;
                List<Bean_City> sq = currentShengItem.cities;
                // The position is checked against the current province's city count, because the
                // wheel may still be showing the single empty placeholder entry.
                if (sq == null || currentShi >= sq.size()) {
                    wp_shi.setEnabled(false);
                    wp_qu.setEnabled(false);
                    currentShiItem = null;
                    currentQuItem = null;
                } else {
                    wp_shi.setEnabled(true);
                    currentShiItem = sq.get(currentShi);
                    List<Bean_Area> qu = currentShiItem.areas;
                    List<String> temps = new ArrayList<>();
                    if (qu != null) {
                        for (Bean_Area b : qu) {
                            temps.add(b.area);
                        }
                    }
                    // A city without areas gives the district wheel a single empty entry and
                    // clears the district item, while the city selection stays.
                    if (temps.size() == 0) {
                        temps = new ArrayList<>();
                        temps.add("");
                        wp_qu.setData(temps);
                        wp_qu.setEnabled(false);
                        currentQuItem = null;
                    } else {
                        wp_qu.setEnabled(true);
                        wp_qu.setData(temps);
                        currentQu = 0;
                        currentQuItem = qu.get(currentQu);
                        wp_qu.setSelectedItemPosition(currentQu);
                    }
                }
            }
        } else if (picker.getId() == R.id.wp_qu) {
            L.sdk("wp_qu=" + position + "," + data.toString());
            // The district only needs the current city's area list, and no lower wheel has to be
            // updated.
            if (currentShiItem == null) {
                wp_qu.setEnabled(false);
                currentQuItem = null;
            } else {
                currentQu = position;
                List<Bean_Area> qu = currentShiItem.areas;
                // A placeholder or out-of-range position leaves the district item null, so OK
                // returns no district for it.
                if (qu == null || currentQu >= qu.size()) {
                    wp_qu.setEnabled(false);
                    currentQuItem = null;
                } else {
                    wp_qu.setEnabled(true);
                    currentQuItem = qu.get(currentQu);
                }
            }
        }
    }
}

/*
 * Shows a bottom sheet with three linked wheels for province, city and district. The wheels are
 * filled from an address tree that getAddressInfo loads through App.apii once onCreate has run.
 * Each Bean_address_info level keeps the next level in its children list, so the province choice
 * decides the city wheel's data and the city choice decides the district wheel's data. Selections
 * are kept both as indices and as the chosen beans, and onItemSelected keeps these in step as the
 * user scrolls. Tapping OK hands the three beans, any of which may be null, to OnAreaSubmit and
 * closes the sheet.
 */
package com.talvonia.tryshopping.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.BottomSheetDialogUtils;
import com.talvonia.tryshopping.widgets.wheelPicker.MyWheelPicker;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_address_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_get_address_info;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressBottomSheetDialog extends BottomSheetDialog implements MyWheelPicker.OnItemSelectedListener {
    /**
     * Passed to the address request; dismiss sets it to null.
     */
    private Activity activity;
    private Android_API api = Android_API.getInstance(getContext());
    private OnAreaSubmit onAreaSubmit;
    private MyWheelPicker wp_province;
    private MyWheelPicker wp_city;
    private MyWheelPicker wp_region;

    /**
     * Top level of the loaded tree. It stays null until a response arrives with a non-empty data
     * list, and onItemSelected checks it for null before reading it.
     */
    private List<Bean_address_info> provincesList;
    /**
     * Wheel positions into provincesList, into the chosen province's children and into the chosen
     * city's children. Each lower index is reset to 0 whenever a higher level changes.
     */
    private int curProvince;
    private int curCity;
    private int curRegion;

    /**
     * Beans handed to OnAreaSubmit on OK. A level is null when its list is null, empty or out of
     * range, and wherever the code clears one level it also clears every level below it.
     */
    private Bean_address_info curProvinceItem;
    private Bean_address_info curCityItem;
    private Bean_address_info curRegionItem;

    /**
     * tv_loading is shown until the request returns; hideLoad then swaps it for layout_wheel, on
     * success and on failure alike.
     */
    private TextView tv_loading;
    private LinearLayout layout_wheel;

    /**
     * Called from the OK button with the current three beans, any of which may be null.
     */
    public interface OnAreaSubmit {
        void onAreaSubmit(Bean_address_info curProvinceItem, Bean_address_info curCityItem, Bean_address_info curRegionItem);
    }


    /**
     * Names to preselect, compared with String.equals against each level's names. When a name is
     * null, empty or not found, that level falls back to its first entry.
     */
    public String oldProvince;
    public String oldCity;
    public String oldRegion;

    /**
     * Without old names, every wheel starts at its first entry.
     */
    public AddressBottomSheetDialog(Activity activity, OnAreaSubmit onAreaSubmit) {
        super(activity, R.style.BottomSheetDialogStyle);
        this.onAreaSubmit = onAreaSubmit;
        this.activity = activity;
    }

    public AddressBottomSheetDialog(Activity activity, String oldProvince, String oldCity, String oldRegion, OnAreaSubmit onAreaSubmit) {
        super(activity, R.style.BottomSheetDialogStyle);
        this.onAreaSubmit = onAreaSubmit;
        this.activity = activity;
        this.oldProvince = oldProvince;
        this.oldCity = oldCity;
        this.oldRegion = oldRegion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and the views found before getAddressInfo runs, because its
        // callbacks write to the wheels and to the loading views.
        setContentView(R.layout.dlg_common_area);
        init();
        super.onCreate(savedInstanceState);
        getAddressInfo();
    }

    private void init() {
        wp_province = findViewById(R.id.wp_province);
        // The field is replaced by initWheelPicker's return value, and this dialog, an
        // OnItemSelectedListener, is passed in. The same is done for all three wheels.
        wp_province = BottomSheetDialogUtils.initWheelPicker(getContext(), wp_province, this);

        wp_city = findViewById(R.id.wp_city);
        wp_city = BottomSheetDialogUtils.initWheelPicker(getContext(), wp_city, this);

        wp_region = findViewById(R.id.wp_region);
        wp_region = BottomSheetDialogUtils.initWheelPicker(getContext(), wp_region, this);

        tv_loading = findViewById(R.id.tv_loading);
        layout_wheel = findViewById(R.id.layout_wheel);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // The beans are passed exactly as they stand, with no check for null levels, and the sheet
        // is then dismissed.
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (onAreaSubmit != null) {
                onAreaSubmit.onAreaSubmit(curProvinceItem, curCityItem, curRegionItem);
            }
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        // Clearing the reference drops the dialog's hold on the Activity once it closes.
        activity = null;
        super.dismiss();
    }


    public void getAddressInfo() {
        // succeed fills the wheels top down, using the old names or index 0, while failed only
        // shows the error message.
        App.apii.getAddressInfo(activity, 1, new XResponseListener2<Response_get_address_info>() {
            @Override
            public void succeed(Response_get_address_info response, Map<String, String> responseHeads) {
                hideLoad();
                // A null or empty list leaves the wheels untouched and all three selections null.
                if (response.data != null && response.data.size() != 0) {
                    provincesList = response.data;

                    // Shadows the field with the same list for the rest of this method.
                    List<Bean_address_info> provincesList = response.data;
                    //省
                    List<String> provincesName = new ArrayList<>();
                    for (Bean_address_info province : provincesList) {
                        provincesName.add(province.name);
                    }
                    if (provincesName.size() == 0) {
                        wp_province.setEnabled(false);
                        wp_city.setEnabled(false);
                        wp_region.setEnabled(false);
                        curProvinceItem = null;
                        curCityItem = null;
                        curRegionItem = null;
                        return;
                    }
                    wp_province.setEnabled(true);
                    wp_province.setData(provincesName);
                    // Example: with names [A, B, C] and oldProvince "B", curProvince becomes 1. An
                    // unknown name keeps it at 0.
                    curProvince = 0;
                    //如果传入也有省份信息,检索到省份
                    if (!TextUtils.isEmpty(oldProvince)) {
                        for (int i = 0; i < provincesName.size(); i++) {
                            String pro = provincesName.get(i);
                            if (pro.equals(oldProvince)) {
                                curProvince = i;
                                break;
                            }
                        }
                    }
                    // The bean is taken from the same index as the wheel position, so the two stay
                    // aligned.
                    curProvinceItem = provincesList.get(curProvince);
                    wp_province.setSelectedItemPosition(curProvince);

                    //城市
                    List<String> citiesName = new ArrayList<>();
                    List<Bean_address_info> cities = provincesList.get(curProvince).children;
                    if (cities != null) {
                        for (Bean_address_info city : cities) {
                            citiesName.add(city.name);
                        }
                    }
                    // Null and empty children both end here. The city wheel keeps whatever data it
                    // had and is only disabled, whereas onItemSelected loads a single blank entry
                    // instead.
                    if (citiesName.size() == 0) {
                        wp_city.setEnabled(false);
                        wp_region.setEnabled(false);
                        curCityItem = null;
                        curRegionItem = null;
                        return;
                    }
                    wp_city.setEnabled(true);
                    wp_city.setData(citiesName);
                    curCity = 0;

                    if (!TextUtils.isEmpty(oldCity)) {
                        for (int i = 0; i < citiesName.size(); i++) {
                            String city = citiesName.get(i);
                            if (city.equals(oldCity)) {
                                curCity = i;
                                break;
                            }
                        }
                    }
                    // cities is non-null here because citiesName received at least one entry from
                    // it.
                    curCityItem = cities.get(curCity);
                    wp_city.setSelectedItemPosition(curCity);

                    //区
                    List<String> regionsName = new ArrayList<>();
                    // This is the same list as cities.get(curCity).children, reached again from
                    // the top.
                    List<Bean_address_info> regions = provincesList.get(curProvince).children.get(curCity).children;
                    if (regions != null) {
                        for (Bean_address_info region : regions) {
                            regionsName.add(region.name);
                        }
                    }
                    if (regionsName.size() == 0) {
                        wp_region.setEnabled(false);
                        curRegionItem = null;
                        return;
                    }
                    wp_region.setEnabled(true);
                    wp_region.setData(regionsName);
                    curRegion = 0;
                    // regions is non-null past the check above, and the same exact-name lookup
                    // chooses curRegion.
                    if (!TextUtils.isEmpty(oldRegion)) {
                        for (int i = 0; i < regionsName.size(); i++) {
                            String region = regionsName.get(i);
                            if (region.equals(oldRegion)) {
                                curRegion = i;
                                break;
                            }
                        }
                    }
                    curRegionItem = regions.get(curRegion);
                    wp_region.setSelectedItemPosition(curRegion);
                }

            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    private void hideLoad() {
        layout_wheel.setVisibility(View.VISIBLE);
        tv_loading.setVisibility(View.GONE);
    }

    /**
     * Shows the text through the Android_API instance that is created when the fields are
     * initialised.
     */
    public void toast(CharSequence charSequence) {
        api.toastx(charSequence);
    }

    @Override
    public void onItemSelected(MyWheelPicker picker, Object data, int position) {
        // All three wheels share this listener, so the picker's view id decides which level
        // changed.
        if (picker.getId() == R.id.wp_province) {
            L.sdk("wp_province=" + position + "," + data.toString());
            // A province event that arrives before the tree loads disables every wheel and clears
            // all three beans.
            if (provincesList == null) {
                wp_province.setEnabled(false);
                wp_city.setEnabled(false);
                wp_region.setEnabled(false);
                curProvinceItem = null;
                curCityItem = null;
                curRegionItem = null;
                return;
            }
            curProvince = position;
            // An out-of-range position disables all wheels instead of indexing past the list.
            if (curProvince < provincesList.size()) {
                wp_province.setEnabled(true);
                //省份
                curProvinceItem = provincesList.get(curProvince);
                //城市 --数据
                List<String> citiesName = new ArrayList<>();
                List<Bean_address_info> cities = curProvinceItem.children;
                if (cities != null) {
                    for (Bean_address_info city : cities) {
                        citiesName.add(city.name);
                    }
                }
                if (citiesName.size() != 0) {
                    wp_city.setEnabled(true);
                    wp_city.setData(citiesName);
                    // A new province always restarts city and district at index 0; oldCity and
                    // oldRegion are not used here.
                    curCity = 0;
                    curCityItem = cities.get(curCity);
                    wp_city.setSelectedItemPosition(curCity);
                    //区 --数据
                    List<String> regionsName = new ArrayList<>();
                    List<Bean_address_info> regions = curCityItem.children;
                    if (regions != null) {
                        for (Bean_address_info region : regions) {
                            regionsName.add(region.name);
                        }
                    }
                    if (regionsName.size() != 0) {
                        curRegion = 0;
                        wp_region.setEnabled(true);
                        wp_region.setData(regionsName);
                        curRegion = 0;
                        curRegionItem = regions.get(curRegion);
                        wp_region.setSelectedItemPosition(curRegion);
                    } else {
                        List<String> regions1 = new ArrayList<>();
                        regions1.add("");
                        wp_region.setData(regions1);
                        wp_region.setEnabled(false);
                        curRegionItem = null;

                    }
                } else {
                    // With no cities, the lower wheels get a single blank entry and are disabled,
                    // so they show nothing left over from the previous province.
                    List<String> cities1 = new ArrayList<>();
                    cities1.add("");
                    wp_city.setData(cities1);
                    wp_city.setEnabled(false);
                    curCityItem = null;

                    List<String> regions1 = new ArrayList<>();
                    regions1.add("");
                    wp_region.setData(regions1);
                    wp_region.setEnabled(false);
                    curRegionItem = null;
                }

            } else {
                wp_province.setEnabled(false);
                wp_city.setEnabled(false);
                wp_region.setEnabled(false);
                curProvinceItem = null;
                curCityItem = null;
                curRegionItem = null;
            }
        } else if (picker.getId() == R.id.wp_city) {
            L.sdk("wp_city=" + position + "," + data.toString());
            // If no province is chosen, a city event only clears the city and district levels.
            if (curProvinceItem == null) {
                wp_city.setEnabled(false);
                wp_region.setEnabled(false);
                curCityItem = null;
                curRegionItem = null;
                return;
            }
            curCity = position;
            //城市 --数据
            List<String> regionsName = new ArrayList<>();
            // regionsName collects the district names of the chosen city, which fill the region
            // wheel.
            List<Bean_address_info> cities = curProvinceItem.children;
            // A null child list or an out-of-range position disables the city and district wheels
            // and clears both beans.
            if (cities != null) {
                if (curCity < cities.size()) {
                    wp_city.setEnabled(true);
                    curCityItem = cities.get(curCity);
                    List<Bean_address_info> districts = curCityItem.children;
                    if (districts != null) {
                        for (Bean_address_info district : districts) {
                            regionsName.add(district.name);
                        }
                    }
                    if (regionsName.size() != 0) {
                        wp_region.setEnabled(true);
                        wp_region.setData(regionsName);
                        curRegion = 0;
                        curRegionItem = districts.get(curRegion);
                        wp_region.setSelectedItemPosition(curRegion);
                    } else {
                        List<String> regions1 = new ArrayList<>();
                        regions1.add("");
                        wp_region.setData(regions1);
                        wp_region.setEnabled(false);
                        curRegionItem = null;
                    }
                } else {
                    wp_city.setEnabled(false);
                    wp_region.setEnabled(false);
                    curCityItem = null;
                    curRegionItem = null;
                }
            } else {
                wp_city.setEnabled(false);
                wp_region.setEnabled(false);
                curCityItem = null;
                curRegionItem = null;
            }
        } else if (picker.getId() == R.id.wp_region) {
            L.sdk("wp_region=" + position + "," + data.toString());
            // A district event only updates the district bean, since no level lies below it.
            if (curCityItem == null) {
                wp_region.setEnabled(false);
                curRegionItem = null;
                return;
            }
            curRegion = position;
            List<Bean_address_info> districts = curCityItem.children;
            if (districts != null) {
                // An out-of-range position disables the wheel and clears the district bean.
                if (curRegion < districts.size()) {
                    wp_region.setEnabled(true);
                    curRegionItem = districts.get(curRegion);
                } else {
                    wp_region.setEnabled(false);
                    curRegionItem = null;
                }
            } else {
                wp_region.setEnabled(false);
                curRegionItem = null;
            }
        }
    }


}

/*
 * Lets the user walk down a region tree one level at a time from a root entry and returns the
 * chosen codes and names. selectCity is the path picked so far. Each pick appends to it, rebuilds
 * the breadcrumb row and pushes a fragment listing the last entry's children onto the back stack,
 * tagged with that entry's code plus name. Back presses and breadcrumb taps pop to such a tag and
 * trim the path to match. Reaching the requested level or a childless entry ends selection.
 */
package com.talvonia.tryshopping.ui.pub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.common.collect.Lists;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.base.OnMessageNotificationListener;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.net.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 地址选择
 */
public class AreaSelectActivity extends BaseActivity implements OnMessageNotificationListener {

    LinearLayout lyAreaNav;

    private CityHelper cityHelper;

    /**
     * Index 0 is the root, then province, city and district; onSelectEnd reads them by position.
     */
    private LinkedList<Cities> selectCity;

    /**
     * Selection ends once the path holds more entries than this.
     */
    private int level;

    public static Intent createIntent(Activity activity) {
        return createIntent(activity, 3);
    }

    public static Intent createIntent(Activity activity, int level) {
        return new Intent(activity, AreaSelectActivity.class)
                .putExtra("level", level);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_area_select_layout;
    }

    @Override
    protected void initView() {
        selectCity = Lists.newLinkedList(Collections.singletonList(new Cities(0, -1, "中国")));
        cityHelper = new CityHelper(activity);

        // Defaults to 0 when the extra is absent, in which case the first pick already ends
        // selection.
        level = getIntent().getIntExtra("level", 0);
        updateNav();
        updateList();
    }

    @Override
    public void onMessage(String... args) {
        // The first argument is the picked entry as JSON. With level 3, the path root, province,
        // city has size 3 and still shows the next list. Adding a district makes it 4 > 3 and ends
        // selection.
        Cities cities = JsonUtil.json2Obj(args[0], Cities.class);
        selectCity.add(cities);
        if (selectCity.size() > level) {
            onSelectEnd();
        } else {
            updateNav();
            updateList();
        }
    }

    @Override
    public void onBackPressed() {
        // Popping non-inclusively to the tag named after the new last entry leaves that entry's
        // child list on screen. When only the root was left, the path empties and the screen
        // closes.
        selectCity.removeLast();
        if (selectCity.isEmpty()) {
            ActivityCompat.finishAfterTransition(activity);
        } else {
            Cities cities = selectCity.getLast();
            fragmentManager.popBackStack(cities.getCode() + cities.getName(), 0);
            updateNav();
        }
    }

    private void updateNav() {
        // Rebuilt from scratch each time, with an arrow between entries but none before the first.
        lyAreaNav.removeAllViews();
        for (int i = 0; i < selectCity.size(); i++) {
            Cities cities = selectCity.get(i);
            if (i != 0) {
                lyAreaNav.addView(getArrowNavView());
            }
            lyAreaNav.addView(getCityNavView(cities));
        }
    }

    private void updateList() {
        Cities cities = selectCity.getLast();
        // A null or empty list means a leaf was reached, so selection ends even below the
        // requested level. The cast below needs getCity to return an ArrayList.
        List<Cities> citiesList = cityHelper.getCity(cities.getCode());
        if (CollectionUtil.isNullOrEmpty(citiesList)) {
            onSelectEnd();
        } else {
            fragmentManager.beginTransaction().replace(R.id.content, AreaSelectFragment.newInstance((ArrayList<Cities>) citiesList))
                    .addToBackStack(cities.getCode() + cities.getName())
                    .commitAllowingStateLoss();
        }
    }

    private void onSelectEnd() {
        int size = selectCity.size();
        int provinceCode = -1, cityCode = -1, districtCode = -1;
        String province = "", city = "", district = "";
        // The root at index 0 and anything past index 3 are skipped. Levels not reached keep -1
        // and an empty name; for example, the path root, province, city leaves districtCode at -1.
        for (int i = 0; i < size; i++) {
            Cities cities = selectCity.get(i);
            switch (i) {
                case 1:
                    provinceCode = cities.getCode();
                    province = cities.getName();
                    break;
                case 2:
                    cityCode = cities.getCode();
                    city = cities.getName();
                    break;
                case 3:
                    districtCode = cities.getCode();
                    district = cities.getName();
                    break;
            }
        }
        OkFinish(new Intent()
                .putExtra("provinceCode", provinceCode)
                .putExtra("cityCode", cityCode)
                .putExtra("districtCode", districtCode)
                .putExtra("province", province)
                .putExtra("city", city)
                .putExtra("district", district));
    }

    private View getArrowNavView() {
        return View.inflate(activity, R.layout.init_address_arrow_nav_layout, null);
    }

    private View getCityNavView(Cities cities) {
        TextView textView = (TextView) View.inflate(activity, R.layout.init_address_text_nav_layout, null);
        textView.setText(cities.getName());
        // Every entry except the current last one is tappable. A tap pops back to that entry's
        // list and removes entries, compared with equals, until it is last again.
        if (!cities.equals(selectCity.getLast())) {
            textView.setTag(cities);
            textView.setOnClickListener(v -> {
                Cities c = (Cities) v.getTag();
                fragmentManager.popBackStack(c.getCode() + c.getName(), 0);
                while (!selectCity.isEmpty() && !c.equals(selectCity.getLast())) {
                    selectCity.removeLast();
                }
                updateNav();
            });
        }
        return textView;
    }

    /**
     * Both close views finish without setting a result.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
            case R.id.iv_closeG:
                finish();
                break;
        }
    }
}

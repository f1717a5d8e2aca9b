/*
 * Lets the user pick a three-level area entry from three linked wheel pickers and hands the chosen
 * strings back. Data comes from ChineseAreaAddress_API as a Bean_SSQ: a top-level sheng list, a
 * shi map keyed by a sheng string, and a qu map keyed by a shi string. initView styles the wheels,
 * shows a loading text and fills all three wheels in its completion callback, preselecting entries
 * that contain the intent's old values. onItemSelected refills the lower wheels whenever a higher
 * one changes, keeping the current* indices in step. onClick resolves those indices back to
 * strings.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.other_api.chinese_area_address.Bean_SSQ;
import hyl.xsdk.sdk.api.android.other_api.chinese_area_address.ChineseAreaAddress_API;
import hyl.xsdk.sdk.api.android.utils.L;

import java.util.ArrayList;
import java.util.List;

public class XActivity_ChineseAreaAddress extends XActivity implements WheelPicker.OnWheelChangeListener, WheelPicker.OnItemSelectedListener {


    ChineseAreaAddress_API chineseAreaAddressApi;

    WheelPicker wp_sheng;
    WheelPicker wp_shi;
    WheelPicker wp_qu;
    /**
     * Stays null until the load callback runs, so onItemSelected and onClick both test it before
     * indexing into the maps.
     */
    Bean_SSQ bean_ssq;
    String selectTextColor = "#000000";
    String textColor = "#666666";
    /**
     * Colours use the #AARRGGBB form accepted by Color.parseColor, so this curtain and the
     * indicator below are black with a low alpha rather than opaque.
     */
    String selectTextAreaColor = "#11000000";
    String IndicatorColor = "#22000000";
    int IndicatorHeight = 2;
    /**
     * The previous selection, read from the intent extras "0", "1" and "2"; each may be null,
     * which TextUtils.isEmpty treats as empty.
     */
    String oldSheng;
    String oldShi;
    String oldQu;

    @Override
    public int getContentView() {
        return R.layout.x_activity_chinese_area_adress;
    }

    @Override
    public void initView() {
        setXTitleBar_Hide();
        oldSheng = getIntent().getStringExtra("0");
        oldShi = getIntent().getStringExtra("1");
        oldQu = getIntent().getStringExtra("2");

        wp_sheng = (WheelPicker) getItemView(R.id.wp_sheng);
        wp_shi = (WheelPicker) getItemView(R.id.wp_shi);
        wp_qu = (WheelPicker) getItemView(R.id.wp_qu);
        // The three wheels get the same style block, except that wp_qu registers its listener
        // before setting the selected text colour; change all three together to keep them alike.
        wp_sheng.setAtmospheric(true);
        wp_sheng.setCurtain(true);
        wp_sheng.setCurtainColor(Color.parseColor(selectTextAreaColor));
        wp_sheng.setIndicator(true);
        wp_sheng.setIndicatorColor(Color.parseColor(IndicatorColor));
        wp_sheng.setIndicatorSize(IndicatorHeight);
        wp_sheng.setCurved(true);
        wp_sheng.setCyclic(false);
        wp_sheng.setItemTextColor(Color.parseColor(textColor));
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


        // The wheels stay hidden behind the loading text until the callback finds a non-empty
        // sheng list.
        getItemView(R.id.layout_wheel).setVisibility(View.INVISIBLE);
        getItemView(R.id.tv_loading).setVisibility(View.VISIBLE);

        chineseAreaAddressApi = ChineseAreaAddress_API.getInstance(this);
        chineseAreaAddressApi.readTxtFileOfChineseAreaAddress(new ChineseAreaAddress_API.ListenerChineseAreaAddress() {
            @Override
            public void complete(Bean_SSQ bean_ssq) {
                XActivity_ChineseAreaAddress.this.bean_ssq = bean_ssq;
                List<String> list_sheng = bean_ssq.sheng;
                // On a null or empty sheng list the callback returns here, so the loading text
                // stays visible and the wheels stay hidden.
                if (list_sheng == null) return;
                if (list_sheng.size() == 0) return;
                getItemView(R.id.layout_wheel).setVisibility(View.VISIBLE);
                getItemView(R.id.tv_loading).setVisibility(View.GONE);

                wp_sheng.setData(list_sheng);
                if (!TextUtils.isEmpty(oldSheng)) {
                    boolean find = false;
                    int index = 0;
                    // Picks the first entry that contains the old value as a substring, not an
                    // exact match: with oldSheng "A" and entries "BA", "A1", index 0 wins. With no
                    // match the wheel falls back to index 0.
                    for (int i = 0; i < list_sheng.size(); i++) {
                        String tmp = list_sheng.get(i);
                        if (tmp.contains(oldSheng)) {
                            find = true;
                            index = i;
                            break;
                        }
                    }
                    if (find) currentSheng = index;
                    else currentSheng = 0;
                    wp_sheng.setSelectedItemPosition(currentSheng);
                } else {
                    currentSheng = 0;
                    wp_sheng.setSelectedItemPosition(currentSheng);
                }


                // The shi list is looked up by the selected sheng string, so currentSheng must be
                // set before this line. A missing list stops the fill here and leaves the shi and
                // qu wheels empty.
                List<String> list_shi = bean_ssq.shi.get(bean_ssq.sheng.get(currentSheng));
                if (list_shi == null) return;
                if (list_shi.size() == 0) return;
                wp_shi.setData(list_shi);
                if (!TextUtils.isEmpty(oldShi)) {
                    boolean find = false;
                    int index = 0;
                    for (int i = 0; i < list_shi.size(); i++) {
                        String tmp = list_shi.get(i);
                        if (tmp.contains(oldShi)) {
                            find = true;
                            index = i;
                            break;
                        }
                    }
                    if (find) currentShi = index;
                    else currentShi = 0;

                    wp_shi.setSelectedItemPosition(currentShi);
                } else {
                    currentShi = 0;
                    wp_shi.setSelectedItemPosition(currentShi);
                }

                // The qu map is keyed only by the shi string, so two identical shi strings under
                // different sheng entries share one qu list.
                List<String> list_qu = bean_ssq.qu.get(bean_ssq.shi.get(bean_ssq.sheng.get(currentSheng)).get(currentShi));
                if (list_qu == null) return;
                if (list_qu.size() == 0) return;
                wp_qu.setData(list_qu);
                if (!TextUtils.isEmpty(oldQu)) {

                    boolean find = false;
                    int index = 0;
                    for (int i = 0; i < list_qu.size(); i++) {
                        String tmp = list_qu.get(i);
                        if (tmp.contains(oldQu)) {
                            find = true;
                            index = i;
                            break;
                        }
                    }
                    if (find) currentQu = index;
                    else currentQu = 0;

                    wp_qu.setSelectedItemPosition(currentQu);
                } else {
                    currentQu = 0;
                    wp_qu.setSelectedItemPosition(currentQu);
                }


            }
        });


    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.tv_cancel,
                R.id.tv_ok,

        };
    }

    @Override
    public void onWheelScrolled(int offset) {

    }

    @Override
    public void onWheelSelected(int position) {
        L.sdk("onWheelSelected=" + position);
    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }


    /**
     * Indices into the lists currently shown on each wheel. They are written by the load callback
     * and onItemSelected, and onClick reads them to rebuild the strings.
     */
    int currentSheng;
    int currentShi;
    int currentQu;

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // The wheels are told apart by view id, since one listener serves all three.
        if (picker.getId() == R.id.wp_sheng) {
            L.sdk("wp_sheng=" + position + "," + data.toString());
            currentSheng = position;
            if (bean_ssq == null) return;
            List<String> list = bean_ssq.shi.get(bean_ssq.sheng.get(currentSheng));
            // When the new sheng has no shi list, both lower wheels get a single empty string so
            // they don't keep showing the old sheng's entries. onClick then leaves shi and qu as
            // "" because the map lookup finds nothing.
            if (list == null || list.size() == 0) {
                List<String> d = new ArrayList<>();
                d.add("");

                wp_shi.setData(d);
                currentShi = 0;
                wp_shi.setSelectedItemPosition(currentShi);

                List<String> dd = new ArrayList<>();
                dd.add("");

                wp_qu.setData(dd);
                currentQu = 0;
                wp_qu.setSelectedItemPosition(currentQu);
                return;
            } else {
                wp_shi.setEnabled(true);
                wp_shi.setData(list);
                // The lower indices reset to 0 because the old position may be past the end of the
                // new, shorter list. For example, index 7 on a 3-item list would throw in onClick.
                currentShi = 0;
                wp_shi.setSelectedItemPosition(currentShi);

                List<String> list2 = bean_ssq.qu.get(bean_ssq.shi.get(bean_ssq.sheng.get(currentSheng)).get(currentShi));
                if (list2 == null || list2.size() == 0) {
                    List<String> d = new ArrayList<>();
                    d.add("");

                    wp_qu.setData(d);
                    currentQu = 0;
                    wp_qu.setSelectedItemPosition(currentQu);
                    return;
                } else {
                    currentQu = 0;
                    wp_qu.setData(list2);
                    currentQu = 0;
                    wp_qu.setSelectedItemPosition(currentQu);
                }


            }

        } else if (picker.getId() == R.id.wp_shi) {
            L.sdk("wp_shi=" + position + "," + data.toString());
            currentShi = position;
            if (bean_ssq == null) return;


            // The shi list is looked up again from currentSheng instead of being read from the
            // wheel, so the index and the map stay consistent.
            List<String> list_shi = bean_ssq.shi.get(bean_ssq.sheng.get(currentSheng));
            // Guards get(currentShi) so a sheng with no shi entries, shown as the blank
            // placeholder, yields no qu lookup.
            List<String> list2 = (list_shi == null || list_shi.size() == 0) ? null : bean_ssq.qu.get(list_shi.get(currentShi));

            // The placeholder case mirrors the sheng branch: a blank wheel and currentQu 0.
            if (list2 == null || list2.size() == 0) {
                List<String> d = new ArrayList<>();
                d.add("");

                wp_qu.setData(d);
                currentQu = 0;
                wp_qu.setSelectedItemPosition(currentQu);
                return;
            } else {
                wp_qu.setData(list2);
                currentQu = 0;
                wp_qu.setSelectedItemPosition(currentQu);
            }


        } else if (picker.getId() == R.id.wp_qu) {
            L.sdk("wp_qu=" + position + "," + data.toString());
            // Only the index changes, since the qu wheel has no dependent wheel.
            currentQu = position;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            // Cancel closes the screen without handing any strings back.
            finish();
        } else if (id == R.id.tv_ok) {
            // Each level defaults to "", so a missing or empty list at any depth returns blanks
            // for that level and every level below it.
            String sheng = "";
            String shi = "";
            String qu = "";
            if (bean_ssq != null) {
                List<String> list_sheng = bean_ssq.sheng;
                if (list_sheng != null && list_sheng.size() != 0) {
                    sheng = list_sheng.get(currentSheng);
                    // The lookups repeat the same key chain as the wheels, sheng string to shi
                    // list and shi string to qu list, so the indices must point into those same
                    // lists.
                    List<String> list_shi = bean_ssq.shi.get(sheng);
                    if (list_shi != null && list_shi.size() != 0) {
                        shi = list_shi.get(currentShi);
                        List<String> list_qu = bean_ssq.qu.get(shi);
                        if (list_qu != null && list_qu.size() != 0) {
                            qu = list_qu.get(currentQu);
                        }
                    }
                }
            }

            L.sdk("sheng=" + sheng + ",shi" + shi + ",qu=" + qu);
            // The three strings are passed in sheng, shi, qu order to
            // api.startActivityWithResultSerializable, together with this activity.
            api.startActivityWithResultSerializable(this, sheng, shi, qu);
        }

    }
}

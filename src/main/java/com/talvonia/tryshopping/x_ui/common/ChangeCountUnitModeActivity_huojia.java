/*
 * Collects a quantity for one goods item, optionally with a unit, a stocktake mode (cover, add or
 * deduct) and a shelf, and returns it to the caller. setView reads the intent extras and picks one
 * of three input layouts: a single count field with a fixed unit label, a single count field with
 * a unit popup, or, for tag "check" with units, one editable row per unit. In the stocktake tags
 * it also loads the shelf list, restores the shelf last chosen for the company from
 * SharedPreferences, and pre-fills the count from that shelf's quantity. doSubmit validates the
 * total against limitCount and maxLinit and hands the count, mode, unit, shelf id, shelf quantity
 * and per-unit text back through api.startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_DataLine_select_huojia;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_pandian_select_huojiaList;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 录入数量/单位/盘点模式，并选择盘点货架的界面
 */
public class ChangeCountUnitModeActivity_huojia extends XBaseActivity {

    /**
     * Item id sent with the shelf-list request; it is read only in the two stocktake tags,
     * otherwise it stays null.
     */
    String ckvItemId;
    String tag;
    int mode;//模式选择  0覆盖选择，1追加选择，2扣减选择
    /**
     * In the single-field layouts this is the typed number in currentUnit; it is kept in step by
     * the et_count TextWatcher.
     */
    double currentCount;//当前数量
    double limitCount;//限制数量
    /**
     * Multiplier from currentUnit to the base unit; it starts at 1 so a goods item without a unit
     * list shows the typed number unchanged.
     */
    double currentUnitRate = 1.0;//当前选择的 单位比率
    String unit;//当前商品的 基本单位
    String currentUnit;//当前选择的 单位
    /**
     * Shelf the count belongs to; doSubmit refuses to return a result while this is null, and it
     * is only assigned in getHuojiaList or the shelf popup.
     */
    Bean_DataLine_select_huojia currentHuojia;
    List<Bean_DataLine_select_huojia> listHuojia = new ArrayList<>();
    /**
     * Unit choices parsed from extra "6"; the recycler layout and updateRecyclerCount treat index
     * 0 as the unit that receives the base-unit remainder.
     */
    List<Bean_UnitList_searchGood> listUnit = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.a_activity_change_count_unit;
    }

    @Override
    public int initAnimOfActivityIn() {
        return android.R.anim.fade_in;
    }

    @Override
    public int initAnimOfActivityOut() {
        return android.R.anim.fade_out;
    }

    @Override
    public void setView() {
        setXTitleBar_Hide();

        api.setTopStatusBarBackgroundColor(activity, "#000000");

        // Extras are keyed by the position strings "0" to "8"; numeric extras default to 0, so a
        // missing "2" means no caller limit and a missing "3" means cover mode.
        tag = getIntent().getStringExtra("0");
        currentCount = getIntent().getDoubleExtra("1", 0);
        limitCount = getIntent().getDoubleExtra("2", 0);
        mode = getIntent().getIntExtra("3", 0);
        unit = getIntent().getStringExtra("4");
        currentUnit = getIntent().getStringExtra("5");
        String gsonUnit = getIntent().getStringExtra("6");

        // Cleared before the parse so the list only ever holds the units sent in this intent; an
        // empty or missing JSON string leaves it empty.
        listUnit.clear();
        if (!TextUtils.isEmpty(gsonUnit)) {
            List<Bean_UnitList_searchGood> listUnit_temp = XJsonUtils.jsonToListX(gsonUnit, Bean_UnitList_searchGood.class);
            listUnit.addAll(listUnit_temp);
        }

        setTextView(R.id.tv_select_unit, currentUnit);
        setTextView(R.id.tv_itemUnit, currentUnit);

        // Called before the tag check so the mode icons match mode even though layout_select_mode
        // is only made visible in the stocktake branch.
        uiSelectMode();
        // Both stocktake tags share this branch; only "check" also shows the goods name from extra
        // "8".
        if ("check".equals(tag) || "TAG_Add_New_PanDian".equals(tag)) {//盘点
            ckvItemId = getIntent().getStringExtra("7");

            if ("check".equals(tag)) {
                setVisibility(R.id.tv_good_name, View.VISIBLE);
                String goodName = getIntent().getStringExtra("8");
                setTextView(R.id.tv_good_name, goodName);
            }

            setTextView(R.id.tv_title, "录入盘点数");
            setVisibility(R.id.layout_select_mode, View.VISIBLE);

            // Cover mode keeps the incoming count; add and deduct modes start from 0 and switch to
            // the first listed unit, falling back to the incoming unit text when there are no
            // units.
            if (mode == 0) {
                setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentCount));
                uiBaseUnitCount();
            } else if (mode == 1) {
                currentCount = 0;
                setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentCount));
                if (listUnit.size() != 0) {
                    currentUnit = listUnit.get(0).unitName;
                    setTextView(R.id.tv_select_unit, currentUnit);
                    setTextView(R.id.tv_itemUnit, currentUnit);
                } else {
                    setTextView(R.id.tv_select_unit, currentUnit);
                    setTextView(R.id.tv_itemUnit, currentUnit);
                }
            } else if (mode == 2) {
                currentCount = 0;
                setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentCount));
                if (listUnit.size() != 0) {
                    currentUnit = listUnit.get(0).unitName;
                    setTextView(R.id.tv_select_unit, currentUnit);
                    setTextView(R.id.tv_itemUnit, currentUnit);
                } else {
                    setTextView(R.id.tv_select_unit, currentUnit);
                    setTextView(R.id.tv_itemUnit, currentUnit);
                }
            }

            // The shelf request is asynchronous, so the count set here can be overwritten by the
            // chosen shelf's quantity once the response arrives.
            setVisibility(R.id.layout_huojia, View.VISIBLE);
            getHuojiaList();
        } else {
            setTextView(R.id.tv_title, "录入数量");
            setVisibility(R.id.layout_select_mode, View.GONE);
            setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentCount));
            uiBaseUnitCount();
        }

        // Layout choice: no units gives the plain field with a fixed label; units with tag "check"
        // give the per-unit recycler; any other case with units gives the field plus the unit
        // popup.
        if (listUnit.size() == 0) {
            setVisibility(R.id.tv_select_unit, View.GONE);
            setVisibility(R.id.tv_itemUnit, View.VISIBLE);
            initCountLayout();
        } else {
            if ("check".equals(tag)) {
                setVisibility(R.id.ll_change, View.GONE);
                setVisibility(R.id.recyclerView_count, View.VISIBLE);
                initRecyclerCount();
            } else {
                setVisibility(R.id.tv_select_unit, View.VISIBLE);
                setVisibility(R.id.tv_itemUnit, View.GONE);
                initUnitPop();
                initCountLayout();
            }
        }

        // Shows the shelf popup anchored to the view carried in message.obj; the null check covers
        // a click before the shelf list response has built popHuojia.
        xHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 0 && popHuojia != null) {
                    View view = (View) message.obj;
                    popHuojia.showAsDropDown(view);
                }
                return true;
            }
        });
    }

    /**
     * Upper bound enforced while typing, on the plus button and again in doSubmit, independent of
     * limitCount.
     */
    double maxLinit = 999999;
    /**
     * Digits allowed after the decimal point; 0 makes the watcher strip a trailing point instead.
     */
    int limit_decimal_place = 4;//小数位长度限制

    /**
     * Sets up the single count field: focus and select-all, focus clearing of a zero value, live
     * validation, and the keyboard action.
     */
    private void initCountLayout() {
        getEditText(R.id.et_count).requestFocus();
        api.setEditTextSelectAll(getEditText(R.id.et_count));

        // The plus and minus buttons are hidden here, but onClick still handles them if they are
        // shown again.
        setVisibility(R.id.iv_del, View.GONE);
        setVisibility(R.id.iv_add, View.GONE);
        getItemView(R.id.iv_del).setTag("XFreeClick");
        getItemView(R.id.iv_add).setTag("XFreeClick");

        getEditText(R.id.et_count).setOnFocusChangeListener(new View.OnFocusChangeListener() {//获得焦点时，数值为0则清空
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only on gaining focus; a value such as "0.00" parses to 0 and is cleared, so
                // typing replaces it instead of appending.
                if (hasFocus) {
                    try {
                        String sValue = getStringByEditText(R.id.et_count);
                        if (!TextUtils.isEmpty(sValue) && XNumberUtils.string2Double(sValue) == 0) {
                            setEditText(R.id.et_count, "");
                        }
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                }
            }
        });
        getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each branch that calls setEditText returns at once, because setting the text
                // fires this watcher again and that nested pass validates and stores the corrected
                // value.
                String s = editable.toString().trim();

                // An emptied field counts as 0 so the base-unit summary stays current.
                if (TextUtils.isEmpty(s)) {
                    currentCount = 0;
                    uiBaseUnitCount();
                    return;
                } else if (s.startsWith(".")) {
                    setEditText(R.id.et_count, "");
                    return;
                } else if (limitCount > 0 && !s.endsWith(".") && Double.parseDouble(s) > limitCount) {
                    toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX(limitCount));
                    s = s.substring(0, s.length() - 1);
                    setEditText(R.id.et_count, s);
                    return;
                } else if (!s.endsWith(".") && Double.parseDouble(s) > maxLinit) {
                    toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX(maxLinit));
                    setEditText(R.id.et_count, XNumberUtils.formatDoubleX(maxLinit));
                    return;
                } else if (s.length() == 2) {//判断    开头0，第二位不是小数点的情况
                    if (s.charAt(0) == '0' && s.charAt(1) != '.') {
                        s = s.substring(1, s.length());
                        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(s));
                        return;
                    }
                } else {//超出小数点位数的情况
                    if (limit_decimal_place == 0) {
                        if (s.endsWith(".")) {
                            s = s.substring(0, s.length() - 1);
                            setEditText(R.id.et_count, XNumberUtils.formatDoubleX(s));
                            return;
                        }
                    } else if (limit_decimal_place > 0) {
                        // Counts digits after the point: "1.23456" has point index 1 and length 7,
                        // so 7-1-1 = 5 exceeds 4 and the last digit is removed.
                        int start = s.indexOf(".");
                        if (start != -1 && (s.length() - start - 1) > limit_decimal_place) {//小数点右边的位数
                            toast("超出小数位的限制");
                            s = s.substring(0, s.length() - 1);
                            setEditText(R.id.et_count, s);
                            return;
                        }
                    }
                }
                // Reached only by text that passed every check; the base-unit label is refreshed
                // from it.
                currentCount = Double.valueOf(s);
                uiBaseUnitCount();
            }
        });
        // Any keyboard action just closes the keyboard; submitting needs the OK button.
        getEditText(R.id.et_count).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                api.hideSoftKeyboard(activity);
                return true;
            }
        });
    }

    /**
     * Created only by initRecyclerCount, so it stays null outside the "check" layout with units.
     */
    private XRecyclerViewHelper helper_unit;

    /**
     * Splits a base-unit quantity over the unit rows from the last index down, each taking the
     * whole number that fits, with index 0 taking whatever remains in base units.
     */
    private void updateRecyclerCount(double good_count) {
        double surplusCount = good_count;
        for (int i = listUnit.size() - 1; i >= 0; i--) {
            if (i == 0) {
                listUnit.get(i).userCount = surplusCount;
                break;
            }
            // Example with rates [1, 12] and quantity 30: index 1 gets floor(30/12) = 2 and 24 is
            // subtracted, then index 0 receives the remaining 6.
            double itemCount = Math.floor(surplusCount / listUnit.get(i).unitRate);
            listUnit.get(i).userCount = itemCount;
            surplusCount -= itemCount * listUnit.get(i).unitRate;
        }
        // 多单位列表只在 check 模式下创建
        if (helper_unit != null) {
            helper_unit.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the per-unit rows; each row's EditText writes its value into the bound unit item, and
     * every change recomputes the base-unit total.
     */
    private void initRecyclerCount() {
        helper_unit = new XRecyclerViewHelper(activity, (RecyclerView) getItemView(R.id.recyclerView_count), new XAdapter_RecyclerView(listUnit, R.layout.d_listview_unit_count, null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(final XViewHolder_RecyclerView_ListView viewHolder, int position) {
                final Bean_UnitList_searchGood item = listUnit.get(position);

                // The item is stored under a key before the text is set, because on a recycled row
                // setEditText fires the already attached watcher, which must write to the newly
                // bound item and not the previous one.
                viewHolder.getEditText(R.id.et_count).setTag(R.id.et_count, item);
                viewHolder.setEditText(R.id.et_count, XNumberUtils.formatDoubleX(item.userCount));
                viewHolder.setTextView(R.id.tv_unit, item.unitName);

                // The plain tag marks a view that already has its watcher, so recycling a row
                // never stacks a second listener; the keyed tag set above is separate and survives
                // this.
                String tag = (String) viewHolder.getEditText(R.id.et_count).getTag();
                if (tag == null || !tag.equals("isSetListener")) {
                    viewHolder.getEditText(R.id.et_count).setTag("isSetListener");
                    viewHolder.getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Reads the item from the view at change time rather than capturing
                            // item, so after recycling the edit goes to whichever unit the row
                            // currently shows.
                            Bean_UnitList_searchGood boundItem = (Bean_UnitList_searchGood) viewHolder.getEditText(R.id.et_count).getTag(R.id.et_count);
                            boundItem.userCount = XNumberUtils.string2Double(editable.toString());
                            uiBaseUnitCount_check();//汇总为基本单位数量
                        }
                    });
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View view, int position) {
            }
        }));
        helper_unit.setLinearToRecyclerView(RecyclerView.VERTICAL,0, null);
    }

    /**
     * Totals all rows into the base unit; rows of 2 at rate 12 and 6 at rate 1 show 30 followed by
     * unit.
     */
    private void uiBaseUnitCount_check() {
        double totalCount = 0;
        for (Bean_UnitList_searchGood item : listUnit) {
            totalCount += item.userCount * item.unitRate;
        }

        String value = XNumberUtils.formatDoubleX(totalCount) + unit;
        setTextView(R.id.tv_count_base_unit, value);
    }

    /**
     * Fetches the shelves for the company and item, rebuilds the shelf popup, then chooses the
     * current shelf and pre-fills the counts from its quantity.
     */
    private void getHuojiaList() {
        showLoad(false);
        apii.pandianHuojiaList_count(activity, LoginManager.getCompanyId(), ckvItemId, new XResponseListener2<Response_pandian_select_huojiaList>() {
            @Override
            public void succeed(Response_pandian_select_huojiaList response, Map<String, String> headers) {
                hideLoad();
                listHuojia.clear();
                // A null DataLine leaves an empty list; the popup is still built so later clicks
                // have a window to show.
                if (response.DataLine != null) listHuojia.addAll(response.DataLine);
                initHuojiaPop();
                adapterHuojia.notifyDataSetChanged();

                // The saved shelf is keyed per company, so each company remembers its own last
                // shelf.
                String fromSP = XSharePreferencesUtils.getString("SP_pandian_Select_huojia" + LoginManager.getCompanyId());
                if (!TextUtils.isEmpty(fromSP)) {
                    currentHuojia = XJsonUtils.json2Obj(fromSP, Bean_DataLine_select_huojia.class);
                    setTextView(R.id.tv_select_huojia, currentHuojia.shelfName);
                    // The saved copy only supplies identity and name; the quantity is refreshed
                    // from the matching fresh entry. With no match the saved quantity stays and
                    // the count field is not touched.
                    for (Bean_DataLine_select_huojia itemReq : listHuojia) {
                        if (itemReq.id.equalsIgnoreCase(currentHuojia.id)) {
                            currentHuojia.quantity = itemReq.quantity;
                            currentUnit = unit;
                            currentUnitRate = 1;
                            setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentHuojia.quantity));
                            break;
                        }
                    }
                } else if (listHuojia.size() != 0) {
                    currentHuojia = listHuojia.get(0);
                    setTextView(R.id.tv_select_huojia, currentHuojia.shelfName);
                    XSharePreferencesUtils.saveString("SP_pandian_Select_huojia" + LoginManager.getCompanyId(), XJsonUtils.obj2String(currentHuojia));

                    // The shelf quantity is in the base unit, so the unit is reset to it before
                    // the field is filled.
                    currentUnit = unit;
                    currentUnitRate = 1;
                    setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentHuojia.quantity));
                }

                // The per-unit rows are refilled from the same base quantity; updateRecyclerCount
                // skips the adapter refresh when no recycler exists.
                if (currentHuojia != null) {
                    updateRecyclerCount(currentHuojia.quantity);
                }

                setTextView(R.id.tv_select_unit, currentUnit);
                setTextView(R.id.tv_itemUnit, currentUnit);
            }

            @Override
            public void failed(String errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    PopupWindow popHuojia;
    X1Adapter_ListView adapterHuojia;

    /**
     * The list height is capped at 200dp once there are more than five shelves, else it wraps; the
     * width is the screen width minus 120dp.
     */
    private void initHuojiaPop() {
        ListView listView = new ListView(activity);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        adapterHuojia = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listHuojia, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                popHuojia.dismiss();
                currentHuojia = listHuojia.get(position);
                setTextView(R.id.tv_select_huojia, currentHuojia.shelfName);
                // A tapped shelf replaces the saved one, so it becomes the default the next time
                // the screen opens.
                XSharePreferencesUtils.saveString("SP_pandian_Select_huojia" + LoginManager.getCompanyId(), XJsonUtils.obj2String(currentHuojia));

                currentUnit = unit;
                currentUnitRate = 1;
                setEditText(R.id.et_count, XNumberUtils.formatDoubleX(currentHuojia.quantity));
                updateRecyclerCount(currentHuojia.quantity);

                setTextView(R.id.tv_select_unit, currentUnit);
                setTextView(R.id.tv_itemUnit, currentUnit);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, listHuojia.get(position).shelfName);
            }
        });
        listView.setAdapter(adapterHuojia);
        int max = listHuojia.size() > 5 ? api.dp2px(200) : ViewGroup.LayoutParams.WRAP_CONTENT;
        popHuojia = api.createPopupWindow(listView, api.getDisplaySizeX()[0] - api.dp2px(120), max, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }

    /**
     * Marks the one icon and label that match mode; values outside 0 to 2 leave the views as they
     * are.
     */
    private void uiSelectMode() {
        if (mode == 0) {
            setImageView(R.id.iv_select_fugai, R.mipmap.d_xuanzhong);
            setImageView(R.id.iv_select_zuijia, R.mipmap.d_weixuanzhong);
            setImageView(R.id.iv_select_koujian, R.mipmap.d_weixuanzhong);
            getTextView(R.id.tv_select_fugai).setTextColor(Color.parseColor("#000000"));
            getTextView(R.id.tv_select_zuijia).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_select_koujian).setTextColor(Color.parseColor("#999999"));
        } else if (mode == 1) {
            setImageView(R.id.iv_select_fugai, R.mipmap.d_weixuanzhong);
            setImageView(R.id.iv_select_zuijia, R.mipmap.d_xuanzhong);
            setImageView(R.id.iv_select_koujian, R.mipmap.d_weixuanzhong);
            getTextView(R.id.tv_select_fugai).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_select_zuijia).setTextColor(Color.parseColor("#000000"));
            getTextView(R.id.tv_select_koujian).setTextColor(Color.parseColor("#999999"));
        } else if (mode == 2) {
            setImageView(R.id.iv_select_fugai, R.mipmap.d_weixuanzhong);
            setImageView(R.id.iv_select_zuijia, R.mipmap.d_weixuanzhong);
            setImageView(R.id.iv_select_koujian, R.mipmap.d_xuanzhong);
            getTextView(R.id.tv_select_fugai).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_select_zuijia).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_select_koujian).setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Shows the typed count converted to the base unit: count 3 with a unit of rate 12 shows 36
     * followed by unit.
     */
    private void uiBaseUnitCount() {
        // The rate is looked up by unit name; if currentUnit is not listed, the previous
        // currentUnitRate stays in use.
        if (!TextUtils.isEmpty(currentUnit) && listUnit.size() != 0) {
            for (Bean_UnitList_searchGood item : listUnit) {
                if (currentUnit.equals(item.unitName)) {
                    currentUnitRate = item.unitRate;
                    break;
                }
            }
        }

        String value = XNumberUtils.formatDoubleX(XNumberUtils.mul(currentCount, currentUnitRate)) + unit;

        setTextView(R.id.tv_count_base_unit, value);
    }

    PopupWindow popUnit;
    X1Adapter_ListView adapterUnit;

    /**
     * Unit dropdown, 80dp wide; a pick changes the unit and its rate and refreshes the base-unit
     * label, leaving the typed number as it is.
     */
    private void initUnitPop() {
        XFixHeightListView listView = new XFixHeightListView(activity);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        adapterUnit = new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listUnit, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                popUnit.dismiss();
                Bean_UnitList_searchGood item = listUnit.get(position);
                currentUnit = item.unitName;
                currentUnitRate = item.unitRate;
                setTextView(R.id.tv_select_unit, currentUnit);
                uiBaseUnitCount();
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                holder.setTextView(R.id.tv_name, listUnit.get(position).unitName);
            }
        });
        listView.setAdapter(adapterUnit);
        popUnit = api.createPopupWindow(listView, api.dp2px(80), ViewGroup.LayoutParams.WRAP_CONTENT, new ColorDrawable(Color.parseColor("#00000000")), true, true);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Every listed view is routed to onClick; views that are hidden in the current layout
        // simply never fire.
        return new int[]{R.id.tv_cancel, R.id.tv_ok, R.id.iv_del, R.id.iv_add, R.id.tv_select_unit, R.id.layout_select_fugai, R.id.layout_select_zuijia, R.id.layout_select_koujian, R.id.tv_select_huojia};
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                doSubmit();
                break;

            // Adds 1 after checking both limits, so with limitCount 10 a value of 9.5 is refused;
            // an empty field becomes "0" instead.
            case R.id.iv_add: {
                String count = getStringByEditText(R.id.et_count);
                if (!TextUtils.isEmpty(count)) {
                    double countDouble = Double.valueOf(count);
                    if (limitCount > 0 && (countDouble + 1) > limitCount) {
                        toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX(limitCount));
                        return;
                    } else if ((countDouble + 1) > maxLinit) {
                        toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX2(maxLinit));
                        return;
                    }
                    setEditText(R.id.et_count, XNumberUtils.formatDoubleX(XNumberUtils.add(countDouble, 1)));
                } else {
                    setEditText(R.id.et_count, "0");
                }
                break;
            }

            // Subtracts 1 while above 1; a value between 0 and 1 drops to 0, and 0 or less stays
            // unchanged.
            case R.id.iv_del: {
                String count = getStringByEditText(R.id.et_count);
                if (!TextUtils.isEmpty(count)) {
                    double countDouble = Double.valueOf(count);
                    if (countDouble > 1) {
                        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(XNumberUtils.sub(countDouble, 1)));
                    } else if (countDouble > 0) {
                        setEditText(R.id.et_count, XNumberUtils.formatDoubleX(0));
                    }
                } else {
                    setEditText(R.id.et_count, "0");
                }
                break;
            }
            // popUnit is built only in the layout that makes this label visible.
            case R.id.tv_select_unit: {
                popUnit.showAsDropDown(view);
                break;
            }

            // The keyboard is hidden first and the popup is posted to xHandler 200 ms later,
            // anchored to the clicked view.
            case R.id.tv_select_huojia: {
                api.hideSoftKeyboard(activity);
                Message message = new Message();
                message.what = 0;
                message.obj = view;
                xHandler.sendMessageDelayed(message, 200);
                break;
            }
            // Mode changes only redraw the selector; the count already entered is left as is.
            case R.id.layout_select_fugai:
                mode = 0;
                uiSelectMode();
                break;
            case R.id.layout_select_zuijia:
                mode = 1;
                uiSelectMode();
                break;
            case R.id.layout_select_koujian:
                mode = 2;
                uiSelectMode();
                break;
        }
    }

    /**
     * Works out the total and the unit to return, checks the limits, and returns the result only
     * when a shelf is chosen.
     */
    private void doSubmit() {
        String showUnit;
        double countDouble;
        StringBuilder countUnit = new StringBuilder();
        // In the per-unit layout the total is in the base unit and the returned unit is the base
        // unit; countUnit joins each nonzero row, for example "2" plus the first unit name and "6"
        // plus the second.
        if ("check".equals(tag) && listUnit.size() > 0) {
            countDouble = 0;
            showUnit = unit;
            for (Bean_UnitList_searchGood itemU : listUnit) {
                // Rows with 0 or a negative value add nothing to the total or the text.
                if (itemU.userCount > 0) {
                    countDouble += (itemU.userCount * itemU.unitRate);
                    countUnit.append(XNumberUtils.formatDoubleX(itemU.userCount)).append(itemU.unitName);
                }
            }
        } else {
            // In the single-field layouts the number is returned in currentUnit and countUnit
            // stays empty.
            String count = getStringByEditText(R.id.et_count);
            if (TextUtils.isEmpty(count)) {
                toast("请输入数量");
                return;
            }

            try {
                countDouble = Double.valueOf(count);
                showUnit = currentUnit;
            } catch (Exception e) {
                L.sdk(e);
                toast("请输入正确数量");
                return;
            }
        }

        // The same limits as typing are checked again, since the per-unit rows and preset values
        // never pass through the count watcher.
        if (limitCount > 0 && countDouble > limitCount) {
            toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX(limitCount));
            return;
        }
        if (countDouble > maxLinit) {
            toast("输入的数量已超出限定数:" + XNumberUtils.formatDoubleX2(maxLinit));
            return;
        }

        api.hideSoftKeyboard(activity);
        // The shelf id and the shelf's current quantity are returned next to the count, so the
        // caller has both the entered value and the stored quantity.
        if (currentHuojia != null) {
            api.startActivityWithResultSerializable(activity, countDouble, mode, showUnit, currentHuojia.id, currentHuojia.quantity, countUnit.toString());
        } else {
            toast("请选择需要盘点的货架");
        }
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground, including when finish is
     * called from Cancel or after a result is returned.
     */
    @Override
    public void onPause() {
        super.onPause();
        api.hideSoftKeyboard(activity);
    }
}

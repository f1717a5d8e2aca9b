/*
 * Collects a quantity for one item and hands it back with a mode, a unit and a remark. setView
 * reads the launch extras, fills the unit list and picks one of three layouts: a single count
 * field with a fixed unit, a single field with a unit dropdown, or (for the "check" tag with
 * units) one count field per unit. Text watchers keep currentCount or each unit bean's userCount
 * in step with the input and refresh the base-unit total label. doSubmit checks the total against
 * limitCount and maxLinit before returning it through api.startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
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

/**
 * 更改类型
 */
public class ChangeCountUnitModeActivity extends XBaseActivity {

    /**
     * Units parsed from extra "6", filled once in setView. The popup adapter and the recycler
     * adapter share this list, and in the per-unit layout each bean's userCount holds the live
     * count for that unit.
     */
    List<Bean_UnitList_searchGood> listUnit=new ArrayList <>();
    /**
     * In the single-field layouts this follows the accepted text of et_count. In the per-unit
     * layout it is only the starting count that gets split across units.
     */
    double currentCount;//当前数量
    /**
     * Enforced only when greater than 0, so a missing extra (default 0) means no caller limit.
     */
    double limitCount;//数量限制
    /**
     * Checked in addition to limitCount; typing a larger value replaces the text with this number.
     */
    double maxLinit=999999;//系统限制999999
    /**
     * Multiplier from currentUnit to the base unit. It starts at 1, so with no unit list the base
     * total equals the typed count.
     */
    double currentUnitRate=1;//当前单位换算率

    /**
     * Base unit name, appended to every total label and returned as the unit when per-unit counts
     * are submitted.
     */
    String unit;
    /**
     * Unit the single-field count is expressed in; the dropdown or the append/deduct reset can
     * change it.
     */
    String currentUnit;

    /**
     * 0, 1 and 2 select the cover, append and deduct options; the value is returned on submit
     * unchanged.
     */
    int mode;
    /**
     * With 4, the watcher refuses a fifth decimal digit; 0 strips a trailing dot; a negative value
     * turns both checks off.
     */
    int limit_decimal_place=4;//小数点后几位
    /**
     * "check" and "TAG_Add_New_PanDian" choose the stocktake layout; any other value, including
     * null, chooses plain quantity entry.
     */
    String tag;//页面处理标记

    PopupWindow popUnit;//弹窗--单位
    X1Adapter_ListView adapterUnit;//适配器--单位

    @Override
    public void setView() {
        setXTitleBar_Hide();
        api.setTopStatusBarBackgroundColor(activity,"#000000");
        // Extras use digit-string keys: "0" tag, "1" count, "2" limit, "3" mode, "4" base unit,
        // "5" current unit, "6" unit list JSON, "7" item name (read only for "check"); missing
        // numbers default to 0.
        tag=getIntent().getStringExtra("0");
        currentCount=getIntent().getDoubleExtra("1",0);
        limitCount=getIntent().getDoubleExtra("2",0);
        mode=getIntent().getIntExtra("3",0);
        unit=getIntent().getStringExtra("4");
        currentUnit=getIntent().getStringExtra("5");
        String listJson=getIntent().getStringExtra("6");

        //过滤单位集合
        listUnit.clear();
        // An empty or missing JSON leaves listUnit empty, which later selects the fixed-unit
        // layout.
        if (!TextUtils.isEmpty(listJson)){
            List<Bean_UnitList_searchGood> list_unit=XJsonUtils.jsonToListX(listJson,Bean_UnitList_searchGood.class);
            listUnit.addAll(list_unit);
        }

        //单位tv
        setTextView(R.id.tv_select_unit,currentUnit);
        // Both unit labels get the value because which one stays visible is decided at the end of
        // setView.
        setTextView(R.id.tv_itemUnit,currentUnit);

        //选择模式
        uiSelectMode();

        //标题+模式选择布局
        if("check".equals(tag)||"TAG_Add_New_PanDian".equals(tag)){//盘点-新增
            // Only the "check" tag shows the item name line.
            if("check".equals(tag)){
                setVisibility(R.id.tv_good_name,View.VISIBLE);
                setTextView(R.id.tv_good_name,getIntent().getStringExtra("7"));
            }
            setTextView(R.id.tv_title,"录入盘点数");
            setVisibility(R.id.layout_select_mode,View.VISIBLE);
            // Cover keeps the incoming count. The base total is drawn here except for "check" with
            // units, where initRecyclerCount draws its own total.
            if(mode==0){//覆盖
                setEditText(R.id.et_count,XNumberUtils.formatDoubleX(currentCount));//数量
                if(!"check".equals(tag)||listUnit.size()==0){
                    uiBaseUnitCount();//基础单位
                }

            }else if(mode==1){//追加
                // Append starts at zero because the entered number is an amount to add; with
                // units, the first unit in the list becomes the current unit.
                currentCount=0;
                setEditText(R.id.et_count,XNumberUtils.formatDoubleX(currentCount));//数量
                if(listUnit.size()!=0){
                    currentUnit=listUnit.get(0).unitName;
                    setTextView(R.id.tv_select_unit,currentUnit);//单位
                    setTextView(R.id.tv_itemUnit,currentUnit);//单位
                }else{
                    setTextView(R.id.tv_select_unit,currentUnit);//单位
                    setTextView(R.id.tv_itemUnit,currentUnit);//单位
                }
            }else if(mode==2){//扣减
                // Deduct also starts from zero and, like append, switches to the first listed unit
                // when there is one.
                currentCount=0;
                setEditText(R.id.et_count,XNumberUtils.formatDoubleX(currentCount));//数量
                if(listUnit.size()!=0){
                    currentUnit=listUnit.get(0).unitName;
                    setTextView(R.id.tv_select_unit,currentUnit);//单位
                    setTextView(R.id.tv_itemUnit,currentUnit);//单位
                }else{
                    setTextView(R.id.tv_select_unit,currentUnit);//单位
                    setTextView(R.id.tv_itemUnit,currentUnit);//单位
                }
            }
        }else{//购物-确定数量
            // The mode selector is hidden here, but mode keeps whatever extra "3" supplied and is
            // still returned.
            setTextView(R.id.tv_title,"录入数量");
            setVisibility(R.id.layout_select_mode,View.GONE);
            setEditText(R.id.et_count,XNumberUtils.formatDoubleX(currentCount));
            uiBaseUnitCount();
        }

        //计量单位或最小计量单位
        if(listUnit.size()==0){
            setVisibility(R.id.tv_select_unit,View.GONE);
            setVisibility(R.id.tv_itemUnit,View.VISIBLE);
            initCountLayout();
        }else{
            if("check".equals(tag)){
                setVisibility(R.id.ll_change,View.GONE);
                setVisibility(R.id.recyclerView_count,View.VISIBLE);
                initRecyclerCount();
            }else{
                setVisibility(R.id.tv_select_unit,View.VISIBLE);
                setVisibility(R.id.tv_itemUnit,View.GONE);
                initUnitPop();//单位选择
                initCountLayout();
            }

        }
    }

    private void initCountLayout() {

        // Focus plus select-all lets the first key replace the prefilled number.
        getEditText(R.id.et_count).requestFocus();
        api.setEditTextSelectAll(getEditText(R.id.et_count));
        setVisibility(R.id.iv_del, View.GONE);//减
        setVisibility(R.id.iv_add, View.GONE);//加
        // The step buttons are hidden but stay registered in getOnClickListenerViewIds, so onClick
        // still handles them.
        getItemView(R.id.iv_del).setTag("XFreeClick");//减
        getItemView(R.id.iv_add).setTag("XFreeClick");//加

        //edText--焦点改变
        getEditText(R.id.et_count).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On gaining focus a value equal to 0 is cleared, e.g. "0" or "0.00" becomes
                // empty; parse errors are only logged.
                if(b){//如果已经获得焦点
                    try {
                        String count=getStringByEditText(R.id.et_count);
                        if(!TextUtils.isEmpty(count)){
                            double count2=XNumberUtils.string2Double(count);
                            if(count2 == 0){
                                setEditText(R.id.et_count, "");
                            }
                        }
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                }
            }
        });

        //edText--监听
        getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every branch that rewrites the text returns at once, because setEditText runs
                // this watcher again and the new text is checked on that pass.
                String editCount=editable.toString().trim();

                //边界处理
                if(TextUtils.isEmpty(editCount)){
                    // Empty input counts as 0 so the base total shows 0 instead of a stale value.
                    currentCount=0;
                    uiBaseUnitCount();
                    return;
                }
                if(editCount.startsWith(".")){
                    setEditText(R.id.et_count,"");
                    return;
                }
                // Text ending in "." is left until a digit follows. Over the limit, the last typed
                // character is dropped: with limit 10, typing "105" goes back to "10".
                if(limitCount>0){
                    if(!editCount.endsWith(".")){
                        if(Double.parseDouble(editCount)>limitCount){
                            toast("输入的数量已超出限定数:"+XNumberUtils.formatDoubleX(limitCount));
                            editCount=editCount.substring(0,editCount.length()-1);
                            setEditText(R.id.et_count,editCount);
                            return;
                        }
                    }
                }
                if(!editCount.endsWith(".")){
                    // Unlike the caller limit, the excess is replaced by the cap itself: "1000000"
                    // becomes 999999.
                    if(Double.parseDouble(editCount)>maxLinit){
                        toast("输入的数量已超出限定数:"+XNumberUtils.formatDoubleX(maxLinit));
                        setEditText(R.id.et_count,XNumberUtils.formatDoubleX(maxLinit));
                        return;
                    }
                }

                // A two-character value starting with 0 loses the zero unless it is "0.": "05"
                // becomes "5", "00" becomes "0".
                if(editCount.length()==2){//01...,00....
                    if(editCount.charAt(0)=='0' && editCount.charAt(1)!='.'){
                        editCount=editCount.substring(1,editCount.length());
                        setEditText(R.id.et_count,XNumberUtils.formatDoubleX(editCount));
                        return;
                    }
                }else{
                    // Decimal checks run only when the length is not 2; two-character text such as
                    // "1." needs none.
                    if(limit_decimal_place==0){//不允许小数
                        if(editCount.endsWith(".")){
                            editCount=editCount.substring(0,editCount.length()-1);
                            setEditText(R.id.et_count,XNumberUtils.formatDoubleX(editCount));
                            return;
                        }
                    }else if(limit_decimal_place>0){//最多n位小数
                        L.sdk("------="+editCount);
                        int pos = editCount.indexOf(".");
                        if(pos!=-1){//有小数点
                            // Digits after the point: "1.23456" has pos 1 and length 7, so 7-1-1=5
                            // exceeds 4 and the text is cut to "1.2345".
                            int decimalCount=editCount.length()-pos-1;
                            if(decimalCount>limit_decimal_place){
                                toast("超出小数位的限制");
                                editCount=editCount.substring(0,editCount.length()-1);
                                setEditText(R.id.et_count,editCount);
                                return;
                            }
                        }
                    }
                }
                // Only accepted text reaches here. The value is in currentUnit, and
                // uiBaseUnitCount converts it to the base unit.
                currentCount=Double.valueOf(editCount);
                uiBaseUnitCount();
            }
        });

        //软键盘
        getEditText(R.id.et_count).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action only hides the keyboard; returning true consumes the action.
                api.hideSoftKeyboard(activity);
                return true;
            }
        });

    }

    private void initRecyclerCount() {

        // Splits the starting count, in base units, from the last unit back to the first. With
        // rates [1,12] and 30: i=1 gives floor(30/12)=2 with 6 left, and index 0 gets 6/1=6. Index
        // 0 takes the remainder without flooring.
        double tagCount=currentCount;

        //计算各个单位实际数字
        for(int i=listUnit.size()-1;i>=0;i--){
            if(i==0){
                listUnit.get(i).userCount=tagCount/listUnit.get(i).unitRate;
                break;
            }
            double g=Math.floor(tagCount/listUnit.get(i).unitRate);
            listUnit.get(i).userCount=g;
            tagCount=tagCount-(g*listUnit.get(i).unitRate);
        }

        //基础单位合计
        uiBaseUnitCount_check();

        // Binds listUnit to the per-unit rows in a vertical list; edits write straight into the
        // beans.
        new XRecyclerViewHelper(activity,(RecyclerView) getItemView(R.id.recyclerView_count),new XAdapter_RecyclerView(listUnit, R.layout.d_listview_unit_count,null, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                Bean_UnitList_searchGood bean_unitList_searchGood=listUnit.get(position);
                // Recycled holders are bound again; the tag holds the bound position, and once set
                // it marks that the EditText already has its single watcher.
                String haveQuip=(String) holder.getEditText(R.id.et_count).getTag();
                // The tag is set before the text so that, on a recycled row, the watcher already
                // attached writes the rebound value into the bean of the new position.
                holder.getEditText(R.id.et_count).setTag(String.valueOf(position));
                holder.setEditText(R.id.et_count, XNumberUtils.formatDoubleX(bean_unitList_searchGood.userCount));//数量
                holder.setTextView(R.id.tv_unit, bean_unitList_searchGood.unitName);//单位

                if(haveQuip==null){//只设置一个监听
                    holder.getEditText(R.id.et_count).addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // The bean is looked up through the tag at edit time, not the captured
                            // position, so the row always updates the bean it currently shows.
                            Bean_UnitList_searchGood boundBean=listUnit.get(Integer.parseInt((String) holder.getEditText(R.id.et_count).getTag()));
                            // Each keystroke stores the parsed value and recomputes the whole
                            // total.
                            boundBean.userCount= XNumberUtils.string2Double(editable.toString());
                            uiBaseUnitCount_check();//基础单位合计
                        }
                    });
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder1, View itemView, int position) {
            }
        })).setLinearToRecyclerView(RecyclerView.VERTICAL,0,null);//竖向

    }

    private void uiBaseUnitCount_check() {
        // Sums count times rate over all units: 2 at rate 12 plus 6 at rate 1 gives 30, shown as
        // "30" followed by the base unit.
        double tagCount=0;
        for(Bean_UnitList_searchGood good:listUnit){
            tagCount+=good.userCount*good.unitRate;
        }
        setTextView(R.id.tv_count_base_unit, XNumberUtils.formatDoubleX(tagCount)+unit);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Views whose clicks reach onClick below.
        return new int[]{R.id.tv_cancel,R.id.tv_ok
                ,R.id.iv_del,R.id.iv_add
                ,R.id.tv_select_unit
                ,R.id.layout_select_fugai,R.id.layout_select_zuijia,R.id.layout_select_koujian
                ,R.id.tv_select_huojia
        };
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then adds the actions for this
        // screen.
        super.onClick(v);
        switch (v.getId()){

            case R.id.tv_cancel:
                L.sdk("-----tv_cancel");
                finish();
                break;

            case R.id.tv_ok:
                doSubmit();
                break;

            case R.id.tv_select_unit:
                // popUnit exists only after initUnitPop, which runs in the same branch that makes
                // this label visible.
                popUnit.showAsDropDown(v);
                break;

            case R.id.iv_del:
                String editCount2 =getStringByEditText(R.id.et_count);
                // An empty field becomes "0"; the new text then passes through the watcher like
                // typed input.
                if(TextUtils.isEmpty(editCount2)){
                    setEditText(R.id.et_count,"0");
                    return;
                }
                double editCount=Double.valueOf(editCount2);
                // Above 1 subtracts 1 through XNumberUtils.sub; between 0 and 1 drops to 0 (0.5
                // becomes 0); 0 or less is left as is.
                if (editCount> 1) {
                    setEditText(R.id.et_count, XNumberUtils.formatDoubleX(XNumberUtils.sub(editCount, 1)));
                } else if (editCount > 0) {
                    setEditText(R.id.et_count, XNumberUtils.formatDoubleX(0));
                }
                break;

            case R.id.iv_add:
                String editCount1 =getStringByEditText(R.id.et_count);
                // Empty becomes "0" without adding, the same as the minus button.
                if(TextUtils.isEmpty(editCount1)){
                    setEditText(R.id.et_count,"0");
                    return;
                }
                double editCount11=Double.valueOf(editCount1);
                // The check uses the value after adding: with limit 5, 4.5 + 1 = 5.5 is refused
                // with a toast.
                if(limitCount>0){
                    if(editCount11+1 > limitCount){
                        toast("输入的数量已超出限定数:"+XNumberUtils.formatDoubleX(limitCount));
                        return;
                    }
                }
                if(editCount11+1 > maxLinit){
                    toast("输入的数量已超出限定数:"+XNumberUtils.formatDoubleX2(maxLinit));
                    return;
                }
                setEditText(R.id.et_count, XNumberUtils.formatDoubleX(XNumberUtils.add(editCount11, 1)));
                break;

            case R.id.layout_select_fugai://覆盖
                // Changing the mode only redraws the selector; the entered count is kept.
                mode=0;
                uiSelectMode();
                break;

            case R.id.layout_select_zuijia://追加
                mode=1;
                uiSelectMode();
                break;

            case R.id.layout_select_koujian://扣减
                mode=2;
                uiSelectMode();
                break;

        }
    }

    private void doSubmit() {
        double tagCount;
        StringBuilder tagBeiZhu=new StringBuilder();
        String tagUnit=null;

        // The per-unit path sums into base units and builds the remark from non-zero entries:
        // counts 2 and 6 with unit names A and B give "2A6B". Here the total's unit is the base
        // unit.
        if("check".equals(tag)&&listUnit.size()>0){
            tagUnit=unit;
            tagCount=0;
            for(Bean_UnitList_searchGood good:listUnit){
                if(good.userCount>0){
                    tagCount+=good.userCount*good.unitRate;
                    tagBeiZhu.append(XNumberUtils.formatDoubleX(good.userCount));
                    tagBeiZhu.append(good.unitName);
                }
            }
        }else{
            // The single-field path returns the typed value in currentUnit with an empty remark.
            String editCount =  getStringByEditText(R.id.et_count);
            if(TextUtils.isEmpty(editCount)){
                toast("请输入数量");
                return;
            }

            try {
                tagCount=Double.valueOf(editCount);
                tagUnit=currentUnit;
            } catch (Exception e) {
                L.sdk(e);
                toast("请输入正确数量");
                return;
            }
        }

        // Both limits compare against tagCount in whichever unit it carries: base units for the
        // per-unit path, currentUnit otherwise.
        if(limitCount>0){
            if(tagCount > limitCount){
                toast("输入的数量已超出限定数:"+XNumberUtils.formatDoubleX(limitCount));
                return;
            }
        }
        if(tagCount > maxLinit){
            toast("输入的数量已超出限定数:"+XNumberUtils.formatDoubleX2(maxLinit));
            return;
        }

        api.hideSoftKeyboard(activity);//收起键盘

        // Returns count, mode, unit and remark, in that order.
        api.startActivityWithResultSerializable(activity,tagCount,mode,tagUnit,tagBeiZhu.toString());
    }

    /** 选择模式 **/
    private void uiSelectMode() {
        // Any mode other than 0, 1 or 2 leaves the selector as it was.
        L.sdk("-----mode="+mode);
        if(mode==0){//覆盖
            setImageView(R.id.iv_select_fugai, R.mipmap.d_xuanzhong);
            setImageView(R.id.iv_select_zuijia, R.mipmap.d_weixuanzhong);
            setImageView(R.id.iv_select_koujian, R.mipmap.d_weixuanzhong);

            getTextView(R.id.tv_select_fugai).setTextColor(Color.parseColor("#000000"));
            getTextView(R.id.tv_select_zuijia).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_select_koujian).setTextColor(Color.parseColor("#999999"));

        }else if(mode==1){//追加
            setImageView(R.id.iv_select_fugai, R.mipmap.d_weixuanzhong);
            setImageView(R.id.iv_select_zuijia, R.mipmap.d_xuanzhong);
            setImageView(R.id.iv_select_koujian, R.mipmap.d_weixuanzhong);

            getTextView(R.id.tv_select_fugai).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_select_zuijia).setTextColor(Color.parseColor("#000000"));
            getTextView(R.id.tv_select_koujian).setTextColor(Color.parseColor("#999999"));

        }else if(mode==2){//扣减
            setImageView(R.id.iv_select_fugai, R.mipmap.d_weixuanzhong);
            setImageView(R.id.iv_select_zuijia, R.mipmap.d_weixuanzhong);
            setImageView(R.id.iv_select_koujian, R.mipmap.d_xuanzhong);

            getTextView(R.id.tv_select_fugai).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_select_zuijia).setTextColor(Color.parseColor("#999999"));
            getTextView(R.id.tv_select_koujian).setTextColor(Color.parseColor("#000000"));
        }

    }

    /** 基础单位--数量 **/
    private void uiBaseUnitCount() {
        //未找到当前单位时沿用上次的换算率
        if (!TextUtils.isEmpty(currentUnit) && listUnit.size() != 0) {
            // The first bean whose name equals currentUnit supplies the rate.
            for (final Bean_UnitList_searchGood good : listUnit) {
                if(currentUnit.equals(good.unitName)){
                    currentUnitRate=good.unitRate;
                    break;
                }
            }
        }
        // Converts with XNumberUtils.mul: count 3 at rate 12 shows as 36 followed by the base
        // unit.
        setTextView(R.id.tv_count_base_unit, XNumberUtils.formatDoubleX(XNumberUtils.mul(currentCount,currentUnitRate))+unit);
    }

    /** 单位选择 **/
    private void initUnitPop() {

        // Dropdown listing the units by name, 80 dp wide with a transparent window background.
        XFixHeightListView listView=new XFixHeightListView(activity);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_ccc_stroke_2);
        adapterUnit=new X1Adapter_ListView(R.layout.d_listview_item_pop_unit_22, listUnit, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_UnitList_searchGood b1=listUnit.get(position);
                holder.setTextView(R.id.tv_name,b1.unitName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                // The popup closes before the change. The typed number stays and is read in the
                // new unit: 3 with a rate of 12 now shows a total of 36.
                popUnit.dismiss();
                Bean_UnitList_searchGood b1=listUnit.get(position);
                currentUnit=b1.unitName;
                setTextView(R.id.tv_select_unit,currentUnit);

                //基础单位数量
                uiBaseUnitCount();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
            }
        });
        listView.setAdapter(adapterUnit);
        popUnit=api.createPopupWindow(listView,api.dp2px(80),ViewGroup.LayoutParams.WRAP_CONTENT,new ColorDrawable(Color.parseColor("#00000000")),true,true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, including when it finishes after
        // cancel or submit.
        api.hideSoftKeyboard(activity);//收起软键盘
    }

    @Override
    public int getContentView() {
        // Layout that holds every view id used above.
        return R.layout.a_activity_change_count_unit;
    }

    @Override
    public int initAnimOfActivityIn() {
        // Fade in on open and fade out on close.
        return android.R.anim.fade_in;
    }

    @Override
    public int initAnimOfActivityOut() {
        return android.R.anim.fade_out;
    }



}

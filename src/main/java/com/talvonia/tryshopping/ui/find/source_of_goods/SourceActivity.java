/*
 * Hosts the goods source list with a header and a tap-the-title menu for filtering by supplier
 * type. Setup starts a fetch of the type list into popMap and puts a SourceFragment for the
 * current typeCode into the content area, handing it this activity as header provider. Tapping the
 * title builds a popup from popMap. Choosing an entry stores its code and runs setup again, which
 * replaces the list fragment and fetches the types again.
 */
package com.talvonia.tryshopping.ui.find.source_of_goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.CommonTypeRequest;
import com.talvonia.tryshopping.entity.response.common.CommonTypeResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.base.IncludeHeaderView;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SourceActivity extends BaseActivity implements View.OnClickListener, IncludeHeaderView {

    public static Intent createIntent(Context context) {
        return new Intent(context, SourceActivity.class);
    }

    private PopupWindow pop;
    /**
     * Empty means no type is chosen; the value is passed to each new list fragment.
     */
    private String typeCode = "";
    /**
     * Keys are the response positions 0, 1, 2 and so on; the linked map keeps that order for the
     * popup.
     */
    private Map<Integer, TypeCode> popMap = new LinkedHashMap<>();

    @Override
    protected int getContentView() {
        return R.layout.source_of_goods;
    }

    @Override
    protected void initView() {
        super.initView();

        // The menu reads popMap only when opened, so opening it before this response arrives shows
        // no entries.
        new CommonTypeTask().send();

        ItemListFragment fragment = SourceFragment.newInstance(typeCode);
        fragment.setHeaderView(this);
        fragmentManager.beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public List<View> getHeaderViews() {
        FrameLayout frameLayout = new FrameLayout(this);
        // The container needs an id for the transaction; the activity's hash code is used, so the
        // same id is reused on each call.
        frameLayout.setId(hashCode());
        fragmentManager.beginTransaction().replace(frameLayout.getId(), GoodsHeaderViewFragment.newInstance(), "GoodsHeaderViewFragment").commitAllowingStateLoss();
        return Lists.newArrayList((View) frameLayout);
    }


    @Override
    public void onClick(View v) {
        // Each menu row's tag is its Integer key into popMap, set in initPop.
        typeCode = popMap.get(v.getTag()).getKey();
        initView();
        pop.dismiss();
    }

    TextView title;

    public void OnClick_More() {
        initPop();
        // Drops the menu below the title, shifted 180 pixels to the left.
        pop.showAsDropDown(title, -180, 0);
    }

    public void iniMap() {
    }

    private void initPop() {
        LinearLayout popuwindowLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_merchant, null);
        // A fresh layout is inflated on every open, so the entries reflect popMap as it is at that
        // moment.
        for (Integer key : popMap.keySet()) {
            LinearLayout pop_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_merchant_item, null);
            pop_layout.setTag(key);
            pop_layout.setOnClickListener(SourceActivity.this);
            TextView tv_itemName = (TextView) pop_layout.findViewById(R.id.tv_itemName);
            tv_itemName.setText(popMap.get(key).getValue());
            // Marks the currently chosen type with a different text colour.
            if (typeCode != null && typeCode.equals(popMap.get(key).getKey()))
                tv_itemName.setTextColor(getResources().getColor(R.color.text_3));
            popuwindowLayout.addView(pop_layout);
        }

        pop = new PopupWindow(popuwindowLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // An outside-touchable, focusable window with a background lets a tap outside it, or the
        // back key, dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
    }

    //供应商类型:
    public class CommonTypeTask extends AsyncHttpTask<CommonTypeResponse> {

        @Override
        protected BaseRequest getRequest() {
            return new CommonTypeRequest("SupplyType");
        }

        @Override
        public void onNormal(CommonTypeResponse response) {
            if (isFinishing()) return;
            if (CollectionUtil.isNotEmpty(response.getDataLine())) {
                int i = 0;
                for (CommonTypeBean vo : response.getDataLine()) {
                    // The same positions are used on each reload, so repeated fetches overwrite
                    // the earlier entries at those positions.
                    popMap.put(i, new TypeCode(vo.getCode(), vo.getContent()));
                    i++;
                }
            }
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    class TypeCode {
        private String key;
        private String value;

        public TypeCode(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

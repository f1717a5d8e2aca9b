/*
 * Lists posts filtered by type by placing MerchantFragment in the content container with a type
 * code, starting with the empty code. Tapping the title opens a popup built from popMap, an
 * ordered map of position to code and label. Picking an item records its code in tCode, updates
 * the title, replaces the fragment with one for that code and closes the popup. popMap starts with
 * fixed entries from initMap and is then overwritten by CommonTypeTask from the server's TopicType
 * list, so the popup shows whatever set is current when it opens.
 */
package com.talvonia.tryshopping.ui.find.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.CommonTypeRequest;
import com.talvonia.tryshopping.entity.response.common.CommonTypeResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MerchantActivity extends BaseActivity implements View.OnClickListener {

    TextView title;

    public static Intent createIntent(Context context) {
        return new Intent(context, MerchantActivity.class);
    }

    @Override
    protected void initView() {
        initMap();
        // The task and the first fragment start together. The menu is rebuilt on every open, so a
        // response that arrives later appears the next time.
        new CommonTypeTask().send();
        execute("");
    }

    /**
     * LinkedHashMap keeps insertion order. Keys are positions from 0, so a server entry at the
     * same position replaces the fixed one, and fixed entries beyond the server list's length
     * remain.
     */
    private Map<Integer, TypeCode> popMap = new LinkedHashMap<>();

    private void initMap() {
        popMap.put(0, new TypeCode("", "全部"));
        popMap.put(1, new TypeCode("T001", "热门话题"));
        popMap.put(2, new TypeCode("T002", "技能分享"));
        popMap.put(3, new TypeCode("T003", "涨点知识"));
        popMap.put(4, new TypeCode("T004", "随便看看"));
    }

    private void execute(String code) {
        // replace swaps out the previous list fragment, so only one filter's list exists at a
        // time; commitAllowingStateLoss lets this run even after state has been saved.
        fragmentManager.beginTransaction().replace(R.id.content, MerchantFragment.newInstance(code)).commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.merchant;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private final int ADD = 1000;

    public void OnClick_More() {
        initPop();
        // The popup is shown below the title, shifted 180 px to the left.
        pop.showAsDropDown(title, -180, 0);
    }

    public void OnClick_News() {
        startActivityForResult(AddMerchantActivity.createIntent(activity), ADD);
    }

    /**
     * A new PopupWindow is built on each open, with one row per popMap entry in map order. Each
     * row is tagged with its TypeCode so onClick can read it back.
     */
    private void initPop() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_merchant, null);
        Iterator<Integer> keyList = popMap.keySet().iterator();
        while (keyList.hasNext()) {
            int position = keyList.next();
            LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_merchant_item, null);
            itemLayout.setTag(popMap.get(position));
            itemLayout.setOnClickListener(this);
            TextView typeName = (TextView) itemLayout.findViewById(R.id.tv_itemName);
            typeName.setText(popMap.get(position).getValue());
            // The row whose key equals tCode is coloured text_3 to mark the active filter. tCode
            // is null until a pick is made, so no row is marked at first.
            if (tCode != null && tCode.equals(popMap.get(position).getKey())) {
                typeName.setTextColor(getResources().getColor(R.color.text_3));
            }
            layout.addView(itemLayout);
        }
        pop = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // Setting a background drawable together with outside-touchable lets the popup close when
        // the user touches outside it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
    }

    private PopupWindow pop;
    private String tCode;

    @Override
    public void onClick(View v) {
        // The tag is the TypeCode set on the row in initPop.
        TypeCode code = (TypeCode) v.getTag();
        tCode = code.getKey();
        title.setText(code.getValue());
        execute(code.getKey());
        pop.dismiss();
    }

    class TypeCode {

        private String key, value;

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

    public class CommonTypeTask extends AsyncHttpTask<CommonTypeResponse> {
        @Override
        public void onNormal(CommonTypeResponse response) {
            if (isFinishing())
                return;
            if (CollectionUtil.isNotEmpty(response.getDataLine())) {
                int position = 0;
                for (CommonTypeBean bean : response.getDataLine()) {
                    // Positions restart at 0, so server items overwrite the initMap entries in
                    // order.
                    popMap.put(position, new TypeCode(bean.getCode(), bean.getContent()));
                    position++;
                }
            }
        }

        @Override
        protected BaseRequest getRequest() {

            return new CommonTypeRequest("TopicType");
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}

package com.talvonia.tryshopping.x_ui.index_5.bean;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.talvonia.tryshopping.R;

import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChart_Line_MoreItem;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.util.List;

/**
 * 继承于 MarkerView类，
 * 显示折线图选中点上最多四条线的数值。
 *
 */
public class XMarkerView2 extends MarkerView {
    private List<XChart_Line_MoreItem> data;
    private List<String> mainAxisNodes;

    private TextView tv_title, tv_key_1,tv_key_2,tv_key_3,tv_key_4, tv_value_1,tv_value_2,tv_value_3,tv_value_4;//view
    private LinearLayout layout_1,layout_2,layout_3,layout_4;


    /**
     * Both lists are kept by reference, so later changes by the caller appear on the next refresh.
     */
    public XMarkerView2(Context context, int layoutResource, List<XChart_Line_MoreItem> data, List<String> mainAxisNodes) {
        super(context, layoutResource);
        this.data = data;
        this.mainAxisNodes = mainAxisNodes;

        // layoutResource must contain all these ids. A missing one leaves its field null, and
        // refreshContent then throws and logs.
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_key_1= (TextView) findViewById(R.id.tv_key_1);
        tv_key_2= (TextView) findViewById(R.id.tv_key_2);
        tv_key_3= (TextView) findViewById(R.id.tv_key_3);
        tv_key_4= (TextView) findViewById(R.id.tv_key_4);

        tv_value_1= (TextView) findViewById(R.id.tv_value_1);
        tv_value_2= (TextView) findViewById(R.id.tv_value_2);
        tv_value_3= (TextView) findViewById(R.id.tv_value_3);
        tv_value_4= (TextView) findViewById(R.id.tv_value_4);

        layout_1= (LinearLayout) findViewById(R.id.layout_1);
        layout_2= (LinearLayout) findViewById(R.id.layout_2);
        layout_3= (LinearLayout) findViewById(R.id.layout_3);
        layout_4= (LinearLayout) findViewById(R.id.layout_4);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // x is truncated to an int and used as an index into mainAxisNodes and every line's
            // itemData. Entries are assumed to sit at x = 0, 1, 2…; an x of 2.0 reads item 2.
            int xIndex = (int) e.getX();
            tv_title.setText(mainAxisNodes.get(xIndex));

            // Only the first four lines have rows. Lines beyond data.get(3) are never shown.
            if(data.size()>0){//1
                //显示第一条线
                layout_1.setVisibility(View.VISIBLE);
                tv_key_1.setText(data.get(0).lineName);
                // Every shown line needs an item at xIndex. A shorter line throws, leaving earlier
                // rows updated and later ones stale.
                tv_value_1.setText(""+ XNumberUtils.formatDoubleX2(data.get(0).itemData.get(xIndex).y));
            }else{
                //不显示第一条线
                layout_1.setVisibility(View.GONE);
            }
            if(data.size()>1){//2
                //显示第二条线
                layout_2.setVisibility(View.VISIBLE);
                tv_key_2.setText(data.get(1).lineName);
                tv_value_2.setText(""+ XNumberUtils.formatDoubleX2(data.get(1).itemData.get(xIndex).y));
            }else{
                //不显示第二条线
                layout_2.setVisibility(View.GONE);
            }
            if(data.size()>2){//3
                //显示第三条线
                layout_3.setVisibility(View.VISIBLE);
                tv_key_3.setText(data.get(2).lineName);
                tv_value_3.setText(""+ XNumberUtils.formatDoubleX2(data.get(2).itemData.get(xIndex).y));
            }else{
                //不显示第三条线
                layout_3.setVisibility(View.GONE);
            }
            if(data.size()>3){//4
                //显示第四条线
                layout_4.setVisibility(View.VISIBLE);
                tv_key_4.setText(data.get(3).lineName);
                tv_value_4.setText(""+ XNumberUtils.formatDoubleX2(data.get(3).itemData.get(xIndex).y));
            }else{
                //不显示第四条线
                layout_4.setVisibility(View.GONE);
            }

            // Must run after the texts are set, so the marker is measured and laid out with the
            // new content.
            super.refreshContent(e, highlight);

        } catch (Exception ex) {
            L.sdk(ex);
        }
    }


    /**
     * 当标签即将绘制时，返回指定的偏移量。
     * 这允许在给定位置中进行更改（例如，用于
     * 在顶部显示标记视图，而不是在其上方显示标记视图）
     * Returns the offset for the marker that is given when the marker is drawn.
     * The offset to the left is always half the width and the offset to the
     * top is always full height - so that the marker is displayed right above
     * the highlighted value by default. This can be adjusted by returning
     * custom offsets.
     *
     * @return MPPointF.
     */
    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so the marker sits centred
        // above the point. Width 200 and height 80 give (-100, -80); odd widths round toward zero.
        return new MPPointF(-(getWidth())/2,-getHeight());
    }
}

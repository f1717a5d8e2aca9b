/*
 * MPAndroidChart marker shown when a point is highlighted: it shows the entry's Y value in a
 * TextView and centers itself directly above the point.
 */
package hyl.xsdk.sdk.api.android.other_api.chart.custom;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import hyl.xsdk.R;

/**
 * 点击图表某点后显示该点数值的简单布局,布局中需有id为tvContent的TextView
 */
public class XMarkerView extends MarkerView {
    private TextView tvContent;

    public XMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // Looked up once here and reused on every refresh.
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before the superclass call, which measures and lays out the marker using
        // the new content.
        tvContent.setText(String.valueOf(e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        //显示在点的正上方
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}

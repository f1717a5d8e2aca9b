/*
 * Shows a screen of up to three wheel pickers from one fixed layout and gives each picker its own
 * adapter, with this activity passed as the third constructor argument. initView turns on the
 * first one, two or three pickers from left to right, according to a count the subclass supplies.
 * It then applies one set of styling values from the subclass hooks to all three pickers. The
 * picker area starts hidden behind a loading text, and the subclass's setView and update run last.
 * showLayoutOfWheelPicker(true) swaps the picker area and the loading text back.
 */
package hyl.xsdk.sdk.framework.view.activity;

import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_WheelPicker;

public abstract class XActivity_WheelPicker extends XActivity implements WheelPicker.OnItemSelectedListener{
    /**
     * Public so that subclasses can fill and read the pickers and adapters directly once initView
     * has assigned them.
     */
    public WheelPicker wheelPicker1;
    public WheelPicker wheelPicker2;
    public WheelPicker wheelPicker3;
    public XAdapter_WheelPicker adapterWheelPicker1;
    public XAdapter_WheelPicker adapterWheelPicker2;
    public XAdapter_WheelPicker adapterWheelPicker3;

    @Override
    public int getContentView() {
        return R.layout.x_activity_wheel_picker;
    }

    @Override
    public void initView() {
        setXTitleBar_Hide();
        wheelPicker1=(WheelPicker)getItemView(R.id.x_WheelPicker_1);
        wheelPicker2=(WheelPicker)getItemView(R.id.x_WheelPicker_2);
        wheelPicker3=(WheelPicker)getItemView(R.id.x_WheelPicker_3);
        // The activity goes in as both the first and the third argument; the class implements
        // WheelPicker.OnItemSelectedListener, so it can serve as the selection callback for all
        // three pickers.
        adapterWheelPicker1=new XAdapter_WheelPicker(this,wheelPicker1,this);
        adapterWheelPicker2=new XAdapter_WheelPicker(this,wheelPicker2,this);
        adapterWheelPicker3=new XAdapter_WheelPicker(this,wheelPicker3,this);
        // Pickers are always enabled from the left. A count of 1 enables only picker 1, and 2
        // enables pickers 1 and 2. Any value other than 1, 2 or 3, for example 0 or 4, disables
        // all three.
        int enableWheelPickerTotalCount=enableWheelPickerTotalCount();
        if(enableWheelPickerTotalCount==1){
            adapterWheelPicker1.enableWeelPicker(true);
            adapterWheelPicker2.enableWeelPicker(false);
            adapterWheelPicker3.enableWeelPicker(false);
        }else if(enableWheelPickerTotalCount==2){
            adapterWheelPicker1.enableWeelPicker(true);
            adapterWheelPicker2.enableWeelPicker(true);
            adapterWheelPicker3.enableWeelPicker(false);
        }else if(enableWheelPickerTotalCount==3){
            adapterWheelPicker1.enableWeelPicker(true);
            adapterWheelPicker2.enableWeelPicker(true);
            adapterWheelPicker3.enableWeelPicker(true);
        }else {
            adapterWheelPicker1.enableWeelPicker(false);
            adapterWheelPicker2.enableWeelPicker(false);
            adapterWheelPicker3.enableWeelPicker(false);
        }
        // Each styling hook is called exactly once, and the same values go to every adapter,
        // disabled pickers included.
        String selectedTextAreaCoverTransparentColor=selectedTextAreaCoverTransparentColor();
        int indicatorHeight=setIndicatorHeight();
        String indicatorColor=setIndicatorColor();
        boolean loopShow=isLoopShow();
        int selectedTextSize=textSize_sp();
        String noSelectedTextColor=noSelectedTextColor();
        String selectedTextColor=selectedTextColor();
        adapterWheelPicker1.initWheelPicker(selectedTextAreaCoverTransparentColor,indicatorHeight,indicatorColor,loopShow,selectedTextSize,noSelectedTextColor,selectedTextColor);
        adapterWheelPicker2.initWheelPicker(selectedTextAreaCoverTransparentColor,indicatorHeight,indicatorColor,loopShow,selectedTextSize,noSelectedTextColor,selectedTextColor);
        adapterWheelPicker3.initWheelPicker(selectedTextAreaCoverTransparentColor,indicatorHeight,indicatorColor,loopShow,selectedTextSize,noSelectedTextColor,selectedTextColor);
        // Runs before setView and update, so the loading text is showing while the subclass
        // prepares its data.
        showLayoutOfWheelPicker(false);
        setView();
        update();
    }

    // WheelPicker可用几列 1,2,3
    public abstract int enableWheelPickerTotalCount();
    public abstract void setView();
    public abstract void update();
    // 选中的文字区域覆盖颜色
    public abstract String selectedTextAreaCoverTransparentColor();
    // 分割线高度
    public abstract int setIndicatorHeight();
    // 分割线颜色
    public abstract String setIndicatorColor();
    // 滚轮是否可循环滚动
    public abstract boolean isLoopShow();
    // 字体大小
    public abstract int textSize_sp();
    // 未被选中的字体颜色，如#999999
    public abstract String noSelectedTextColor();
    // 被选中的字体颜色，如#999999
    public abstract String selectedTextColor();

    /**
     * With true, the picker layout becomes VISIBLE and the loading text GONE; with false, the
     * layout becomes INVISIBLE, which keeps its space in the layout, and the loading text becomes
     * visible.
     */
    public void showLayoutOfWheelPicker(boolean show){
        if(show){
            getItemView(R.id.layout_x_wheelpicker).setVisibility(View.VISIBLE);
            getItemView(R.id.x_WheelPicker_tv_loading).setVisibility(View.GONE);
        }else {
            getItemView(R.id.layout_x_wheelpicker).setVisibility(View.INVISIBLE);
            getItemView(R.id.x_WheelPicker_tv_loading).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers only the OK and cancel views for clicks; nothing in this class handles those
     * clicks.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.x_WheelPicker_tv_ok,R.id.x_WheelPicker_tv_cancel};
    }
}

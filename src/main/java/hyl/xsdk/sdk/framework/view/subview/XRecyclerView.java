/*
 * Adds click handling for the floating group header that an
 * XRecyclerView_ItemDecoration_supportGroupItemFloatTop draws over the list. The handling works
 * only when a listener is set, such a decoration is attached, the adapter is
 * X1Adapter_RecyclerView_addHeaderFooter, and the decoration reports a header rectangle and a
 * position other than -1; otherwise every touch gets default handling. onInterceptTouchEvent
 * claims a DOWN inside that rectangle, so the gesture goes to onTouchEvent instead of the child
 * rows. onTouchEvent then follows it to UP and reports the group's position with the header rows
 * subtracted.
 */
package hyl.xsdk.sdk.framework.view.subview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerView_ItemDecoration_supportGroupItemFloatTop;

public class XRecyclerView extends RecyclerView {

    public XRecyclerView(@NonNull Context context) {
        super(context);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Set by a DOWN inside the floating header's rectangle and cleared on UP; while it is set,
     * MOVE events are consumed so dragging on the header does not scroll the list. Each DOWN
     * resets it.
     */
    private boolean isHandleClickFloatTopGroupItem;//需要处理的等待抬起时间！
    private ClickFloatTopGroupItemListener clickFloatTopGroupItemListener;
    /**
     * With a null listener, both touch methods fall straight through to RecyclerView.
     */
    public void setClickFloatTopGroupItemListener(ClickFloatTopGroupItemListener listener) {
        this.clickFloatTopGroupItemListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (clickFloatTopGroupItemListener==null){
            return super.onInterceptTouchEvent(e);
        }
        XRecyclerView_ItemDecoration_supportGroupItemFloatTop decoration = getItemDataTypeAndGroupDecoration();
        if (decoration==null) return super.onInterceptTouchEvent(e);
        if (!(getAdapter() instanceof X1Adapter_RecyclerView_addHeaderFooter)) return super.onInterceptTouchEvent(e);
        Rect floatTopGroupItemRect = decoration.floatTopGroupItemRect;
        int floatTopGroupItemAdapterPosition = decoration.floatTopGroupItemAdapterPosition;
        if (floatTopGroupItemRect==null||floatTopGroupItemAdapterPosition==-1){
            return super.onInterceptTouchEvent(e);
        }
        // Returning true here on DOWN makes the parent deliver this DOWN, and the rest of the
        // gesture, to onTouchEvent, where the flag gets set; every other action keeps the default
        // interception.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //观察是否 点击了 floatTopGroupItemRect范围内的内容，有的话就 优先拦截点击事件。没有就 继续执行父类！
                float x = e.getX();
                float y = e.getY();
                if (floatTopGroupItemRect.contains((int)x,(int)y)){
                    return true;
                }else {
                    return super.onInterceptTouchEvent(e);//外抛
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return super.onInterceptTouchEvent(e);//外抛
            default:
                break;
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (clickFloatTopGroupItemListener==null){
            return super.onTouchEvent(e);
        }
        XRecyclerView_ItemDecoration_supportGroupItemFloatTop decoration = getItemDataTypeAndGroupDecoration();
        if (decoration==null) return super.onTouchEvent(e);
        Rect floatTopGroupItemRect = decoration.floatTopGroupItemRect;
        int floatTopGroupItemAdapterPosition = decoration.floatTopGroupItemAdapterPosition;

        if (floatTopGroupItemRect==null||floatTopGroupItemAdapterPosition==-1){
            return super.onTouchEvent(e);
        }

        if (!(getAdapter() instanceof X1Adapter_RecyclerView_addHeaderFooter)) {//只处理 HeaderFooter的！
            return super.onTouchEvent(e);
        }else {

            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isHandleClickFloatTopGroupItem=false;
                    //观察是否 点击了 floatTopGroupItemRect范围内的内容，有的话就 优先拦截点击事件。没有就 继续执行父类！
                    float x = e.getX();
                    float y = e.getY();
                    if (floatTopGroupItemRect.contains((int)x,(int)y)){
                        isHandleClickFloatTopGroupItem=true;
                        return true;
                    }else {
                        return super.onTouchEvent(e);//外抛
                    }
                // A drag that started on the header is swallowed for the whole gesture, not passed
                // on as a scroll.
                case MotionEvent.ACTION_MOVE:
                    if (isHandleClickFloatTopGroupItem){
                        return true;
                    }
                    break;
                // A click needs both the DOWN and the UP inside the rectangle; a finger that
                // leaves it before lifting only clears the flag.
                case MotionEvent.ACTION_UP:
                    float x2=e.getX();
                    float y2=e.getY();
                    if (isHandleClickFloatTopGroupItem&&floatTopGroupItemRect.contains((int)x2,(int)y2)){
                        // The decoration's position counts header rows, but the listener expects a
                        // position in the wrapped data. For example, position 5 with 2 headers
                        // reports 3.
                        int adapterPosition = floatTopGroupItemAdapterPosition - ((X1Adapter_RecyclerView_addHeaderFooter) getAdapter()).getHeadersCount();
                        clickFloatTopGroupItemListener.singleClick(adapterPosition);
                        isHandleClickFloatTopGroupItem=false;
                        return true;
                    }
                    isHandleClickFloatTopGroupItem=false;
                    return super.onTouchEvent(e);

                default:
                    break;
            }
            return super.onTouchEvent(e);//外抛
        }
    }


    /**
     * Walks the attached decorations from index 0 and returns the first one of the floating-header
     * type. The loop ends when a lookup gives null or throws past the last index; both cases
     * return null.
     */
    private XRecyclerView_ItemDecoration_supportGroupItemFloatTop getItemDataTypeAndGroupDecoration() {
        try {
            int index=0;
            RecyclerView.ItemDecoration itemDecoration;
            do {
                itemDecoration = getItemDecorationAt(index);
                if (itemDecoration instanceof XRecyclerView_ItemDecoration_supportGroupItemFloatTop){
                    return (XRecyclerView_ItemDecoration_supportGroupItemFloatTop) itemDecoration;
                }
                index++;
            } while (itemDecoration!=null);
        } catch (Exception e) {
            return null;
        }
        return null;
    }


    /**
     * Receives the tapped group's position with the adapter's header count already subtracted.
     */
    public interface ClickFloatTopGroupItemListener{
        void singleClick(int adapterPosition);
    }

}

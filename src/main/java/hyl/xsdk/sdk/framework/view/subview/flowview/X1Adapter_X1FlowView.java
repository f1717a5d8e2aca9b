/*
 * Supplies generic item views to the flow control. The constructor stores the layout, the
 * clickable child ids, the data, the listener and the mode, then marks every position unselected.
 * getView inflates a new item view or reuses an old one, and keeps one X1ViewHolder_X1FlowView per
 * view in its tag. It then refreshes the holder's position and hands binding to the listener,
 * along with that position's selection flag.
 */
package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 流式控件专用的适配器
 * <p>
 * 相关字段注释可查看基类
 */
public class X1Adapter_X1FlowView<T> extends X1Adapter_X1FlowView_Base<T> {

    /**
     * 构造函数 生成适配器实例时必须将控件itemview的布局id传入
     *
     * @param R_layout     item的布局
     * @param childrenView item子控件的id集合
     * @param list         数据
     * @param typeMode     item类型
     * @param listener     事件监听器
     */
    public X1Adapter_X1FlowView(int R_layout, int[] childrenView, List<T> list, int typeMode, X1Listener_X1FlowView listener) {
        this.list = list;
        this.R_layout = R_layout;
        this.childrenView = childrenView;
        this.listener = listener;

        this.typeMode = typeMode;

        // Must run after list is assigned, because the reset only fills flags when list is
        // non-null, putting one false entry per element.
        resetIsSelectTagArray();
    }

    private X1ViewHolder_X1FlowView viewHolder;
    @Override
    public View getView(int item_position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R_layout, parent, false);
            //getTag可以获得一个对象（ViewHolder），即对view的引用
            viewHolder = new X1ViewHolder_X1FlowView(this, convertView, childrenView, listener);
            convertView.setTag(viewHolder);
        } else {
            //getTag可以获得一个对象。在convertView不为空时我们可以获得上方setTag放置的viewHolder
            //避免重复findViewById
            viewHolder = (X1ViewHolder_X1FlowView) convertView.getTag();
        }

        // A reused view can show a different row on each call, so the position is rewritten before
        // binding, and a click then reports the row that was last bound.
        viewHolder.item_position = item_position;  //每次getview都要更新item子控件点击时携带出的index
        // Reading with a default of false covers positions added after the last reset, which have
        // no entry in the map.
        listener.viewHolder(viewHolder, this, item_position, typeMode, isSelectTagArray.get(item_position, false));
        return convertView;
    }

}

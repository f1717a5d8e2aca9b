/*
 * Binds click handling for the generic flow item views. The constructor makes the whole item and
 * each listed child view clickable, skipping scrolling containers, and onClick routes each click
 * by the adapter's current mode. In click mode the listener gets onItemClick. In single and multi
 * select the adapter updates its flags first, and then onItemSelect receives the updated array.
 * item_position is whatever getView assigned most recently.
 */
package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式控件专用的viewholder
 * viewholder的多态应用
 * <p>
 * 相关字段注释可查看基类
 */
public class X1ViewHolder_X1FlowView extends X1ViewHolder_X1FlowView_Base {

    /**
     * 构造函数 生成自定义ViewHolder内部类对象时必须将控件itemview的根view传入
     *
     * @param rootView     itemview的根布局
     * @param childrenView item子控件的id集合
     * @param listener     事件监听器
     */
    public X1ViewHolder_X1FlowView(X1Adapter_X1FlowView adapter, View rootView, int[] childrenView, X1Listener_X1FlowView listener) {
        super();
        this.rootView = rootView;
        this.childrenView = childrenView;
        this.listener = listener;
        this.adapter = adapter;

        //item整体的点击功能
        this.rootView.setOnClickListener(this);

        // With no child ids, only the root item is clickable.
        if (childrenView == null) return;
        int j = childrenView.length;
        //对需要绑定点击事件的进行绑定
        for (int i = 0; i < j; i++) {
            // List, recycler and scroll views are skipped so they keep their own touch handling.
            // Each id is looked up again for every check.
            if ((((getItemView(childrenView[i])) instanceof AbsListView)
                    || (getItemView(childrenView[i])) instanceof RecyclerView
                    || (getItemView(childrenView[i])) instanceof ScrollView)//非listview 非rcv 非scr
            ) {
                continue;
            }
            getItemView(childrenView[i]).setOnClickListener(this);//对需要有的控件（swich等）绑定外部设置的点击事件
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The mode is read at click time, so setTypeMode changes behaviour without new
            // holders. Add-or-delete mode matches no branch and does nothing here.
            if (adapter.typeMode == X1Adapter_X1FlowView_Base.TYPE_MODE_ITEM_ONCLICK) {//点击item类型
                listener.onItemClick(this, v, adapter, item_position);
                //点击后刷新适配器
                adapter.notifyDataSetChanged();
            } else if (adapter.typeMode == X1Adapter_X1FlowView_Base.TYPE_MODE_ITEM_SINGLE_SELECT
                    || adapter.typeMode == X1Adapter_X1FlowView_Base.TYPE_MODE_ITEM_MULTI_SELECT) {//单选或者多选 模式进行变化
                // selectItemAutoToChange already refreshes the adapter, and the listener then sees
                // the flags after the change.
                adapter.selectItemAutoToChange(item_position);
                listener.onItemSelect(adapter, adapter.isSelectTagArray, item_position);
                //点击后刷新适配器
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns false, and this holder never registers itself as a long-click listener.
     */
    @Override
    public boolean onLongClick(View v) {
        // 0 1 2 都不实现其长按功能
        return false;
    }


}

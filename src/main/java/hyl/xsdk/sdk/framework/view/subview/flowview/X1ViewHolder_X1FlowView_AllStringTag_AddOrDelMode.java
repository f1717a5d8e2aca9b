/*
 * Handles clicks for the string tag adapter, adding add-or-delete behaviour to the base click
 * modes. In that mode, tapping a tag removes it from the adapter's list while isDelMode is on, and
 * otherwise reports it through onItemClick. Tapping the last row (the input box) does nothing, and
 * long pressing any other row flips isDelMode for every row. In the other modes it behaves like
 * X1ViewHolder_X1FlowView.
 */
package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class X1ViewHolder_X1FlowView_AllStringTag_AddOrDelMode extends X1ViewHolder_X1FlowView_Base {

    /**
     * 构造函数 生成自定义ViewHolder内部类对象时必须将控件itemview的根view传入
     *
     * @param rootView     itemview的根布局
     * @param childrenView item子控件的id集合
     * @param listener     事件监听器
     */
    public X1ViewHolder_X1FlowView_AllStringTag_AddOrDelMode(X1Adapter_X1FlowView_AllStringTag_AddOrDelMode adapter, View rootView, int[] childrenView, X1Listener_X1FlowView listener) {
        super();
        this.rootView = rootView;
        this.childrenView = childrenView;
        this.listener = listener;
        this.adapter = adapter;

        // The mode is read once, here. Long presses only reach this holder if it was created while
        // the adapter was in add-or-delete mode, and a later setTypeMode does not add or remove
        // that listener.
        if (adapter.typeMode == X1Adapter_X1FlowView_Base.TYPE_MODE_ITEM_ADD_OR_DEL) {
            this.rootView.setOnLongClickListener(this);
            this.rootView.setOnClickListener(this);
        } else {
            //据typeMode类型是否修改item的整体点击功能
            this.rootView.setOnClickListener(this);
        }

        // In add-or-delete mode the adapter passes null ids, so only the root is clickable.
        if (childrenView == null) return;
        int j = childrenView.length;
        //对需要绑定点击事件的进行绑定
        for (int i = 0; i < j; i++) {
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
            if (adapter.typeMode == X1Adapter_X1FlowView_Base.TYPE_MODE_ITEM_ONCLICK
            ) {  //点击item类型
                listener.onItemClick(this, v, adapter, item_position);
                //点击后刷新适配器
                adapter.notifyDataSetChanged();
            } else if (adapter.typeMode == X1Adapter_X1FlowView_Base.TYPE_MODE_ITEM_SINGLE_SELECT
                    || adapter.typeMode == X1Adapter_X1FlowView_Base.TYPE_MODE_ITEM_MULTI_SELECT) {//单选或者多选 模式进行变化
                adapter.selectItemAutoToChange(item_position);
                listener.onItemSelect(adapter, adapter.isSelectTagArray, item_position);
                //点击后刷新适配器
                adapter.notifyDataSetChanged();
            } else if (adapter.typeMode == X1Adapter_X1FlowView_Base.TYPE_MODE_ITEM_ADD_OR_DEL) {
                // The last position is the input row, and its EditText handles input itself.
                if (item_position == adapter.list.size() - 1) {//最后一项（添加输入框）不做处理
                } else {//不是最后一个的点击情况处理
                    // remove(int) deletes by index, so tapping position 0 of ["a","b","+x_add+"]
                    // leaves ["b","+x_add+"], and the refresh rebinds every position.
                    if (adapter.isDelMode) {
                        //删除
                        adapter.list.remove(item_position);
                        adapter.notifyDataSetChanged();
                    } else {
                        //正常点击回调给用户
                        listener.onItemClick(this, v, adapter, item_position);
                        //点击后刷新适配器
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    @Override
    public boolean onLongClick(View v) {
        if (adapter.typeMode == X1Adapter_X1FlowView_Base.TYPE_MODE_ITEM_ADD_OR_DEL) {//长按切换删除模式

            // Returning false on the input row leaves the long press unconsumed.
            if (item_position == adapter.list.size() - 1) {//最后一项（添加输入框）不做处理
                return false;
            }
            if (adapter.isDelMode) {
                //切换成普通模式 不是删除模式
                adapter.isDelMode = false;
            } else {
                //切换成删除模式
                adapter.isDelMode = true;
            }
            // Returning true consumes the long press, so its release is not also delivered to
            // onClick as a click.
            adapter.notifyDataSetChanged();
            return true;
        }
        // In the other modes, long presses are left unhandled.
        return false;
    }


}

package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.util.SparseBooleanArray;
import android.view.View;

/**
 * Callbacks from the X1 flow adapters and holders. viewHolder runs on every bind to fill the item.
 * onItemClick runs in click mode and for tag clicks outside delete mode. onItemSelect runs after
 * the selection flags have already been updated.
 */
public interface X1Listener_X1FlowView {
    // 实现 该方法的意义是  把适配器里的对应动作交给具体使用的地方去实现
    // 返回了使用中的适配器持有的viewholder
    void viewHolder(X1ViewHolder_X1FlowView_Base holder, X1Adapter_X1FlowView_Base mAdapter, int viewHolder_item_position, int typeMode, boolean isSelected);

    /**
     * 返回了一切 所有信息控制权对外交出
     * 使用该流式控件的控制权与信息交由该回调方法体处理
     * 意义在于去除掉无意义的操作 该放到库里的都放到库里了 不该放的处理交由方法体那边实现
     * 更加的方便易用
     *
     * @param holder        点击的item对应的viewholder
     * @param itemView      点击的view(控件itemview中指定的需要有点击事件的子item)
     * @param adapter       使用中的适配器
     * @param item_position 点击的item位置
     */
    void onItemClick(X1ViewHolder_X1FlowView_Base holder, View itemView, X1Adapter_X1FlowView_Base adapter, int item_position);

    /**
     * 返回了一切 所有信息控制权对外交出
     * 使用该流式控件的控制权与信息交由该回调方法体处理
     * 意义在于去除掉无意义的操作 该放到库里的都放到库里了 不该放的处理交由方法体那边实现
     * 更加的方便易用
     *
     * @param adapter          使用中的适配器
     * @param isSelectTagArray 选择状态标记数组
     * @param item_position    选择的item index
     */
    void onItemSelect(X1Adapter_X1FlowView_Base adapter, SparseBooleanArray isSelectTagArray, int item_position);

}

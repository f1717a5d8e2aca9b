/*
 * Serves as the base for the flow control adapters. It holds the data list, item layout, clickable
 * child ids, listener, current mode and a per-position selection map, and it implements the count,
 * item and id lookups. Subclasses call resetIsSelectTagArray once the list is set. View holders
 * call selectItemAutoToChange on clicks in single and multi mode, while setTypeMode and
 * clearAllItemSelect wipe all flags. Each of these ends in notifyDataSetChanged so the control
 * redraws.
 */
package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.util.SparseBooleanArray;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 流式控件可点击项选择功能的适配器
 * <p>
 * 内置点击选中相关实现与操作
 */
public abstract class X1Adapter_X1FlowView_Base<T> extends BaseAdapter {

    /**
     * 单击获取点击item 类型模式
     * 点击只涉及到唯一的item
     */
    public static final int TYPE_MODE_ITEM_ONCLICK = 0;

    /**
     * 点击item单选模式
     * 带有点击是否改变颜色，同时只选中一个功能的类型模式
     */
    public static final int TYPE_MODE_ITEM_SINGLE_SELECT = 1;

    /**
     * 点击item多选模式
     */
    public static final int TYPE_MODE_ITEM_MULTI_SELECT = 2;

    /**
     * 点击item添加删除模式
     * 特设扩展模式
     * 主要功能有
     * 长按非最后一项切换删除模式
     * 最后一个项是添加模式，显示edittext输入框
     * 点击普通item 删除模式下删除该项，非删除模式下回调
     */
    public static final int TYPE_MODE_ITEM_ADD_OR_DEL = 3;


    /**
     * 是否单选模式下再次点击能取消选中
     */
    public boolean isSingleSelectReClickCanCancelSelect;

    /**
     * 存储添入流式控件的所有数据
     */
    public List<T> list;

    /**
     * 子view的布局
     */
    public int R_layout;

    /**
     * 需要点击的子item
     */
    public int[] childrenView;

    /**
     * 流式控件点击事件监听器
     */
    public X1Listener_X1FlowView listener;

    /**
     * item点击模式
     */
    public int typeMode;

    /**
     * 各个item是否被选中 标记数组
     */
    public SparseBooleanArray isSelectTagArray = new SparseBooleanArray();

    /**
     * 清空重置isSelectTag数组 状态
     */
    public void resetIsSelectTagArray() {
        // A null list leaves the old flags in place. Otherwise every key is cleared and positions
        // 0..size-1 are set to false, so 3 elements give {0:false, 1:false, 2:false}.
        if (list != null) {
            isSelectTagArray.clear();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                isSelectTagArray.put(i, false);  //初始化时所有tag都是没有被选中的
            }
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when earlier elements are removed.
        return position;
    }

    /**
     * 对选择数组内容进行修改
     *
     * @param position   需要修改的数据项的index
     * @param isSelected 是否将指定数据标记为选择状态
     */
    public void setItemSelect(int position, boolean isSelected) {
        // There is no range check here, so a position beyond the list still gets a key.
        isSelectTagArray.put(position, isSelected);
    }

    /**
     * 是否处于删除模式
     */
    public boolean isDelMode;
    public void setSingleSelectModeSupportCancel(boolean isSingleSelectReClickCanCancelSelect) {
        this.isSingleSelectReClickCanCancelSelect = isSingleSelectReClickCanCancelSelect;
    }

    //选中item后根据模式将item选中状态进行变化
    public void selectItemAutoToChange(int position) {
        // In single select, clicking an unselected item clears all flags and then sets that one,
        // so at most one flag is true. Clicking the selected item clears it only when
        // isSingleSelectReClickCanCancelSelect is set; otherwise nothing changes.
        if (typeMode == TYPE_MODE_ITEM_SINGLE_SELECT) {//单选模式
            if (isSelectTagArray.get(position, false)) {
                //当前被选中
                if (isSingleSelectReClickCanCancelSelect) {
                    //再次点击能取消选中
                    resetIsSelectTagArray();//重置标记数组为初始状态
                    setItemSelect(position, false);//设置该项被非选中
                }
            } else {
                //当前还没被选中
                resetIsSelectTagArray();//重置标记数组为初始状态
                setItemSelect(position, true);//设置该项被选中
            }
        } else if (typeMode == TYPE_MODE_ITEM_MULTI_SELECT) {//多选模式
            // Multi select toggles only this position (false becomes true, true becomes false) and
            // leaves the others as they are.
            if (isSelectTagArray.get(position, false)) {
                isSelectTagArray.put(position, false);
            } else {
                isSelectTagArray.put(position, true);
            }
        }
        // Runs in every mode, including click mode and add-or-delete mode, where no flag changes.
        notifyDataSetChanged();
    }

    /**
     * 清空所有的选择状态
     */
    public void clearAllItemSelect() {
        resetIsSelectTagArray();//重置标记数组为初始状态
        notifyDataSetChanged();
    }

    /**
     * 设置全局的item类型模式
     *
     * @param typeMode 类型模式的int标记
     */
    public void setTypeMode(int typeMode) {
        // Switching modes drops every selection, even when the new mode equals the old one.
        this.typeMode = typeMode;
        resetIsSelectTagArray();//重设isTagSelect数组状态
        notifyDataSetChanged();
    }


}

/*
 * Adapts a list of strings to the flow control and adds an add-or-delete mode on top of the base
 * selection modes. In that mode the constructor swaps in a built-in layout and appends the
 * sentinel "+x_add+" to the caller's list. The last position then becomes an input box, while
 * earlier positions show tag text and, when isDelMode is on, a delete icon. The editor listener
 * inserts typed text just before the sentinel and refreshes.
 * X1ViewHolder_X1FlowView_AllStringTag_AddOrDelMode handles clicks, deletion and the long press
 * that flips isDelMode, and setTypeMode adds or removes the sentinel before the base class resets
 * selection.
 */
package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import hyl.xsdk.R;

import java.util.List;

public class X1Adapter_X1FlowView_AllStringTag_AddOrDelMode extends X1Adapter_X1FlowView_Base<String> {

    /**
     * 构造函数 生成适配器实例时必须将控件itemview的布局id传入
     *
     * @param R_layout     item的布局
     * @param childrenView item子控件的id集合
     * @param list         数据
     * @param typeMode     item类型
     * @param listener     事件监听器
     */
    public X1Adapter_X1FlowView_AllStringTag_AddOrDelMode(int R_layout, int[] childrenView, List<String> list, int typeMode, X1Listener_X1FlowView listener) {
        this.list = list;
        this.R_layout = R_layout;
        this.childrenView = childrenView;
        this.listener = listener;

        this.typeMode = typeMode;

        // The passed list is changed in place: ["a","b"] becomes ["a","b","+x_add+"], and getCount
        // then reports 3. childrenView is dropped, so the holder binds no extra child click
        // listeners.
        if (typeMode == X1Adapter_X1FlowView_Base.TYPE_MODE_ITEM_ADD_OR_DEL) {
            this.R_layout = R.layout.x1flowview_item_stringtag_add_or_del_mode;
            this.childrenView = null;
            this.list.add("+x_add+");
        }


        // Runs after the sentinel is appended, so the sentinel also gets an unselected flag.
        resetIsSelectTagArray();
    }

    /**
     * Holds the holder most recently bound by getView; the editor listener reads its EditText and
     * root view.
     */
    private X1ViewHolder_X1FlowView_AllStringTag_AddOrDelMode viewHolder;


    @Override
    public View getView(int item_position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R_layout, parent, false);
            //getTag可以获得一个对象（ViewHolder），即对view的引用
            viewHolder = new X1ViewHolder_X1FlowView_AllStringTag_AddOrDelMode(this, convertView, childrenView, listener);
            convertView.setTag(viewHolder);
        } else {
            //getTag可以获得一个对象。在convertView不为空时我们可以获得上方setTag放置的viewHolder
            //避免重复findViewById
            viewHolder = (X1ViewHolder_X1FlowView_AllStringTag_AddOrDelMode) convertView.getTag();
        }

        viewHolder.item_position = item_position;  //每次getview都要更新item子控件点击时携带出的index
        listener.viewHolder(viewHolder, this, item_position, typeMode, isSelectTagArray.get(item_position, false));

        // In add-or-delete mode, position size-1 is the sentinel row. With 3 elements, positions 0
        // and 1 show text and position 2 shows the input.
        if (typeMode == X1Adapter_X1FlowView_Base.TYPE_MODE_ITEM_ADD_OR_DEL) {
            if (item_position != list.size() - 1) {// != 最后一个
                viewHolder.getTextView(R.id.tv_tag).setVisibility(View.VISIBLE);
                viewHolder.getEditText(R.id.et_tag).setVisibility(View.GONE);
                viewHolder.setTextView(R.id.tv_tag, list.get(item_position));

                // Delete icons follow the one shared isDelMode flag, so every text row shows or
                // hides them together after a refresh.
                if (isDelMode) {
                    viewHolder.getItemView(R.id.iv_del).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getItemView(R.id.iv_del).setVisibility(View.GONE);
                }
            } else {// 最后一个
                // Each branch sets the visibility of all three views, because a recycled view may
                // last have shown the other kind of row.
                viewHolder.getTextView(R.id.tv_tag).setVisibility(View.GONE);
                viewHolder.getItemView(R.id.iv_del).setVisibility(View.GONE);
                viewHolder.getEditText(R.id.et_tag).setVisibility(View.VISIBLE);
                viewHolder.getEditText(R.id.et_tag).setHint("add tag");
                viewHolder.getEditText(R.id.et_tag).setOnEditorActionListener(edittextListener);
            }

        } else {
            // Every branch looks up tv_tag, iv_del and et_tag, so any layout passed in for the
            // other modes must contain views with these ids.
            viewHolder.getTextView(R.id.tv_tag).setVisibility(View.VISIBLE);
            viewHolder.getItemView(R.id.iv_del).setVisibility(View.GONE);
            viewHolder.getEditText(R.id.et_tag).setVisibility(View.GONE);
            viewHolder.setTextView(R.id.tv_tag, list.get(item_position));
        }
        return convertView;
    }


    TextView.OnEditorActionListener edittextListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Empty or whitespace-only input adds nothing. The keyboard is toggled either way, and
            // false is returned so the editor action keeps its default handling.
            String msg = viewHolder.getEditText(R.id.et_tag).getText().toString().trim();
            // Inserts at size-1, before the sentinel, so ["a","+x_add+"] plus "c" becomes
            // ["a","c","+x_add+"]. Flags are not reset, so the new position reads as unselected
            // through the map's default.
            if (!TextUtils.isEmpty(msg)) {
                //添加新的tag
                list.add(list.size() - 1, msg);
                notifyDataSetChanged();
                //隐藏输入法
                showOrHideSoftInput(viewHolder.rootView.getContext());
                return true;
            }
            showOrHideSoftInput(viewHolder.rootView.getContext());
            return false;
        }
    };


    //关闭或开启软键盘
    public void showOrHideSoftInput(Context context) {
        // toggleSoftInput with HIDE_NOT_ALWAYS flips the keyboard's state: it closes an open
        // keyboard and would open a closed one.
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE); //打开或者关闭软键盘
        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void setTypeMode(int typeMode) {
        //当切换回添加或删除模式的id的时候要切换一次该item类型
        if (typeMode == TYPE_MODE_ITEM_ADD_OR_DEL) {
            // Appends the sentinel only when it is not already last, so repeated calls never stack
            // it. An empty list becomes ["+x_add+"].
            if (list != null) {
                int size = list.size();
                if (size == 0) {
                    list.add("+x_add+");
                } else {
                    if (!list.get(size - 1).equals("+x_add+")) {
                        list.add("+x_add+");
                    }
                }
            }
        } else {
            if (list != null) {
                if (list.size() != 0) {
                    // remove(Object) drops only the first element equal to the sentinel.
                    list.remove("+x_add+");
                }
            }
        }

        // The base reset runs after the list size has changed, so the flags match the new count.
        // R_layout is not changed here, so the layout chosen in the constructor stays.
        super.setTypeMode(typeMode);
    }
}

/*
 * Provides shared state and view helpers for the flow item holders. It keeps the adapter,
 * listener, child ids and root view that a subclass constructor fills in, plus the position the
 * adapter's getView writes before each bind. Its typed lookups find views under the root.
 * Implementing both click interfaces lets a subclass register itself directly as the listener on
 * any view.
 */
package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 流式控件ViewHolder的基类
 * 实现ViewHolder的多态特性
 * <p>
 * 可以发现本类或子类中有一些接口可以重写
 * 比如一些item点击监听器 如onClick中的 新的点击效果逻辑写法 等等...
 */
public abstract class X1ViewHolder_X1FlowView_Base implements View.OnClickListener, View.OnLongClickListener {

    /**
     * 适配器类对象的引用 初始化传入 方便onClick中往适配器通知刷新
     */
    public X1Adapter_X1FlowView_Base adapter;

    /**
     * 事件监听器
     */
    public X1Listener_X1FlowView listener;

    /**
     * item子控件的id集合
     */
    public int[] childrenView;

    /**
     * viewholder持有的对应itemview的根view
     */
    public View rootView;

    /**
     * getview中给予viewholder
     * 当前item的位置 方便获取当前item在集合中的属性临时交互
     * 在适配器的getview方法中进行赋值
     *
     * 详解：
     * 在子类onClick方法中使用，getview中保留刷新的功能
     * getview会常常在必要的时候被调用  所以item_position会得到更新
     * 便可以在对应item，其子控件的onclick方法中用来获取对应item的内部集合数据
     */
    public int item_position = -1;

    /**
     * 当前显示的item(tagView)的序号
     */
    public int showItemIndex = -1;

    //设置tag textview
    public void setTextView(int viewId, String text) {
        ((TextView) getItemView(viewId)).setText(text);
    }

    //获取tagview
    public TextView getTextView(int viewId) {
        // The cast throws ClassCastException when the id belongs to another view type, and a
        // missing id yields null.
        return ((TextView) getItemView(viewId));
    }

    //获取edittext
    public EditText getEditText(int viewId) {
        return ((EditText) getItemView(viewId));
    }

    //获取imageview
    public ImageView getImageView(int viewId) {
        return ((ImageView) getItemView(viewId));
    }

    //设置imageview的资源图
    public void setImageView(int viewId, int imgSrcId) {
        ((ImageView) getItemView(viewId)).setImageResource(imgSrcId);
    }

    //设置imageview的背景色
    public void setImageView(int viewId, String color) {
        ((ImageView) getItemView(viewId)).setBackgroundColor(Color.parseColor(color));
    }


    //获取某个itemview的控件（根布局的子控件
    public View getItemView(int id) {
        // findViewById searches the root's view tree on each call, with no caching, and returns
        // null for ids not under the root.
        return rootView.findViewById(id);
    }

    //显示该itemview的某个控件
    public void showItemView(int id) {
        // VISIBLE restores a view that hideItemView removed from layout.
        getItemView(id).setVisibility(View.VISIBLE);
    }

    //隐藏itemview的某个控件
    public void hideItemView(int id) {
        // GONE takes the view out of layout, unlike INVISIBLE, so the item shrinks and the flow
        // control reflows.
        getItemView(id).setVisibility(View.GONE);
    }

}

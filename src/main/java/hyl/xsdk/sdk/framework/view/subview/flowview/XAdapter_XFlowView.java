/*
 * Provides a separate adapter for the flow control that does not extend X1Adapter_X1FlowView_Base
 * and keeps no selection state. getView takes one of two paths per item. With layout id 0 and a
 * String item, it inflates a built-in text layout and sets the text itself. Otherwise it inflates
 * the given layout, keeps an XViewHolder_XFlowView in the view's tag, and leaves binding to the
 * listener's viewHolder callback with the position.
 */
package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hyl.xsdk.R;

import java.util.List;

/**
 * 流式控件专用的适配器
 * 封装了adapter的相关功能 可以不关心适配器相关代码
 */
public class XAdapter_XFlowView<T> extends BaseAdapter {

    /**
     * 存储添入流式控件的所有数据
     */
    private List<T> list;
    /**
     * 子view的布局
     */
    private int R_layout;


    /**
     * 流式控件点击事件监听器
     */
    private XListener_XFlowView myAdapterListener;

    /**
     * A layout id of 0 selects the built-in text layout for String items.
     */
    public XAdapter_XFlowView(int mR_layout, List<T> list, XListener_XFlowView myAdapterListener) {
        this.list = list;
        R_layout = mR_layout;
        // 设置 监听器
        this.myAdapterListener = myAdapterListener;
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
        return position;
    }

    private XViewHolder_XFlowView viewHolder;

    private DefaultFlowStringTagsViewHolder defaultViewHolder;// 默认无定制item布局 创建的viewholder

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // list.get runs before any check, so getView needs a non-null list. getCount returns 0 for
        // a null list, so the framework makes no getView calls in that case.
        T object = list.get(position);
        if (R_layout == 0 && object instanceof String) {
            // 如果不设置自定义的item布局 且list中存储的对象是字符串 便用默认的添加到流式控件
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.xflowview_item_default_textview, parent, false);
                defaultViewHolder = new DefaultFlowStringTagsViewHolder();
                defaultViewHolder.tv_tag = convertView.findViewById(R.id.tv_tag);
                // The tag lets a reused view skip findViewById.
                convertView.setTag(defaultViewHolder);
            } else {
                // The cast assumes the recycled view came from this same branch, since the two
                // branches store different holder types in the tag.
                defaultViewHolder = (DefaultFlowStringTagsViewHolder) convertView.getTag();
            }
            defaultViewHolder.tv_tag.setText((String) object);//该流式控件的当个设置颜色 需要自定义的item布局 因为颜色资源id可能需要正确引用
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R_layout, parent, false);
                viewHolder = new XViewHolder_XFlowView(convertView, myAdapterListener);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (XViewHolder_XFlowView) convertView.getTag();
            }
            // The listener fills the holder on every call, because a reused holder still shows the
            // previous item's data.
            myAdapterListener.viewHolder(viewHolder, position);
        }
        return convertView;
    }

    public boolean isSelectedPosition(int position) {
        // Always reports the position as unselected.
        return false;
    }

    /**
     * 系统默认的流式控件item布局中含有的bean
     */
    public class DefaultFlowStringTagsViewHolder {

        /**
         * Set once at inflation and reused for every later bind of that view.
         */
        public TextView tv_tag;
    }
}

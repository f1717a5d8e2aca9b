/*
 * Defines the callbacks the adapters hold: viewHolder fills a data row for its data index during
 * binding, and the click methods report a child view of a row. The two EditText hooks do nothing
 * by default, so a subclass must implement only the first three.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.view.View;
import android.widget.EditText;

public abstract class X1BaseListener<T> {

    public abstract void viewHolder(X1BaseViewHolder viewHolder, int position);

    public abstract void onItemClick(X1BaseViewHolder baseViewHolder, View childView, int position);

    public abstract void onItemLongClick(X1BaseViewHolder baseViewHolder, View childView, int position);

    //默认不处理
    public void onEditTextAfterTextChanged(X1BaseViewHolder baseViewHolder, EditText childView, int position, String localValues) {
    }


    //默认不处理
    public void onEditTextRequestFocus(X1BaseViewHolder baseViewHolder, EditText childView, int position) {
    }
}

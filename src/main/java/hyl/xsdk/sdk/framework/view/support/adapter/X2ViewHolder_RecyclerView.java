/*
 * Connects one row of X2Adapter_RecyclerView to an X1BaseListener for clicks, long clicks,
 * EditText focus and text changes, and removes the adapter's header count from each reported
 * position. The full constructor makes the holder the click handler, and optionally the long-click
 * handler, of the row and of listed child views, skipping list, recycler, scroll and EditText
 * children. It also gives listed EditTexts a focus listener. Gaining focus records the EditText
 * and its row in the adapter and attaches the shared text watcher, and losing focus detaches it.
 * The two-argument constructor, which the adapter uses for headers and footers, installs none of
 * this.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import hyl.xsdk.sdk.api.android.utils.L;

/**
 * ViewHolder for the ListView, GridView and RecyclerView widgets
 */
public class X2ViewHolder_RecyclerView extends X1BaseViewHolder {

    /**
     * Used by every event handler to subtract the header count; the two-argument constructor
     * leaves it null.
     */
    public X2Adapter_RecyclerView adapter;

    /**
     * 是否需要对item设置长按事件
     */
    public boolean isSupportLongClick;

    public X2ViewHolder_RecyclerView(X2Adapter_RecyclerView adapter, View itemView, boolean isSupportLongClick, int[] clickableViewIds, int[] editTextViewIds, final X1BaseListener myAdapterListener) {
        super(itemView, clickableViewIds, editTextViewIds, myAdapterListener);

        try {
            this.adapter = adapter;
            this.isSupportLongClick = isSupportLongClick;

            itemView.setOnClickListener(this);
            if (isSupportLongClick) {
                itemView.setOnLongClickListener(this);
            }

            if (clickableViewIds != null) {
                int len = clickableViewIds.length;

                for (int i = 0; i < len; i++) {
                    // EditText children are also skipped here, so taps in them are not reported
                    // through onClick.
                    View clickableView = getItemView(clickableViewIds[i]);

                    //判断如果holder里包含这几个复杂的类型时就不监听它了，只监听holder里的item
                    if (!(clickableView instanceof AbsListView) && !(clickableView instanceof RecyclerView) && !(clickableView instanceof ScrollView) && !(clickableView instanceof EditText)) {
                        getItemView(clickableViewIds[i]).setOnClickListener(this);
                        if (isSupportLongClick) {
                            getItemView(clickableViewIds[i]).setOnLongClickListener(this);
                        }
                    }
                }
            }

            if (editTextViewIds != null) {
                int len = editTextViewIds.length;

                for (int i = 0; i < len; i++) {
                    ((EditText) getItemView(editTextViewIds[i])).setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            EditText editText = (EditText) v;
                            if (hasFocus) {
                                currentFocusEditText = editText;
                                // The adapter is used without a null check, so it must be set
                                // before any focus arrives; e.g. adapter position 3 with 1 header
                                // stores 2.
                                adapter.currentFocusEditTextItemPosition = getAdapterPosition() == -1 ? itemPosition : getAdapterPosition() - adapter.getHeadersCount();
                                if (myAdapterListener != null) {
                                    myAdapterListener.onEditTextRequestFocus(X2ViewHolder_RecyclerView.this, currentFocusEditText, getAdapterPosition() == -1 ? itemPosition : getAdapterPosition() - adapter.getHeadersCount());
                                }
                                // The single watcher follows focus, so text changes are reported
                                // only for the focused field.
                                editText.addTextChangedListener(myTextWatcher);
                            } else {
                                editText.removeTextChangedListener(myTextWatcher);
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /**
     * Header and footer holder: long click is flagged but no listeners are registered.
     */
    public X2ViewHolder_RecyclerView(View view, boolean isSupportLongClick) {
        super(view);
        this.isSupportLongClick = isSupportLongClick;
    }

    TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (listener != null) {
                try {
                    String value = s.toString();
                    // Example: adapter position 6 with 2 headers reports item 4; a detached holder
                    // (-1) reports itemPosition.
                    listener.onEditTextAfterTextChanged(X2ViewHolder_RecyclerView.this, currentFocusEditText, getAdapterPosition() == -1 ? itemPosition : getAdapterPosition() - adapter.getHeadersCount(), value);
                } catch (Exception e) {
                    L.sdk(e);
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        if (listener != null) {
            try {
                // Example: adapter position 4 with 1 header reports item 3; when detached (-1)
                // itemPosition is passed as it is.
                listener.onItemClick(X2ViewHolder_RecyclerView.this, view, getAdapterPosition() == -1 ? itemPosition : getAdapterPosition() - adapter.getHeadersCount());
            } catch (Exception e) {
                L.sdk(e);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (listener != null) {
            try {
                listener.onItemLongClick(X2ViewHolder_RecyclerView.this, view, getAdapterPosition() == -1 ? itemPosition : getAdapterPosition() - adapter.getHeadersCount());
            } catch (Exception e) {
                L.sdk(e);
            }
        }
        // Returning true consumes the long press, so no click is delivered for it as well.
        return true;
    }
}

/*
 * Wires the click, long-click and EditText focus events of one list row to an X1BaseListener, and
 * converts the holder's adapter position into a data position. The five-argument constructor makes
 * the holder the click handler, and optionally the long-click handler, of the row and of chosen
 * child views. It also gives chosen EditTexts a focus listener. Gaining focus records the
 * EditText, stores its row in the X1Adapter_RecyclerView_addHeaderFooter's
 * currentFocusEditTextItemPosition when an adapter is set, and attaches the shared text watcher;
 * losing focus detaches it. Each position falls back to itemPosition when getAdapterPosition() is
 * -1, and the header count is removed only when an adapter is set.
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
public class X1ViewHolder_RecyclerView_ListView extends X1BaseViewHolder {
    /**
     * 是否需要对item设置长按事件
     */
    public boolean isSupportLongClick;
    /**
     * Optional: when it is null, positions reach the listener with no header offset removed.
     */
    public X1Adapter_RecyclerView_addHeaderFooter adapter;

    /**
     * Delegates to the five-argument constructor first, so the field is still null while listeners
     * are installed; the focus, text and click handlers read the field only when an event arrives.
     */
    public X1ViewHolder_RecyclerView_ListView(X1Adapter_RecyclerView_addHeaderFooter adapter, View itemView, boolean isSupportLongClick, int[] childrenViewId, int[] editTextIds, final X1BaseListener myAdapterListener) {
        this(itemView, isSupportLongClick, childrenViewId, editTextIds, myAdapterListener);
        this.adapter = adapter;
    }

    /**
     * Registers no listeners, so this holder reports no events to any listener.
     */
    public X1ViewHolder_RecyclerView_ListView(View itemView, boolean isSupportLongClick) {
        super(itemView);
        this.isSupportLongClick = isSupportLongClick;
    }

    public X1ViewHolder_RecyclerView_ListView(View itemView, boolean isSupportLongClick, int[] clickableViewIds, int[] editTextViewIds, final X1BaseListener myAdapterListener) {
        super(itemView, clickableViewIds, editTextViewIds, myAdapterListener);
        try {
            this.isSupportLongClick = isSupportLongClick;

            // The holder itself handles the row and its children, so onClick gets the tapped view
            // to tell them apart.
            itemView.setOnClickListener(this);
            if (isSupportLongClick) {
                itemView.setOnLongClickListener(this);
            }

            // A null id array means no child views get listeners; the row listener above still
            // applies.
            if (clickableViewIds != null) {
                int len = clickableViewIds.length;

                for (int i = 0; i < len; i++) {
                    View clickableView = getItemView(clickableViewIds[i]);

                    //判断如果holder里包含这几个复杂的类型时就不监听它了，只监听holder里的item
                    if (!(clickableView instanceof AbsListView) && !(clickableView instanceof RecyclerView) && !(clickableView instanceof ScrollView)) {
                        getItemView(clickableViewIds[i]).setOnClickListener(this);
                        if (isSupportLongClick) {
                            getItemView(clickableViewIds[i]).setOnLongClickListener(this);
                        }
                    }
                }
            }

            if (editTextViewIds != null) {
                int len = editTextViewIds.length;

                // Each id is cast to EditText; a view of another type throws, the exception is
                // caught below, and the remaining ids get no focus listener.
                for (int i = 0; i < len; i++) {
                    ((EditText) getItemView(editTextViewIds[i])).setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            EditText editText = (EditText) v;
                            if (hasFocus) {
                                currentFocusEditText = editText;
                                if (adapter != null) {
                                    // Example: adapter position 5 with 2 headers stores 3; a
                                    // detached holder (-1) stores itemPosition unchanged.
                                    adapter.currentFocusEditTextItemPosition = getAdapterPosition() == -1 ? itemPosition : getAdapterPosition() - adapter.getHeadersCount();
                                }
                                if (myAdapterListener != null) {
                                    myAdapterListener.onEditTextRequestFocus(X1ViewHolder_RecyclerView_ListView.this, currentFocusEditText, getAdapterPosition() == -1 ? itemPosition : getAdapterPosition() - (adapter == null ? 0 : adapter.getHeadersCount()));
                                }
                                // Adding on focus gain and removing on focus loss keeps the shared
                                // watcher on the focused field, so afterTextChanged can attribute
                                // the text to currentFocusEditText.
                                editText.addTextChangedListener(myTextWatcher);
                            } else {
                                editText.removeTextChangedListener(myTextWatcher);
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            // Any failure during setup is caught here, so the constructor still returns a holder
            // that may have only some listeners installed.
            L.sdk(e);
        }
    }

    /**
     * One watcher is shared by all EditTexts of this holder; only afterTextChanged acts, passing
     * the whole text as a String.
     */
    TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (listener != null) {
                    String value = s.toString();
                    // The position is computed the same way as in the focus callback, e.g. adapter
                    // position 4 with 1 header reports 3.
                    listener.onEditTextAfterTextChanged(X1ViewHolder_RecyclerView_ListView.this, currentFocusEditText, getAdapterPosition() == -1 ? itemPosition : getAdapterPosition() - (adapter == null ? 0 : adapter.getHeadersCount()), value);
                }
            } catch (Exception e) {
                L.sdk(e);
            }
        }
    };

    @Override
    public void onClick(View view) {
        try {
            if (listener != null) {
                if (adapter == null) {
                    // Without an adapter the raw adapter position is reported, e.g. 5 stays 5.
                    listener.onItemClick(X1ViewHolder_RecyclerView_ListView.this, view, getAdapterPosition() == -1 ? itemPosition : getAdapterPosition());
                } else {
                    // Example: adapter position 5 with 2 headers reports item 3.
                    listener.onItemClick(X1ViewHolder_RecyclerView_ListView.this, view, getAdapterPosition() == -1 ? itemPosition : getAdapterPosition() - adapter.getHeadersCount());
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            if (listener != null) {
                if (adapter == null) {
                    listener.onItemLongClick(X1ViewHolder_RecyclerView_ListView.this, view, getAdapterPosition() == -1 ? itemPosition : getAdapterPosition());
                } else {
                    listener.onItemLongClick(X1ViewHolder_RecyclerView_ListView.this, view, getAdapterPosition() == -1 ? itemPosition : getAdapterPosition() - adapter.getHeadersCount());
                }
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        // Returning true consumes the long press, so Android does not also deliver a click for it,
        // even when no listener is set.
        return true;
    }
}

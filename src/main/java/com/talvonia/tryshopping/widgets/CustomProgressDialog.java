/*
 * A ProgressDialog with no title bar, centred in its window and showing the given message. The
 * two-argument constructor uses the AppDialog theme.
 */
package com.talvonia.tryshopping.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.talvonia.tryshopping.R;

public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context, String message) {
        this(context, R.style.AppDialog, message);
    }

    public CustomProgressDialog(Context context, int themeId,
            String message) {
        super(context, themeId);
        // Window features must be requested before content is set, which is why this call is made
        // in the constructor.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.setMessage(message);
    }

}

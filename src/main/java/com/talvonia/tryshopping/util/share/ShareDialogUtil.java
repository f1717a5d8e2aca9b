/*
 * Builds a bottom-anchored share dialog with a grid of two icon-and-label cells and a cancel
 * button. Tapping a cell calls the caller's listener with a null dialog and the cell's index, then
 * dismisses the dialog. The second method builds the same dialog and also records share state in
 * two static App flags. The dialog object is stored as the grid's tag.
 */
package com.talvonia.tryshopping.util.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.DisplayUtil;

public class ShareDialogUtil {

    /**
     * The listener must not be null, because each cell click calls it directly.
     */
    public static void showShareDialog(Activity act, DialogInterface.OnClickListener onClickcallback) {
        // Index 0 pairs ic_qz with "发送给朋友" and index 1 pairs ic_wx with "分享到朋友圈"; the loop runs
        // over item.length, so icon needs at least as many entries.
        int[] icon = new int[]{R.mipmap.ic_qz, R.mipmap.ic_wx};
        CharSequence[] item = new CharSequence[]{"发送给朋友", "分享到朋友圈"};
        final Dialog dialog = new Dialog(act, R.style.ShareDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.share_dialog, null);
        GridLayout glayout = (GridLayout) layout.findViewById(R.id.glayout);
        for (int i = 0, len = item.length; i < len; i++) {
            LinearLayout item_layout = (LinearLayout) View.inflate(act, R.layout.init_dialog_item_layout, null);
            // This icon tag is replaced by setTag(i) further down before any click can happen, so
            // the listener's which argument is the index 0 or 1, not the icon resource.
            item_layout.setTag(icon[i]);
            ((ImageView) item_layout.findViewById(R.id.iv_img)).setImageResource(icon[i]);
            ((TextView) item_layout.findViewById(R.id.tv_title)).setText(item[i]);
            // Each cell is one column's share of the screen width minus one pixel; a 1080-pixel
            // screen with 2 columns gives 1080 / 2 - 1 = 539.
            int cellSize = DisplayUtil.getScreenWidth() / glayout.getColumnCount() - 1;
            item_layout.setMinimumWidth(cellSize);
            item_layout.setMinimumHeight(cellSize);
            item_layout.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(cellSize, DisplayUtil.dip2px(150))));
            item_layout.setOnClickListener(v -> {
                onClickcallback.onClick(null, (int) v.getTag());
                dialog.dismiss();
            });
            item_layout.setTag(i);
            glayout.addView(item_layout);
        }
        layout.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        glayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(layout);
        dialog.show();
        // Gravity is set on the window attributes after show, anchoring the sheet to the bottom
        // edge of the screen.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        glayout.setTag(dialog);
    }


    /**
     * App分享
     *
     * @param act             上下文
     * @param onClickcallback Callback
     */
    public static void showShareDialog_mediaPromotionH5(Activity act, DialogInterface.OnClickListener onClickcallback) {
        int[] icon = new int[]{R.mipmap.ic_qz, R.mipmap.ic_wx};
        CharSequence[] item = new CharSequence[]{"发送给朋友", "分享到朋友圈"};
        final Dialog dialog = new Dialog(act, R.style.ShareDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(act).inflate(R.layout.share_dialog, null);
        GridLayout glayout = (GridLayout) layout.findViewById(R.id.glayout);
        for (int i = 0, len = item.length; i < len; i++) {
            LinearLayout item_layout = (LinearLayout) View.inflate(act, R.layout.init_dialog_item_layout, null);
            item_layout.setTag(icon[i]);
            ((ImageView) item_layout.findViewById(R.id.iv_img)).setImageResource(icon[i]);
            ((TextView) item_layout.findViewById(R.id.tv_title)).setText(item[i]);
            int cellSize = DisplayUtil.getScreenWidth() / glayout.getColumnCount() - 1;
            item_layout.setMinimumWidth(cellSize);
            item_layout.setMinimumHeight(cellSize);
            item_layout.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(cellSize, DisplayUtil.dip2px(150))));
            item_layout.setOnClickListener(v -> {
                // Both flags are set before the listener runs, so the listener already sees a
                // share as started and successful.
                App.isWeixinFenXiang = true;
                App.weixinFenXiangSucceed = true;
                // As in the first dialog, the tag read here is the index set by setTag(i).
                onClickcallback.onClick(null, (int) v.getTag());
                dialog.dismiss();
            });
            item_layout.setTag(i);
            glayout.addView(item_layout);
        }
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears only isWeixinFenXiang; weixinFenXiangSucceed keeps whatever value
                // it had.
                App.isWeixinFenXiang = false;
                dialog.dismiss();
            }
        });
        glayout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(layout);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        glayout.setTag(dialog);
    }
}

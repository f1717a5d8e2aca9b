/*
 * Draws a custom IM message as a goods card inside the message view group. It inflates a card
 * layout, fills the name, price and image from the message's goods bean, and opens the goods
 * detail screen when the card is tapped. A message whose bean is null shows a fixed
 * unsupported-message text instead and is made unclickable.
 */
package com.talvonia.tryshopping.x_ui.chat.helper;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.renwu.RenwuGoodDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Bean_Content_rwDetailGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.framework.view.subview.imageview.XRoundImageView;

public class CustomMessageController {
    private static final String TAG = "CustomMessageController";

    public static void onDraw(ICustomMessageViewGroup parent, CustomMessage message) {
        // The card is inflated from the application context with no parent. It gets its layout
        // from the group only once addMessageContentView attaches it.
        View messageView = LayoutInflater.from(App.api.getApplicationContext()).inflate(R.layout.c_custom_message, null, false);
        parent.addMessageContentView(messageView);
        Bean_Content_rwDetailGoods item = message.options;
        TextView tv_name = messageView.findViewById(R.id.tv_name);
        TextView tv_price = messageView.findViewById(R.id.tv_price);
        XRoundImageView iv_photo = messageView.findViewById(R.id.iv_photo);
        if (item == null) {
            tv_name.setText("不支持的自定义消息");
            messageView.setClickable(false);
        } else {
            tv_name.setText(item.itemName);
            // The price is the raw value's string form after a ¥ sign, so 12.5 shows as ¥12.5.
            tv_price.setText("¥"+item.price);
            XGlideUtils.loadImage(App.api.getApplicationContext(), item.imgUrl, iv_photo, R.mipmap.default_square, R.mipmap.default_square);
            messageView.setClickable(true);
            messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(App.api.getApplicationContext(), RenwuGoodDetailActivity.class);
                    intent.putExtra("0", "0");
                    intent.putExtra("1", item);
                    // The intent is started from the application context rather than an activity,
                    // which Android only allows with FLAG_ACTIVITY_NEW_TASK. Its extras are key
                    // "0" set to "0" and key "1" holding the goods bean.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.api.getApplicationContext().startActivity(intent);
                }
            });
        }
    }
}

/*
 * Shows a handling result under a fixed title, taking the text from the intent's string extra "0";
 * it registers no clickable views.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.opinionFeedback;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

public class HandleResultActivity extends XBaseActivity {
    @Override
    public void setView() {
        setXTitleBar_CenterText("处理结果");
        setTextView(R.id.tv_content, getIntent().getStringExtra("0"));
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_handle_result;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}

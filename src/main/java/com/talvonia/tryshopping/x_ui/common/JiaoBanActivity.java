/*
 * Shows a handover prompt; its submit button opens the cashier handover screen when the user holds
 * the "my:handover" permission, and otherwise shows a no-permission toast.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mine.jiaoban.ShouYinJiaoBanActivity;

public class JiaoBanActivity extends XBaseActivity {

    @Override
    public void setView() {
        setXTitleBar_CenterText("交班提示");
    }




    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // The permission is checked through Utils.funs on each tap; without it the user
                // stays on this screen.
                if (Utils.funs("my:handover")) {
                    startActivityWithAnim(ShouYinJiaoBanActivity.class, true);
                }else{
                    toast("没有权限操作交开班,请联系管理员.");
                }
                break;
        }
    }



    @Override
    public int getContentView() {
        return R.layout.a_activity_jiaoban;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_submit,};
    }


}

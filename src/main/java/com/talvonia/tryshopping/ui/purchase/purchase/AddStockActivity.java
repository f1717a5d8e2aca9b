/*
 * Screen for entering a warehouse name and sending it as an add or update request. The optional
 * "id" and "whsName" extras set the mode. With a non-empty id the name is prefilled and the
 * request type becomes "U"; otherwise it is "A". Tapping a menu item runs a check on the field
 * and, if it passes, sends AddTask. AddTask shows loading on start, hides it on finish, and calls
 * OkFinish only on a normal result.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.stock.AddStockRequest;
import com.talvonia.tryshopping.entity.response.stock.AddStockResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.InputMethodUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class AddStockActivity extends BaseActivity {

    EditText inputWhsName;

    /**
     * Both are read from the intent extras, so id stays null when the screen is opened with the
     * one-argument createIntent.
     */
    private String id, whsName;

    public static Intent createIntent(Context context){
        return new Intent(context, AddStockActivity.class);
    }
    public static Intent createIntent(Context context,String id,String name){
        return new Intent(context,AddStockActivity.class).putExtra("id",id).putExtra("whsName",name);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        whsName=intent.getStringExtra("whsName");

        if (StringUtil.isNotEmpty(id)){
            inputWhsName.setText(whsName);
            InputMethodUtil.lastInput(inputWhsName);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_txt, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selected item is never inspected, so every menu item reaches this check. When the
        // check fails, no request is sent, and true is returned in both cases.
        if (Utils.VerifyNotEmptyAndShowToast(inputWhsName)) {
            new AddTask().send();
        }
        return true;
    }

    private class AddTask extends AsyncHttpTask<AddStockResponse> {
        @Override
        public void onNormal(AddStockResponse result) {
            super.onNormal(result);
            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            //操作类型 A=添加,U=更新
            String btype=StringUtil.isNotEmpty(id)?"U":"A";
            // The id goes out exactly as read from the intent, so in add mode it is null or empty.
            return new AddStockRequest(btype,id,inputWhsName.getText().toString(),"N");
        }
        @Override
        protected Activity onBindActivity() {
            return activity;
        }
        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onStart() {
            showLoading();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.stock_edit;
    }
}

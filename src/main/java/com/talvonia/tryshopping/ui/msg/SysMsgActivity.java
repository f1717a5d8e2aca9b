/*
 * Shows SysMsgFragment and a menu whose items send a mark-all-read request. A loading dialog shows
 * while that request runs. On success, the fragment in the content container is told "ReadAll"
 * through OnMessageNotificationListener.
 */
package com.talvonia.tryshopping.ui.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.message.MessageReadAllRequest;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.base.OnMessageNotificationListener;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class SysMsgActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, SysMsgActivity.class);
    }

    @Override
    protected void initView() {
        fragmentManager.beginTransaction()
                .replace(R.id.content, SysMsgFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wrap;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, triggers the read-all request, and returning true
        // marks the selection as handled.
        new ReadAllTask().send();
        return true;
    }

    private class ReadAllTask extends AsyncHttpTask<BaseResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(BaseResponse response) {
            // A response that arrives after the activity has started finishing is ignored, so no
            // fragment lookup happens on a closing screen.
            if (isFinishing()) return;
            // The fragment is looked up when the response arrives and checked with instanceof. Any
            // fragment in content that does not implement the listener is skipped.
            Fragment recv = fragmentManager.findFragmentById(R.id.content);
            if (recv instanceof OnMessageNotificationListener) {
                ((OnMessageNotificationListener) recv).onMessage("ReadAll");
            }
        }

        @Override
        protected BaseRequest getRequest() {
            return new MessageReadAllRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}

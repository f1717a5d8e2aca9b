/*
 * Lets the user type one message and send it to a list of member ids supplied by the launching
 * screen. createIntent packs the count label and the id list into extras, and onCreate reads them
 * back. The submit click starts SendMessagesTask once the text field passes the non-empty check,
 * and the task posts the ids together with the typed text.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessagesRequest;
import com.talvonia.tryshopping.entity.response.message.SendMessagesResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendMessageActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_send_message;
    }
    TextView tvSelectedNum;
    EditText etMessage;

    private List<String> memberIds = new ArrayList<String>();
    private String selectedNum;

    public static Intent createIntent(Context context, String selectedNum, List<String> memberIds) {
        Bundle bundle = new Bundle();
        bundle.putString("selectedNum", selectedNum);
        // The list must be serializable at runtime for this cast to succeed; an ArrayList works,
        // while a non-serializable List implementation throws ClassCastException.
        bundle.putSerializable("memberIds", (Serializable) memberIds);

        return new Intent(context, SendMessageActivity.class).putExtras(bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        selectedNum = intent.getStringExtra("selectedNum");
        // tvSelectedNum must already be bound once super.onCreate returns, or this call fails with
        // a null reference.
        tvSelectedNum.setText(selectedNum);
        memberIds = (List<String>) intent.getSerializableExtra("memberIds");
    }

    public void onClick_submit() {
        // The task only starts when the message field passes the non-empty check; otherwise
        // nothing is sent.
        if (Utils.VerifyNotEmptyAndShowToast(etMessage)) {
            new SendMessagesTask().send();
        }
    }

    public class SendMessagesTask extends AsyncHttpTask<SendMessagesResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(SendMessagesResponse response) {
            super.onNormal(response);

            toast(response.getResultString());

            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            // The message text is read when the request is built, so it reflects what the field
            // holds at send time.
            return new SendMessagesRequest(memberIds, etMessage.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return null;
        }
    }

}

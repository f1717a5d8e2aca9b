/*
 * Runs the authorization verification screen. `initView` starts `UserTypeTask`, which fills
 * `popList`, and `OnClick_Identity` then shows those identities in a dropdown whose choice is kept
 * in `userTypeBean` and echoed in `accredit`. `OnClick_Send` requests a verification code for the
 * typed phone. `OnClick_Submit` requires a chosen identity and three non-empty fields, then
 * `AccreditTask` posts them, refreshes the account's authentication status and closes the screen.
 * The view fields are assigned by the generated binder before any handler can run.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.UserTypeBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageRequest;
import com.talvonia.tryshopping.entity.request.mine.AccreditRequest;
import com.talvonia.tryshopping.entity.request.mine.UserTypeRequest;
import com.talvonia.tryshopping.entity.response.SendMessageResponse;
import com.talvonia.tryshopping.entity.response.UserTypeResponse;
import com.talvonia.tryshopping.entity.response.mine.AccreditResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：授权认证页
 */
public class AccreditAttestationActivity extends BaseActivity {
    /**
     * The intent carries no extras; everything the screen needs is typed in or loaded by
     * `UserTypeTask`.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AccreditAttestationActivity.class);
    }
    @Override
    protected int getContentView() {
        return R.layout.attestation_accredit;
    }

    public void OnClick_Identity(){
        // Each tap builds a fresh layout, adapter and `PopupWindow`, and `pop` always points at
        // the latest one.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.pop_accredit, null);
        listView = (ListView)rootView.findViewById(R.id.listView);
        PopAdapter adapter = new PopAdapter();
        // The adapter reads `popList` live, so the list is empty if the identity request has not
        // yet answered.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes `popList` directly because the adapter renders that same list
                // in the same order.
                userTypeBean =popList.get(position);
                accredit.setText(userTypeBean.getContent());
                pop.dismiss();
            }
        });
        listView.setDividerHeight(0);
        pop = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // Any touch reaching the full-screen root dismisses the popup, and returning false lets
        // the event continue to other handlers.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pop.dismiss();
                return false;
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvt.setImageResource(R.mipmap.common_bottom);
            }
        });
        // On older Android versions a background drawable is needed for outside touches and the
        // back key to dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // The arrow points up while the popup is open, and the dismiss listener above turns it
        // back down.
        tvt.setImageResource(R.mipmap.common_top);
        pop.showAsDropDown(accredit,0,0);
    }

    //发送验证码
    public void OnClick_Send() {
        if (!Utils.VerifyNotEmptyAndShowToast(phone)) {
            return;
        }
        new SendMessageTask().send();
    }
    //提交
    public void OnClick_Submit(){
        // The identity is checked first because `AccreditTask.getRequest` dereferences
        // `userTypeBean`.
        if (userTypeBean==null){
            toast("请选择身份");
            return;
        }
        if (!Utils.VerifyNotEmptyAndShowToast(userName, phone, message)){
            return;
        }
        new AccreditTask().send();
    }
    /**
     * Stays null until `UserTypeTask` succeeds; the adapter's `getCount` treats null as empty.
     */
    private List<UserTypeBean> popList;
    /**
     * Null until an item is tapped in the popup; once set, a later tap replaces it.
     */
    private UserTypeBean userTypeBean;
    private PopupWindow pop;
    private ListView listView;
    /**
     * Package-private so the generated binder can assign these fields directly.
     */
    EditText userName;
    EditText phone;
    EditText message;
    TextView accredit;
    ImageView tvt;

    @Override
    protected void initView() {
        super.initView();
        setTitle("身份认证");
        new UserTypeTask().send();
    }

    public class PopAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // 身份列表尚未加载时为空
            return popList == null ? 0 : popList.size();
        }

        @Override
        public Object getItem(int position) {
            // Only reached for positions below `getCount`, so `popList` is non-null here.
            return popList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserTypeBean item=popList.get(position);
            View rootView = convertView;
            // Recycled rows are reused and only their text is rebound.
            if (rootView==null){
                rootView=getLayoutInflater().inflate(R.layout.pop_item,null);
            }
            TextView textView=(TextView)rootView.findViewById(R.id.tv_name);
            textView.setText(item.getContent());
            return rootView;
        }
    }

    public class UserTypeTask extends AsyncHttpTask<UserTypeResponse> {

        @Override
        public void onNormal(UserTypeResponse obj) {
            super.onNormal(obj);
            // 下拉菜单数据
            popList=new ArrayList<>();
            if (CollectionUtil.isNotEmpty(obj.getDataLine())){
                for (UserTypeBean bean:obj.getDataLine()){
                    popList.add(bean);
                }

            }
        }

        @Override
        protected BaseRequest getRequest() {
           return new UserTypeRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class SendMessageTask extends AsyncHttpTask<SendMessageResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(SendMessageResponse obj) {
            toast(obj.getResultString());
        }

        @Override
        protected BaseRequest getRequest() {
            // The phone is read when the request is built, not when the button was tapped; the
            // other two arguments are fixed for this screen.
            return new SendMessageRequest(phone.getText().toString(), "R", null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class AccreditTask extends AsyncHttpTask<AccreditResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(AccreditResponse obj) {
            // If the screen is already closing when the reply arrives, the toast, status refresh
            // and finish are all skipped.
            if (isFinishing()) {
                return;
            }
            toast(obj.getResultString());
            // The authentication status is refreshed before `finish` so later screens see the new
            // state.
            new LoginActivity().getUserAuthStatus();
            finish();
        }

        @Override
        protected BaseRequest getRequest() {
            // Argument order is identity code, phone, verification code, then user name; the
            // submit guard ensures `userTypeBean` is set.
            return new AccreditRequest(userTypeBean.getCode(),
                    phone.getText().toString(),
                    message.getText().toString(),
                    userName.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}

/*
 * Runs the registration form, where the user enters a phone number, password and SMS code, ticks
 * the agreement box and submits. Every text edit and checkbox change goes through checkSubmit,
 * which enables the submit view only when the box is ticked and all three fields are non-blank;
 * OnClick_Submit then checks the formats again before sending RegisterTask. SendMessageTask
 * requests the code and starts a countdown on success. A store is chosen from a popup built from
 * popList or comes back as an activity result, and either way fid and groupName are set. The view
 * fields must be bound before initView runs, since it uses tvSend and cb_agree.
 */
package com.talvonia.tryshopping.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ShopCityBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.RegisterRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageCommonRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCityRequest;
import com.talvonia.tryshopping.entity.response.common.RegisterResponse;
import com.talvonia.tryshopping.entity.response.message.SendMessageCommonResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCityResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.CountTimerUtil;
import com.talvonia.tryshopping.util.Hash;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.UserPrivacyAgreeActivity;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity {

    /**
     * Set by RegisterActivity$$ViewBinder.bind and nulled by its unbind; package-private so the
     * binder can assign them.
     */
    EditText phone;
    EditText pwd;
    EditText message;
    TextView shoppingName;
    TextView tv_submit;
    CheckBox cb_agree;
    ImageView aspectIco;
    TextView tvSend;
    ImageView del;
    ImageView ivShowPwd;

    private PopupWindow pop;
    private ListView listView;
    /**
     * Null until a ShopCityTask response arrives; OnClick_SelectStore does nothing while it is
     * null or empty.
     */
    private List<ShopCityBean> popList;
    private ShopCityBean shopCityBean;
    /**
     * Id of the chosen store, set by a popup pick or by an activity result; PopAdapter compares it
     * against each row to show the check mark.
     */
    private String fid;
    /**
     * Mirrors cb_agree's checked state, kept in step by the listener set in initView.
     */
    private boolean isSelected=false;
    /**
     * True while the password is shown as plain text; onClick_showPwd flips it.
     */
    private boolean isShowPsw = false;
    private String groupName;
    private CountTimerUtil timerUtil;

    public static Intent createIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("用户注册");
        // Total of 60 * 1000 = 60000 ms in 1000 ms steps, so 60 ticks; created with tvSend but
        // started only after a code has been sent.
        timerUtil = new CountTimerUtil(60 * 1000, 1000, tvSend);
        // The text watchers do not fire on checkbox changes, so the submit state is recomputed
        // here whenever the box is ticked or cleared.
        cb_agree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isSelected=isChecked;
            checkSubmit();
        });
    }

    public void OnClick_Submit()
    {
        // Each check shows a toast and returns on the first failure, in this order: empty fields,
        // phone length, password length, password characters, agreement.
        if (!Utils.VerifyNotEmptyAndShowToast(phone,pwd,message))return;
        if (!(phone.getText().toString().trim().length()==11)) {
            toast("请输入正确的手机号码");return;}
        String etPwd = pwd.getText().toString();
        // The length check comes before the pattern so its own message is shown: "abc12" (5
        // characters) gets the length message, while "abc12!" (6 characters) passes length and
        // fails the pattern.
        if (!(etPwd.length() >= 6 && etPwd.length() <=20)){
            toast("密码长度为6-20位");return;}
        // matches() must match the whole string, so only 6 to 20 ASCII letters and digits pass.
        if (!etPwd.matches("^[A-Za-z0-9]{6,20}$")){
            toast("请输入正确的密码");return;}
        if (!isSelected){
            toast("请同意协议");return;}
        new RegisterTask().send();
    }

    /**
     * Setting empty text fires the phone watcher, which also hides del and re-runs checkSubmit;
     * the binder calls this and OnClick_Del one after the other on a single tap.
     */
    public void onClick_del()
    {
        phone.setText("");
        del.setVisibility(View.GONE);
        // The field is made focusable first, because requestFocus has no effect on a view that
        // cannot take focus.
        phone.setFocusable(true);
        phone.setFocusableInTouchMode(true);
        phone.requestFocus();
    }

    public void OnClick_Del()
    {
        phone.setText("");
        del.setVisibility(View.GONE);
        phone.setFocusable(true);
        phone.setFocusableInTouchMode(true);
        phone.requestFocus();
    }

    /**
     * Uses the untrimmed length, so a single space still shows del, while checkSubmit treats that
     * space as empty.
     */
    public void OnTextChanged_ShowDel() {
        if (phone.getText().toString().length()>0) {
            del.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.GONE);
        }
        checkSubmit();
    }
    public void OnTextChanged_isLogin() {
        checkSubmit();
    }
    public void OnTextChanged_phone_checkcode() {
        checkSubmit();
    }

    public void onClick_showPwd()
    {
        // Switches between the masked and plain transformations and swaps the eye icon to match.
        if (isShowPsw){
            pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivShowPwd.setImageResource(R.mipmap.yanjing_normal);
            isShowPsw = false;
        }else {
            pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivShowPwd.setImageResource(R.mipmap.yanjing_hight);
            isShowPsw = true;
        }
        pwd.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence charSequence = pwd.getText();
        // EditText text is normally an Editable, which is Spannable; the check guards the cast
        // before the cursor is moved.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * Only phone and pwd are required here, since message is the code being requested.
     */
    public void OnClick_SendMessage()
    {
        if (Utils.VerifyNotEmptyAndShowToast(phone,pwd)) {
            new SendMessageTask().send();
        }
    }

    /**
     * Both agreement links open UserPrivacyAgreeActivity and differ only in the final argument, 0
     * here and 1 in OnClick_tv_user_privacy.
     */
    public void OnClick_tv_user_service()
    {
        api.startActivitySerializable(activity, UserPrivacyAgreeActivity.class, false,0);
    }
    public void OnClick_tv_user_privacy()
    {
        api.startActivitySerializable(activity, UserPrivacyAgreeActivity.class, false,1);
    }
    /**
     * Builds a new popup on every tap. Picking a row stores the bean, fid and groupName, shows the
     * name and dismisses the popup; aspectIco shows the top arrow while the popup is open and goes
     * back to the bottom arrow on dismiss.
     */
    public void OnClick_SelectStore() {
        if (CollectionUtil.isNotEmpty(popList)) {
            View view = LayoutInflater.from(activity).inflate(R.layout.pop_accredit, null);
            listView = (ListView) view.findViewById(R.id.listView);
            listView.setAdapter(new PopAdapter());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    shopCityBean = popList.get(position);
                    shoppingName.setText(shopCityBean.getGroupName());
                    fid = shopCityBean.getFid();
                    groupName = shopCityBean.getGroupName();
                    pop.dismiss();
                }
            });
            listView.setDividerHeight(0);

            // Created non-focusable, then made focusable before it is shown further down.
            pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    pop.dismiss();
                    return false;
                }
            });
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    aspectIco.setImageResource(R.mipmap.common_bottom);
                }
            });
            // Gives the popup a background so that the outside-touch setting below can dismiss it.
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
            aspectIco.setImageResource(R.mipmap.common_top);
            // Drops the popup 70 pixels below aspectIco.
            pop.showAsDropDown(aspectIco, 0, 70);
        }
    }

    /**
     * Fields are trimmed first, so a password of "   " keeps submit disabled.
     */
    private void checkSubmit() {
        if (isSelected && !TextUtils.isEmpty(phone.getText().toString().trim())
                &&!TextUtils.isEmpty(pwd.getText().toString().trim())&&!TextUtils.isEmpty(message.getText().toString().trim())
                ) {
            tv_submit.setEnabled(true);
        } else {
            tv_submit.setEnabled(false);
        }
    }

    private final int REQUEST_CODE_SN=1001;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than REQUEST_CODE_SN, are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode){
            case REQUEST_CODE_SN:
                groupName = data.getStringExtra("groupname");
                shoppingName.setText(groupName);
                fid = data.getStringExtra("fid");
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

     /**
      * Shows the loading indicator for the duration of the request; the phone is sent as typed,
      * and the second argument "A" is passed unchanged.
      */
     public class SendMessageTask extends AsyncHttpTask<SendMessageCommonResponse> {

         @Override public void onStart() { showLoading();}
         @Override public void onFinish() {  dismissLoading();}

         @Override
         public void onNormal(SendMessageCommonResponse response) {
             // The countdown starts only after a normal response, so a failed send leaves tvSend
             // ready to tap again.
             timerUtil.start();
             toast(response.getResultString());
         }

         @Override
         protected BaseRequest getRequest() {
             return new SendMessageCommonRequest(phone.getText().toString(), "A");
         }

         @Override
         protected Activity onBindActivity() {
             return activity;
         }
     }

    public class RegisterTask extends AsyncHttpTask<RegisterResponse> {
        @Override public void onStart() { showLoading(); }
        @Override public void onFinish() {  dismissLoading();}
        @Override public void onNormal(RegisterResponse response) {
            // Passes the registered phone number back under the extra key "item".
            OkFinish(new Intent().putExtra("item", phone.getText().toString()));
        }

        @Override
        protected BaseRequest getRequest() {
            // The password is hashed with Hash.md5 before sending; the phone and code go as typed,
            // untrimmed.
            return new RegisterRequest(phone.getText().toString(), Hash.md5(pwd.getText().toString()),message.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Runs without a loading indicator and drops the response if the activity is already
     * finishing.
     */
    public class ShopCityTask extends AsyncHttpTask<ShopCityResponse> {
        @Override
        public void onNormal(ShopCityResponse response) {
            if (isFinishing()) {
                return;
            }
            // Replaces popList with a new list holding the response's items.
            popList = new ArrayList<>();
            popList.addAll(response.getDataLine());
        }
        @Override protected BaseRequest getRequest() {
            return new ShopCityRequest();
        }
        @Override protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Reads popList and fid straight from the activity on every call, so rows reflect the current
     * selection.
     */
    public class PopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return popList.size();
        }

        @Override
        public Object getItem(int position) {
            return popList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShopCityBean bean = popList.get(position);
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.pop_register_item, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
            textView.setText(bean.getGroupName());
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_ok);
            // Reset to hidden on every call because a reused row may still show the check mark
            // from an earlier position.
            imageView.setVisibility(View.GONE);

            // The isNotEmpty check keeps a null fid from reaching equals.
            if (StringUtil.isNotEmpty(fid) && fid.equals(bean.getFid())) {
                imageView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        // timerUtil is null if the activity is destroyed before initView has run; otherwise the
        // countdown is cancelled so it does not run past the activity.
        if (timerUtil != null)
            timerUtil.cancel();
        super.onDestroy();
    }
}

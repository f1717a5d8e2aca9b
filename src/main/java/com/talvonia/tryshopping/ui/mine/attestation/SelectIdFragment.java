/*
 * Shows the identities available for a company and submits the one the user picks. `onViewCreated`
 * reads the arguments and starts `UserIdentityTask`, which loads the rows and marks every position
 * unchecked in the static `isChecked` map. Each row tap toggles one position, clears the others,
 * and copies or blanks `userType` and `userTypeName`. `onClick_submit` needs a selection before
 * `attestTask` sends it with the company id, name and sex. On success it refreshes authentication
 * status, returns `RESULT_OK` to the host activity and finishes it.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.UserIdentityBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.mine.BindCompany2Request;
import com.talvonia.tryshopping.entity.request.mine.UserIdentityRequest;
import com.talvonia.tryshopping.entity.response.mine.BindCompany2Response;
import com.talvonia.tryshopping.entity.response.mine.UserIdentityResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectIdFragment extends ItemListFragment<UserIdentityBean, ListView> {
    private String scId;
    private String sex;
    private String userName;
    private String userType;
    private String userTypeName;
    /**
     * Static, so selection flags are shared by every instance and outlive this fragment; keys are
     * row positions and values mean selected.
     */
    public static Map<Integer, Boolean> isChecked = new HashMap<>();
    /**
     * Replaced wholesale by the response list; its size bounds the reset loop on each tap.
     */
    private List<UserIdentityBean> userIdentityBeanList = new ArrayList<UserIdentityBean>();

    public static SelectIdFragment newInstance(String scId, String sex, String userName) {
        Bundle args = new Bundle();
        SelectIdFragment fragment = new SelectIdFragment();
        args.putString("scId", scId);
        args.putString("sex", sex);
        args.putString("userName", userName);
        // The arguments survive recreation and are read back in `onViewCreated`.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        scId = getArguments().getString("scId");
        sex = getArguments().getString("sex");
        userName = getArguments().getString("userName");
        // The request starts only after `scId` is read, because `getRequest` uses it.
        new UserIdentityTask().send();
    }


    @Override
    protected SingleTypeAdapter<UserIdentityBean> createAdapter(List<UserIdentityBean> items) {
        // The `items` list is not passed in; rows arrive later through `setData`.
        return new UserIdentityAdapter(activity);
    }

    @Override
    public void configListView(ListView absListView) {
        super.configListView(absListView);
        absListView.setDivider(new ColorDrawable(getResources().getColor(R.color.background)));
        // The divider height is in pixels and uses the background colour, so rows look separated
        // by gaps.
        absListView.setDividerHeight(50);
    }

    @Override
    public void onListItemClick(int position, UserIdentityBean item) {
        super.onListItemClick(position, item);
        //获取选中的userType
        if (isChecked.get(position) == false) {
            for (int i = 0, size = userIdentityBeanList.size(); i < size; i++) {
                isChecked.put(i, false);
            }
            isChecked.put(position, true);
            userType = item.getUserType();
            userTypeName = item.getUserTypeName();

        } else {
            isChecked.put(position, false);
            userType = "";
            userTypeName = "";
        }
        // The list redraws so rows reflect the updated flags.
        notifyDataSetChanged();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases views bound by the generated binder once the fragment's view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_select_id;
    }

    public void onClick_submit() {
        //获取选中的userType,请求绑定公司信息
        if (!StringUtil.isNotEmpty(userType) && !StringUtil.isNotEmpty(userTypeName)) {
            toast("请先选择认证身份");
            return;
        }
        //请求绑定公司信息
        new attestTask().send();
    }

    private class UserIdentityTask extends AsyncHttpTask<UserIdentityResponse> {

        @Override
        public void onNormal(UserIdentityResponse obj) {
            super.onNormal(obj);
            // The rows are shown first, then every position is reset to unchecked so later taps
            // find an entry.
            setData(obj.getDataLine());
            userIdentityBeanList = obj.getDataLine();
            for (int i = 0, size = obj.getDataLine().size(); i < size; i++) {
                isChecked.put(i, false);
            }
        }

        @Override
        protected BaseRequest getRequest() {
            return new UserIdentityRequest(scId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

    }

    private class attestTask extends AsyncHttpTask<BindCompany2Response> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(BindCompany2Response obj) {
            super.onNormal(obj);
            // The authentication status is refreshed before the result is returned.
            new LoginActivity().getUserAuthStatus(); // 账号认证信息
            // The host activity closes with `RESULT_OK`, so a caller waiting for a result can
            // react.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

        @Override
        protected BaseRequest getRequest() {
            // Argument order is company id, identity type, name, sex, then identity type name.
            return new BindCompany2Request(scId, userType, userName, sex,userTypeName);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Errors only show the server message, and the screen stays open for another try.
            toast(errorMessage);
        }
    }
}

/*
 * Loads the companies linked to the phone number in the host activity's intent and lets the user
 * pick one, returning that company's name and scId to the caller. onAttach keeps the activity,
 * which the request task binds to. onViewCreated reads the phone extra and sends BindCompanyTask,
 * whose successful response goes to setData to fill the list. Tapping a row sets a RESULT_OK
 * result carrying both values and finishes the host activity. loadMoreTask is empty, so only the
 * rows from the single request are ever listed.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CompanyInfoBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.mine.BindCompanyRequest;
import com.talvonia.tryshopping.entity.response.mine.BindCompanyResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class StoreIndexFragment extends PageItemListFragment<CompanyInfoBean, ListView> {
    /**
     * Filled from the tapped row just before the result is returned.
     */
    private String companyName;
    private String scId;
    private String phone;
    private List<CompanyInfoBean> companyInfoBeen;
    /**
     * One result Intent is kept for the fragment's lifetime; each tap puts both extras again
     * before it is handed to setResult.
     */
    private Intent returnIntent = new Intent();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // getStringExtra gives null when the caller passed no "phone" extra, and that value goes
        // unchanged into BindCompanyRequest.
        phone = getActivity().getIntent().getStringExtra("phone");
        new BindCompanyTask().send();
    }

    public static StoreIndexFragment newInstance() {
        Bundle args = new Bundle();
        StoreIndexFragment fragment = new StoreIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadMoreTask() {

    }

    @Override
    protected SingleTypeAdapter<CompanyInfoBean> createAdapter(List<CompanyInfoBean> items) {
        // The items argument is not used; rows reach the adapter later through setData in
        // BindCompanyTask.onNormal.
        return new StoreIndexAdapter(activity);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_store_index;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onListItemClick(int i, CompanyInfoBean item) {
        super.onListItemClick(i, item);
        // The chosen company's name and scId go back in extras named "companyName" and "scId",
        // which the caller reads in onActivityResult.
        companyName = item.getCompanyName();
        scId = item.getScId();
        returnIntent.putExtra("companyName",companyName);
        returnIntent.putExtra("scId",scId);
        getActivity().setResult(Activity.RESULT_OK,returnIntent);
        getActivity().finish();
    }

    private class BindCompanyTask extends AsyncHttpTask<BindCompanyResponse> {

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(BindCompanyResponse response) {
            super.onNormal(response);
            companyInfoBeen = response.getDataLine();
            setData(companyInfoBeen);
        }

        @Override
        protected BaseRequest getRequest() {
            return new BindCompanyRequest(phone);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is saved here because the task's onBindActivity and createAdapter both read
        // this field after attachment.
        this.activity = activity;
        fragmentManager = getChildFragmentManager();

    }

}

/*
 * Lists a member's shipping addresses page by page and lets a row be set as default, edited,
 * deleted or, in select mode, returned to the calling activity. newInstance stores memberId and
 * select in the arguments Bundle, and onViewCreated reads them and sends AddressTask for the first
 * page. Every change, whether a set-default, a delete or a RESULT_OK from the add/edit screen,
 * sends AddressTask again, which replaces the whole list from the reset page index.
 * Pull-to-refresh runs RefreshAddressTask, which is AddressTask without the loading view, and
 * loadMoreTask appends further pages with MoreAddressTask.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.AddressManageDefaultRequest;
import com.talvonia.tryshopping.entity.request.member.AddressManageEditRequest;
import com.talvonia.tryshopping.entity.request.member.AddressManageRequest;
import com.talvonia.tryshopping.entity.response.mem.AddressManageDefaultResponse;
import com.talvonia.tryshopping.entity.response.mem.AddressManageEditResponse;
import com.talvonia.tryshopping.entity.response.mem.AddressManageResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class AddressManageFragment extends PageItemListFragment<AddressManageBean, ListView> {

    /**
     * Sent with every list and delete request and handed to AddAddressActivity.
     */
    private String memberId;

    /**
     * Only the exact value "selected" makes a row tap return the address; null or any other value
     * leaves taps to the base class.
     */
    private String select;

    @Override
    protected int getContentView() {
        return R.layout.member_address_mange_fragment;
    }

    /**
     * Assigned by the view binder and set back to null on unbind.
     */
    SwipeRefreshLayout refresh;

    /**
     * 使用Bundle封装参数，使用set、get方法来实现参数传递，而不是创建带参的Fragment构造方法
     */
    public static AddressManageFragment newInstance(String memberId, String select) {
        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        bundle.putString("select", select);
        AddressManageFragment fragment = new AddressManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the Bundle that newInstance attached.
        Bundle bundle = getArguments();
        memberId = bundle.getString("memberId");
        select = bundle.getString("select");

        // Runs on every view creation, so a recreated view reloads from the reset page.
        new AddressTask().send();

        refresh.setOnRefreshListener(res);
    }

    @Override
    protected SingleTypeAdapter<AddressManageBean> createAdapter(List<AddressManageBean> items) {
        // The items list is not passed on; rows are filled later through setData and addData, and
        // each row's buttons get these three listeners.
        return new AddressManageAdapter(activity, checked, edit, del);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so a RESULT_OK from either the add or the edit launch
        // reloads the list; a cancel leaves it unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        new AddressTask().send();
    }

    @Override
    public void onListItemClick(int position, AddressManageBean item) {
        super.onListItemClick(position, item);

        // The emptiness check keeps equals from being called on a null select.
        if (StringUtil.isNotEmpty(select) && select.equals("selected")) {
            // putExtra accepts the bean as an extra, so AddressManageBean is Serializable or
            // Parcelable; the caller reads it under "item".
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item", item));
            activity.finish();
        }

    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setSelector(android.R.color.transparent);
        listView.setCacheColorHint(0);
        listView.setDividerHeight(0);
    }

    private View.OnClickListener checked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects the clicked view's tag to be the AddressManageBean of its row.
            AddressManageBean bean = (AddressManageBean) v.getTag();
            // Joins province, city, region and street with no separator.
            address = bean.getProvinceName() + bean.getCityName() + bean.getRegionName() + bean.getAddress();
            // DefaultTask reloads the full list afterwards, so the default mark is refreshed on
            // every row.
            new DefaultTask(bean.getAddressId()).send();
        }
    };
    private View.OnClickListener edit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Edit and add share request code ADD, so onActivityResult treats both alike.
            startActivityForResult(AddAddressActivity.createIntent(getContext(), (AddressManageBean) v.getTag(), memberId), ADD);
        }
    };
    private View.OnClickListener del = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The tag is read when the row is tapped, so the id belongs to the row that was
            // tapped even if the row is rebound before the user confirms.
            final String addressId = ((AddressManageBean) v.getTag()).getAddressId();
            // EditTask is sent only from the listener passed here, so deletion needs the user's
            // confirmation first.
            AlertDialogUtil.show(activity, "是否确认删除当前收货地址？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new EditTask(addressId).send();
                }
            });
        }
    };

    /**
     * Request code for both the add and the edit launches.
     */
    private final int ADD = 1000;

    public void OnClick_AddAddress() {
        // A null bean opens the screen for a new address.
        startActivityForResult(AddAddressActivity.createIntent(getContext(), null, memberId), ADD);
    }

    @Override
    public void loadMoreTask() {
        new MoreAddressTask().send();
    }

    private class AddressTask extends AsyncHttpTask<AddressManageResponse> {

        @Override
        public void onNormal(AddressManageResponse response) {
            super.onNormal(response);
            // Once isFinishing() reports true, a late response no longer repopulates the list.
            if (isFinishing()) return;
            // Replaces the list, unlike addData in MoreAddressTask.
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            AddressManageRequest request = new AddressManageRequest(memberId);
            // Uses the index returned by resetPageIndex(), so the initial load, a refresh and any
            // reload after a change all restart paging.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }
    }

    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshAddressTask().send();
        }
    };

    /**
     * Inherits onNormal and getRequest, so a refresh replaces the list exactly as AddressTask
     * does; only the start and finish handling differ.
     */
    private class RefreshAddressTask extends AddressTask {

        @Override
        public void onStart() {
            // 刷新时不显示加载视图
        }

        @Override
        public void onFinish() {
            // Ends the spinner started by the swipe gesture.
            refresh.setRefreshing(false);
        }
    }

    private String address;

    private class DefaultTask extends AsyncHttpTask<AddressManageDefaultResponse> {

        private String addressId;

        public DefaultTask(String addressId) {
            this.addressId = addressId;
        }

        @Override
        public void onNormal(AddressManageDefaultResponse response) {
            // Reloads from the reset page once the server accepts the new default.
            new AddressTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            return new AddressManageDefaultRequest(addressId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class EditTask extends AsyncHttpTask<AddressManageEditResponse> {

        private String addressId;

        public EditTask(String addressId) {
            this.addressId = addressId;
        }

        @Override
        protected BaseRequest getRequest() {
            // The request carries memberId, the fixed code "D" and the address id captured when
            // the row was tapped.
            return new AddressManageEditRequest(memberId, "D", addressId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(AddressManageEditResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            // Reloads from the reset page so the deleted row disappears.
            new AddressTask().send();
        }
    }

    private class MoreAddressTask extends AsyncHttpTask<AddressManageResponse> {

        @Override
        public void onNormal(AddressManageResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            AddressManageRequest request = new AddressManageRequest(memberId);
            // Uses the current index from getPageIndex(), unlike the reset index used by
            // AddressTask.
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onFinish() {
            // Reports to the base class that this load-more has ended.
            loadMoreTaskFinish();
        }
    }
}

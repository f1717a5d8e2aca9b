/*
 * Fragment for a member's trades, created through newInstance with the member id stored under the
 * "id" argument. Once the view exists, onViewCreated reads that id and sends a TradesTask. The
 * task builds a TradesRequest for the id and binds to the fragment's host activity.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.TradesRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.response.member.TradesResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class MemberOrderHeadFragment extends BaseFragment {

    TextView total;

    public static MemberOrderHeadFragment newInstance(String memberId) {
        Bundle args = new Bundle();
        args.putString("id", memberId);
        MemberOrderHeadFragment f = new MemberOrderHeadFragment();
        f.setArguments(args);
        return f;
    }

    private String ids;

    @Override
    protected int getContentView() {
        return R.layout.member_detail_trades;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments ids stays null, and the request is still sent with a null member id.
        if (getArguments() != null)
            ids = getArguments().getString("id");

        new TradesTask(ids).send();
    }

    public class TradesTask extends AsyncHttpTask<TradesResponse> {

        /**
         * Captured at construction, so getRequest builds the request for the id passed in rather
         * than for whatever the fragment's ids field holds later.
         */
        private String memberId;

        public TradesTask(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public void onNormal(TradesResponse resp) {
            super.onNormal(resp);
            if (isFinishing())
                return;
        }

        @Override
        protected Activity onBindActivity() {
            return MemberOrderHeadFragment.this.activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new TradesRequest(memberId);
        }
    }

}

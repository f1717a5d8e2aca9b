/*
 * Loads the recharge options for the card type in the arguments, for the member of the host
 * StoreTopupActivity, and shows them in a grid. selectOption makes one option current, clears
 * earlier gift picks and tells the host. The gift and guide pickers are started for results, and
 * onActivityResult stores what they return. The free-amount field writes into the current option
 * only when that option is the "other amount" entry.
 */
package com.talvonia.tryshopping.x_ui.member.chognzhi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.member.MemberStore;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberStoreRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberStoreResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.ui.member.ChongZhiGiftListActivity;
import com.talvonia.tryshopping.ui.member.StoreAdapter;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_ChongZhiGift2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 会员卡充值面额: 选择面额(可输入"其他金额")、领取赠品、选择导购. 宿主 StoreTopupActivity 提交时读取
 * userId、currentCongZhiItem 和 getGiftList(); 选中面额后通知宿主(SelectInterface)
 */
public class MemberCardCZFragment extends BaseFragment {

    /**
     * The two request codes tell the two picker results apart in onActivityResult.
     */
    private static final int REQUEST_GUIDE = 3000;
    private static final int REQUEST_GIFT = 1305;
    /**
     * The coId that marks the free-amount option. It is compared case-insensitively.
     */
    private static final String OTHER_OPTION = "otherCardOption";

    /**
     * 选中面额后通知宿主
     */
    public interface SelectInterface {
        void notis();
    }

    /**
     * The card type is kept in the arguments, where CardOptionsTask.getRequest reads it.
     */
    public static MemberCardCZFragment newInstance(String cardType) {
        Bundle args = new Bundle();
        args.putString("cardType", cardType);
        MemberCardCZFragment fragment = new MemberCardCZFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 导购id
     */
    public String userId;
    /**
     * null until the user taps an option.
     */
    public MemberStore currentCongZhiItem;

    private final List<MemberStore> options = new ArrayList<>();
    /**
     * The same set is handed to StoreAdapter. selectOption keeps it to exactly one element.
     */
    private final Set<MemberStore> select = new HashSet<>();
    /**
     * The gifts picked for the current option. Cleared whenever the option changes.
     */
    private final List<Bean_DataLine_SearchGood2> listGift = new ArrayList<>();
    private StoreAdapter adapter;
    private EditText etOtherMoney;
    private TextView tvGift;
    private TextView tvUserName;

    @Override
    protected int getContentView() {
        return R.layout.fragment_member_card_cz;
    }

    @Override
    public void xInitView(View view) {
        GridView gridView = (GridView) view.findViewById(R.id.gv_options);
        etOtherMoney = (EditText) view.findViewById(R.id.et_otherMoney);
        tvGift = (TextView) view.findViewById(R.id.tv_gift);
        tvUserName = (TextView) view.findViewById(R.id.tv_userName);

        adapter = new StoreAdapter(getActivity(), select);
        gridView.setAdapter(adapter);
        // The tap position indexes options, the same list given to the adapter with setItems.
        gridView.setOnItemClickListener((parent, v, position, id) -> selectOption(options.get(position)));

        etOtherMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing has no effect unless the current option is the free-amount one.
                if (currentCongZhiItem != null && OTHER_OPTION.equalsIgnoreCase(currentCongZhiItem.coId)) {
                    currentCongZhiItem.qitaJinE = Utils.parseDouble(s.toString());
                }
            }
        });
        // Sends the current option, which may be null, and the current gifts as JSON to the gift
        // picker.
        tvGift.setOnClickListener(v -> api.startActivityForResultSerializable(getActivity(), ChongZhiGiftListActivity.class, REQUEST_GIFT,
                "TAG_member_chongzhi_gift", currentCongZhiItem, XJsonUtils.obj2String(listGift)));
        tvUserName.setOnClickListener(v -> api.startActivityForResultSerializable(getActivity(), SelectGuideActivity.class, REQUEST_GUIDE));

        new CardOptionsTask().send();
    }

    private void selectOption(MemberStore item) {
        currentCongZhiItem = item;
        select.clear();
        select.add(item);
        adapter.notifyDataSetChanged();
        // Matched the same way as in the text watcher, so both agree on which option is the
        // free-amount one.
        boolean isOther = OTHER_OPTION.equalsIgnoreCase(item.coId);
        etOtherMoney.setVisibility(isOther ? View.VISIBLE : View.GONE);
        if (isOther) {
            // For example, min 100 and max 5000 give the hint "请输入100~5000的金额".
            etOtherMoney.setHint(String.format("请输入%s~%s的金额", item.qitaJinEMin, item.qitaJinEMax));
            // Reads text already typed, so it applies at once to the newly chosen free-amount
            // option.
            item.qitaJinE = Utils.parseDouble(etOtherMoney.getText().toString());
        }
        // 换了面额, 之前领取的赠品作废
        listGift.clear();
        tvGift.setText("领取赠品");
        // The gift entry is shown only when getIsGive() returns 1.
        tvGift.setVisibility(item.getIsGive() == 1 ? View.VISIBLE : View.GONE);
        // The host is notified only if it implements SelectInterface.
        if (getActivity() instanceof SelectInterface) {
            ((SelectInterface) getActivity()).notis();
        }
    }

    public MemberStore getCurrentCongZhiItem() {
        return currentCongZhiItem;
    }

    /**
     * 领取的赠品, 转为提交格式(数量取整)
     */
    public List<Bean_ChongZhiGift2> getGiftList() {
        List<Bean_ChongZhiGift2> list = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 item : listGift) {
            Bean_ChongZhiGift2 bean = new Bean_ChongZhiGift2();
            bean.itemId = item.itemId;
            bean.specId = item.specId;
            // The cast cuts off the fraction, so 2.7 becomes 2.
            bean.quantity = (int) item.userSelectQuantity;
            bean.batchList = item.batchList;
            bean.barcodeList = item.barcodeList;
            list.add(bean);
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_GUIDE) {
            userId = data.getStringExtra("id");
            tvUserName.setText(data.getStringExtra("name"));
        } else if (requestCode == REQUEST_GIFT) {
            listGift.clear();
            // The picker returns the gift list as JSON under "0". A null parse result leaves no
            // gifts.
            List<Bean_DataLine_SearchGood2> list = XJsonUtils.jsonToListX(data.getStringExtra("0"), Bean_DataLine_SearchGood2.class);
            if (list != null) listGift.addAll(list);
            // For example, three gifts show "已领取3种赠品"; none shows "领取赠品" again.
            tvGift.setText(listGift.isEmpty() ? "领取赠品" : String.format("已领取%s种赠品", listGift.size()));
        }
    }

    /**
     * 读取该会员此类卡的充值面额
     */
    private class CardOptionsTask extends AsyncHttpTask<MemberStoreResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(MemberStoreResponse response) {
            options.clear();
            // A null data line leaves the grid empty.
            if (response.getDataLine() != null) options.addAll(response.getDataLine());
            adapter.setItems(options);
        }

        @Override
        protected BaseRequest getRequest() {
            // The member id is null when the host is not StoreTopupActivity.
            String memberId = getActivity() instanceof StoreTopupActivity ? ((StoreTopupActivity) getActivity()).memberId : null;
            return new MemberStoreRequest(getArguments().getString("cardType"), memberId);
        }

        @Override
        protected Activity onBindActivity() {
            return getActivity();
        }
    }
}

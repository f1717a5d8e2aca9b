/*
 * PageResponse subclass with a MemberStoreItem list and a cardMoney amount. cardMoney is a double,
 * so it defaults to 0.0 and is subject to binary floating-point rounding.
 */
package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.model.member.MemberStoreItem;
import com.talvonia.tryshopping.entity.response.common.PageResponse;
import java.util.List;

public class MemberStoreListResponse extends PageResponse {
    private List<MemberStoreItem> DataLine;
    private double cardMoney;

    public List<MemberStoreItem> getDataLine() {
        return DataLine;
    }

    public double getCardMoney() {
        return cardMoney;
    }
}

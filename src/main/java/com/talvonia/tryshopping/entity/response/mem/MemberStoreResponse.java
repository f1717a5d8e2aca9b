/*
 * BaseResponse subclass, not paged, adding a MemberStore list that its getter returns by
 * reference.
 */
package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.model.member.MemberStore;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class MemberStoreResponse extends BaseResponse {
    private List<MemberStore> DataLine;

    public List<MemberStore> getDataLine() {
        return DataLine;
    }
}

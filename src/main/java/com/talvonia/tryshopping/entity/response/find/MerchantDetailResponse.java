/*
 * Bundles merchant detail data on top of BaseResponse: one MerchantBean under mcircle, a
 * PraiseBean list, a CommentBean list under commenct and an isPraise string. Each getter returns
 * its field directly, so callers receive the same list objects the response holds.
 */
package com.talvonia.tryshopping.entity.response.find;

import com.talvonia.tryshopping.entity.model.CommentBean;
import com.talvonia.tryshopping.entity.model.MerchantBean;
import com.talvonia.tryshopping.entity.model.PraiseBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class MerchantDetailResponse extends BaseResponse {
    private MerchantBean mcircle;
    private List<PraiseBean> praise;
    private List<CommentBean> commenct;
    /**
     * Held as a String, not a boolean; the class does not interpret its value.
     */
    private String isPraise;

    public MerchantBean getMcircle() {
        return mcircle;
    }

    public List<PraiseBean> getPraise() {
        return praise;
    }

    public List<CommentBean> getCommenct() {
        return commenct;
    }

    public String getIsPraise() {
        return isPraise;
    }
}

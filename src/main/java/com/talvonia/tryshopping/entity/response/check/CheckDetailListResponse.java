/*
 * One page of checked goods lines, with three totals for the whole check. DataLine is public and
 * has no getter, while the totals are private doubles read through getters that return 0.0 when
 * unset.
 */
package com.talvonia.tryshopping.entity.response.check;

import com.talvonia.tryshopping.entity.response.common.PageResponse;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import java.util.List;

public class CheckDetailListResponse extends PageResponse {
    public List<Bean_DataLine_SearchGood2> DataLine;
    private double quantityTotal;
    private double inWhsTotal;
    private double tfQuantityTotal;

    public double getQuantityTotal() {
        return quantityTotal;
    }

    public double getInWhsTotal() {
        return inWhsTotal;
    }

    public double getTfQuantityTotal() {
        return tfQuantityTotal;
    }
}

/*
 * Paged response listing the items held inside one price tag.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

public class Response_goodPriceTagDetailInfo extends BaseResponse_Page_Talvonia1 {

    /**
     * Declared as this same class, so a nested payload decodes into the identical shape, including
     * its own content list of item rows.
     */
    public Response_goodPriceTagDetailInfo data;

    public List<Bean_DataLine_SearchGood2> content;

}

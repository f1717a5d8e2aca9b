/*
 * One page of goods lines with its paging counts, held by Response_good_assemble_detail.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

public class MitemDisassemblyItemDetail {
    public List<Bean_DataLine_SearchGood2> content;

    public int pageCount;
    public int pageIndex;
    public int pageSize;
    /**
     * Unlike in Response_good_assemble_list, totalCount here is a String, so parse it before doing
     * arithmetic.
     */
    public String totalCount;
}

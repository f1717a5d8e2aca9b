/*
 * Paged response for one outbound pick document: header fields in DataJson, goods lines in
 * DataLine, plus the warehouse and its attachment list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.pick;

import com.talvonia.tryshopping.xsdkoperation.bean.base.Bean_cangku_pici_uniquecode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Bean_Annexs_feiyongDetail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_pickDetail extends BaseResponse_Page_Reabam {
    /**
     * Document header; its totals are doubles, while single quantity and price values arrive as
     * strings.
     */
    public Bean_chukuDetail DataJson;
    //出库单据DataLine
    public List<Bean_DataLine_SearchGood2> DataLine;

    //仓库
    public Bean_cangku_pici_uniquecode warehouse;
    //附件
    public List<Bean_Annexs_feiyongDetail> annexs;
}

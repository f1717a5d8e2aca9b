/*
 * A detail response that combines the cost record, its list of attachments, and acceptance info
 * plus acceptance records typed from the dinghuo entity package.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_acceptInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_acceptInfoList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

/**
 * 日常费用详情
 */
public class Response_feiyongguanliDetail extends BaseResponse_Page_Reabam {
    /**
     * ErrorCode is declared here as a String, alongside whatever BaseResponse_Page_Reabam
     * supplies.
     */
    public String ErrorCode;
    public Bean_Data_feiyongDetail data;
    /**
     * The attachments sit beside data at the top level, not inside Bean_Data_feiyongDetail.
     */
    public List<Bean_Annexs_feiyongDetail> annexs;

    public Bean_dinghuo_acceptInfo acceptInfo;
    public List<Bean_dinghuo_acceptInfoList> acceptRecords;
}

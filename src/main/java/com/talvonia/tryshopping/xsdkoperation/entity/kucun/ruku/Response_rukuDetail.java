/*
 * Paged response for one inbound receipt: header, goods lines, acceptance info and records,
 * attachments, and the lines shown when confirming receipt.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku;

import com.talvonia.tryshopping.entity.model.stock.StorageDetailBean;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_acceptInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_acceptInfoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Bean_Annexs_feiyongDetail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_rukuDetail extends BaseResponse_Page_Reabam{

    /**
     * Receipt header, typed by a shared stock model outside this package.
     */
    public StorageDetailBean whsIn;
    public List<Bean_DataLine_SearchGood2> whsInItem;

    public Bean_dinghuo_acceptInfo acceptInfo;
    public List<Bean_dinghuo_acceptInfoList> acceptRecords;
    public List<Bean_Annexs_feiyongDetail> annexs;//是    object​    1  附件数组

    //收货弹框处使用
    public List<Bean_DataLine_SearchGood2> confirmItemList;

    /**
     * These three are int codes, not booleans, and an unset field reads as 0; for mayCancel, 0
     * already means the receipt can be withdrawn.
     */
    public int mayCancel;//    :0,//是否可撤回(0可撤回)
    public int cancelFlag;//    :-1,//撤回标识(-1 默认值 1 可撤回 2 已取消 3 已拒绝)
    public int isUniqueCodeOrIsBatch;//是否只是唯一码或批次(2仅是唯一码 1仅是批次)
}

/*
 * Detail response for one whsOut record. It gathers the header in whsOut, the item lines in
 * whsOutItem and the acceptanceEntry setting in whsOutConfig. It also holds the accept records and
 * accept info, attachments, annexes, and the logistics line and driver. whsOutItem and
 * confirmItemList share the element type Bean_DataLine_SearchGood2, so one item layout serves both
 * lists.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

import com.talvonia.tryshopping.entity.model.stock.OutStorageDetailBean;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_acceptInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_acceptInfoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli.Bean_Annexs_feiyongDetail;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_chukuDetail extends BaseResponse_Page_Reabam {
    public List<Bean_DataLine_SearchGood2> whsOutItem;
    public Bean_whsOutConfig_info whsOutConfig;
    public OutStorageDetailBean whsOut;

    public List<Bean_dinghuo_acceptInfoList> acceptRecords;
    public List<Bean_dakuanOrder_img> attachmentList;//附件

    public String logisticsLineNumber;//物流线路
    public String logisticsDriverName;//物流驾驶员

    public List<Bean_Annexs_feiyongDetail> annexs;//附件信息

    public List<Bean_DataLine_SearchGood2> confirmItemList;//领用、归还单商品明细列表。
    public Bean_dinghuo_acceptInfo acceptInfo;
    /**
     * 是否可进行取消操作 1：可以；0：不可以
     */
    public int mayCancel;

    /**
     * isUniqueCodeOrIsBatch and cancelFlag are plain ints, so a response that omits them reads 0,
     * the same value mayCancel uses for its negative case.
     */
    public int isUniqueCodeOrIsBatch;
    public int cancelFlag;
}

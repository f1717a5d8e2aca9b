package com.talvonia.tryshopping.entity.request.allot;

import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 调拨单新增(编辑时同一请求体发往另一路径)
 */
@ApiCode("/core/app/Allot/Order/Add")
public class AllotConfirmRequest extends BaseRequest {
    private String billNum;
    private String sourceCompanyId;
    private String targetCompanyId;
    private String sourceLocationId;
    private String targetLocationId;
    private String type;
    private String cdate;
    private List<StockUpBean> itemList;
    private String remark;
    private String operatorId;
    private String operatorName;
    private String companyName;
    private String storeCompanyName;
    private List<String> attachmentIds;
    private String expectDate;
    private String status;

    public AllotConfirmRequest(String billNum, String sourceCompanyId, String targetCompanyId, String sourceLocationId, String targetLocationId,
                               String type, String cdate, List<StockUpBean> itemList, String remark, String operatorId, String operatorName,
                               String companyName, String storeCompanyName, List<String> attachmentIds, String expectDate, String status) {
        this.billNum = billNum;
        this.sourceCompanyId = sourceCompanyId;
        this.targetCompanyId = targetCompanyId;
        this.sourceLocationId = sourceLocationId;
        this.targetLocationId = targetLocationId;
        this.type = type;
        this.cdate = cdate;
        this.itemList = itemList;
        this.remark = remark;
        this.operatorId = operatorId;
        this.operatorName = operatorName;
        this.companyName = companyName;
        this.storeCompanyName = storeCompanyName;
        this.attachmentIds = attachmentIds;
        this.expectDate = expectDate;
        this.status = status;
    }
}

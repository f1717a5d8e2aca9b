/*
 * Lists the stored file records attached to a withdrawal; here data is the list itself rather than
 * a nested instance of the class.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw;

import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getWithdrawAttachment extends BaseResponse_Reabam {
    public List<Bean_Files_save_upYun> data;
}

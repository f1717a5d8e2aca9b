/*
 * Request wrapping a files list of Bean_Files_save_upYun entries; Response_save_upYun holds a
 * DataLine list of strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_save_upYun extends BaseRequest_TokenId_Reabam {
    public List<Bean_Files_save_upYun> files;
}

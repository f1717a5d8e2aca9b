/*
 * Response whose data nests an instance of this class holding filePath, a relative path, and
 * fileImage, a full loadable address.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_uploadIDPhoto extends BaseResponse_Reabam {
    public Response_uploadIDPhoto data;
    public String filePath;//String 	相对地址（相当于xxx.xxx.xxx.xxx路径下的地址 可用于与服务器交）
    public String fileImage;//String 绝对地址有域名 直接用来加载该图片
}

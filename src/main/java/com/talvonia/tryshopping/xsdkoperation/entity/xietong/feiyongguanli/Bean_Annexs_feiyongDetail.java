/*
 * Holds one attachment's two links and its file name, as public fields with no behavior.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli;

public class Bean_Annexs_feiyongDetail {

    public String upYunUrl;//原图附件网址
    public String fileUrlFull;//缩略图
    public String OrgFileName;

}

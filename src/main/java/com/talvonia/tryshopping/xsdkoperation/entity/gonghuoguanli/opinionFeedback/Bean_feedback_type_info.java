package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback;

import java.io.Serializable;

/**
 * describe: 反馈类型
 */
public class
Bean_feedback_type_info  implements Serializable{

    /**
     * Record id. Request_doAddOpinionFeedback sends typeCode, not this id, to choose a type.
     */
    public String id;
    //反馈类型命名，如使用问题
    public String feedbackType;
    //类型编码
    public String typeCode;

    //是否为系统默认 是：true 否：false
    public boolean isDefault;
    //访问APP类型 1：B端 2：C端
    public String applyType;
    //访问APP类型名 B端 C端中文
    public String applyTypeName;
}

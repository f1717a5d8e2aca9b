package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import java.io.Serializable;
import java.util.List;

/**
 * describe: 活动标签 信息
 */
public class Bean_activityLabel_info  implements Serializable{
    //是否显示
    public boolean isShowActLab;
    //只有一种的情况
    public String labelTitle;
    //有多种的情况
    public List<String> labelTitles;

}

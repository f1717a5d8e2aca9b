/*
 * Paged member list query with a keyword, plus either a quick filter type or filter beans with
 * sort settings. There are four constructors for the different combinations, and any field a
 * constructor does not take stays null.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 获取会员列表
 */

@ApiCode("/retail/app/Business/Member/List")
public class MemberIndexRequest extends PageRequest {
    private String searchWord; //搜索关键字
    private String filterType;// 会员搜索快捷类型筛选类型 [0:地址,1:门店]

    private String orderField;// 1：按录入时间，2：按最新消费------------注意类型哦！！！
    private String orderSort;// 1：从大到小（小写） 2：从小到大    （数字）
    private List<FilterBean> searchBeans;//筛选条件

    //查询通用
    public MemberIndexRequest(String searchWord, List<FilterBean> searchBeans) {
        this.searchWord = searchWord;
        this.searchBeans = searchBeans;
    }

    /**
     * 导航栏快捷筛选参数2 => con等级或者状态
     * 1:潜在新会员
     * 2:首次消费等待评估
     * 3:孕期/决策中
     * 4:开心宝宝
     * 5:系统(新)会员
     * 6:超级会员
     * 7:新会员观察
     * 8:重点跟进 				//列表生效
     * 9:新会员首阶
     * 10:超级用户持续跟进
     *
     * @param filterType
     */
    public MemberIndexRequest(String searchWord, String filterType) {
        this.searchWord = searchWord;
        this.filterType = filterType;
    }

    //只支持最新消费和录入时间
    public MemberIndexRequest(String orderField, String searchWord, List<FilterBean> searchBeans) {
        this.orderField = orderField;
        this.searchWord = searchWord;
        this.searchBeans = searchBeans;
    }

    /**
     * orderSort is the third argument, after searchWord. All three leading arguments are Strings,
     * so the order must follow this signature exactly.
     */
    public MemberIndexRequest(String orderField, String searchWord, String orderSort, List<FilterBean> searchBeans) {
        this.orderField = orderField;
        this.searchWord = searchWord;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
    }
}

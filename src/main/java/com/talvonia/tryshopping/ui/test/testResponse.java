/*
 * Page response carrying a list of testBean rows in DataLine, alongside the paging fields
 * inherited from PageResponse.
 */
package com.talvonia.tryshopping.ui.test;

import com.talvonia.tryshopping.entity.response.common.PageResponse;

import java.util.List;

/**
 * 测试列表(订单列表)的分页返回
 */
public class testResponse extends PageResponse {

    private List<testBean> DataLine;

    public List<testBean> getDataLine() {
        return DataLine;
    }
}

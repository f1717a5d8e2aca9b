/*
 * Paged exchange list response that extends PageResponse and keeps ExchangeIndexBean rows in a
 * public DataLine field, which also has a getter and setter.
 */
package com.talvonia.tryshopping.entity.response.exchange;

import com.talvonia.tryshopping.entity.model.exchange.ExchangeIndexBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;

import java.util.List;

public class ExchangeIndexResponse extends PageResponse {

    public List<ExchangeIndexBean> DataLine;


    public void setDataLine(List<ExchangeIndexBean> dataLine) {
        DataLine = dataLine;
    }

    public List<ExchangeIndexBean> getDataLine() {
        return DataLine;
    }
}

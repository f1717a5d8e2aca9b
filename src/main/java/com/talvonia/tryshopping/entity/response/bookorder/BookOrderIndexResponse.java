/*
 * List response that extends PageResponse and keeps BookOrderIndexBean rows in a private DataLine
 * field, which can be reached only through its getter and setter.
 */
package com.talvonia.tryshopping.entity.response.bookorder;

import com.talvonia.tryshopping.entity.model.bookorder.BookOrderIndexBean;
import com.talvonia.tryshopping.entity.response.common.PageResponse;

import java.util.List;

public class BookOrderIndexResponse extends PageResponse {

    /**
     * This field stays null until setDataLine is called, so callers must check it before looping.
     */
    private List<BookOrderIndexBean> DataLine;

    public void setDataLine(List<BookOrderIndexBean> DataLine){
        this.DataLine = DataLine;
    }
    public List<BookOrderIndexBean> getDataLine(){
        return this.DataLine;
    }
}

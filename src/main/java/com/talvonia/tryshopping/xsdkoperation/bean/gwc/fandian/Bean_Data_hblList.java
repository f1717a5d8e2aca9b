/*
 * Wrapper whose commonDatas field holds the hblList content and its page counters.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

public class Bean_Data_hblList {
    public Bean_CommonDatas_hblList commonDatas;
}

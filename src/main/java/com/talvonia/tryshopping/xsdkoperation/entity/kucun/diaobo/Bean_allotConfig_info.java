package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

/**
 * Nested as allotConfig in Response_diaobo_dbSetting. A missing value reads as false.
 */
public class Bean_allotConfig_info {

    public boolean pressAllotGroup;//true 调拨集团预警库存 false 调拨门店库存
}

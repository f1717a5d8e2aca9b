/*
 * Holds string constants only. The first group is keys for datatable listings, each preceded by a
 * comment naming the role and the record view it belongs to. A second group lists the service
 * names. The class is final and has no methods, so values are only read through the static fields.
 */
package com.talvonia.tryshopping.util;

/**
 * Describe: 一些常量
 */
public final class DatatableUtil {
    //在分公司下:查看 B2B单据
    public final static String COMPANY_B2B_ORDER_LIST =  "company_b2b_order_list";
    //在管理员下:审批 B2B单据
    public final static String MGR_B2B_ORDER_LIST =  "mgr_b2b_order_list";
    //在管理员下:查看 货物入库单
    public final static String PRODUCT_WHS_IN_LIST = "product_whs_in_list";
    //在管理员下:查看 货物出库单
    public final static String PRODUCT_WHS_OUT_LIST = "product_whs_out_list";
    //领货
    public final static String PRODUCT_INVENTORY_NEED = "product_inventory_need";
    //在管理员下:查看 华区执行单
    public final static String MGR_ORDER_HG_LIST =  "mgr_order_hq_list";
    //管理员:查看仓库
    public final static String MGR_LOGISTICS_WAREHOUSE =  "mgr_Logistics_warehouse";
    //管理员:查看仓库 库区
    public final static String MGR_LOGISTICS_WAREHOUSE_AREA =  "mgr_Logistics_warehouse_area";
    //管理员:查看仓库 库区 货区
    public final static String MGR_LOGISTICS_WAREHOUSE_STORE_AREA =  "mgr_Logistics_warehouse_store_area";
    //管理员:查看仓库 库区 货区 货位
    public final static String MGR_LOGISTICS_WAREHOUSE_STORE_LOCATION =  "mgr_logistics_warehouse_store_location";
    //管理员:查看B2B企业采购单
    public final static String B2B_PURCHASE = "b2b_purchase";
    //管理员:查看B2B采购申请单
    public final static String B2B_GOODS_IN_ORDER = "b2b_goods_in_order";
    //管理员:查看退货申请记录
    public final static String B2B_BACKS_LIST = "b2b_backs_list";
    //管理员:查看退货退款
    public final static String B2B_RETURN = "b2b_refund";
    //管理员:查看企业采购记录
    public final static String B2B_PURCHASE_RETURN = "b2b_purchase_return";
    //管理员:查看货位整理记录
    public final static String MGR_STORE_LOCATION_RELOCATE_RECORD = "mgr_store_location_relocate_record";
    //盘点
    public final static String CHECK_VOUCH_LIST = "check_vouch_list";

    //系统公司:查看分公司列表
    public final static String SYSCOMPANY_DATATABLE_LIST = "syscompany_datatable_list";



    /**
     * These service names share one prefix followed by a module word, and nothing in this class
     * links them to the datatable keys above.
     */
    public final static String SERVICE_TALVONIA_B2B = "talvonia-b2b";
    public final static String SERVICE_TALVONIA_PRODUCT = "talvonia-product";
    public final static String SERVICE_TALVONIA_RETAIL = "talvonia-retail";
    public final static String SERVICE_TALVONIA_HR = "talvonia-hr";
    public final static String SERVICE_TALVONIA_CONFIG = "talvonia-config";
}

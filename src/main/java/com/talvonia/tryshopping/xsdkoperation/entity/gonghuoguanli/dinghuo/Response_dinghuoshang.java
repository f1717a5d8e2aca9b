package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_leadTimeSetConfig;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_AddressInfo_GYS;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.List;

/**
 * 供货供应商
 */
public class Response_dinghuoshang extends BaseResponse_Reabam implements Serializable {
    /**
     * addressInfos is the full list and addressInfo is one entry. invoiceHeaderInfos and
     * invoiceHeaderInfo below follow the same pattern.
     */
    public List<Bean_AddressInfo_GYS> addressInfos;
    public Bean_AddressInfo_GYS addressInfo;
    public Bean_AccountInfo_dinghuoshang accountInfo;

    public boolean openChangeAddress;//是否选择其他地址

    public List<Bean_gwc_attr> attrs;
    public  List<Bean_DataLine_kaipiaoList> invoiceHeaderInfos;//订货和采购的发票抬头总列表
    public Bean_DataLine_kaipiaoList invoiceHeaderInfo;
    /**
     * openInvoice, logisticsType and isB2bFreight are ints compared against numbers, not booleans.
     * Each is 0 when the key is absent.
     */
    public int openInvoice;//是否开发票 0
    public boolean openOrderType;//是否公式订单类型

    public boolean chooseSaleMan;//是否必须选业务员    允许选择业务员：   供货关系-订货开单    查看所有业务员：	供货关系-订货开单
    public  Bean_defaultSalesMan_info defaultSalesMan;//默认业务员
    public int logisticsType;//发货方式：0.到店自提、1.物流发货
    public  boolean isOpenSplitDelivery;//是否开启拆单   开启预存款拆单  供货关系 - 订货 - 开发开启-是
    public  boolean isOpenLogistics;//是否开启物流  在设置-功能开通中的是-否
    public int isB2bFreight;// 是否开启供应链运费（1 开启，0 禁用）
    /**
     * This is a list here. The order detail response carries a single deliveryInfo of the same
     * type.
     */
    public List<Bean_dinghuo_delivery> deliveryInfo;//发货信息列表

    /*sameSpecMultipleLineEnable 同商品（不同规格）是否允许开多行 :	供货关系-订货开单*/
    public boolean sameSpecMultipleLineEnable;//添加商品 是否允许买多个同一个规格的商品，不合并 / 同款商品合并开单

    /*isControlStock 添加商品时是否校验超卖爆仓:	供货关系-订货开单*/
    public boolean isControlStock;//在没库存时是否能添加商品  允许超卖爆仓:true 选可以超卖可以入仓   允许超卖爆仓:false 选不能超卖不能入仓

    /*allowedZeroPay 是否允许线上支付  允许0元订单  :	供货关系-订货开单*/
    public boolean allowedZeroPay;//添加一行零售商管理的商品    -注意这个和供货关系-销货-开单不一样

    //属性配置：仓库、业务员、收货日期
//需要传递：仓库ID  默认仓库ID
    public boolean  requiredWarehouse;//新建采购订单
    /**
     * Per the note above, the default warehouse is shown only when requiredWarehouse is true.
     */
    public String defWhsName;//默认仓库名称
    public String defWhsId;//默认仓库ID


/*    *requiredWarehouse   true-选仓库（必选）false-不选择
    *默认仓库名称/Id   requiredWarehouse 开启 才显*/


    /*isChooseDeliveryDate  是否必须选择预计送货日期（必须的话，选了预计配送天数了，就要读器件配送日期，不然会报错（请选择希望送货日期） true-有选择框**false-无选择框隐藏不显示

    此变了和     enableExpectedDays=false &  expectedDays=5 状态互斥*/
    public boolean  isChooseDeliveryDate;
    /**
     * This is typed as an object, not a boolean, so check it for null before reading it.
     */
    public  Bean_leadTimeSetConfig enableItemLeadTimeSet;//商品前置交货时间开关     true-开 订单收货日期自动获取要求交货日期或前置交货日期     false-默认读expectedDays参数的 时间

    /*allowChangeDeliveryDate 订单是否可以修改-预计日期- 默认两个月*/
    /*false 申请的日期不变*    /true  可以重新选择日期*/
    public boolean allowChangeDeliveryDate;


/*true 选了选项后，启用预计配送天数设置   flase 不启用功能 默认三天   此开启和isChooseDeliveryDate 互斥，开启了此开关 isChooseDeliveryDate  就被强制为false*/
    public boolean enableExpectedDays;
    /*设置预计配送天数数  用于接收接口返回预计配送时间的*/
    public int expectedDays;


}

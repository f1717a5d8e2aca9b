package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_select_filter_attributes_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

/**
 * describe: 搜索商品的请求参数
 */
public class Request_SearchGood2 extends BaseRequest_Page_Reabam  {

    //--- 跑腿必填（keyWords是用来保存 买什么东西） 0 3  id  说明：非必填有id则退货
    public String sourceId;
    //分公司查询采购  默认加上，注意：优先级最高的是 isShopCart   非必填，加了这个参数则跳到输入订单
    public String companyId;
    //收货地址主键ID 主键ID前提是管理员收货地址id说明：用于加购，多地址默认传值某个id,如果id为空java通过memberId获取默认收货地址；
    // 只能填写当前公司的地址，不能随便填写
    public String addressId;
    //* -1 全部 0：采购商品 1服务费用采购
    // 大前提适用于 商品采购或者服务采购  ;注意：本接口 只判断是否有isShopCart这个字段，决定请求的url，区别于ORDERITEMSERVICEORDER（新零售后台）
    public String isShopCart;
    //会员主键 礼刀 会籍管理 必填
    public String memberId;

    //大的分类 -1 全部  1 商品； 3 服务 属于ITEMSTATUSCLASS系列唯一标识  ;select_Tiezi3
    public String itemStatusId;

    //搜索的关键字  ;//任务单新增的项目  editText
    public String sword;
    //商品类型编码  ;右上角的分类：商品分类  select_Tiezi2
    public String itemTypefCode ;

    // 高级搜索字段
    public List<FilterBean> searchBeans;

    //自定义任务类型数据
    public List<Bean_select_filter_attributes_info> attributesList;

    //自定义规格数据
    public  List<Bean_select_filter_attributes_info> specAttributesList;

    //零售订单 功能新增 字段
    //传订单的id
    public String id;
    //找前面的接口 Bean_FreettySpinner1
    public int inOrOut;
    //联营情况 字段
    public String filterType;

    //1 是服务项目          0 不是          -1 全部
    public  Integer isServiceProject = -1;

    //物流订单类型
    //新增特殊的查询订单类型
    public String needOrderTypeId;
    //特殊的退货订单类型
    public String refundOrderTypeId;
    //B2B 特殊的订单类型
    public String b2bOrderTypeId;

    //参数：-1表示默认，0表示不解，1表示解，在B2B那边，是以这个为准
    public Integer isUnpacking;

    //是否是      扫码枪搜索
    public boolean isBarcodeSearch;

    //查询类型 1，默认查询服务商品和正常商品，2008-服务项目 2006-组合品（后面需要哪些搜索类型再传）
    public String queryType;

    //该分拆料号默认是false，不传递
    public Boolean disassemblySubMaterial;

    /**
     * Kept apart from id above, which the field comment ties to retail orders. It stays null
     * unless set.
     */
    public String orderId;

    /**
     * Supplier filter. It stays null unless set.
     */
    public String supplierId;

}

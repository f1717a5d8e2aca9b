package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import java.util.List;

/*
 *  商品管理->列表->商品详情页；商品详情接口的数据模型
 */
public class Bean_MitemData_xGoodDetail {
	public String groupId;
	public String brandCode;
	public String brandName;
	public String itemKey;
	public String itemId;
	public String itemName;
	public String itemCode;
	public String seriesCode;
	public String seriesName;
	public int specType; // 0:库存商品  1:辅料  2:服务类商品  3:条码商品  4:组套商品  5:实体卡商品
	public String subTypeCode; //商品分类编号
	public String subTypeName; //商品分类名称
	public List<Bean_SpecList_Detail> specList;
	public String remark;
	/**
	 * The field list below gives the prices as BigDecimal, but they are held as double here, so
	 * sums can drift by fractions of a cent.
	 */
	public double costPrice;
	public int isNegativeStock; //是否启用负库存：0否、1是
	public double salePrice; //零售价
	public int isControlBuy; //是否控销(源自套餐表)：0否、1是
	/**
	 * Held as 0/1 rather than boolean. Per the field list below, 1 allows changing the sale price.
	 */
	public int canModifyUnitPrice; //是否允许更改商品售价
	public int isActive; //是否有效(源自套餐表)：0失效、1有效
	public int serviceProject; //服务类型：1计数、2计时、3计次、4API
	public int isOpen; //是否启用(源自套餐表)：1启用、0未启用
	public String unitName; // 辅助单位名称
	public String unitCode; // 最小单位编号
	public double invQty; //库存量
	public int puritem;  //是否净菜商品(是：1,否：0)
	public int isMaterial;  //是否辅料(是：1,否：0)
	public String materialMsg;  //辅料信息标题
	public String sEsField01;   //线头（s）
	public String sEsField02;  //线头（e）
	public int isStock; //是否是库存商品 0 否 1 是
	/**
	 * The field list below gives this value under the name custom01.
	 */
	public String itemType; // 商品属性：I商品 P计件服务
	public int isPurchase;
	public int isSaleItem;
	public List<Bean_ItemColours_xGoodDetail> itemColours;
	public Bean_shopCartSt_goodDetail shopCartSt;
	public boolean showMaterialMsg;
	//	* groupId	String	组织机构
	//	* brandCode	String	品牌Code
	//	* brandName	String	品牌名称
	//	* itemKey	String	主键Id
	//	* itemId	String	商品主键Id
	//	* itemName	String	名称
	//	* itemCode	String	商品码
	//			seriesCode	String	所属系列
	//			seriesName	String	所属系列名
	//	* specType	Integer	0是商品、1是辅料、2是服务
	//			subTypeCode	String	分类Id
	//			subTypeName	String	分类名称
	//			specList	Array	规格集合
	//	* remark	String	描述
	//			costPrice	BigDecimal	成本单价
	//			isNegativeStock	Integer	是否负库存：1是、0否
	//	* salePrice	BigDecimal	销售单价
	//			isControlBuy	Integer	是否控销
	//			canModifyUnitPrice	Integer	是否允许更改销售价格：1是0否
	//			isActive	Integer	是否有效
	//	* serviceProject	Integer	服务项目类型（1计数、2计时、3扣计数、4扣计时）
	//			isOpen	Integer	是否启用：1启用、0未启用
	//			unitName	String	辅助单位名称
	//			unitCode	String	最小单位名称
	//	* invQty	BigDecimal	库存量
	//	* puritem	int 是否净菜商品(是：1,否：0)
	//  * isMaterial	int 是否辅料(是：1,否：0)
	//  * materialMsg	String 辅料信息标题
	//  * sEsField01	String 线头（s）
	//  * sEsField02	String 线头（e）
	//  * isStock	Integer 是否是库存商品 0 否 1 是
	//  * custom01	String 商品属性：I商品 P计件服务
}

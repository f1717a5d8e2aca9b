/*
 * Request to change an order's delivery address: consignee and phone, full address text, province,
 * city and region each as name plus code, house number, and coordinates kept as strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_changeAddress extends BaseRequest_TokenId_Reabam {
  public String orderId;
  public String consignee;
  public String address;
  public String phone;
  public String provinceName;
  public String cityName;
  // 地址码
  public String regionCode;
  // 地址名称
  public String regionName;
  // 门牌号
  public String houseNumber;
  // 坐标X
  public String xpoint;
  // 坐标y
  public String ypoint;

  public String cityCode;
  public String provinceCode;
}

/*
 * Holds four int flags with no behaviour; each reads 0 unless assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

public class Bean_tuihuo_refundSetWay {
   public int openAll ;
   public int isRequireRefundWay ;
   public  int openPartial ;
   public int isRequireReturnWay ;
}

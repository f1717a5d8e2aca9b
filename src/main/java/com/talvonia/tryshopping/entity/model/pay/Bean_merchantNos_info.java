/*
 * Plain holder that pairs a merchant number with a store code.
 */
package com.talvonia.tryshopping.entity.model.pay;

public class Bean_merchantNos_info {
	
	public Bean_merchantNos_info() {
		super();
	}
	
	public String merchantNo;//  商户号             
	public String stCode;//  门店编码 

}

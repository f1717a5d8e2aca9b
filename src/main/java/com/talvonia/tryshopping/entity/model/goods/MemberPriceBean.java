package com.talvonia.tryshopping.entity.model.goods;

public class MemberPriceBean {

}

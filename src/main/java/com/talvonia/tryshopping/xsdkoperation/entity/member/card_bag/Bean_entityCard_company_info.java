/*
 * A company choice: an fid paired with its company name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

public class Bean_entityCard_company_info {

    public String fid;
    public String companyName;
}

/*
 * One day of sign-in history: a date string and that day's entries, which may be an empty list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn;

import java.util.List;

public class Bean_signIn_record_info {

   //"thisDate":"2019.09.10","userSignLog":

    public String thisDate;
    public List<Bean_signIn_record_item_info> userSignLog;

}

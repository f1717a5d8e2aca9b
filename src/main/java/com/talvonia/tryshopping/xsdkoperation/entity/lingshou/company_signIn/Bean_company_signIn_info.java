/*
 * One user's sign-in status row in a store's sign-in list, with sign-in and sign-out times kept as
 * date-time strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn;

public class Bean_company_signIn_info {
//    [{
//        "id": "296_Auto97a7b0c868aa49d0856f7185e49f3570",
//        "isSign": true,
//        "singInDate": "2019-06-26 17:57:14",
//        "singOutDate": "2019-07-13 10:49:24"
//    },]

    public String id;
    public boolean isSign;
    public String singInDate;
    public String singOutDate;
    public String userName;
}

/*
 * Serializable tag record holding a label id, name and price, whose list comes back in
 * Response_goodItemTags.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import java.io.Serializable;

public class Bean_Tags implements Serializable {

    /**
     * isLabelPrice : 0
     * labelPrice : 0.0
     * labelId : 25a47557c6bf46b3925427d0ddd281a3
     * labelName : 测试标签20
     */

    public int isLabelPrice;
    public double labelPrice;
    public String labelId;
    public String labelName;
    /**
     * Absent from the sample payload above, so it stays false after construction unless set.
     */
    public boolean isUserSelect;
}

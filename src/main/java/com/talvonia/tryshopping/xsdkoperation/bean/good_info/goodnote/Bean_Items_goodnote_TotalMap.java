/*
 * Holds the total-level on-hand quantity that Response_good_note_list carries beside its page of
 * rows.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import java.io.Serializable;

public class Bean_Items_goodnote_TotalMap implements Serializable {
    /**
     * OnHandQty : 0
     */

    public double onHandQty;
}

package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail;

/**
 * Serializable holder for one openFunction int, 0 when not assigned.
 */
public class Bean_rebatesReward_redoubled implements java.io.Serializable {
    public int openFunction;
}

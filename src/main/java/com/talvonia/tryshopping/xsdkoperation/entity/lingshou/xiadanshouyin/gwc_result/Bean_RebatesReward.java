/*
 * Rebate reward by id, code and a double value.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.xiadanshouyin.gwc_result;

public class Bean_RebatesReward {

    public String rebatesRewardId;
    public double rebatesRewardValue;
    public String rebatesRewardCode;
}

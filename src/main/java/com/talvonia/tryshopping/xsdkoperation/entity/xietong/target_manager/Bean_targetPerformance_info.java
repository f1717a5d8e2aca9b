/*
 * A guide's id and name paired with that guide's target performance amount.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

public class Bean_targetPerformance_info {
    public String guideId;
    public String guideName;
    public double targetPerformance;
}

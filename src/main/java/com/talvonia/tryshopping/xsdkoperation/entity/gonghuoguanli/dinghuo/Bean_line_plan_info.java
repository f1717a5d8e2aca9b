/*
 * Carries the delivery line plan of one shipment: the driver, licence plate, volume with its unit,
 * and the logistics provider's code, id and name, all held as strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import java.io.Serializable;

public class Bean_line_plan_info implements Serializable {

//    "lineVolume": 0.0,
//            "lineDriverName": "张三",
//            "logisticsProviderCode": "QQ",
//            "lineVolumeUnit": "kg",
//            "logisticsProviderId": "160420194515375500000002100000",
//            "lineLicensePlateNumber": "川A三四五M",
//            "logisticsProviderName": "圆通啦啦啦"
    public String lineDriverName;
    public String lineLicensePlateNumber;
    /**
     * Kept as a String although the sample above shows a number such as 0.0, so parse it before
     * doing arithmetic.
     */
    public String lineVolume;
    public String lineVolumeUnit;
    public String logisticsProviderCode;
    public String logisticsProviderId;
    public String logisticsProviderName;
    
}

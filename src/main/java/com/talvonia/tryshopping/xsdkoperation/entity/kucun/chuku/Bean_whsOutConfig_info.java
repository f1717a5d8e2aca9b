package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

public class Bean_whsOutConfig_info {
    /**
     * "acceptanceEntry": 0
     * 是否需要接收
     * acceptanceEntry 养成习惯	"当status为用户看到的已发货时，会判断此字段。
     * 0-不需要，接收状态 (count)
     * 10-需要，尚未接收(count)
     * 11-已接收(list+count)
     * 12-拒绝接收(list+count)"
     */
    public int acceptanceEntry;
}

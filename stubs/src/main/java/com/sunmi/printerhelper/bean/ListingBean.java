// Stand-in for the Sunmi printer helper's ListingBean: the goods list shown on the customer display; its field names are the JSON keys sent (the display is a device, not rebuilt).
package com.sunmi.printerhelper.bean;

import java.util.List;

public class ListingBean {
    public String title;
    public HeadBean head;
    public List<ItemBean> list;
    public List<KVP> KVPList;
}

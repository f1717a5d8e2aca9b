/*
 * Page envelope that keeps counters and first and last flags beside the content rows of the
 * current page.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import java.util.List;

public class Bean_shouhouListData {

    /**
     * totalCount : 1
     * pageCount : 1
     * first : true
     * last : true
     * pageSize : 20
     * pageIndex : 0
     */

    public long totalCount;
    public int pageCount;
    public boolean first;
    public boolean last;
    public int pageSize;
    public int pageIndex;
    /**
     * content is null when never assigned. totalCount is long while the other counters are int.
     */
    public List<Bean_shouhouListContent> content;
}

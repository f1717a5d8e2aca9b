/*
 * Describes an advanced-filter query under the Common/AdvancedFilterList ApiCode path. Every field
 * is public, and each of the four constructors fills a different subset of them. Fields a
 * constructor skips keep Java defaults: null for references and 0 for type. Callers can also
 * assign the fields directly after construction.
 */
package com.talvonia.tryshopping.entity.request.common;

import com.talvonia.tryshopping.entity.model.SearchBeans;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("core/app/Common/AdvancedFilterList")
public class FilterRequest extends BaseRequest {

    public String filterType;

    public String filterSource;

    public String ckvStatus;

    public int type;

    public String autoKey;

    public String vin;

    public List<SearchBeans> searchBeans;

    /**
     * Sets filterType only, so type stays 0 and the other fields stay null.
     */
    public FilterRequest(String filterType) {
        this.filterType = filterType;
    }

    /**
     * Fills the six scalar fields and leaves searchBeans null.
     */
    public FilterRequest(String filterType, String filterSource, String ckvStatus, int type, String autoKey, String vin) {
        this.filterType = filterType;
        this.filterSource = filterSource;
        this.ckvStatus = ckvStatus;
        this.type = type;
        this.autoKey = autoKey;
        this.vin = vin;
    }

    /**
     * Leaves ckvStatus, autoKey and vin null and type at 0, so only the filter pair and the
     * SearchBeans list are sent along.
     */
    public FilterRequest(String filterType, String filterSource, List<SearchBeans> searchBeans) {
        this.filterType = filterType;
        this.filterSource = filterSource;
        this.searchBeans = searchBeans;
    }

    /**
     * Sets all seven fields, combining the six-argument and list constructors in one call.
     */
    public FilterRequest(String filterType, String filterSource, String ckvStatus, int type, String autoKey, String vin, List<SearchBeans> searchBeans) {
        this.filterType = filterType;
        this.filterSource = filterSource;
        this.ckvStatus = ckvStatus;
        this.type = type;
        this.autoKey = autoKey;
        this.vin = vin;
        this.searchBeans = searchBeans;
    }
}

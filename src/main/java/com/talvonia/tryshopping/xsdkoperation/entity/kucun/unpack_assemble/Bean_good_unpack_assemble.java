/*
 * One row of the unpack/assemble list, carried in the content list of Response_good_assemble_list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

public class Bean_good_unpack_assemble {
    /**
     * Defaults to false, so every row starts unselected until code sets it.
     */
    public boolean isUserSelect;

    public String createDate;
    public String createName;
    public String id;
    public String masterItemCode;
    public String masterItemName;
    public String masterSpecName;
    public String mitemDisassemblyNo;
    public String mitemDisassemblyTypeCode;
    public String mitemDisassemblyTypeName;
    public double quantity;
    public String remark;
    public String whsName;
}

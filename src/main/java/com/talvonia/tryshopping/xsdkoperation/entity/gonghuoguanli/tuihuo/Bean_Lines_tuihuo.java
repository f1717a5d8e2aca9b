/*
 * Holds an orderItemId, a double quantity with its unit string, a list of barCodes strings and a
 * list of BeanPdaPici batch entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import java.util.List;

public class Bean_Lines_tuihuo {
    public List<String> barCodes;
    public List<BeanPdaPici> batchList;
    public String orderItemId;
    public double quantity;
    public String unit;
}

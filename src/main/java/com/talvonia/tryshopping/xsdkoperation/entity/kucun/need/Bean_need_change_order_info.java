/*
 * One line of a need change: the item and spec, the needed and changed quantities as doubles, the
 * chosen unique codes or batch rows, and the units for each quantity.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;

import java.util.List;

public class Bean_need_change_order_info {
    public String itemId;
    public String specId;
    public double needQuantity;
    public double changeQuantity;
    public String niId;

    public List<String> barcodes;//选择的来货唯一码
    public List<BeanPdaPici> batchList;//批次的数据

    public int changeType;//0非product，1product，2barcode
    public String changeUnit;//规格名，相同的商品，同样的规格，选择不同的变动数量
    public String needUnit;//规格名，同样的规格，需求数量
}

/*
 * Serializable bean for one unique-code item: barcodes, price floor, cost, attributes, a selected
 * member card and two attribute lists for bottom info display. Because identity rests only on
 * barcode, two beans that differ just in attributes or price collapse into one entry in a HashSet
 * or map.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_mentityCardsResult_info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Bean_Items_detail_uniqueCode implements Serializable {
    public String barcode;
    public String attachBarcode;
    public boolean mentityCardUnifiedPrice;//true：所有类型的会员卡价格一样
    public String remark;//备注
    public double minSalePrice;//最低底价

    public List<Bean_gwc_attr> attrs;//唯一码属性
    public String specId;
    public int isOpenUniqueCodeAttr;//是否开启唯一码属性设置，1是，其余情况否
    public String uniqueCode;//唯一码
    public double costPrice;//成本价

    /*
     * RFID标签会员优惠的额外属性
     * */
    public Bean_mentityCardsResult_info mentityCardsResult;//选中的某张卡

    /**
     * Both lists start empty rather than null, so a freshly built bean can be added to at once.
     */
    public List<Bean_gwc_attr> allBottomInfos = new ArrayList<>();
    public List<Bean_gwc_attr> showBottomInfos = new ArrayList<>();
    public boolean isShowBottomInfoMore;

    public Bean_Items_detail_uniqueCode() {
    }


    public Bean_Items_detail_uniqueCode(String barcode) {
        this.barcode = barcode;
    }

    public Bean_Items_detail_uniqueCode(String barcode, String attachBarcode) {
        this.barcode = barcode;
        this.attachBarcode = attachBarcode;
    }


    // 仅按barcode判断相等
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means a subclass instance is never equal to this class, even when the
        // barcode matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Bean_Items_detail_uniqueCode that = (Bean_Items_detail_uniqueCode) o;
        return Objects.equals(barcode, that.barcode);
    }

    @Override
    public int hashCode() {
        // Hashes only barcode to stay consistent with equals; two beans with null barcodes are
        // equal and share one fixed hash.
        return Objects.hash(barcode);
    }
}

/*
 * Serializable line record tying a delivery detail and an order detail to a quantity, discounted
 * price and unit with its base-unit rate, alongside separate lists of ordinary, batch and label
 * unique codes. equals and hashCode look only at oItemId, quantity and barCodes, so records
 * differing only in id, price, unit or the code lists count as equal and hash alike.
 */
package com.talvonia.tryshopping.entity.model.delivery;

import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Bean_labelLines;

import java.io.Serializable;
import java.util.List;

public class DeliveryGoodsUpBean implements Serializable {

    public String id;//配送单明细id
    public String oItemId;//订单明细id
    public double quantity;//唯一码数量
    public double price; //折后价
    public String itemUnit;//商品单位
    public double itemUnitRate;//商品单位兑基本单位的比例
    public List<String> barCodes;

    public List<String> getBarCodes() {
        return barCodes;
    }

    public void setBarCodes(List<String> barCodes) {
        this.barCodes = barCodes;
    }

    //唯一码信息
    public List<Bean_Items_detail_uniqueCode> barcodeList;//普通唯一码
    public List<BeanPdaPici> batchList;//批次唯一码

    public List<Bean_labelLines> labelLines;//标签唯一码

    public void setoItemId(String oItemId) {
        this.oItemId = oItemId;
    }

    public String getoItemId() {
        return oItemId;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // DeliveryGoodsUpBean.
        if (o == null || getClass() != o.getClass()) return false;

        DeliveryGoodsUpBean that = (DeliveryGoodsUpBean) o;

        if (quantity != that.quantity) return false;
        // A null oItemId or barCodes matches only another null; the barCodes lists must hold the
        // same strings in the same order.
        if (oItemId != null ? !oItemId.equals(that.oItemId) : that.oItemId != null)
            return false;
        return barCodes != null ? barCodes.equals(that.barCodes) : that.barCodes == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = oItemId != null ? oItemId.hashCode() : 0;
        // Folds the 64-bit pattern of quantity into 32 bits by XORing its halves; for 1.0 the bits
        // are 0x3FF0000000000000, giving 0x3FF00000.
        temp = Double.doubleToLongBits(quantity);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (barCodes != null ? barCodes.hashCode() : 0);
        return result;
    }
}

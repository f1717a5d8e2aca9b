/*
 * Serializable holder for one spec: its ids, names, several double prices, a double stock amount
 * (specInv), a barcode, an image list and a member price list, exposed both as public fields and
 * through getters and setters. equals and hashCode look only at the seven identifier strings
 * specId, companyId, itemId, lineId, colourId, sizeId and skuBarcode, and ignore prices, names,
 * specInv and both lists. So two instances that differ only in price count as equal and share a
 * hash. The fields are public and mutable, so changing any of those seven after putting an
 * instance in a hash-based collection changes its hash.
 */
package com.talvonia.tryshopping.entity.model.stock;

import com.talvonia.tryshopping.entity.model.goods.MemberPriceBean;

import java.io.Serializable;
import java.util.List;

public class CurrentSpec implements Serializable {
    public String colourId;
    public String colourName;
    public String companyId;
    public double costPrice;
    public double dealPrice;
    public String itemId;
    public List<String> itemSpecImgList;
    public String lineId;
    public List<MemberPriceBean> memberPriceList;
    public String securityCode;
    public String sizeId;
    public String sizeName;
    public String skuBarcode;
    public String specId;
    public String specName;
    public double specPrice;

    public List<MemberPriceBean> getMemberPriceList() {
        return this.memberPriceList;
    }

    public void setMemberPriceList(List<MemberPriceBean> memberPriceList) {
        this.memberPriceList = memberPriceList;
    }

    public String getSkuBarcode() {
        return this.skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public double getCostPrice() {
        return this.costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    /**
     * Declared among the methods but an ordinary instance field like the rest; it is left out of
     * equals and hashCode, so stock changes never affect equality.
     */
    public double specInv;

    public String getSpecId() {
        return this.specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getItemId() {
        return this.itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getLineId() {
        return this.lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getSpecName() {
        return this.specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public double getSpecPrice() {
        return this.specPrice;
    }

    public void setSpecPrice(double specPrice) {
        this.specPrice = specPrice;
    }

    public double getSpecInv() {
        return this.specInv;
    }

    public void setSpecInv(double specInv) {
        this.specInv = specInv;
    }

    public String getColourId() {
        return this.colourId;
    }

    public void setColourId(String colourId) {
        this.colourId = colourId;
    }

    public String getColourName() {
        return this.colourName;
    }

    public void setColourName(String colourName) {
        this.colourName = colourName;
    }

    public String getSizeId() {
        return this.sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public String getSizeName() {
        return this.sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public Object getSecurityCode() {
        return this.securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public List<?> getItemSpecImgList() {
        return this.itemSpecImgList;
    }

    public void setItemSpecImgList(List<String> itemSpecImgList) {
        this.itemSpecImgList = itemSpecImgList;
    }

    public double getDealPrice() {
        return this.dealPrice;
    }

    public void setDealPrice(double dealPrice) {
        this.dealPrice = dealPrice;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of any subclass never equals a
        // plain CurrentSpec, even with identical ids.
        if (obj != null && getClass() == obj.getClass()) {
            CurrentSpec currentSpec = (CurrentSpec) obj;
            String specId = this.specId;
            // Each field is compared null-safely: two nulls match, null against a non-null value
            // does not, and the first mismatch returns false at once.
            if (specId != null) {
                if (!specId.equals(currentSpec.specId)) {
                    return false;
                }
            } else if (currentSpec.specId != null) {
                return false;
            }
            String companyId = this.companyId;
            if (companyId != null) {
                if (!companyId.equals(currentSpec.companyId)) {
                    return false;
                }
            } else if (currentSpec.companyId != null) {
                return false;
            }
            String itemId = this.itemId;
            if (itemId != null) {
                if (!itemId.equals(currentSpec.itemId)) {
                    return false;
                }
            } else if (currentSpec.itemId != null) {
                return false;
            }
            String lineId = this.lineId;
            if (lineId != null) {
                if (!lineId.equals(currentSpec.lineId)) {
                    return false;
                }
            } else if (currentSpec.lineId != null) {
                return false;
            }
            String colourId = this.colourId;
            if (colourId != null) {
                if (!colourId.equals(currentSpec.colourId)) {
                    return false;
                }
            } else if (currentSpec.colourId != null) {
                return false;
            }
            String sizeId = this.sizeId;
            if (sizeId != null) {
                if (!sizeId.equals(currentSpec.sizeId)) {
                    return false;
                }
            } else if (currentSpec.sizeId != null) {
                return false;
            }
            String skuBarcode = this.skuBarcode;
            String otherSkuBarcode = currentSpec.skuBarcode;
            // The last field's comparison is returned directly; reaching here means the six
            // earlier fields all matched.
            return skuBarcode != null ? skuBarcode.equals(otherSkuBarcode) : otherSkuBarcode == null;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String specId = this.specId;
        String companyId = this.companyId;
        int skuBarcodeHash = 0;
        // int arithmetic may overflow and wrap around here. That changes only the number and keeps
        // the hash consistent with equals.
        int hashCode = (((specId != null ? specId.hashCode() : 0) * 31) + (companyId != null ? companyId.hashCode() : 0)) * 31;
        String itemId = this.itemId;
        String lineId = this.lineId;
        int hashCode2 = (((hashCode + (itemId != null ? itemId.hashCode() : 0)) * 31) + (lineId != null ? lineId.hashCode() : 0)) * 31;
        String colourId = this.colourId;
        int hashCode3 = (hashCode2 + (colourId != null ? colourId.hashCode() : 0)) * 31;
        String sizeId = this.sizeId;
        int hashCode4 = (hashCode3 + (sizeId != null ? sizeId.hashCode() : 0)) * 31;
        String skuBarcode = this.skuBarcode;
        if (skuBarcode != null) {
            skuBarcodeHash = skuBarcode.hashCode();
        }
        return hashCode4 + skuBarcodeHash;
    }
}

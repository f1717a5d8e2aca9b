package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

public class Bean_DataLine_shopcartItemRemark {

    /**
     * Remark	"备注
     * hasLabel	否否	int	无	1录入价签2录入吊牌价
     * labelMoney	否否	double	无	价签金额（价签录入比率调价才返回）
     * id	是否	string	无	（规格id）
     * itemid	是否	string	无	货品id
     * specName	是否	string	无	规格名称
     * dealPrice	是否	decimal	无	吊牌价成交价
     * quantity	是否	decimal	无	数量
     * totalMoney	是否	string	无	小计
     * staffId	是	string	否	导购id
     * staffCode	是	string	否	导购code
     * staffName	是	string	否	导购名称
     * itemCode	是	string	否	货品编码
     * itemName	是	string	否	货品名称
     * itemType	否	整数	货品类型S0标准品Q1期货S2手工制西装S3手工制衬衫普通现货P1普通期货C0套装F礼券
     * memberPrice	否	十进制	会员价
     * invQty	是否	十进制	库存
     * specId	是否	字符串	规格id
     * specPrice	是否	十进制	规格原价
     * specType	是否	int	规格类型	1现货2期货3标准品4手工制西装5手工制衬衫6缩水7搭配流水码
     * exchangeCouponId	是	string	是黑否白成色id（type只有整套礼券才有）
     * exchangeCouponName	是	string	是黑否白（type只有整套礼券才有）
     * costPrice	是否	十进制	成本
     * itemImage	是否	字符串	货品图片
     * HeadImage
     * salePrice	是	decimal
     * 销售价
     * HeadImageFull
     * skuBarcode	是否	string	条形码（期货为skuCode）
     * isUniqueCode
     * */
    public String remark;
    /**
     * 1 means a price tag was entered and 2 a hang-tag price. labelMoney is only returned when the
     * price was adjusted by a tag ratio.
     */
    public int hasLabel;
    public double labelMoney;
    public String id;
    public String itemId;
    public String specName;
    public double dealPrice;
    public double quantity;
    /**
     * Held as a double, though the field list types the subtotal as a string.
     */
    public double totalMoney;
    public String staffId;
    public String staffCode;
    public String staffName;
    public String itemCode;
    public String itemName;
    /**
     * The item type code is kept as a String because codes such as S0, Q1 and C0 mix letters and
     * digits.
     */
    public String itemType;
    public double memberPrice;
    public double invQty;
    public String specId;
    public double specPrice;
    public String exchangeCouponSku;
    public double costPrice;
    public String headImage;
    public String headImageFull;
    public double salePrice;
    public String skuBarcode;
    public int isUniqueCode;
    public double listPrice;
}

package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

public class Bean_splitContract {
    /**
     * Defaults to false when not set.
     */
    public boolean autoSign;


    public String id;//；string	否	id
    public int dbKey;
    /**
     * groupId and groupID differ only in case and are kept as two separate fields.
     */
    public String groupId;//；string	否	键值
    public String groupID;//	否	col_NVARCHAR(50)	键值
    public String createId;
    public String createName;
    public String createDate;
    public String modifyId;
    public String modifyName;
    public String modifyDate;
    public int paymentId;//；int	否	长度50
    public String paymentName;//；string	否	长度100
    public String pictureOne;//；string	否	长度1000
    public String pictureOneImage;//；string	否	长度500
    /**
     * Each of the six *Select fields is noted UNIQUE. Their notes point at one another, but every
     * one is its own field.
     */
    public String mchtTypeSelect;//；string	否	长度50  merchantTypeSelect  --UNIQUE
    public String mccSelect;//；int	否	长度50   settlementObjectSelect  --UNIQUE
    public String categoryIdSelect;//；string	否	长度50  categoryIdSelect  --UNIQUE
    public String merchantTypeSelect;//否	col_NVARCHAR(50)	merTypeSelect  --UNIQUE
    public String settlementObjectSelect;//否	col_NVARCHAR(50)	mchtTypeSelect  --UNIQUE
    public String merTypeSelect;//否	col_NVARCHAR(50)	merchantTypeSelect  --UNIQUE
    public int paymentClassificationId;//；   int	否	长度50
    /**
     * Noted as the shFee value.
     */
    public double paymentClassificationLimit;//；double	否	shFee
    public String paymentClassificationName;//	否	col_NVARCHAR(100)	长度100
    public String contactTelephone;//；string	否	长度100
    public String contact;//；string	否	长度100
    public String signDate;//；string	否	长度100
    public String outContractId;//；string	否	长度100
    public String contractId;//；string	否	长度100
    public String contractCode;//；string	否	长度100
    public String endDate;//；string	否	长度100
    public String startDate;//；string	否	长度100
    public String signName;//；string	否	长度100
    public String signMan;//；string	否	长度100
    /**
     * Fee is held as text, not as a number.
     */
    public String fee;//；string	否	长度100
}

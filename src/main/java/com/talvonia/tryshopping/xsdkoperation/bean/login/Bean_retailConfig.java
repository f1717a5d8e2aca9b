package com.talvonia.tryshopping.xsdkoperation.bean.login;

public class Bean_retailConfig {
    /**
     * Each int flag in this class counts as on only when it equals 1. The sample's 2, or any other
     * value, means off.
     */
    public int cancelReasonsEnable;//订单取消原因是否启用：1-启用 其他不启用
    public int refundReasonsEnable;//订单退单原因是否启用：1-启用 其他不启用
    public int retailStockLockEnable;//是否启用锁库：1-启用 其他不启用

    //外卖订单
    //以下两条仅仅是自用，用于控制交班中的未完成按钮受不受影响
    public int notPayPendOrder;// 待付款未完成订单预警开关：1-开启    其他-关闭
    public int partPayPendOrder;// 部分付款未完成订单预警开关：1-开启    其他-关闭

    //以下两条是预留的：
    public int notPayOrder;// 待付款未完成订单开关：1-开启    其他-关闭
    public int notMealOrder;// 待接单订单预警开关：1-开启    其他-关闭

    /**
     * An object rather than an int flag, and null unless the response sets it.
     */
    public Bean_configRetailOrder configRetailOrder;
}
/*
"retailConfig":{
    "cancelReasonsEnable":2,//订单取消原因是否启用：1-启用 其他不启用
    "refundReasonsEnable":2,//订单退单原因是否启用：1-启用 其他不启用
    "retailStockLockEnable":1,//是否启用锁库：1-启用 其他不启用
    "notPayOrder":1,// 待付款未完成订单开关：1-开启    其他-关闭（预留）
    "notPayPendOrder":1,// 待付款未完成订单预警开关：1-开启    其他-关闭
    "partPayPendOrder":1,// 部分付款未完成订单预警开关：1-开启    其他-关闭
    "notMealOrder":1,// 待接单订单预警开关：1-开启    其他-关闭（预留）
    "configRetailOrder": {// 门店商品配置
			"orderPostingDateModifiable": true,//订单过账日期是否可编辑，operationAdmin
			"refundPostingDateModifiable": true//退货单过账日期是否可编辑，operationAdmin
		}
},
*/

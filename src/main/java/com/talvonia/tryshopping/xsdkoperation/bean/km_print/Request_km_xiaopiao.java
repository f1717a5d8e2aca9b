package com.talvonia.tryshopping.xsdkoperation.bean.km_print;

import com.talvonia.tryshopping.xsdkoperation.bean.km_print.base.BaseKMRequest;

/**
 * templateId, requestId, printTimes, cut and renderData are required in the body. The defaults of
 * 1 cover cut, tsplType and printTimes.
 */
public class Request_km_xiaopiao extends BaseKMRequest {
    public String templateId;// 模板id
    public String requestId;// 请求唯一id
    public int cut = 1;// 是否自动切刀(缺省为1)1：切刀；0：不切刀
    public int tsplType = 1;// TSPL类型，80mm打印时为0，58mm打印时为1
    public int printTimes = 1;// 打印次数
    /**
     * A JSON string, not an object: serialize the render map before sending, as the escaped sample
     * shows.
     */
    public String renderData;// 渲染数据（传多条时，与后台服务配置有关:可配置为自动打印多次or人为干预确认打印多次）,渲染集合转成的字符串
    public String renderDataArray;//自用，区别你要打印的数据 是集合还是非集合 ，然后再转成字符串给renderData

}
/*
body必传字段说明
1、templateId：根据开发者在接入中心生成的模板id，进行填写
2、requestId：根据用户传入的请求id，进行填写
3、printTimes：表示打印的份数，可自定义
4、cut:是否自动切刀(缺省为1)：1：切刀；0：不切刀
5、renderData:  String类型，传的为根据模板生成的预览地址image中的json字段，在进行转换成字符串进行传输。

{
    "templateId":"848849910759776256",
    "requestId":"0065c3f9-66d8-4f27-a106-0d12636f3612",
    "cut":1,
    "printTimes":1,
    "tsplType":1,
    "renderData":"{\n \"orderInfo\": [\n {\n \"CHANNEL\": \"\",\n \"FEED_BACK_NUM\": \"1\",\n \"ORDER_ID\": \"订单120230315103456-01\",\n \"RECEIVE_TIME\": \"2023.03.15 10:34:56\"\n }\n ],\n\n \"CPZX\":[\n {\n \"NAME\":\"这是第一个集合的数据示例\",\n\"NUMBER\":\"商品编号00\",\n\"PRICE\":\"售价00\"\n},\n{\n \"NAME\":\"这是第二个集合的数据示例\",\n\"NUMBER\":\"商品编号01\",\n\"PRICE\":\"售价01\"\n},\n{\n \"NAME\":\"编号6-1购课78-CC001-一级\",\n\"NUMBER\":\"06-\",\n\"PRICE\":\"0\"\n},\n{\n \"NAME\":\"编号6-1购课78-CC001-一级\",\n\"NUMBER\":\"06-\",\n\"PRICE\":\"0\"\n} \n] \n}\n",
    "token":"<TOKEN>",
    "time":"1552474414822",
    "Air-Sign":"<SIGN>"
}
说明：
renderData是为下边返回值中image结构的内部json格式字符串数据。

 */

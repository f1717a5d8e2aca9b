package com.talvonia.tryshopping.xsdkoperation.bean.km_print;

import java.util.Map;

public class Bean_Data_kmPrintData {
    public String printCode;//打印标识
    public String templateFileUrl;
    public String templateId;
    /**
     * Untyped Map. Each key, such as orderInfo or cpzx, names a list of rows mapping upper-case
     * field names to values.
     */
    public Map dataSet;
    public boolean isBatchModel;//是否批量模式打印
    public String houchuPrinterId;//引用的后厨打印机配置ID
    public String type;//应该废弃，原来的用来呈现后厨路由类型的
}
/*
"data":{
		"dataSet":{
			"cpzx":[
				{
					"NAME":"测试名称",
					"MODEL":""
				}
			],
			"orderInfo":[
				{
					"RECEIVE_TIME":"2023.08.15 15:12:41",
					"ORDER_ID":"c20230815151040353-01",
					"FEED_BACK_NUM":"1",
					"CHANNEL":""
				}
			]
		},
		"printCode":"1eb7640d-6xx-xxxx-xxx-xxx",
		"templateFileUrl":"http://print.example:8090/template/pbm/824353219647807488.prt",
		"templateId":"0001"
}

 */

package com.talvonia.tryshopping.util.sdk.data;

import com.talvonia.tryshopping.ui.custom_content.Bean_CustomContentPreview;
import com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent.Bean_CustomContent_promotion_content;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面之间共享的临时数据
 */
public class TempData {

    /**
     * 又拍云图片域名, 获取上传参数时由服务端返回(imageZone)
     */
    public static String UpYun_url;

    /**
     * 自定义内容编辑页的内容项
     */
    public static List<Bean_CustomContent_promotion_content> list_customcontent_promotion_content = new ArrayList<>();

    /**
     * 自定义内容的预览数据
     */
    public static Bean_CustomContentPreview bean_CustomContentPreview;
}

/*
 * One custom content entry: its text, plus an image held as a local file path, an uploaded path
 * and a full URL.
 */
package com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent;

/**
 * 自定义内容的一项: 文字与图片
 */
public class Bean_CustomContent_promotion_content {

    public String content;
    /**
     * 上传后的图片路径, imageUrlFull 为加上图片域名的完整地址
     */
    public String imageUrl;
    public String imageUrlFull;
    /**
     * 本地选择的图片文件
     */
    public String local_photo_url;
}

/*
 * Request for form-upload parameters, holding the token and the directory path where the file will
 * be saved.
 */
package com.talvonia.tryshopping.util.sdk.operation.entity.model;

/**
 * 获取又拍云表单上传参数的请求; path 为文件保存目录
 */
public class Request_GetUPYUNParamsFROM {

    public String tokenId;
    public String path;

    public Request_GetUPYUNParamsFROM(String tokenId, String path) {
        this.tokenId = tokenId;
        this.path = path;
    }
}

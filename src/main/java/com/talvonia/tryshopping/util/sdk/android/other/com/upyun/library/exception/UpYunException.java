package com.talvonia.tryshopping.util.sdk.android.other.com.upyun.library.exception;

/**
 * <p>
 * 又拍云存储 Java SDK 异常
 * <p>
 * 处理执行用户操作时产生的错误
 * 
 */
public class UpYunException extends Exception {

	private static final long serialVersionUID = 3854772125385537971L;

	public UpYunException(String message) {
		super(message);
	}
	
}

package com.talvonia.tryshopping.ui.base;

/**
 * 加载中提示框, BaseActivity 实现, BaseFragment 通过宿主调用
 */
public interface IProgressDialog {

    void showLoading();

    void showLoading(String msg);

    void dismissLoading();
}

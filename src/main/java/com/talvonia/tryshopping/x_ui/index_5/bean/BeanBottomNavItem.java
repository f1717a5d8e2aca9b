/*
 * Describes one bottom-navigation tab by its display name and a visibility flag, and turns that
 * name into Android resource ids. Both lookups switch on the exact name text, so a renamed or
 * misspelt tab gets 0. 0 is never a valid resource id in Android, so callers can test for it. "更多"
 * has a selector drawable but no fixed icon, so for that tab getResId gives 0 while getDrawableId
 * does not.
 */
package com.talvonia.tryshopping.x_ui.index_5.bean;

import com.talvonia.tryshopping.R;

public class BeanBottomNavItem {
    public String name;//名字
    public boolean isShow;//是否显示

    public BeanBottomNavItem(String name, boolean isShow) {
        this.name = name;
        this.isShow = isShow;
    }


    /**
     * ☆选中的Drawable的xml文件名;
     */
    public int getDrawableId() {
        // A switch on a String calls hashCode, so a null name throws NullPointerException here
        // rather than reaching default.
        switch (name) {
            case "数据":
                return R.drawable.tab_index_selector;
            case "工作台":
                return R.drawable.tab_gongzuotai_selector;
            case "资讯":
                return R.drawable.tab_zixun_selector;
            case "消息":
                return R.drawable.tab_xiaoxi_selector;
            case "橱窗":
                return R.drawable.tab_chuchuang_selector;
            case "会员":
                return R.drawable.tab_huiyuan_selector;
            case "任务":
                return R.drawable.tab_renwu_selector;
            case "我的":
                return R.drawable.tab_wode_selector;

            case "扫一扫":
                return R.drawable.tab_saoyisao_selector;
            case "更多":
                return R.drawable.tab_gengduo_selector;

            default:
                return 0;
        }
    }

    /**
     * ☆导航栏的图标;(不会随选中的改变而发生变化)
     */
    public int getResId() {
        // "更多" has no case here and falls to default, unlike in getDrawableId.
        switch (name) {
            case "数据":
                return R.mipmap.shouye_5;
            case "工作台":
                return R.mipmap.gongzuotai_5;
            case "资讯":
                return R.mipmap.zixun_5;
            case "消息":
                return R.mipmap.xiaoxi_5;
            case "橱窗":
                return R.mipmap.chuchuang_5;
            case "会员":
                return R.mipmap.huiyuan_5;
            case "任务":
                return R.mipmap.renwu_5;
            case "我的":
                return R.mipmap.wode_5;

            case "扫一扫":
                return R.mipmap.saoyisao_5;

            default:
                return 0;
        }
    }
}

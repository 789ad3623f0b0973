/*
 * Declares the layout, data and view setup hooks a screen implements.
 */
package com.garnevia.babygo.ui.base;

public interface BaseActivityMethod {
    /**
     * 初始化界面布局
     */
    int getLayoutId();

    /**
     * 初始化要显示的布局数据
     */
    void initData();

    /**
     * 初始化View
     */
    void initView();
}

package com.dorletro.focustoresaojie.base;

/**
 * 表单类页面的基类，与BaseActivity相同
 */
public abstract class Base1Activity extends BaseActivity {
}

package com.sollevia.app.longdatv.module;

/*
    Module 里面是存放所有的 app 的功能模块
 */
public class qwd {
}

/*
 * Lists the language codes that AppLanguageUtils uses as map keys; each code resolves to its own
 * Locale there, and "zh-hant" maps to a Locale whose language is "zh".
 */
package com.sollevia.app.longdatv.utils;

/**
 * 所有支持的语言列表，用于加载不同的语言显示
 */
public class ConstantLanguages {
    public static final String ENGLISH = "en";
    public static final String SIMPLIFIED_CHINESE = "zh";
    public static final String TRADITIONAL_CHINESE = "zh-hant";
    public static final String FRANCE = "fr";
    public static final String GERMAN = "de";
    public static final String HINDI = "hi";
    public static final String ITALIAN = "it";
}

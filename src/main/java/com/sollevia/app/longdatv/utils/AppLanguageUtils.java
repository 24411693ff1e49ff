/*
 * Maps the app's supported language codes to Locales and applies the chosen Locale to a Context's
 * resources. getLocaleByLanguage resolves a code, falling back to the device default or to
 * Chinese. changeAppLanguage writes that Locale into the existing Resources configuration. On
 * Android N and later, attachBaseContext instead returns a new Context built from an updated
 * configuration. Callers must use that returned Context as the base context for the change to
 * apply there.
 */
package com.sollevia.app.longdatv.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * @Description: language management utils
 */
public class AppLanguageUtils {

    /**
     * Keys are the ConstantLanguages codes; every lookup below treats a code missing from this map
     * as unsupported.
     */
    private static HashMap<String, Locale> mAllLanguages = new HashMap<String, Locale>(7) {
        {
            put(ConstantLanguages.ENGLISH, Locale.ENGLISH);
            put(ConstantLanguages.SIMPLIFIED_CHINESE, Locale.SIMPLIFIED_CHINESE);
            put(ConstantLanguages.TRADITIONAL_CHINESE, Locale.TRADITIONAL_CHINESE);
            put(ConstantLanguages.FRANCE, Locale.FRANCE);
            put(ConstantLanguages.GERMAN, Locale.GERMANY);
            put(ConstantLanguages.HINDI, new Locale("hi", "IN"));
            put(ConstantLanguages.ITALIAN, Locale.ITALY);
        }
    };

    public static void changeAppLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocaleByLanguage(language);
        // On N and later the default LocaleList is also replaced process-wide; below KitKat no
        // locale is set, so the configuration is pushed back without a locale change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            configuration.setLocale(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static boolean isSupportLanguage(String language) {
        return mAllLanguages.containsKey(language);
    }

    /**
     * 如果不支持指定的语言就返回默认的语言
     * @param language
     * @return
     */
    public static String getSupportLanguage(String language) {
        // Any unknown or null code becomes "zh".
        return isSupportLanguage(language) ? language : ConstantLanguages.SIMPLIFIED_CHINESE;
    }

    /**
     * According to the language code to get the Locale; if not supported, return the
     * system default Locale when its language is supported, otherwise Locale.CHINESE.
     *
     * @param language
     * @return
     */
    public static Locale getLocaleByLanguage(String language) {
        Locale locale;
        if (isSupportLanguage(language)) {
            locale = mAllLanguages.get(language);
        } else {
            locale = Locale.getDefault();
            Set<String> localeSet = mAllLanguages.keySet();
            boolean isExist = false;
            for (String str : localeSet) {
                Locale item = mAllLanguages.get(str);
                if (TextUtils.equals(item.getLanguage(), locale.getLanguage())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                return Locale.CHINESE;
            }
        }
        return locale;
    }

    public static Context attachBaseContext(Context context, String language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }
        // Below N the context is returned untouched, so changeAppLanguage has to apply the locale
        // there.
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language) {
        Resources res = context.getResources();
        Locale locale = getLocaleByLanguage(language);

        Configuration configuration = res.getConfiguration();
        configuration.setLocale(locale);

        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }
}

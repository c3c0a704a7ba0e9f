/*
 * Maps language keys to numeric string codes and to Locales, and switches the app's resources to a
 * chosen Locale. Both static maps share the same six keys, and lookups fall back to English when a
 * key is unknown. changeAppLanguage updates the Activity's resources and then restarts the given
 * activity in a cleared task. switchLanguage updates the Application's resources and restarts
 * nothing.
 */
package com.base.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;

public class LanguageUtils {

    public static final String ENGLISH = "en";
    /**
     * This key is not a Locale tag, so it must go through the maps below and not be handed to
     * Locale directly.
     */
    public static final String CHINESE = "zh-rHK";
    public static final String VIETNAMESE = "vi";
    public static final String THAI = "th";
    public static final String JANPANESE = "ja";
    public static final String INDONESIA = "in";

    /**
     * Double-brace initialisation creates an anonymous HashMap subclass; the map is public and
     * mutable, so changes made through the getter affect every caller.
     */
    public static HashMap<String, String> languagesListCode = new HashMap<String, String>(6) {{
        put(ENGLISH, "1");
        put(CHINESE, "0");
        put(THAI, "3");
        put(VIETNAMESE, "2");
        put(JANPANESE, "4");
        put(INDONESIA, "5");
    }};

    public static HashMap<String, Locale> languagesList = new HashMap<String, Locale>(6) {{
        // Vietnamese, Thai and Indonesian have no Locale constant, so they are built from language
        // and country codes.
        Locale vi = new Locale("vi", "VN");
        Locale th = new Locale("th", "TH");
        Locale in = new Locale("in", "ID");
        put(LanguageUtils.ENGLISH, Locale.ENGLISH);
        put(LanguageUtils.CHINESE, Locale.TRADITIONAL_CHINESE);
        put(LanguageUtils.THAI, th);
        put(LanguageUtils.VIETNAMESE, vi);
        put(LanguageUtils.JANPANESE, Locale.JAPANESE);
        put(LanguageUtils.INDONESIA, in);
    }};

    public static HashMap<String, String> getLanguageCodeMap() {
        return languagesListCode;
    }

    public static HashMap<String, Locale> getLanguageMap() {
        return languagesList;
    }


    public static Locale getThai() {
        return languagesList.get(THAI);
    }

    public static Locale getVie() {
        return languagesList.get(VIETNAMESE);
    }

    public static boolean isContainsKeyLanguage(String language) {
        return languagesList.containsKey(language);
    }

    public static Locale getLocaleByLanguage(String language) {
        // Unknown, null or empty keys fall through to English.
        if (languagesList.containsKey(language))
            return languagesList.get(language);
        return Locale.ENGLISH;
    }

    public static boolean getLocalLanguageIs(String language, Application application) {
        Resources resources = application.getResources();
        Configuration config = resources.getConfiguration();
        // The whole Locale is compared, so the country must match too: ENGLISH maps to a plain
        // "en" Locale, so a configuration of en_US gives false. An unknown key compares against
        // null and also gives false.
        return config.locale.equals(languagesList.get(language));
    }


    public static void changeAppLanguage(Activity activity, String languageCode, Class<?> tParentActivity) {
        Locale sysLocale;
        String lang = languageCode;
        // An empty code falls back to English; a null code throws here.
        if (lang.isEmpty()) {
            lang = ENGLISH;
        }
        Resources resources = activity.getResources();

        // 获得设置对象
        Configuration config = resources.getConfiguration();
        sysLocale = getLocaleByLanguage(lang);
        config.setLocale(sysLocale);
        // The Locale is updated before the new task starts, so the change is already in place when
        // that activity is created.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        Intent intent = new Intent(activity, tParentActivity);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task and starts
        // tParentActivity as the new root, so screens already built in the old language are
        // discarded.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

    }

    public static void switchLanguage(String language, Application application) {
        //设置应用语言类型
        Resources resources = application.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Unlike getLocaleByLanguage, this switch handles the keys itself: ENGLISH and any unknown
        // key land in default, and a null language throws because switching on a null String does.
        switch (language) {
            case CHINESE:
                config.setLocale(Locale.TRADITIONAL_CHINESE);
                break;
            case VIETNAMESE:
                config.setLocale(languagesList.get(VIETNAMESE));
                break;
            case THAI:
                config.setLocale(languagesList.get(THAI));
                break;
            case JANPANESE:
                config.setLocale(languagesList.get(JANPANESE));
                break;
            case INDONESIA:
                config.setLocale(languagesList.get(INDONESIA));
                break;
            default:
                config.setLocale(Locale.ENGLISH);
                break;
        }
        application.getResources().updateConfiguration(config, dm);
    }
}

/*
 * Stores and reads the app's on/off settings as booleans in the default SharedPreferences of the
 * context's package. savePreferences writes one flag under any key, and each getter reads one
 * fixed key, so a writer must use exactly the getter's key string for the change to show. Until a
 * key is written, its getter returns the default given in its own getBoolean call.
 */
package com.garralia.indian.fast.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds no state; every call fetches the preferences object again, so a value saved by any caller
 * is seen by the next read.
 */
public class Preference {

    /**
     * commit writes synchronously, so the value is stored before this method returns.
     */
    public static void savePreferences(String key ,boolean value, Context c){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * Every getter below goes through this method, so all of them read the same default
     * preferences file.
     */
    public static SharedPreferences retainPreference(Context context){
        return PreferenceManager
                .getDefaultSharedPreferences(context);
    }

    /**
     * Defaults to true, so a fresh install reads this flag as on until false is saved under
     * ADBLOCK.
     */
    public static boolean adBlock(Context context){
        return Preference.retainPreference(context).getBoolean("ADBLOCK", true);
    }

    /**
     * small, normal, large and xlarge read four separate keys, and only TEXT_VALUE_TWO defaults to
     * true, so before any write only normal returns true. Nothing here keeps just one of them
     * true; that is left to whoever saves them.
     */
    public static boolean small(Context context) {
        return Preference.retainPreference(context).getBoolean("TEXT_VALUE_ONE", false);
    }

    public static boolean normal(Context context) {
        return Preference.retainPreference(context).getBoolean("TEXT_VALUE_TWO", true);
    }

    public static boolean large(Context context) {
        return Preference.retainPreference(context).getBoolean("TEXT_VALUE_THREE", false);
    }

    public static boolean xlarge(Context context) {
        return Preference.retainPreference(context).getBoolean("TEXT_VALUE_FOUR", false);
    }

    /**
     * one to seven follow the same pattern over FAB_VALUE_ONE to FAB_VALUE_SEVEN, where only
     * FAB_VALUE_ONE defaults to true.
     */
    public static boolean one(Context context){
        return Preference.retainPreference(context).getBoolean("FAB_VALUE_ONE", true);
    }

    public static boolean two(Context context){
        return Preference.retainPreference(context).getBoolean("FAB_VALUE_TWO", false);
    }

    public static boolean three(Context context){
        return Preference.retainPreference(context).getBoolean("FAB_VALUE_THREE", false);
    }

    public static boolean four(Context context){
        return Preference.retainPreference(context).getBoolean("FAB_VALUE_FOUR", false);
    }

    public static boolean five(Context context){
        return Preference.retainPreference(context).getBoolean("FAB_VALUE_FIVE", false);
    }

    public static boolean six(Context context){
        return Preference.retainPreference(context).getBoolean("FAB_VALUE_SIX", false);
    }

    public static boolean seven(Context context){
        return Preference.retainPreference(context).getBoolean("FAB_VALUE_SEVEN", false);
    }

    /**
     * The four rendering getters follow the same pattern, and RENDERING_ONE alone defaults to
     * true.
     */
    public static boolean renderingOne(Context context){
        return Preference.retainPreference(context).getBoolean("RENDERING_ONE", true);
    }

    public static boolean renderingTwo(Context context){
        return Preference.retainPreference(context).getBoolean("RENDERING_TWO", false);
    }

    public static boolean renderingThree(Context context){
        return Preference.retainPreference(context).getBoolean("RENDERING_THREE", false);
    }

    public static boolean renderingFour(Context context){
        return Preference.retainPreference(context).getBoolean("RENDERING_FOUR", false);
    }

    public static boolean reflow(Context context){
        return Preference.retainPreference(context).getBoolean("REFLOW", true);
    }

    /**
     * Reads SWITCH_IMAGES rather than a key named after the method, so the writer must save under
     * SWITCH_IMAGES.
     */
    public static boolean datSaveMode(Context context){
        return Preference.retainPreference(context).getBoolean("SWITCH_IMAGES", true);
    }

    public static boolean privateMode(Context context){
        return Preference.retainPreference(context).getBoolean("PRIVATE_MODE", false);
    }

    public static boolean js(Context context){
        return Preference.retainPreference(context).getBoolean("SWITCH_JS", true);
    }

    public static boolean desktopMode(Context context){
        return Preference.retainPreference(context).getBoolean("DESKTOP", false);
    }

    public static boolean savePasswords(Context context){
        return Preference.retainPreference(context).getBoolean("SAVE_PASSWORDS", true);
    }

    public static boolean enableLoc(Context context){
        return Preference.retainPreference(context).getBoolean("ENABLE_LOC", true);
    }

    public static boolean enableHistory(Context context){
        return Preference.retainPreference(context).getBoolean("HISTORY_ENABLE", true);
    }

    /**
     * The key is spelled THIRD_PART_COOKIES, and a write under any other spelling is not seen
     * here.
     */
    public static boolean thirdPartyCookies(Context context){
        return Preference.retainPreference(context).getBoolean("THIRD_PART_COOKIES", false);
    }

    public static boolean doNotTrack(Context context){
        return Preference.retainPreference(context).getBoolean("DO_NOT_TRACK", false);
    }

    public static boolean closeTabs(Context context){
        return Preference.retainPreference(context).getBoolean("CLOSE_TABS", false);
    }

    public static boolean facebookDialog(Context context){
        return Preference.retainPreference(context).getBoolean("FB_DIALOG", true);
    }

    public static boolean defaultApp(Context context){
        return Preference.retainPreference(context).getBoolean("DEFAULT_APP", true);
    }

    public static boolean rateApp(Context context){
        return Preference.retainPreference(context).getBoolean("RATE", false);
    }

    public static boolean rateApp2(Context context){
        return Preference.retainPreference(context).getBoolean("RATE_TWO", false);
    }

    /**
     * disableCookies and enableCookies read separate keys with opposite defaults, false and true.
     * Nothing ties them together, so if both are saved as true, both getters return true.
     */
    public static boolean disableCookies(Context context){
        return Preference.retainPreference(context).getBoolean("DISABLE_COOKIES", false);
    }

    public static boolean enableCookies(Context context){
        return Preference.retainPreference(context).getBoolean("ENABLE_COOKIES", true);
    }

    public static boolean enableExcludeThirdParty(Context context){
        return Preference.retainPreference(context).getBoolean("ENABLE_EXCLUDE_THIRD_PARTY", false);
    }

    /**
     * WakeupManager.updateNotificationSystem schedules or cancels its alarm from this flag, so
     * notifications are on by default.
     */
    public static boolean enableNotifications(Context context){
        return Preference.retainPreference(context).getBoolean("ENABLE_NOTIFICATION", true);
    }

    public static boolean removeAds(Context context) {
        return Preference.retainPreference(context).getBoolean("REMOVE_ADS", false);
    }

    public static boolean purchase(Context context){
        return Preference.retainPreference(context).getBoolean("PURCHASE", false);
    }

    public static boolean donation(Context context){
        return Preference.retainPreference(context).getBoolean("DONATION", false);
    }

    public static boolean defaultBookmark(Context context){
        return Preference.retainPreference(context).getBoolean("DEFAULT_BOOKMARK", true);
    }
}

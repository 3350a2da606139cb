/*
 * Thin wrapper over one private SharedPreferences file named sp_data, opened from the Context
 * given to the constructor. Every write opens a fresh editor and finishes with apply, which
 * updates the in-memory map at once and writes to disk in the background, so a read right after a
 * put sees the new value. Every method first checks sp for null and then does nothing or returns a
 * fixed default: an empty string, 0, false, or true for getBooleanTrue.
 */
package com.galtabex.xy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    /**
     * Holds whichever editor the last put created; each put replaces it, so it carries no pending
     * edits between calls.
     */
    public SharedPreferences.Editor editor = null;

    public SharedPreferences sp;

    /**
     * 初始化
     *
     * @param mContext
     */
    public SPUtil(Context mContext) {
        // MODE_PRIVATE limits the file to this app. getSharedPreferences hands back the same
        // instance for the same name within the process.
        sp = mContext.getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    }

    /**
     * 保存字符串，apply方法异步写入
     *
     * @param name
     * @param mString
     */
    public void putString(String name, String mString) {
        if (sp == null) return;
        editor = sp.edit();
        editor.putString(name, mString).apply();

    }

    /**
     * 保存布尔值，apply方法异步写入
     *
     * @param name
     * @param mBoolean
     */
    public void putBoolean(String name, boolean mBoolean) {
        if (sp == null) return;
        editor = sp.edit();
        editor.putBoolean(name, mBoolean).apply();

    }


    /**
     * 保存长整型，apply方法异步写入
     *
     * @param name
     * @param mLong
     */
    public void putLong(String name, Long mLong) {
        if (sp == null) return;
        editor = sp.edit();
        // mLong is a boxed Long and is unboxed here, so it must not be null.
        editor.putLong(name, mLong).apply();
    }

    /**
     * 保存整型，apply方法异步写入
     *
     * @param name
     * @param mInt
     */
    public void putInt(String name, int mInt) {
        if (sp == null) return;
        editor = sp.edit();
        editor.putInt(name, mInt).apply();
    }

    /**
     * 保存字符串，apply方法异步写入
     *
     * @param keyString
     * @param valueString
     */
    public void apply(String keyString, String valueString) {
        // Same effect as putString: stores valueString under keyString.
        if (sp == null) return;
        editor = sp.edit();
        editor.putString(keyString, valueString).apply();

    }

    /**
     * get string
     */
    public String getString(String key) {
        if (sp == null) return "";
        // Absent keys read as an empty string, so callers cannot tell a missing key from a stored
        // empty value.
        return sp.getString(key, "");
    }

    /**
     * get int
     */
    public int getInt(String key) {
        if (sp == null) return 0;
        // A stored 0 and a missing key both return 0.
        return sp.getInt(key, 0);
    }


    /**
     * get boolean
     */
    public boolean getBoolean(String key) {
        if (sp == null) return false;
        return sp.getBoolean(key, false);
    }

    /**
     * get boolean，默认值为true
     */
    public boolean getBooleanTrue(String key) {
        if (sp == null) return true;
        // Same lookup as getBoolean, but a missing key reads as true.
        return sp.getBoolean(key, true);
    }

    /**
     * get long
     */
    public long getLong(String key) {
        if (sp == null) return 0;
        return sp.getLong(key, 0);
    }

    /**
     * 移除key
     */
    public void remove(String key) {
        if (sp == null) return;
        // Uses its own editor rather than the shared field, and apply writes the removal
        // asynchronously.
        sp.edit().remove(key).apply();
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        if (sp == null) return;
        sp.edit().clear().apply();
    }

    /**
     * 清空所有数据
     */
    public void clearApply() {
        if (sp == null) return;
        // Identical to clear: both remove every key in sp_data with apply.
        sp.edit().clear().apply();
    }

}

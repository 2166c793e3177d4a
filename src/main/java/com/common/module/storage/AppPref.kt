/*
 * Wraps two private SharedPreferences files, one for user data and one for app hint data, behind a
 * process-wide instance. initialize must run before getInstance, or the cast in getInstance
 * throws. Writes go through edit, which picks the file and applies asynchronously, and the setter
 * stores the type of the runtime value. Typed reads dispatch on the reified type parameter. Only
 * Int, Boolean, Float, Long and String are handled; any other type throws
 * UnsupportedOperationException. The companion also holds the key names callers use.
 */
package com.common.module.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The context is used only to open the two files and is not kept.
 */
class AppPref(mContext: Context) {
    /**
     * This "user_data" file is read by getValue, written by setValue, and cleared by both clear
     * methods.
     */
    var sharedPreferences: SharedPreferences =
        mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * This hint file is read by getAppValue and written by setAppValue, but cleared only by
     * clearAppData.
     */
    var sharedPreferencesApp: SharedPreferences =
        mContext.getSharedPreferences(PREF_HINT_NAME, Context.MODE_PRIVATE)

    private fun clearAppData() {
        sharedPreferences.edit().clear().apply()
        sharedPreferencesApp.edit().clear().apply()
    }

    private fun clearUserData() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * By default this targets the user file. apply() updates memory at once and writes to disk in
     * the background, so a read right after a set sees the new value.
     */
    private fun edit(isApp: Boolean = false, block: SharedPreferences.Editor.() -> Unit) {
        val editor = if (isApp) sharedPreferencesApp.edit() else sharedPreferences.edit()
        editor.block()
        editor.apply()
    }


    /**
     * Uses the same type dispatch as getValue but works on any SharedPreferences receiver. Because
     * it is a member extension, it can be called only within an AppPref scope.
     */
    inline fun <reified T> SharedPreferences.get(
        key: String,
        defaultValue: T? = null
    ): T? {

        return when (T::class) {
            // A null default becomes 0, false, 0f or 0L, so a missing numeric key returns that
            // value rather than null. Only String can yield null. Reading a key stored under a
            // different type throws ClassCastException.
            Int::class -> getInt(key, (defaultValue as? Int) ?: 0) as T?
            Boolean::class -> getBoolean(key, (defaultValue as? Boolean) ?: false) as T?
            Float::class -> getFloat(key, (defaultValue as? Float) ?: 0.0f) as T?
            Long::class -> getLong(key, (defaultValue as? Long) ?: 0L) as T?
            String::class -> getString(key, defaultValue as? String) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }

    }

    inline fun <reified T> getValue(key: String, defaultValue: T? = null): T? {
        return when (T::class) {
            Int::class -> sharedPreferences.getInt(key, (defaultValue as? Int) ?: 0) as T?
            Boolean::class -> sharedPreferences.getBoolean(
                key,
                (defaultValue as? Boolean) ?: false
            ) as T?

            Float::class -> sharedPreferences.getFloat(
                key,
                (defaultValue as? Float) ?: 0.0f
            ) as T?

            Long::class -> sharedPreferences.getLong(key, (defaultValue as? Long) ?: 0L) as T?
            String::class -> sharedPreferences.getString(key, defaultValue as? String) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }

    }


    /**
     * Mirrors getValue, but reads the hint file instead.
     */
    inline fun <reified T> getAppValue(key: String, defaultValue: T? = null): T? {
        return when (T::class) {
            Int::class -> sharedPreferencesApp.getInt(key, (defaultValue as? Int) ?: 0) as T?
            Boolean::class -> sharedPreferencesApp.getBoolean(
                key,
                (defaultValue as? Boolean) ?: false
            ) as T?

            Float::class -> sharedPreferencesApp.getFloat(
                key,
                (defaultValue as? Float) ?: 0.0f
            ) as T?

            Long::class -> sharedPreferencesApp.getLong(key, (defaultValue as? Long) ?: 0L) as T?
            String::class -> sharedPreferencesApp.getString(key, defaultValue as? String) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }

    }

    /**
     * The stored type follows the runtime value. setValue(CURSOR_SPEED, 5) stores an Int, so
     * reading that key as Long later throws. A null value removes the key, so later reads return
     * the default. A Double throws UnsupportedOperationException.
     */
    fun setValue(key: String, value: Any?) {
        when (value) {
            null -> edit { putString(key, null) }
            is String -> edit { putString(key, value) }
            is Int -> edit { putInt(key, value) }
            is Boolean -> edit { putBoolean(key, value) }
            is Float -> edit { putFloat(key, value) }
            is Long -> edit { putLong(key, value) }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    /**
     * Mirrors setValue but writes to the hint file.
     */
    fun setAppValue(key: String, value: Any?) {
        when (value) {
            null -> edit(true) { putString(key, null) }
            is String -> edit(true) { putString(key, value) }
            is Int -> edit(true) { putInt(key, value) }
            is Boolean -> edit(true) { putBoolean(key, value) }
            is Float -> edit(true) { putFloat(key, value) }
            is Long -> edit(true) { putLong(key, value) }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }


    companion object {
        private const val PREF_NAME = "user_data"
        private const val PREF_HINT_NAME = "app_hint_data"

        private var instance: AppPref? = null


        /**
         * Only the first call creates the instance; contexts passed in later calls are ignored.
         */
        fun initialize(context: Context) {
            if (instance == null) instance = AppPref(context)
        }

        /**
         * Synchronized on the companion object. If initialize has not run, instance is null and
         * the cast throws.
         */
        @Synchronized
        fun getInstance() = instance as AppPref

        /**
         * These are key names only. Whether a value lands in the user file or the hint file
         * depends on which getter or setter the caller uses.
         */
        const val CURSOR_ID = "cursorId"
        const val MOUSE_PAD_ID = "mousePadId"
        const val MOUSEPAD_SIZE = "mousepadSize"
        const val MOUSEPAD_OPACITY = "mousepadOpacity"
        const val CURSOR_SPEED = "cursorSpeed"
        const val LEFT_ARROW = "leftArrow"
        const val RIGHT_ARROW = "rightArrow"
        const val DOWN_ARROW = "downArrow"
        const val IS_PURCHASE_PENDING = "IS_PURCHASE_PENDING"
        const val IS_STATUS_CHANGED = "isStatusChanged"
        const val IS_FROM_PLAY_STORE = "IS_FROM_PLAY_STORE"
        const val REMOVE_ADS_KEY = "REMOVE_ADS_KEY"

        const val EEA_USER_KEY = "EEA_USER"

    }
}

/*
 * Holds the login token in process memory and builds device and app identity for callers.
 */
package com.cloud.app

import android.provider.Settings.Secure
import com.cloud.app.base.BaseApp
import com.cloud.app.base.utils.Constant

class CloudApp : BaseApp() {
    class AppInfo(val deviceCode: String, val appId: Long)

    companion object {
        private var token = ""
        fun getToken() = token
        /**
         * A null value is stored as an empty string.
         */
        fun setToken(value: String?) { token = value ?: "" }
        fun getAppInfo() = AppInfo(Secure.getString(context.contentResolver, Secure.ANDROID_ID), Constant.APP_ID)
    }
}

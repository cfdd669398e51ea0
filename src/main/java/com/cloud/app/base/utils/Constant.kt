/*
 * Holds app-wide constants, including the API base the ad callbacks prefix to report paths and a
 * private WebView cache directory.
 */
package com.cloud.app.base.utils

import android.content.Context
import com.cloud.app.base.BaseApp

object Constant {

    const val BASE_API_URL = "https://api.mall.example"
    const val APP_ID = 10001L
    const val WX_APP_ID = "wx0000000000000000"

    /**
     * web
     */
    object WebView {
        /**
         * 缓存路径
         */
        val CACHE_DIR = BaseApp.context.getDir("cache", Context.MODE_PRIVATE).path
    }
}

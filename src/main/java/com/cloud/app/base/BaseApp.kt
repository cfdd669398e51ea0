/*
 * Exposes the Application as a static context once onCreate has run; reading it earlier throws.
 */
package com.cloud.app.base

import android.app.Application
import android.content.Context

open class BaseApp : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context
    }
}

/*
 * Shows long toasts through BaseApp's context, which onCreate must already have set.
 */
package com.cloud.app.base.utils

import android.widget.Toast
import com.cloud.app.base.BaseApp

object ToastUtil {
    fun showLong(message: String?) = Toast.makeText(BaseApp.context, message, Toast.LENGTH_LONG).show()
}

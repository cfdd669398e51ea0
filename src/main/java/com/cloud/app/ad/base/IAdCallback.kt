/*
 * Contract an ad load uses to report failure, exposure, closing and clicks.
 */
package com.cloud.app.ad.base

interface IAdCallback {
    fun onFail(errorCode: Int?, error: String?)
    fun onExposure(ad: Any?)
    fun onClose(ext: Map<String, Any>?)
    fun onClick()
}

// Stand-in for WeChat's OpenSDK, not served here.
package com.tencent.mm.opensdk.modelbase

abstract class BaseReq

/**
 * No errStr or openId fields here, unlike the SDK's BaseResp.
 */
abstract class BaseResp : java.io.Serializable {
    @JvmField var errCode = 0

    abstract fun getType(): Int

    object ErrCode {
        const val ERR_OK = 0
        const val ERR_USER_CANCEL = -2
        const val ERR_AUTH_DENIED = -4
        const val ERR_UNSUPPORT = -5
    }
}

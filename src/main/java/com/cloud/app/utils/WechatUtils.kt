/*
 * Holds one WeChat API object, which is created and registered with the app's WeChat id when the
 * helper is built. login sends an auth request for the snsapi_userinfo scope. launchMiniProgram
 * stores its handler in a field shared through WXEntryActivity, then sends the launch request.
 */
package com.cloud.app.utils

import android.content.Context
import com.cloud.app.base.utils.Constant
import com.syrovan.mall.app.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.*

class WechatUtils private constructor(context: Context) {
    val wxApi = WXAPIFactory.createWXAPI(context, Constant.WX_APP_ID, true).apply { registerApp(Constant.WX_APP_ID) }

    fun login() = wxApi.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo" })

    fun launchMiniProgram(userName: String?, path: String?, handler: OnMiniProgramHandler) {
        // Only one handler is kept, so a second launch before a reply replaces the first.
        WXEntryActivity.miniProgramHandler = handler
        wxApi.sendReq(WXLaunchMiniProgram.Req().also { it.userName = userName; it.path = path })
    }

    companion object {
        private var instance: WechatUtils? = null

        @JvmStatic
        fun getInstance(context: Context) = instance ?: WechatUtils(context).also { instance = it }

        fun interface OnMiniProgramHandler {
            fun onResult(value: String?)
        }
    }
}

// Stand-in for WeChat's OpenSDK, not served here.
package com.tencent.mm.opensdk.openapi

import android.content.*
import com.tencent.mm.opensdk.modelbase.*

interface IWXAPIEventHandler {
    fun onReq(req: BaseReq)
    fun onResp(resp: BaseResp)
}

interface IWXAPI {
    fun registerApp(appId: String): Boolean
    fun sendReq(req: BaseReq): Boolean
    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean
}

/** Keeps sent requests; WeChat answers in the extra resp. */
object WXAPIFactory : IWXAPI {
    val sent = mutableListOf<BaseReq>()

    fun createWXAPI(context: Context, appId: String, checkSignature: Boolean): IWXAPI = this

    override fun registerApp(appId: String) = true

    /**
     * Only records the request and returns true. The real SDK hands the request to WeChat.
     */
    override fun sendReq(req: BaseReq) = sent.add(req)

    override fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean {
        handler.onResp(intent.getSerializableExtra("resp") as BaseResp? ?: return false)
        return true
    }
}

// Stand-in for WeChat's OpenSDK, not served here.
package com.tencent.mm.opensdk.modelmsg

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.*

class SendAuth {
    // Lacks the SDK's state field.
    class Req : BaseReq() {
        var scope: String? = null
    }

    class Resp : BaseResp() {
        @JvmField var code: String? = null
        override fun getType() = ConstantsAPI.COMMAND_SENDAUTH
    }
}

// Stand-in for WeChat's OpenSDK, not served here.
package com.tencent.mm.opensdk.modelbiz

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.*

class WXLaunchMiniProgram {
    // Lacks the SDK's miniprogramType field.
    class Req : BaseReq() {
        var userName: String? = null
        var path: String? = null
    }

    class Resp : BaseResp() {
        @JvmField var extMsg: String? = null
        override fun getType() = ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM
    }
}

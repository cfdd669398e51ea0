// Stand-in for the ad network's SDK, not rebuilt here: a placeholder ad.
package com.cloud.app.ad

import android.graphics.Color
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.*
import com.cloud.app.ad.base.IAdCallback

object AdNetwork {
    fun load(container: ViewGroup, slotId: String?, kind: String, callback: IAdCallback) {
        if (slotId.isNullOrBlank()) return if (kind == "banner") callback.onFail(-1, "Ad slot id is empty") else callback.onClose(mapOf("errorCode" to -1))
        val ad = FrameLayout(container.context)
        ad.setBackgroundColor(if (kind == "banner") Color.YELLOW else Color.CYAN)
        ad.addView(Button(container.context).apply { text = "Close" }, WRAP_CONTENT, WRAP_CONTENT)
        ad.getChildAt(0).setOnClickListener { container.removeView(ad); callback.onClose(mapOf("slotId" to slotId)) }
        container.addView(ad)
        callback.onExposure(mapOf("slotId" to slotId, "kind" to kind))
    }
}

/*
 * Robolectric tests that start MainActivity and drive it through auth broadcasts, WXEntryActivity
 * launches, direct calls to the Dart handler and ad views built by the factories. Reports are read
 * from a MockWebServer, and Dart calls from the messenger's invoked list. Each test gets a fresh
 * activity, but the server, CloudApp's token and WXAPIFactory.sent persist across tests.
 */
package com.syrovan.mall.app

import android.content.Intent
import android.provider.Settings.Secure
import android.view.ViewGroup
import com.cloud.app.CloudApp
import com.cloud.app.base.utils.Constant
import com.syrovan.mall.app.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory.sent
import io.flutter.plugin.common.*
import okhttp3.mockwebserver.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.*
import java.io.File
import java.util.concurrent.TimeUnit.SECONDS
import javax.net.ssl.SSLContext

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val engine = activity.flutterEngine!!
    private val dart = engine.binaryMessenger

    /**
     * Idling the main looper delivers the broadcast before the caller's asserts run.
     */
    private fun auth(intent: Intent) = activity.sendBroadcast(intent.setAction("com.syrovan.mall.app.APP_AUTH")).also { ShadowLooper.idleMainLooper() }

    private fun wechat(resp: BaseResp) = Robolectric.buildActivity(WXEntryActivity::class.java, Intent().putExtra("resp", resp)).setup().get()

    /**
     * Every result.success reply is appended to the returned list, including late ones from
     * launchMiniProgram. notImplemented adds nothing.
     */
    private fun dartCall(method: String, args: Any? = null) = mutableListOf<Any?>().also { dart.handlers["wechat_plugs"]!!.onMethodCall(MethodCall(method, args), it::add) }

    private fun adView(type: String, slotId: String): ViewGroup {
        Secure.putString(activity.contentResolver, Secure.ANDROID_ID, "dev1")
        return engine.registry.factories[type]!!.create(activity, 7, mapOf("slotId" to slotId)).getView() as ViewGroup
    }

    /**
     * Waits up to 9 seconds for the next request. A timeout yields null, and !! then fails the
     * test.
     */
    private fun report() = server.takeRequest(9, SECONDS)!!.run { "$path ${listOf("token", "device_code", "app_id").map(::getHeader)} ${body.readUtf8()}" }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun startAttachesWechatAndAdViews() = assertEquals(setOf("AdBannerView", "AdFeedView", "wechat_plugs"), engine.registry.factories.keys + dart.handlers.keys)

    @Test
    fun authKeepsTokenOrToastsFailure() {
        auth(Intent().putExtra("code", 0).putExtra("token", "t1"))
        assertEquals("t1", CloudApp.getToken())
        auth(Intent().putExtra("message", "denied"))
        assertEquals("denied", toast())
    }

    @Test
    fun webCacheDirIsPrivate() = assertTrue(File(Constant.WebView.CACHE_DIR).run { isDirectory && path.startsWith(activity.dataDir.path) })

    @Test
    fun loginCodeReachesDart() {
        dartCall("login")
        assertTrue(sent.last() is SendAuth.Req)
        // The response code arrives padded. Dart must receive it trimmed, and the entry activity
        // must finish.
        assertTrue(wechat(SendAuth.Resp().apply { code = " abc " }).isFinishing)
        assertEquals(Triple("wechat_plugs", "onWeiXinLogin", mapOf("code" to "abc")), dart.invoked.last())
    }

    @Test
    fun miniProgramAnswersOnce() {
        val answers = dartCall("launchMiniProgram", mapOf("userName" to "gh_1", "path" to "pay"))
        // The first reply reaches Dart without finishing the entry activity. The second reply must
        // add no further answer.
        assertFalse(wechat(WXLaunchMiniProgram.Resp().apply { extMsg = "paid" }).isFinishing)
        wechat(WXLaunchMiniProgram.Resp())
        assertEquals(listOf("paid"), answers)
    }

    @Test
    fun shareAndCancelToast() {
        wechat(object : BaseResp() { override fun getType() = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX })
        assertEquals("分享成功", toast())
        assertTrue(wechat(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }).isFinishing)
        assertEquals("发送取消", toast())
    }

    @Test
    fun bannerReportsAndCloses() {
        auth(Intent().putExtra("code", 0).putExtra("token", "t2"))
        val view = adView("AdBannerView", "b1")
        // The body's data is the exposure map that AdNetwork.load passes, as a JSON string.
        assertEquals("""/api/ad/data/report [t2, dev1, 10001] {"isEncrypt":false,"data":"{\"slotId\":\"b1\",\"kind\":\"banner\"}"}""", report())
        (view.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Consumes the report that the Close click triggers, so the destroy call can be checked
        // next.
        report()
        assertEquals(Triple("AdBannerView_7", "destroy", null), dart.invoked.last())
        // A blank slot id makes AdNetwork.load fail the banner, and its message must appear as a
        // toast.
        adView("AdBannerView", " ")
        assertEquals("Ad slot id is empty", toast())
    }

    @Test
    fun feedErrorReportsWithoutDestroy() {
        adView("AdFeedView", "f1")
        assertTrue(report().contains("feed"))
        // An empty slot id makes AdNetwork.load close the feed with errorCode -1, and that close
        // must be reported.
        adView("AdFeedView", "")
        assertTrue(report().contains("errorCode"))
        assertTrue(dart.invoked.isEmpty())
    }

    companion object {
        private val server = MockWebServer().apply {
            useHttps(SSLContext.getDefault().socketFactory, false)
            (dispatcher as QueueDispatcher).setFailFast(true)
            // Started once and shared by all tests, so a request one test leaves unread is taken
            // by the next report().
            start(443)
        }
    }
}

/*
 * Receives WeChat OpenSDK responses and routes them to the app. The intent from creation or
 * onNewIntent goes to the shared IWXAPI, which calls back onResp. A successful login sends the
 * auth code to Flutter over the WechatPlugs channel. A successful mini-program launch passes
 * extMsg to the static, one-shot miniProgramHandler. A share result or an error code shows a toast
 * before the activity closes.
 */
package com.syrovan.mall.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cloud.app.flutter.plugs.WechatPlugs;
import com.cloud.app.utils.WechatUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;
    /**
     * Public and static so that code starting a mini program can register it; onResp sets it back
     * to null after delivering one result.
     */
    public static WechatUtils.Companion.OnMiniProgramHandler miniProgramHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If getting the API or handling the intent throws, the error is only printed and the
        // activity is not finished.
        try {
            api = WechatUtils.getInstance(getApplicationContext()).getWxApi();
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH: {
                        Map map = new HashMap(1);
                        // The code is trimmed and becomes the only entry of the map passed to
                        // onWeiXinLogin.
                        map.put("code", ((SendAuth.Resp) baseResp).code.trim());
                        MethodChannel methodChannel = WechatPlugs.Companion.getChannel();
                        // When no channel is available the code is dropped, but the activity still
                        // finishes.
                        if(methodChannel != null) {
                            methodChannel.invokeMethod("onWeiXinLogin", map);
                        }
                        finish();
                        break;
                    }
                    case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM: {
                        if(miniProgramHandler != null) {
                            //微信小程序回调
                            miniProgramHandler.onResult(((WXLaunchMiniProgram.Resp) baseResp).extMsg);
                            miniProgramHandler = null;
                        }
                        break;
                    }
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {
                        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    }
                    // Other successful response types close the activity without notifying anyone.
                    default:
                        finish();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "发送取消", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "发送被拒绝", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Toast.makeText(this, "不支持错误", Toast.LENGTH_LONG).show();
                finish();
                break;
            // Error codes not listed above close the activity without a toast.
            default:
                finish();
                break;
        }
    }


}

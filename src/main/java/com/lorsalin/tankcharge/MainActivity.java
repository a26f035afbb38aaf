/*
 * Hosts the Egret game and bridges it to the ad wrappers. onCreate requests runtime permissions on
 * Android 6 and later and creates the native runtime. It stops early if OpenGL ES 2.0 is missing
 * or startup fails; otherwise it initializes the Mimo SDK, registers the "sendToNative" interface
 * and shows the game view. Only then does it build the banner, interstitial and video wrappers,
 * each given this activity and the runtime. JavaScript sends JSON whose "nTag" picks a wrapper or
 * asks for the system language, and replies go back on "sendToJS". Pause, resume and the back key
 * are forwarded to the runtime.
 */
package com.lorsalin.tankcharge;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

import java.util.Locale;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * EgretNativeAndroid用来在Android上启动、运行白鹭游戏。
     * 您可以调用它提供的方法、属性完成启动游戏、暂停游戏、恢复游戏等操作。
     * EgretNativeAndroid is using to run your egret game on Android.
     * You could call it's methods, properties to start, pause or resume your game.
     */
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Created in onCreate and used by the lifecycle methods and the JavaScript bridge.
     */
    private EgretNativeAndroid nativeAndroid;
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_TOKEN = "fake_app_token";
    /**
     * Assigned at the end of onCreate, after the game view is set.
     */
    private BannerClass bnClass = null;
    private InnerClass inClass = null;
    private ViodeClass vdClass = null;

    /**
     * 使用您自己的app_id和app_token进行sdk初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String manifestUrl = "http://tool.egret-labs.org/Weiduan/game/index.html";

        // Permissions are checked at runtime only from Android 6. If any of the three is not
        // granted, all three are requested together with request code 0.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET}, 0);
            }
        }

        /**
         * 创建一个EgretNativeAndroid对象。
         * Create an EgretNativeAndroid instance.
         */
        this.nativeAndroid = new EgretNativeAndroid(this);

        /**
         * 检测设备是否支持OpenGL ES2.0。
         * Check if the device can run on OpenGL ES2.0。
         * 如果不支持，则显示提示信息后直接返回。
         */
        if (!this.nativeAndroid.checkGlEsVersion()) {
            // Returning here skips the SDK setup, the game view and the ad objects.
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        //sdk初始化
        MimoSdk.init(this, APP_ID, APP_KEY, APP_TOKEN, new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {

            }

            @Override
            public void onSdkInitFailed() {

            }
        });

        /**
         * 设置运行参数。
         * Set runtime options.
         */
        this.nativeAndroid.config.showFPS = false;
        this.nativeAndroid.config.fpsLogTime = 60;
        this.nativeAndroid.config.disableNativeRender = false;
        this.nativeAndroid.config.clearCache = false;
        this.nativeAndroid.config.loadingTimeout = 0;

        /**
         * 设置与EgretJS的外部接口。
         * 通过接口您可以在JavaScript中与原生层交互数据。
         * Set external interface for EgretJS.
         * You can exchange data between the JavaScript and the native sides through the interface.
         */
        this.setExternalInterfaces();

        /**
         * 启动原生支持，并传递游戏入口的url地址。
         * Start game with the url of the game entry.
         */
        if (!this.nativeAndroid.initialize(manifestUrl)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        /** 添加白鹭视图 */
        this.setContentView(this.nativeAndroid.getRootFrameLayout());

        // The wrappers are set up after setContentView so the layer each adds with addContentView
        // sits above the game's root layout.
        bnClass = new BannerClass();
        bnClass.setAdParamFunc(MainActivity.this, this.nativeAndroid);

        inClass = new InnerClass();
        inClass.setAdParamFunc(MainActivity.this, this.nativeAndroid);

        // ViodeClass overrides setAdParamFunc and adds no layer, since its worker needs no
        // container.
        vdClass=new ViodeClass();
        vdClass.setAdParamFunc(MainActivity.this,this.nativeAndroid);


    }

    @Override
    protected void onPause() {
        super.onPause();
        /** 建议在这里暂停游戏。*/
        /** It is recommanded to pause the game here. */
        this.nativeAndroid.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /** 在这里恢复游戏 */
        /** Resume the game here */
        this.nativeAndroid.resume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // exitGame sends an exit event to the game, and the key event still goes on to the default
        // Activity handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /**
             * 在游戏中，建议不要直接结束进程，而是后台，以避免误操作。
             * 调用exitGame方法会发送游戏退出事件给游戏内。
             *
             * You'd better not kill process, send it to background instead.
             * exitGame method will send a ExitEvent to the game.
             */
            this.nativeAndroid.exitGame();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置与EgretJS的外部接口。通过接口您可以在JavaScript中与原生层交互数据。
     * Set external interface for EgretJS. You can exchange data between the JavaScript and the native sides through the interface.
     */
    private void setExternalInterfaces() {
        /**
         * "sendToNative"是一个JavaScript发起的外部接口调用名称。在JavaScript中调用
         * egret.ExternalInterface.call("sendToNative", value);
         * 即可执行此接口。
         *
         * "sendToNative" is the name of the external interface called by the JavaScript side. It can be called in JavaScript with:
         * egret.ExternalInterface.call("sendToNative", value);
         */
        this.nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            // The message must be a JSON object with an "nTag" key; malformed text or a missing
            // key raises JSONException, shown as a toast. Unknown tags are ignored. For example
            // {"nTag":"inner","nType":2} goes to inClass.playAdFunc, which calls doShowAdFunc.
            @Override
            public void callback(String message) {
                /**
                 * 根据nTag把请求交给对应的广告对象，或把系统语言通过"sendToJS"传回JavaScript。
                 * Dispatches the request by nTag to the ad objects, or sends the system language back through "sendToJS".
                 */
                JSONObject jsonObject = null;
                String nTag = null;
                try {
                    jsonObject = new JSONObject(message);
                    nTag = jsonObject.get("nTag").toString();
                    if (nTag.equals("banner")) {
                        bnClass.playAdFunc(jsonObject);
                    } else if (nTag.equals("inner")) {
                        inClass.playAdFunc(jsonObject);
                    } else if (nTag.equals("viode")) {
                        vdClass.playAdFunc(jsonObject);
                    }else if(nTag.equals("language")){
                        // The reply is a plain comma-separated string, for example "language,en"
                        // on an English device.
                        String l=Locale.getDefault().getLanguage();
                        nativeAndroid.callExternalInterface("sendToJS", "language,"+l);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendMakeTxt(e.getMessage());
                }
            }
        });
    }

    /**
     * Shows a long toast on this activity; used for bridge parse errors.
     */
    private void sendMakeTxt(String text) {
        Toast.makeText(MainActivity.this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Bridges a JavaScript game layer and a platform SDK through static methods and shared static
 * state. JavaScript gets its results back via ExportJavaFunction.CallBackToJS, and each such call
 * is posted to the UI thread of mainActivity. doLogin works as a small state machine driven by the
 * isInitPlatform, isSignIning and isSignInSuc flags, handing work to the MainActivity stored by
 * setMainActivity. pay and glideLoadImg turn JSON or a URL into an SDK request and report back
 * asynchronously. Both mainActivity and mactivity must be set before the methods that use them are
 * called.
 */
package demo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.payment.callback.PayResultCallback;
import com.meta.android.mpg.payment.model.PayInfo;
import com.zhys.xcxy.meta.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSdkUtil {
    public static View adRootView;
    public static ViewGroup mAdContainer;

    public static Activity mainActivity;
    private static MainActivity mactivity;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    public static String LOG_TAG = "ttad";

    public static String appKey = "YOUR_APP_KEY";


    /**
     * initAD needs this flag, hasInitADSDK and isInitPlatform to be true, and isInitAd to be
     * false, before it does anything.
     */
    public static boolean isInitConfig = false;
    public static boolean hasInitADSDK = false;


    /**
     * doLogin reads this flag and isSignInSuc to decide whether to start a login, wait, or report
     * success.
     */
    public static boolean isSignIning = false;


    public static boolean isSignInSuc = false;



    public static boolean isInitAd = false;


    public static boolean isInitPlatform = false;


    public static boolean gameSplashSwitch = true;


    /**
     * AgreePrivacy sets this to true, and no shown method sets it back to false.
     */
    public static boolean isAgreePrivacy = false;
    public static void AgreePrivacy()
    {
        isAgreePrivacy = true;
    }
    public static void initAD(){
        // The booleans are joined with no separators, so for example all flags ready gives "initAD
        // truetruetruetrue", where the third value is the negation of isInitAd.
        printStatusMsg("initAD "+isInitConfig + hasInitADSDK +!isInitAd +isInitPlatform);
        if(isInitConfig && hasInitADSDK && !isInitAd && isInitPlatform){
            // Setting isInitAd before posting makes later calls fail the guard, so the posted
            // block runs at most once.
            isInitAd = true;
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
    public static void loadVideoAd(){
        // Despite the name, this shows the rewarded video through its singleton rather than only
        // loading it.
        RewardVideo.Instance().show();
    }
    public static void showSystemInsert(){
        SystemInsert.Instance().show();
    }

    public static void showInsertVideo(){
        AllScreenVideo.Instance().show();
    }

    public static void initView() {
        // Inflating with a null root means the layout's own root params are not applied; the
        // params built below are used instead.
        adRootView = LayoutInflater.from(mainActivity.getApplicationContext()).inflate(R.layout.banner_express, null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Full width and wrapped height, pinned to the top-left over the existing content.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        mainActivity.addContentView(adRootView, params);
        // This is null if the inflated layout has no view with this id.
        mAdContainer = adRootView.findViewById(R.id.express_container);
        adRootView.invalidate();
    }

    public static void setMainActivity(MainActivity activity){
        // Only mactivity is set here; mainActivity is a separate field that must be assigned
        // elsewhere.
        mactivity = activity;
    }

    //登录
    public static void doLogin()
    {
        printStatusMsg("doLogin  " + DeviceIdUtil.playerId + " " + DeviceIdUtil.token );
        printStatusMsg("doLogin1 " + isInitPlatform + " " + isSignIning + " " + isSignInSuc);
        // If no branch matches, nothing happens. Example: initialized, not signing in, not signed
        // in, and both playerId and token present.
        if(!isInitPlatform && mactivity != null)//未初始化，则初始化
        {

            mactivity.init233SDK();
        }
        else if(isInitPlatform && !isSignIning && mactivity != null && !isSignInSuc
                && (DeviceIdUtil.playerId == null || DeviceIdUtil.token == null))//初始化后，且不在登录中，则开始登录
        {
            mactivity.doLogin1();
        }
        else if(isInitPlatform && !isSignIning &&  isSignInSuc)//登录后，返回登录成功
        {
            // This branch does not check mactivity, but it does need mainActivity to be non-null.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "appLoginCallBack", "1");
                }
            });
        }
    }

    public static void pay(String jsonStr) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    printStatusMsg("jsonStr:" + jsonStr);
                    // getString returns numbers as text, so {"price":600} gives "600" and then
                    // 600. A missing key throws JSONException, and "6.00" makes parseInt throw.
                    // Both are caught below, and JavaScript then gets no callback.
                    JSONObject data = new JSONObject(jsonStr);
                    PayInfo payInfo = new PayInfo.Builder()
                            .setCpOrderId(data.getString("cpOrderId"))
                            .setProductCode(data.getString("productCode"))
                            .setProductName(data.getString("productName"))
                            .setPrice(Integer.parseInt(data.getString("price")))
                            .setProductCount(Integer.parseInt(data.getString("productCount")))
                            .setCpExtra(data.getString("cpExtra"))
                            .build();
                    MetaApi.pay(mainActivity, payInfo, new PayResultCallback() {
                        @Override
                        public void onPayResult(int errorCode, String errorMsg) {
                            // Only a failure reaches JavaScript, as payFail followed by
                            // payComplete, both with "0". A success sends nothing from here.
                            if (errorCode == 0) {
                                printStatusMsg("支付成功");
                            } else {
                                printStatusMsg("支付失败");
                                ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "payFail", "0");
                                ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "payComplete", "0");
                            }
                        }
                    });
                } catch (Exception e) {
                    printStatusMsg("jsonStr error：");
                }
            }
        });
    }

    public static void printStatusMsg(String str){
    }

    public static void CreateInteractionAd(){

    }

    public static void glideLoadImg(String baseUrl){
        // Only a successful load reaches JavaScript. This target overrides no failure handler, so
        // a bad URL produces no callback.
        Glide.with(mainActivity.getApplicationContext())
                .asBitmap()
                .load(baseUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        String baseStr = bitmapToBase64(resource);
                        // If encoding returned null, put with a null value leaves "baseStr" out of
                        // the object.
                        final JSONObject obj = new JSONObject();
                        try {
                            obj.put("url", baseUrl);
                            obj.put("baseStr", baseStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "glideLoadImgCallBack", obj.toString());
                            }
                        });

                    }

                    // Nothing is held after onResourceReady, because the bitmap has already been
                    // encoded there.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * Bitmap转Base64字符串
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 is the maximum JPEG quality. Any transparency in the bitmap is lost
                // in JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Reading after close still works, because closing a ByteArrayOutputStream does
                // not discard its buffer.
                byte[] bitmapBytes = baos.toByteArray();
                // DEFAULT inserts line breaks into the output. A null bitmap skips this block and
                // returns null.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}

/*
 * Records itself as a static singleton in onCreate and then initializes the Kakao SDK with an
 * adapter whose application config reads that singleton back. getGlobalApplicationContext
 * therefore throws until onCreate has set the instance. Apart from the SDK setup, the class stores
 * process-wide values through plain getters and setters: an integer state, an ad flag, a market
 * URL string and sixteen string slots selected by an index from 0 to 15. onCreate resets the
 * state, flag and URL, while the string slots start as null.
 */
package com.norneren.got7m.got7m;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.android.volley.toolbox.ImageLoader;
import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;

public class MyApplication extends MultiDexApplication {
    /**
     * volatile, so any thread reading the instance sees the assignment made in onCreate.
     */
    private static volatile MyApplication instance = null;

    private ImageLoader imageLoader;
    private int state;

    /**
     * Sixteen slots addressed by index 0 to 15 through setTab_Mon_MainTitle and
     * getTab_Mon_MainTitle. Each slot is null until it is set.
     */
    private String strTapValue_0,strTapValue_1,strTapValue_2,strTapValue_3,strTapValue_4,strTapValue_5,strTapValue_6,strTapValue_7,
            strTapValue_8,strTapValue_9,strTapValue_10,strTapValue_11,strTapValue_12,strTapValue_13,strTapValue_14,strTapValue_15;

    private int g_nSelVideoPlay;

    // 광고 체크
    private boolean g_bAdCheck;
    // 마켓 URL
    private String  g_strMarketUrl;

    /**
     * Supplies the Kakao SDK's session and application configuration. It is handed to
     * KakaoSDK.init in onCreate.
     */
    private static class KakaoSDKAdapter extends KakaoAdapter {
        /**
         * Session Config에 대해서는 default값이 존재한다.
         * 필요한 상황에서만 override해서 사용하면 됨.
         * @return Session 설정값.
         */
        @Override
        public ISessionConfig getSessionConfig() {
            return new ISessionConfig() {
                @Override
                public AuthType[] getAuthTypes() {
                    return new AuthType[] {AuthType.KAKAO_LOGIN_ALL};
                }

                @Override
                public boolean isUsingWebviewTimer() {
                    return false;
                }

                @Override
                public boolean isSecureMode() {
                    return false;
                }

                @Override
                public ApprovalType getApprovalType() {
                    return ApprovalType.INDIVIDUAL;
                }

                @Override
                public boolean isSaveFormData() {
                    return true;
                }
            };
        }

        @Override
        public IApplicationConfig getApplicationConfig() {
            return new IApplicationConfig() {
                @Override
                public Context getApplicationContext() {
                    // Resolves the context lazily through the singleton. onCreate sets the
                    // singleton before KakaoSDK.init, so this call does not throw during
                    // initialization.
                    return MyApplication.getGlobalApplicationContext();
                }
            };
        }
    }

    /**
     * singleton 애플리케이션 객체를 얻는다.
     * @return singleton 애플리케이션 객체
     */
    public static MyApplication getGlobalApplicationContext() {
        // The instance is null before onCreate runs and after onTerminate, and callers then get an
        // IllegalStateException instead of null.
        if(instance == null)
            throw new IllegalStateException("this application does not inherit com.kakao.GlobalApplication");
        return instance;
    }

    @Override
    public void onCreate() {
        state = 0;
        g_bAdCheck = false;
        g_strMarketUrl = "";

        super.onCreate();
        // Must come before KakaoSDK.init, because the adapter's getApplicationContext goes through
        // getGlobalApplicationContext, which throws while the instance is null.
        instance = this;
        KakaoSDK.init(new KakaoSDKAdapter());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on production devices, so in practice the instance
        // stays set for the life of the process.
        instance = null;
    }

    /**
     * Accepts any integer with no range check, and onCreate resets it to 0.
     */
    public void setState(int value){
        state = value;
    }

    public int getState(){
        return state;
    }

    public void setAdCheck(boolean check){
        g_bAdCheck = check;
    }

    public boolean getAdCheck(){
        return g_bAdCheck;
    }

    /**
     * Stored as given with no validation, so null is accepted. The value starts as an empty string
     * after onCreate.
     */
    public void setMarketUrl(String url)
    {
        g_strMarketUrl = url;
    }

    public String getMarketUrl()
    {
        return g_strMarketUrl;
    }

    public void setTab_Mon_MainTitle(String value, int Num){

        // An index outside 0 to 15 matches no case, so the value is dropped without any error.
        switch(Num)
        {
            case 0:
                strTapValue_0 = value;
                break;
            case 1:
                strTapValue_1 = value;
                break;
            case 2:
                strTapValue_2 = value;
                break;
            case 3:
                strTapValue_3 = value;
                break;
            case 4:
                strTapValue_4 = value;
                break;
            case 5:
                strTapValue_5 = value;
                break;
            case 6:
                strTapValue_6 = value;
                break;
            case 7:
                strTapValue_7 = value;
                break;
            case 8:
                strTapValue_8 = value;
                break;
            case 9:
                strTapValue_9 = value;
                break;
            case 10:
                strTapValue_10 = value;
                break;
            case 11:
                strTapValue_11 = value;
                break;
            case 12:
                strTapValue_12 = value;
                break;
            case 13:
                strTapValue_13 = value;
                break;
            case 14:
                strTapValue_14 = value;
                break;
            case 15:
                strTapValue_15 = value;
                break;
        }
    }

    public String getTab_Mon_MainTitle(int Num){

        // For example, Num 3 returns strTapValue_3. An index outside the range, such as 16 or -1,
        // falls through to the return of slot 0, which is null if it was never set.
        switch(Num)
        {
            case 0:
                return strTapValue_0;

            case 1:
                return strTapValue_1;

            case 2:
                return strTapValue_2;

            case 3:
                return strTapValue_3;

            case 4:
                return strTapValue_4;

            case 5:
                return strTapValue_5;

            case 6:
                return strTapValue_6;

            case 7:
                return strTapValue_7;

            case 8:
                return strTapValue_8;

            case 9:
                return strTapValue_9;

            case 10:
                return strTapValue_10;

            case 11:
                return strTapValue_11;

            case 12:
                return strTapValue_12;

            case 13:
                return strTapValue_13;

            case 14:
                return strTapValue_14;

            case 15:
                return strTapValue_15;

        }
        return strTapValue_0;
    }
}

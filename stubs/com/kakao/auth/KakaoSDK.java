// Stand-in for the Kakao SDK's KakaoSDK (a sign-in service no registry here serves): init keeps the
// adapter; no session is ever opened.
package com.kakao.auth;

public final class KakaoSDK {
    private static KakaoAdapter adapter;

    public static void init(KakaoAdapter kakaoAdapter) {
        adapter = kakaoAdapter;
    }
}

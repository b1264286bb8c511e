// Stand-in for the Kakao SDK's KakaoLinkResponse: the answer to a link sent to KakaoTalk.
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}

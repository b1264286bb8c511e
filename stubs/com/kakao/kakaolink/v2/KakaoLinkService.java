// Stand-in for the Kakao SDK's KakaoLinkService (a messaging service no registry here serves):
// sendDefault hands the template's content as JSON to the KakaoTalk app when it is installed.
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.content.Intent;

import com.kakao.message.template.FeedTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import java.util.Map;

public class KakaoLinkService {
    private static final KakaoLinkService instance = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return instance;
    }

    /**
     * serverCallbackArgs is ignored and no Kakao server is contacted, unlike the real service.
     */
    public void sendDefault(Context context, FeedTemplate template, Map<String, String> serverCallbackArgs,
                            ResponseCallback<KakaoLinkResponse> callback) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage("com.kakao.talk")
                .putExtra(Intent.EXTRA_TEXT, template.toJSONObject().toString());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            callback.onFailure(new ErrorResult("카카오톡이 설치되어 있지 않습니다."));
            return;
        }
        context.startActivity(intent);
        callback.onSuccess(new KakaoLinkResponse());
    }
}

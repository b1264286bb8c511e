package com.norneren.got7m.got7m.kakao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 카카오스토리의 글쓰기 인텐트(storylink://posting)를 만들고 연다.
 */
public class StoryLink {
    private static final String STORY_LINK_URL = "storylink://posting";
    private static final String API_VERSION = "1.0";

    private final Context context;

    private StoryLink(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new instance; nothing is cached.
     */
    public static StoryLink getLink(Context context) {
        return new StoryLink(context);
    }

    /** 글쓰기 인텐트를 받을 액티비티(카카오스토리)가 있는지 */
    public boolean isAvailableIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse(STORY_LINK_URL));
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public void openKakaoLink(Activity activity, String post, String appId, String appVer, String appName,
                              String encoding, Map<String, Object> urlInfoAndroid) {
        try {
            // Each value is URL-encoded with the given charset, so spaces and & stay inside their
            // parameter. urlinfo is the map serialized as a JSON object string.
            String url = STORY_LINK_URL
                    + "?post=" + URLEncoder.encode(post, encoding)
                    + "&appid=" + URLEncoder.encode(appId, encoding)
                    + "&appver=" + URLEncoder.encode(appVer, encoding)
                    + "&apiver=" + URLEncoder.encode(API_VERSION, encoding)
                    + "&appname=" + URLEncoder.encode(appName, encoding)
                    + "&urlinfo=" + URLEncoder.encode(new JSONObject(urlInfoAndroid).toString(), encoding);
            activity.startActivity(new Intent(Intent.ACTION_SEND, Uri.parse(url)));
        } catch (UnsupportedEncodingException e) {
            // Only an unsupported charset name is caught: a stack trace is printed and nothing is
            // started.
            e.printStackTrace();
        }
    }
}

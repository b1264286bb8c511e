/*
 * Wraps Toast.makeText and show in one static call, using the caller's text and duration.
 */
package com.norneren.got7m.got7m.kakao;

import android.content.Context;
import android.widget.Toast;

public class KakaoToast {

    /** 토스트를 만들어 바로 보여 준다. */
    public static void makeToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}

/*
 * Static helpers. One decodes Base64 into a string and cryptoCode passes its input through. The
 * third reads the app's version name, giving "" if the package manager can't find this package.
 */
package com.norneren.got7m.got7m;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

public class Util {

    public static String getBase64decode(String content) {
        return new String(Base64.decode(content, Base64.DEFAULT));
    }

    /** 숨겨 둔 문자열은 여기서 풀지 않는다: 받은 값을 그대로 돌려준다. */
    public static String cryptoCode(String content) {
        return content;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

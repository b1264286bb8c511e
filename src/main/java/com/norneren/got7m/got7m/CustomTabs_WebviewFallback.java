/*
 * Fallback for when Custom Tabs cannot open a URI: it starts the in-app web view activity with the
 * URI's text in the extra.url extra.
 */
package com.norneren.got7m.got7m;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CustomTabs_WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, CustomTabs_WebviewActivity.class);
        intent.putExtra("extra.url", uri.toString());
        activity.startActivity(intent);
    }
}

// Stand-in for the Kakao SDK's IApplicationConfig: the application context the SDK works in.
package com.kakao.auth;

import android.content.Context;

public interface IApplicationConfig {
    Context getApplicationContext();
}

// Stand-in for the Kakao SDK's AuthType (a sign-in service no registry here serves).
package com.kakao.auth;

public enum AuthType {
    KAKAO_LOGIN_ALL
}

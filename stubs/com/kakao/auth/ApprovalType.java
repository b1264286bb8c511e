// Stand-in for the Kakao SDK's ApprovalType (a sign-in service no registry here serves).
package com.kakao.auth;

public enum ApprovalType {
    INDIVIDUAL
}

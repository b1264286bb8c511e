// Stand-in for the Kakao SDK's LinkObject: the addresses a feed's content or button opens.
package com.kakao.message.template;

public class LinkObject {
    String webUrl;
    String mobileWebUrl;
    String androidExecutionParams;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final LinkObject link = new LinkObject();

        public Builder setWebUrl(String webUrl) {
            link.webUrl = webUrl;
            return this;
        }

        public Builder setMobileWebUrl(String mobileWebUrl) {
            link.mobileWebUrl = mobileWebUrl;
            return this;
        }

        public Builder setAndroidExecutionParams(String androidExecutionParams) {
            link.androidExecutionParams = androidExecutionParams;
            return this;
        }

        public LinkObject build() {
            return link;
        }
    }
}

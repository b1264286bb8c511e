// Stand-in for the Kakao SDK's FeedTemplate: a content and its buttons, written out as JSON for
// KakaoLinkService.
package com.kakao.message.template;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FeedTemplate {
    private final ContentObject content;
    private final List<ButtonObject> buttons = new ArrayList<>();

    private FeedTemplate(ContentObject content) {
        this.content = content;
    }

    public static Builder newBuilder(ContentObject content) {
        return new Builder(new FeedTemplate(content));
    }

    public JSONObject toJSONObject() {
        try {
            JSONArray buttonArray = new JSONArray();
            for (ButtonObject button : buttons) {
                buttonArray.put(new JSONObject().put("title", button.title).put("link", link(button.link)));
            }
            return new JSONObject()
                    .put("title", content.title)
                    .put("image_url", content.imageUrl)
                    .put("description", content.description)
                    .put("link", link(content.link))
                    .put("buttons", buttonArray);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject link(LinkObject link) throws JSONException {
        return new JSONObject()
                .put("web_url", link.webUrl)
                .put("mobile_web_url", link.mobileWebUrl)
                .put("android_execution_params", link.androidExecutionParams);
    }

    public static class Builder {
        private final FeedTemplate template;

        private Builder(FeedTemplate template) {
            this.template = template;
        }

        public Builder addButton(ButtonObject button) {
            template.buttons.add(button);
            return this;
        }

        public FeedTemplate build() {
            return template;
        }
    }
}

// Stand-in for the InAppStory SDK's manager (InAppStory SDK, not served): keeps the user, tags and callbacks; no stories server.
package com.inappstory.sdk;

import android.content.Context;

import com.inappstory.sdk.stories.outercallbacks.common.reader.CallToActionCallback;
import com.inappstory.sdk.stories.outercallbacks.common.reader.ShowStoryCallback;

import java.util.ArrayList;

public class InAppStoryManager {
    private static InAppStoryManager instance;

    private final Context context;
    private String userId;
    private ArrayList<String> tags = new ArrayList<>();
    private ShowStoryCallback showStoryCallback;
    private CallToActionCallback callToActionCallback;

    private InAppStoryManager(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    public static InAppStoryManager getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * The callbacks are only kept: this stub never calls them, while the SDK calls them when a
     * story opens or a slide button is tapped.
     */
    public void setShowStoryCallback(ShowStoryCallback callback) {
        this.showStoryCallback = callback;
    }

    public void setCallToActionCallback(CallToActionCallback callback) {
        this.callToActionCallback = callback;
    }

    /** Opens the onboarding stories; the stories server is not here, so there are none to open. */
    public void showOnboardingStories(Context context, AppearanceManager appearanceManager) {
    }

    public static class Builder {
        private Context context;
        private String userId;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public InAppStoryManager create() {
            instance = new InAppStoryManager(context, userId);
            return instance;
        }
    }
}

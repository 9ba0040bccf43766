// Stand-in for the InAppStory SDK's look settings (InAppStory SDK, not served).
package com.inappstory.sdk;

public class AppearanceManager {
    private int csListItemMargin;
    private int csListItemHeight;

    public AppearanceManager csListItemMargin(int margin) {
        this.csListItemMargin = margin;
        return this;
    }

    public AppearanceManager csListItemHeight(int height) {
        this.csListItemHeight = height;
        return this;
    }
}

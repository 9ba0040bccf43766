// Stand-in for the InAppStory SDK's story-opened callback (InAppStory SDK, not served).
package com.inappstory.sdk.stories.outercallbacks.common.reader;

public interface ShowStoryCallback {
    void showStory(StoryData storyData, ShowStoryAction action);
}

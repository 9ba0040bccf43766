// Stand-in for the InAppStory SDK's slide description (InAppStory SDK, not served).
package com.inappstory.sdk.stories.outercallbacks.common.reader;

public class SlideData {
    public final StoryData story;

    public SlideData(StoryData story) {
        this.story = story;
    }

    public StoryData getStory() {
        return story;
    }
}

// Stand-in for the InAppStory SDK's story list callback (InAppStory SDK, not served).
package com.inappstory.sdk.stories.outercallbacks.storieslist;

import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData;

public interface ListCallback {
    void storiesLoaded(int size, String feed);

    void storiesUpdated(int size, String feed);

    void loadError(String feed);

    void itemClick(StoryData storyData, int index);
}

// Stand-in for the InAppStory SDK's story description (InAppStory SDK, not served).
package com.inappstory.sdk.stories.outercallbacks.common.reader;

/**
 * Holds a story's id, title and source, read by getters.
 */
public class StoryData {
    public final int id;
    public final String title;
    public final SourceType sourceType;

    public StoryData(int id, String title, SourceType sourceType) {
        this.id = id;
        this.title = title;
        this.sourceType = sourceType;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public SourceType getSourceType() {
        return sourceType;
    }
}

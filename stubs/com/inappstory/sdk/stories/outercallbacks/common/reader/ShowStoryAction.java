// Stand-in for the InAppStory SDK's ways a story opens (InAppStory SDK, not served).
package com.inappstory.sdk.stories.outercallbacks.common.reader;

public enum ShowStoryAction { OPEN }

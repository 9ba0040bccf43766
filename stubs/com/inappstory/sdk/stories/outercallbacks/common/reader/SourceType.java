// Stand-in for the InAppStory SDK's story sources (InAppStory SDK, not served).
package com.inappstory.sdk.stories.outercallbacks.common.reader;

public enum SourceType { LIST, ONBOARDING }

// Stand-in for the InAppStory SDK's click kinds (InAppStory SDK, not served).
package com.inappstory.sdk.stories.outercallbacks.common.reader;

public enum ClickAction { BUTTON }

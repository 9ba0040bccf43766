// Stand-in for the InAppStory SDK's slide button callback (InAppStory SDK, not served).
package com.inappstory.sdk.stories.outercallbacks.common.reader;

import android.content.Context;

public interface CallToActionCallback {
    void callToAction(Context context, SlideData slideData, String url, ClickAction action);
}

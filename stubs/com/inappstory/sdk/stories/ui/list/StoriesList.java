// Stand-in for the InAppStory SDK's story list view (InAppStory SDK, not served): an empty list, as there is no stories server.
package com.inappstory.sdk.stories.ui.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.inappstory.sdk.AppearanceManager;
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListCallback;

public class StoriesList extends RecyclerView {
    private ListCallback callback;
    private AppearanceManager appearanceManager;

    public StoriesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void setCallback(ListCallback callback) {
        this.callback = callback;
    }

    public void setAppearanceManager(AppearanceManager appearanceManager) {
        this.appearanceManager = appearanceManager;
    }

    /** Loads the list; with no stories server it loads none, and says so once the callback is set. */
    public void loadStories() {
        post(() -> {
            if (callback != null) callback.storiesLoaded(0, null);
        });
    }
}

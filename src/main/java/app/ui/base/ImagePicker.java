/*
 * Availability check plus setting an image from a Uri or clearing it.
 */
package app.ui.base;

import android.net.Uri;

public interface ImagePicker {
    boolean isAvailable();

    void setImage(Uri uri);

    void clearImage();
}

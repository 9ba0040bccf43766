// Stand-in for cropme's crop view (com.takusemba:cropme, not served): shows the image and crops its centred square.
package com.takusemba.cropme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CropLayout extends FrameLayout {
    private final ImageView image;
    private final List<OnCropListener> listeners = new ArrayList<>();
    private Bitmap bitmap;

    public CropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Uri.EMPTY clears the image. */
    public void setUri(Uri uri) {
        Bitmap loaded = null;
        if (!Uri.EMPTY.equals(uri)) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                loaded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                for (OnCropListener listener : listeners) listener.onFailure(e);
            }
        }
        setBitmap(loaded);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        image.setImageBitmap(bitmap);
    }

    public void addOnCropListener(OnCropListener listener) {
        listeners.add(listener);
    }

    /** Crops the square in the middle of the image (the frame) and hands it to the listeners. */
    public void crop() {
        if (bitmap == null) {
            for (OnCropListener listener : listeners) listener.onFailure(new IllegalStateException("no image to crop"));
            return;
        }
        // cropme crops whatever the user has dragged and zoomed into its frame, but no gesture is
        // handled here, so a 400×300 bitmap always yields the 300×300 square starting at x 50.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        for (OnCropListener listener : listeners) listener.onSuccess(cropped);
    }
}

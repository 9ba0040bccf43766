/*
 * A View implementing the scanner's ViewFinder that draws nothing of its own and ignores result
 * points. When given a CameraPreview it stores it and registers a state listener. The listener's
 * a() callback copies both framing rectangles from the preview and invalidates the view. The other
 * callbacks do nothing.
 */
package ru.telnelio.wine.ui.widget.barcode;

import scanner.ViewFinder;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.ViewfinderView;

public class SimpleViewFinder extends View implements ViewFinder {

    /**
     * The tag is the simple name of the library's ViewfinderView class, not of this class.
     */
    protected static final String TAG = ViewfinderView.class.getSimpleName();

    /**
     * Both rects stay null until a() runs with a preview that returns both of them.
     */
    protected Rect framingRect;
    protected CameraPreview cameraPreview;
    protected Rect previewFramingRect;

    public SimpleViewFinder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // region protected methods
    protected void updateFramingRects() {
        // The rects are replaced only when the preview returns both. Otherwise the previous pair
        // is kept, so the two stay consistent.
        if (cameraPreview != null) {
            Rect framingRect = cameraPreview.getFramingRect();
            Rect previewFramingRect = cameraPreview.getPreviewFramingRect();

            if (framingRect != null && previewFramingRect != null) {
                this.framingRect = framingRect;
                this.previewFramingRect = previewFramingRect;
            }
        }
    }
    // endregion
    // region interface implementations
    @Override
    public void onResultPoint(ResultPoint point) {}

    @Override
    public void setCameraPreview(CameraPreview cameraPreview) {
        // The preview must be non-null, because the listener is added to it directly.
        // updateFramingRects reads it later.
        this.cameraPreview = cameraPreview;
        cameraPreview.addStateListener(new CameraPreview.StateListener() {
            @Override
            public void a() {
                updateFramingRects();
                // Requests a redraw so drawing code can use the new rects.
                invalidate();
            }

            @Override
            public void b() {}

            @Override
            public void cameraError(Exception e) {}

            @Override
            public void d() {}

            @Override
            public void e() {}
        });
    }
    // endregion
}

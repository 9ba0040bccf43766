/*
 * A barcode-scanner overlay. It dims the whole view except a square frame that is centred
 * horizontally and raised by verticalOffset. It then strokes four rounded corner brackets around
 * that frame. Paints and pixel dimensions are loaded once in the constructor, and the border
 * colour comes from colorScheme at that time. Each onDraw recomputes frameRect first, because the
 * mask bitmap and the corner path both read it. The mask bitmap, which dims the rounded-off
 * corners inside the frame, is built on the first draw after each layout.
 */
package ru.telnelio.wine.ui.widget.barcode;

import static androidx.core.content.ContextCompat.getColor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import scheme.ColorScheme;

import ru.telnelio.wine.R;

public class BarcodeFocusView extends View {

    /**
     * Recomputed at the start of every onDraw, before createMaskBitmap and drawCorners use it.
     */
    private final RectF frameRect = new RectF();
    /**
     * Reused for every draw and reset at the start of each drawCorners call.
     */
    private final Path cornerPath = new Path();

    /**
     * Frame-sized bitmap holding the mask colour with a transparent rounded rectangle cut out of
     * it. Null means it will be rebuilt on the next draw.
     */
    private Bitmap maskBitmap;
    private Paint maskPaint;
    private Paint borderPaint;

    private ColorScheme colorScheme = ColorScheme.NONE;

    /**
     * All four measurements are in pixels, taken from dimension resources.
     */
    private int frameSize;
    private int cornerLength;
    private int verticalOffset;
    private float cornerRadius;

    private Context context;

    // region constructors
    public BarcodeFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initPaints();
    }
    // endregion
    // region private methods
    private void initPaints() {
        // mask paint
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);

        // border paint
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Must run after borderPaint is created, because it sets the colour on that paint.
        updateBorderColor();
        borderPaint.setStrokeWidth(context.getResources().getDimensionPixelOffset(R.dimen.barcode_view_stroke_width));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        // measurements
        this.frameSize = context.getResources().getDimensionPixelOffset(R.dimen.barcode_view_frame_size);
        this.cornerLength = context.getResources().getDimensionPixelOffset(R.dimen.barcode_view_corner_length);
        this.cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.barcode_view_corner_radius);
        this.verticalOffset = context.getResources().getDimensionPixelOffset(R.dimen.barcode_view_vertical_offset);
    }

    private void updateBorderColor() {
        // Any scheme other than POSITIVE, including NONE, gets the neutral colour.
        switch (colorScheme) {
            case POSITIVE:
                borderPaint.setColor(getColor(context, R.color.barcode_scheme_positive));
                break;
            case NONE:
            default:
                borderPaint.setColor(getColor(context, R.color.barcode_scheme_neutral));
                break;
        }
    }

    protected void createMaskBitmap() {
        // Sized from the current frameRect, truncated to whole pixels. A zero frame size would
        // make createBitmap throw.
        this.maskBitmap = Bitmap.createBitmap((int) frameRect.width(), (int) frameRect.height(), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskBitmap);
        maskPaint.setColor(getColor(context, R.color.barcode_mask));
        maskCanvas.drawPaint(maskPaint);
        maskPaint.setColor(Color.TRANSPARENT);
        // SRC_OUT with a transparent source clears every pixel the rounded rectangle covers. Mask
        // colour is left only in the four corner areas outside its arcs.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        maskCanvas.drawRoundRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), cornerRadius, cornerRadius, maskPaint);
        // Clears the transfer mode so later fills with maskPaint blend normally again.
        maskPaint.setXfermode(null);
    }

    private void drawCorners(@NonNull Canvas canvas) {
        cornerPath.reset();

        // draw top right section
        cornerPath.moveTo(frameRect.right, frameRect.top + cornerRadius + cornerLength);
        cornerPath.rLineTo(0, -cornerLength);
        cornerPath.arcTo(frameRect.right - cornerRadius * 2, frameRect.top, frameRect.right, frameRect.top + cornerRadius * 2, 0, -90, false);
        cornerPath.rLineTo(-cornerLength, 0);

        // draw top left section
        cornerPath.moveTo(frameRect.left + cornerRadius + cornerLength, frameRect.top);
        cornerPath.rLineTo(-cornerLength, 0);
        cornerPath.arcTo(frameRect.left, frameRect.top, frameRect.left + cornerRadius * 2, frameRect.top + cornerRadius * 2, 270, -90, false);
        cornerPath.rLineTo(0, cornerLength);

        // draw bottom left section
        cornerPath.moveTo(frameRect.left, frameRect.bottom - cornerRadius - cornerLength);
        cornerPath.rLineTo(0, cornerLength);
        cornerPath.arcTo(frameRect.left, frameRect.bottom - cornerRadius * 2, frameRect.left + cornerRadius * 2, frameRect.bottom, 180, -90, false);
        cornerPath.rLineTo(cornerLength, 0);

        // draw bottom right section
        cornerPath.moveTo(frameRect.right - cornerRadius - cornerLength, frameRect.bottom);
        cornerPath.rLineTo(cornerLength, 0);
        cornerPath.arcTo(frameRect.right - cornerRadius * 2, frameRect.bottom - cornerRadius * 2, frameRect.right, frameRect.bottom, 90, -90, false);
        cornerPath.rLineTo(0, -cornerLength);

        canvas.drawPath(cornerPath, borderPaint);
    }
    // endregion

    // region override methods
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // adjust frame position to align vertically centered, but a little up
        frameRect.set(width / 2 - frameSize / 2, height / 2 - frameSize / 2 - verticalOffset,
                width / 2 + frameSize / 2, height / 2 + frameSize / 2 - verticalOffset);

        // lazy initialize mask bitmap
        if (maskBitmap == null) {
            // Must come after frameRect.set, since the bitmap takes its size from the frame.
            createMaskBitmap();
        }

        // draw view mask
        maskPaint.setColor(getColor(context, R.color.barcode_mask));
        maskPaint.setXfermode(null);
        // The top band, the left and right strips, and the bottom band tile everything outside the
        // frame without overlapping. A translucent mask colour therefore has the same darkness
        // everywhere.
        canvas.drawRect(0, 0, width, frameRect.top, maskPaint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, maskPaint);
        canvas.drawRect(frameRect.right, frameRect.top, width, frameRect.bottom, maskPaint);
        canvas.drawRect(0, frameRect.bottom, width, height, maskPaint);
        // Covers the rounded-off corners inside the frame, so the dimming follows the curve of the
        // brackets.
        canvas.drawBitmap(maskBitmap, frameRect.left, frameRect.top, null);

        // draw frame corners
        drawCorners(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // re-create mask
        maskBitmap = null;
    }
    // endregion
}

/*
 * Scales a bitmap to the requested size and writes it in compressed form to the receiving file,
 * and use closes the stream afterwards.
 */
package app.ui

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

private fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap
        = Bitmap.createScaledBitmap(bitmap, width, height, false)

fun File.saveBitmap(
    bitmap: Bitmap,
    format: Bitmap.CompressFormat,
    quality: Int,
    width: Int = bitmap.width,
    height: Int = bitmap.height
) {
    // Scaling runs even with the default dimensions, which keep the bitmap's own width and height.
    val finalBitmap = scaleBitmap(bitmap, width, height)
    FileOutputStream(this).use { outStream ->
        finalBitmap.compress(format, quality, outStream)
        outStream.flush()
    }
}

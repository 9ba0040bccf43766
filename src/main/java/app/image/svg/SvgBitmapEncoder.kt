/*
 * Glide encoder that turns a decoded SVG into a PNG file. It renders the SVG to a Picture, draws
 * that onto a bitmap of the picture's size, and compresses the bitmap into the target file. The
 * result of the compression is returned to Glide as the success flag.
 */
package app.image.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.caverock.androidsvg.SVG
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SvgBitmapEncoder : ResourceEncoder<SVG> {
    override fun getEncodeStrategy(options: Options) = EncodeStrategy.SOURCE

    @Throws(IOException::class)
    override fun encode(data: Resource<SVG>, file: File, options: Options): Boolean {
        val svg = data.get()
        // The bitmap takes its width and height from the rendered picture; Bitmap.createBitmap
        // throws if either one is zero or negative.
        val bitmap = Bitmap.createBitmap(svg.renderToPicture().width, svg.renderToPicture().height,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawPicture(svg.renderToPicture())
        val stream = FileOutputStream(file)
        // PNG is lossless, so Android ignores the quality value of 100.
        val success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.close()
        return success
    }
}

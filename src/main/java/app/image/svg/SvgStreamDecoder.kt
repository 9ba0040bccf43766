/*
 * Glide decoder that parses a raw InputStream into an SVG with AndroidSVG and wraps it in a
 * SimpleResource; the requested width and height are not used.
 */
package app.image.svg

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

class SvgStreamDecoder : ResourceDecoder<InputStream, SVG> {

    @Throws(IOException::class)
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG>? {
        try {
            val svg = SVG.getFromInputStream(source)
            return SimpleResource(svg)
        } catch (ex: SVGParseException) {
            // A parse failure is rethrown as the IOException that the signature declares, and the
            // parser error is kept as the cause.
            throw IOException("Cannot load SVG from stream", ex)
        }

    }

    /**
     * Every stream is accepted, without looking at its content.
     */
    override fun handles(source: InputStream, options: Options) = true
}

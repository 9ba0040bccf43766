/*
 * Configures the app-wide Glide instance: it wires in SVG loading, sets a preferred bitmap format
 * and sets the log level. Glide invokes registerComponents and applyOptions itself while it builds
 * its singleton.
 */
package ru.telnelio.wine.service.configuration.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable

import app.image.svg.SvgBitmapEncoder
import svg.SvgDrawableTranscoder
import app.image.svg.SvgStreamDecoder

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.caverock.androidsvg.SVG

import java.io.InputStream

class SimpleGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // SVG support: decode from a stream, transcode to PictureDrawable, encode for the cache
        registry
            .register(
                SVG::class.java,
                PictureDrawable::class.java,
                SvgDrawableTranscoder()
            )
            .append(
                InputStream::class.java,
                SVG::class.java,
                SvgStreamDecoder()
            )
        // This registers an SVG encoder through a separate append call, outside the decoder and
        // transcoder chain above.
        registry.append(
            SVG::class.java,
            SvgBitmapEncoder()
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // ARGB_8888 keeps an alpha channel and full colour depth, at four bytes per pixel.
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
        // 6 matches android.util.Log.ERROR, so Glide logs only errors.
        builder.setLogLevel(6)
    }

    /**
     * Returning false stops Glide from scanning AndroidManifest.xml for GlideModule entries, so
     * only this class configures Glide.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}

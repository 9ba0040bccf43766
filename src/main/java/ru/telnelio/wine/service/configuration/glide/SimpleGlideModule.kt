package ru.telnelio.wine.service.configuration.glide

import C4.a_2

import E4.f_2

import K4.g_2

import android.content.Context
import android.graphics.drawable.PictureDrawable

import app.image.svg.SvgBitmapEncoder
import svg.SvgDrawableTranscoder
import app.image.svg.SvgStreamDecoder

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry

import java.io.InputStream

import m4.b_2

class SimpleGlideModule : a_2() {
    override fun a(context: Context, glide: Glide, registry: Registry) {
        // SVG support: decode from a stream, transcode to PictureDrawable, encode for the cache
        registry
            .q(
                g_2::class.java,
                PictureDrawable::class.java,
                SvgDrawableTranscoder()
            )
            .a(
                InputStream::class.java,
                g_2::class.java,
                SvgStreamDecoder()
            )
        registry.d(
            g_2::class.java,
            SvgBitmapEncoder()
        )
    }

    override fun b(context: Context, builder: GlideBuilder) {
        // Base configuration runs first so the settings below override it.
        super.b(context, builder)
        // Every load prefers ARGB_8888 pixels, which keep alpha and full colour at twice the
        // memory of RGB_565.
        builder.b(f_2().p(b_2.PREFER_ARGB_8888) as f_2)
        builder.d(6)
    }

    override fun c(): Boolean {
        return false
    }
}

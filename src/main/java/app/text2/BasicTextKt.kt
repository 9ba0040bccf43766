/*
 * Emits a layout node that shows a plain string. BasicText merges per-parameter flags from changed
 * and defaults into dirty, and skips its work when the masked flags match. Otherwise it fills in
 * defaults, builds a text modifier and writes that modifier, with NoOpMeasurePolicy, into a layout
 * node. It uses TextAnnotatedStringElement through applyTextElement when onTextLayout is set, and
 * TextStringSimpleElement when it is not. Finally it registers a lambda that calls BasicText
 * again.
 */
package app.text2

import C0.r_2
import E.M0_2
import E.n_2
import E.q_2
import E.z1_2
import P.f_2
import P.h_2
import W.f0_2
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringElement
import androidx.compose.foundation.text.modifiers.TextStringSimpleElement
import androidx.compose.ui.platform.e0_2
import l0.g_2
import s0.J_2
import w0.k_2

/**
 * Each parameter from text to selector owns a two-bit field in changed and dirty: text 0x6,
 * modifier 0x30, and so on up to selector 0x6000000, three bits apart. The defaults bits 1, 2, 4
 * up to 0x100 mark the same parameters, in order, as defaulted.
 */
fun BasicText(
    text: String,
    modifier: h_2?,
    style: J_2?,
    onTextLayout: ((Any?) -> Unit)?,
    color: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    selector: f0_2?,
    composer: n_2,
    changed: Int,
    defaults: Int
) {
    // Bits in "defaults" mark parameters left at their default; "dirty" collects change flags.
    var dirty = changed
    val restartComposer = composer.g(-1186827822)
    // A defaulted parameter sets both of its bits. Otherwise, if the caller left both bits clear,
    // the composer result picks the upper bit (4) or the lower bit (2).
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (restartComposer.L(text)) 4 else 2) or changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.L(modifier)) 32 else 16)
    }
    val styleDefault = defaults and 4
    var currentStyle = style
    if (styleDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.L(style)) 256 else 128)
    }
    val onTextLayoutDefault = defaults and 8
    var currentOnTextLayout = onTextLayout
    if (onTextLayoutDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.B(onTextLayout)) 2048 else 1024)
    }
    val colorDefault = defaults and 0x10
    var currentColor = color
    if (colorDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.c(color)) 16384 else 8192)
    }
    val softWrapDefault = defaults and 0x20
    var currentSoftWrap = softWrap
    if (softWrapDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.a(softWrap)) 131072 else 65536)
    }
    val maxLinesDefault = defaults and 0x40
    var currentMaxLines = maxLines
    if (maxLinesDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (restartComposer.c(maxLines)) 1048576 else 524288)
    }
    val minLinesDefault = defaults and 0x80
    var currentMinLines = minLines
    if (minLinesDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (restartComposer.c(minLines)) 8388608 else 4194304)
    }
    val selectorDefault = defaults and 0x100
    if (selectorDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (restartComposer.B(selector)) 67108864 else 33554432)
    }
    // The mask keeps bit 0 and the lower bit of each field, and it must equal 0x2492492. Example:
    // text is passed, L returns false and bit 0 of changed is clear. Text adds 2 and the eight
    // defaulted fields set both bits, so the masked value matches and the work is skipped. Had L
    // returned true, text would add 4 instead, bit 1 would stay clear and the full path would run.
    val currentSelector: f0_2?
    if ((dirty and 0x2492493) == 38347922 && restartComposer.h()) {
        // Nothing changed: skip this group
        restartComposer.F()
        // The skip path keeps the values as passed, so the restart lambda forwards the caller's
        // arguments together with the same defaults mask.
        currentSelector = selector
    } else {
        // Defaults are filled in only here: soft wrap on, Int.MAX_VALUE as the line maximum, one
        // line as the minimum, and no callback or selector.
        if (modifierDefault != 0) {
            currentModifier = h_2.a_6
        }
        if (styleDefault != 0) {
            currentStyle = J_2.d.a()
        }
        if (onTextLayoutDefault != 0) {
            currentOnTextLayout = null
        }
        if (colorDefault != 0) {
            currentColor = r_2.a.a()
        }
        if (softWrapDefault != 0) {
            currentSoftWrap = true
        }
        if (maxLinesDefault != 0) {
            currentMaxLines = Int.MAX_VALUE
        }
        if (minLinesDefault != 0) {
            currentMinLines = 1
        }
        currentSelector = if (selectorDefault != 0) null else selector
        // q_2.O here and q_2.N at the end both depend on q_2.G(), so they run as a pair.
        if (q_2.G()) {
            q_2.O(-1186827822, dirty, -1, "androidx.compose.foundation.text.BasicText (BasicText.kt:96)")
        }
        // This runs after defaults are filled in, so it sees the final line counts.
        checkLineLimits(currentMinLines, currentMaxLines)
        android.support.v4.media.session.b_2.a(restartComposer.i(z.b_2.a()))
        restartComposer.M(-1588686502)
        restartComposer.I()
        val finalModifier: h_2
        // The annotated element needs the string wrapped in s0.d_2, and both branches apply the
        // same graphics-layer call before adding the text element.
        if (currentOnTextLayout != null) {
            restartComposer.M(-1588564052)
            // Graphics layer with all parameters left at their defaults
            finalModifier = applyTextElement(
                androidx.compose.ui.graphics.b_2.b(currentModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0L, null, false, null, 0L, 0L, 0, 131071, null),
                s0.d_2(text, null, null, 6, null),
                currentStyle,
                currentOnTextLayout,
                currentColor,
                currentSoftWrap,
                currentMaxLines,
                currentMinLines,
                restartComposer.i(e0_2.d()),
                null,
                null,
                null,
                currentSelector,
                null
            )
            restartComposer.I()
        } else {
            restartComposer.M(-1587866335)
            finalModifier = androidx.compose.ui.graphics.b_2.b(currentModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.0f, 0L, null, false, null, 0L, 0L, 0, 131071, null)
                .c(TextStringSimpleElement(text, currentStyle, restartComposer.i(e0_2.d()), currentColor,
                    currentSoftWrap, currentMaxLines, currentMinLines, currentSelector, null))
            restartComposer.I()
        }
        // Emit the layout node carrying the text modifier
        val measurePolicy = NoOpMeasurePolicy
        val compositeKeyHash = E.k_2.a(restartComposer, 0)
        val materializedModifier = f_2.e(restartComposer, finalModifier)
        val localMap = restartComposer.m()
        val nodeCompanion = g_2.d0
        val nodeFactory = nodeCompanion.a()
        if (restartComposer.j() == null) {
            E.k_2.b()
        }
        restartComposer.D()
        if (restartComposer.f()) {
            restartComposer.e(nodeFactory)
        } else {
            restartComposer.n()
        }
        val updater = z1_2.a(restartComposer)
        z1_2.b(updater, measurePolicy, nodeCompanion.c())
        z1_2.b(updater, localMap, nodeCompanion.e())
        z1_2.b(updater, materializedModifier, nodeCompanion.d())
        val setKeyHash = nodeCompanion.b()
        // The key hash is written only when updater.f() is true or the stored hash differs from
        // compositeKeyHash.
        if (updater.f() || updater.z() != compositeKeyHash) {
            updater.o(compositeKeyHash)
            updater.E(compositeKeyHash, setKeyHash)
        }
        restartComposer.s()
        if (q_2.G()) {
            q_2.N()
        }
    }
    // The lambda is registered whether or not the work was skipped. It passes changed with bit 0
    // set through M0_2.a and keeps defaults unchanged.
    val scope = restartComposer.k()
    if (scope != null) {
        scope.a { nextComposer: n_2, _: Int ->
            BasicText(
                text,
                currentModifier,
                currentStyle,
                currentOnTextLayout,
                currentColor,
                currentSoftWrap,
                currentMaxLines,
                currentMinLines,
                currentSelector,
                nextComposer,
                M0_2.a(changed or 1),
                defaults
            )
        }
    }
}

/**
 * Wraps the annotated text and its settings in a TextAnnotatedStringElement and chains it onto the
 * modifier after h_2.a_6. It forwards placeholders, onPlaceholderLayout, selector and
 * onSelectionChange, which BasicText passes as null apart from selector.
 */
private fun applyTextElement(
    modifier: h_2,
    text: s0.d_2,
    style: J_2?,
    onTextLayout: ((Any?) -> Unit)?,
    color: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    fontFamilyResolver: k_2.b_2,
    placeholders: List<*>?,
    onPlaceholderLayout: ((Any?) -> Unit)?,
    selectionRegistrar: y.g_2?,
    selector: f0_2?,
    onSelectionChange: ((Any?) -> Unit)?,
): h_2 {
    val element = TextAnnotatedStringElement(
        text,
        style,
        fontFamilyResolver,
        onTextLayout,
        color,
        softWrap,
        maxLines,
        minLines,
        placeholders,
        onPlaceholderLayout,
        null,
        selector,
        onSelectionChange,
        null
    )
    return modifier.c(h_2.a_6).c(element)
}

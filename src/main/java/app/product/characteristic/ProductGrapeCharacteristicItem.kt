/*
 * Holds a titled group of grapes and turns their names into one text in which each name is a
 * separate clickable span. buildClickableText joins the names with newlines, then walks the grapes
 * again to place spans at offsets that match that join. A tapped span sends the grape's deeplink,
 * its title as the name and its name as the value to the handler.
 */
package app.product.characteristic

import app.catalog.model.ListItem
import app.ui.text.TextResource
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ProductGrapeCharacteristicItem(val title: TextResource, val grapes: List<Grape>) :
	ListItem {

	override val itemId: String = title.hashCode().toString()

	private val cachedHash = hashCode()

	override val diffHash: Int
		get() = cachedHash

	/**
	 * Each grape carries its own deeplink, so every span in the joined text can open a different
	 * link.
	 */
	class Grape(val title: String, val name: String, val deeplink: String) {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Grape) return false
			if (title != other.title) return false
			if (name != other.name) return false
			if (deeplink != other.deeplink) return false
			return true
		}

		override fun hashCode(): Int {
			var result = title.hashCode()
			result = 31 * result + name.hashCode()
			result = 31 * result + deeplink.hashCode()
			return result
		}

		override fun toString(): String {
			return "Grape(title=$title, name=$name, deeplink=$deeplink)"
		}

	}

	fun buildClickableText(
		onClick: (ProductCharacteristicClick) -> Unit
	): SpannableString {
		var index = 0
		val builder = StringBuilder().apply {
			for (grape in grapes) {
				append(grape.name)
				// The newline goes only between names, never after the last one. An empty grapes
				// list gives empty text and no spans.
				if (index != grapes.size - 1) {
					append("\n")
				}
				++index
			}
		}
		val spannableString = SpannableString(builder.toString())
		// Each grape name becomes a clickable span
		var nameStart = 0
		for (grape in grapes) {
			val clickableSpan = GrapeClickableSpan(onClick, grape)
			// The span is placed at this grape's own position in the joined text.
			val grapeTitleIndex = nameStart
			spannableString.setSpan(
				clickableSpan,
				grapeTitleIndex,
				grapeTitleIndex + grape.name.length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			)
			// Steps past the name plus its newline. For Merlot and Syrah the text is Merlot, a
			// newline, then Syrah, and the spans cover 0 to 6 and 7 to 12.
			nameStart += grape.name.length + 1
		}
		return spannableString
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ProductGrapeCharacteristicItem) return false
		if (title != other.title) return false
		if (grapes != other.grapes) return false
		return true
	}

	override fun hashCode(): Int {
		var result = title.hashCode()
		result = 31 * result + grapes.hashCode()
		return result
	}

	override fun toString(): String {
		return "ProductGrapeCharacteristicItem(title=$title, grapes=$grapes)"
	}

	private class GrapeClickableSpan(
		private val onClick: (ProductCharacteristicClick) -> Unit,
		private val grape: Grape
	) : ClickableSpan() {

		override fun onClick(widget: View) {
			onClick.invoke(
				ProductCharacteristicClick(
					deeplink = grape.deeplink,
					name = grape.title,
					value = grape.name
				)
			)
		}

		override fun updateDrawState(ds: TextPaint) {
			super.updateDrawState(ds)
			// The span keeps the link colour set by super but drops the underline.
			ds.isUnderlineText = false
		}
	}

}

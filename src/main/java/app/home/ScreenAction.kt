/*
 * Defines home screen actions as UiEvent subclasses. Some carry an id, URL, strings or a
 * TextResource, and the rest are data-free singletons. Each data-carrying variant compares by its
 * fields and each overriding singleton by type, so two actions with the same data count as equal.
 */
package app.home

import app.ui.base.UiEvent
import app.ui.text.TextResource

sealed class ScreenAction : UiEvent {

	/**
	 * Has no overrides, so it keeps default identity equality, which is enough since an object has
	 * one instance.
	 */
	object EmptyAction : ScreenAction()

	class WebScreen(
		val url: String
	) : ScreenAction() {

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is WebScreen) return false

			if (url != other.url) return false

			return true
		}

		override fun hashCode(): Int {
			return url.hashCode()
		}

		override fun toString(): String {
			return "WebScreen(url=$url)"
		}
	}

	/**
	 * productId is a Long, so its hash mixes the high and low 32 bits into one Int.
	 */
	class ShowProduct(val productId: Long) : ScreenAction() {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ShowProduct) return false

			if (productId != other.productId) return false

			return true
		}

		override fun hashCode(): Int {
			return productId.hashCode()
		}

		override fun toString(): String {
			return "ShowProduct(id=$productId)"
		}
	}

	class ShowOrder(val orderId: Int) : ScreenAction() {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ShowOrder) return false

			return orderId == other.orderId
		}

		/**
		 * The id serves directly as the hash, e.g. ShowOrder(7) hashes to 7.
		 */
		override fun hashCode(): Int {
			return orderId
		}

		override fun toString(): String {
			return "ShowOrder(id=$orderId)"
		}
	}

	/**
	 * Compared by url alone, like WebScreen, yet a separate type, so the two never equal each
	 * other.
	 */
	class ExternalBrowser(val url: String) : ScreenAction() {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ExternalBrowser) return false

			if (url != other.url) return false

			return true
		}

		override fun hashCode(): Int {
			return url.hashCode()
		}

		override fun toString(): String {
			return "ExternalBrowser(url=$url)"
		}
	}

	class ShowPromoDetailed(val promoId: Int) : ScreenAction() {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ShowPromoDetailed) return false

			return promoId == other.promoId
		}

		/**
		 * Same scheme as ShowOrder: the promo id is its own hash.
		 */
		override fun hashCode(): Int {
			return promoId
		}

		override fun toString(): String {
			return "ShowPromoDetailed(id=$promoId)"
		}
	}

	object ShowAuth : ScreenAction() {
		/**
		 * Equality by type rather than identity, paired with a fixed hash.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			return other is ShowAuth
		}

		override fun hashCode(): Int = 42938962

		override fun toString(): String = "ShowAuth"
	}

	object QrNotEmitted : ScreenAction() {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			return other is QrNotEmitted
		}

		override fun hashCode(): Int = -1467515013

		override fun toString(): String = "QRNotEmitted"
	}

	class ShowQrDialog(
		val loyaltyId: String,
		val qrMessage: String
	) : ScreenAction() {
		/**
		 * Equal only when both loyaltyId and qrMessage match.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ShowQrDialog) return false

			if (loyaltyId != other.loyaltyId) return false
			if (qrMessage != other.qrMessage) return false

			return true
		}

		/**
		 * Computes 31 times the loyaltyId hash plus the qrMessage hash, wrapping on Int overflow.
		 */
		override fun hashCode(): Int {
			var result = loyaltyId.hashCode()
			result = 31 * result + qrMessage.hashCode()
			return result
		}

		override fun toString(): String {
			return "ShowQrDialog(loyaltyId=$loyaltyId, qrMessage=$qrMessage)"
		}
	}

	class ShowNewNoQrDialog(val message: TextResource) : ScreenAction() {
		/**
		 * Equality rests on TextResource's own equals for message.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ShowNewNoQrDialog) return false

			if (message != other.message) return false

			return true
		}

		override fun hashCode(): Int {
			return message.hashCode()
		}

		override fun toString(): String {
			return "NewNoQrDialogMessage(message=$message)"
		}
	}

	/**
	 * Uses the same type-based equality and constant hash as ShowAuth and QrNotEmitted.
	 */
	object CheckNotificationEnabled : ScreenAction() {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			return other is CheckNotificationEnabled
		}

		override fun hashCode(): Int = 1265306184

		override fun toString(): String = "CheckForNotificationEnabled"
	}
}

/*
 * Holds the referral screen's state as an immutable data class whose flags are worked out from its
 * constructor values.
 */
package app.referral

data class ReferralProgramViewState(
	val isLoaded: Boolean = false,
	val cartCount: Int = 0,
	val unreadMessagesCount: Int = 0,
	val urlReferralRules: String? = null,
	val urlReferralText: String? = null,
	val items: List<*> = emptyList<Any>(),
	val isInviteButtonVisible: Boolean = false,
	val referralLink: String? = null,
) {
	/**
	 * These flags are computed in the class body, so copy() recomputes them but data-class equals
	 * ignores them.
	 */
	val hasCart: Boolean = cartCount > 0
	val hasUnreadMessages: Boolean = unreadMessagesCount > 0

	/**
	 * Both URLs must be non-null and non-empty. For example, rules "x" with a null text gives
	 * false.
	 */
	val hasReferralUrls: Boolean =
		(!urlReferralRules.isNullOrEmpty() && !urlReferralText.isNullOrEmpty())
}

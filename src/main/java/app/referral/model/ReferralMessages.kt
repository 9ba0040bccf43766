package app.referral.model

/**
 * Texts of the referral screen as the server words them; line1..line6 are the stats card labels,
 * text the rules link.
 */
data class ReferralMessages(
    val topTitleMessage: String,
    val totalRevenueMessage: String,
    val ruleInfoMessage: String,
    val activeCountMessage: String,
    val referralTitleMessage: String,
    val totalCountMessage: String,
    val referralRules: String
) {
    val line1 get() = topTitleMessage
    val line2 get() = totalCountMessage
    val line3 get() = activeCountMessage
    val line4 get() = totalRevenueMessage
    val line5 get() = ruleInfoMessage
    val line6 get() = referralTitleMessage
    val text get() = referralRules
}

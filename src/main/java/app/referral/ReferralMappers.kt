/*
 * Maps the referral API responses into the screen models. A missing count becomes 0 and a missing
 * message becomes "".
 */
package app.referral

import app.referral.model.CityItem
import app.referral.model.ReferralMessages
import referral.ReferralDataItem
import ru.telnelio.wine.service.repository.entities.api.user.referral.UserReferralApi
import ru.telnelio.wine.service.repository.entities.api.user.referral.UserReferralUserApi
import ru.telnelio.wine.service.repository.entities.api.user.referral.UserReferralsMessagesApi

/**
 * If referrals or referrals.total is null, all three counts become 0. isHaveInvitedFriend is true
 * only when the users list is present and non-empty. messages stays null when the response has
 * none.
 */
fun UserReferralApi.toReferralStats(): ReferralDataItem {
	return ReferralDataItem(
		totalCount = referrals?.total?.totalCount ?: 0,
		activeCount = referrals?.total?.activeCount ?: 0,
		totalRevenue = referrals?.total?.totalRevenue ?: 0,
		maxOrdersLimit = maxOrdersLimit,
		maxBonusLimit = maxBonusLimit,
		isHaveInvitedFriend = !referrals?.users.isNullOrEmpty(),
		messages = messages?.toReferralMessages(),
	)
}

/**
 * fio becomes the title and regDate the subtitle, and either one becomes "" when it is null.
 */
fun UserReferralUserApi.toReferralUser(): CityItem = CityItem(
	title = fio ?: "",
	subtitle = regDate ?: "",
)

/**
 * Each of the seven message fields maps across by the same name and falls back to "" when it is
 * null.
 */
fun UserReferralsMessagesApi.toReferralMessages() = ReferralMessages(
	topTitleMessage = topTitleMessage ?: "",
	totalRevenueMessage = totalRevenueMessage ?: "",
	ruleInfoMessage = ruleInfoMessage ?: "",
	activeCountMessage = activeCountMessage ?: "",
	referralTitleMessage = referralTitleMessage ?: "",
	totalCountMessage = totalCountMessage ?: "",
	referralRules = referralRules ?: "",
)

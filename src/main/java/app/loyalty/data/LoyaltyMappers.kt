/*
 * Converts nullable API objects for the loyalty program, the discount card and operations into UI
 * item models, turning missing strings into empty strings, missing lists into empty lists and
 * missing numbers into zero or fixed defaults. Info content can be mapped in three ways: as a
 * horizontal card of wrapper blocks, as a link-button section, or as a titled text section with
 * content values, button data and blocks. Wrapper blocks go through toWrapperBlock, which maps
 * their content through toBlockContent.
 */
package app.loyalty.data

import app.model.operation.LoyaltyCardItem
import app.model.operation.LoyaltyProgramInfoCardHorizontalItem
import app.model.operation.LoyaltyProgramInfoLinkButtonItem
import app.model.operation.LoyaltyProgramInfoTextWithTitleIContentItem
import app.model.operation.LoyaltyProgramInfoTextWithTitleItem
import app.model.operation.LoyaltyProgramInfoWrapperBlockContentItem
import app.model.operation.LoyaltyProgramInfoWrapperBlockItem
import app.model.operation.LoyaltyTitleWithTextItem
import app.model.operation.OperationItem
import ru.telnelio.wine.service.api.responses.operations.OperationData
import ru.telnelio.wine.service.repository.entities.api.user.discount.LoyaltyProgramInfoContentApi
import ru.telnelio.wine.service.repository.entities.api.user.discount.LoyaltyProgramInfoContentButtonDataApi
import ru.telnelio.wine.service.repository.entities.api.user.discount.LoyaltyProgramInfoWrapperBlockApi
import ru.telnelio.wine.service.repository.entities.api.user.discount.LoyaltyProgramInfoWrapperBlockContentApi
import ru.telnelio.wine.service.repository.entities.api.user.discount.UserDiscountApi

/**
 * Missing blocks give an empty list; each present block is converted by toWrapperBlock.
 */
fun LoyaltyProgramInfoContentApi.toInfoContent() = LoyaltyProgramInfoCardHorizontalItem(
        type = type.orEmpty(),
        blocks = blocks?.map { it.toWrapperBlock() }.orEmpty()
)

/**
 * staticUrl is put in front of statusImg to build the status image address; sum and sumMax fall
 * back to 0f, so a null sumMax gives 0f.
 */
fun UserDiscountApi.toUserDiscount(staticUrl: String) = LoyaltyCardItem(
        card = card.orEmpty(),
        discount = discount.orEmpty(),
        discountToNew = discounToNew.orEmpty(),
        statusImg = staticUrl + statusImg,
        status = status.orEmpty(),
        sum = sum ?: 0f,
        sumMax = sumMax ?: 0f,
        points = points.orEmpty(),
        urlRules = urlRules.orEmpty(),
        discountStores = discountStores.orEmpty(),
        registrationDate = registrationDate.orEmpty(),
        qrLoyaltyCardNumber = qrLoyaltyCardNumber.orEmpty()
)

/**
 * Only type and the optional title/text/link item are filled from the API content; content values
 * and blocks are not carried over.
 */
fun LoyaltyProgramInfoContentApi.toTitledSection(): LoyaltyProgramInfoLinkButtonItem =
        LoyaltyProgramInfoLinkButtonItem(
                type = type.orEmpty(),
                buttonData = titleValue?.let {
                    // Built only when titleValue is present, even if buttonData exists; text and
                    // link stay null without buttonData.
                    LoyaltyTitleWithTextItem(
                            title = it,
                            text = buttonData?.title,
                            link = buttonData?.link
                    )
                }
        )

/**
 * The API title fills both title and text; null fields become "".
 */
fun LoyaltyProgramInfoContentButtonDataApi.toButtonData(): LoyaltyTitleWithTextItem =
        LoyaltyTitleWithTextItem(
            title = this.title.orEmpty(),
            text = this.title.orEmpty(),
            link = this.link.orEmpty()
        )

/**
 * Each entry of contentValues becomes a content item that holds only its title. A missing
 * buttonData stays null instead of becoming an empty item, while the other string and list fields
 * fall back to empty.
 */
fun LoyaltyProgramInfoContentApi.toContentInfo() = LoyaltyProgramInfoTextWithTitleItem(
        type = type.orEmpty(),
        titleValue = titleValue.orEmpty(),
        contentValue = contentValue.orEmpty(),
        contentValues = contentValues?.map {
            LoyaltyProgramInfoTextWithTitleIContentItem(
                    title = it
            )
        }.orEmpty(),
        buttonData = buttonData?.toButtonData(),
        blocks = this.blocks?.map { it.toWrapperBlock() }.orEmpty()
)

/**
 * bonuses is passed through as it is, with no default; every other string falls back to empty.
 */
fun OperationData.toOperation(): OperationItem =
        OperationItem(
                title = title.orEmpty(),
                bonuses = bonuses,
                operation = operation.orEmpty(),
                date = date.orEmpty(),
                orderId = orderId.orEmpty(),
                daysLeft = daysLeft.orEmpty()
        )

/**
 * A null content stays null rather than becoming an empty content item.
 */
fun LoyaltyProgramInfoWrapperBlockApi.toWrapperBlock() = LoyaltyProgramInfoWrapperBlockItem(
        type = type.orEmpty(),
        content = content?.toBlockContent()
)

// A missing font size falls back to 32.
fun LoyaltyProgramInfoWrapperBlockContentApi.toBlockContent() = LoyaltyProgramInfoWrapperBlockContentItem(
        contentValue = contentValue.orEmpty(),
        type = type.orEmpty(),
        titleValue = titleValue.orEmpty(),
        titleValueFontSizeSp = titleValueFontSize ?: 32
)

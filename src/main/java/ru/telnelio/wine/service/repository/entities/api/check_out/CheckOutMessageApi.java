/*
 * Carries the text strings shown around checkout, which Gson reads from a JSON object. Each
 * snake_case key maps onto exactly one public String field. Any key absent from the JSON leaves
 * its field null, so every reader has to handle null before using a value. The class only holds
 * the strings and neither checks nor changes them.
 */
package ru.telnelio.wine.service.repository.entities.api.check_out;

import com.google.gson.annotations.SerializedName;

public class CheckOutMessageApi {

    @SerializedName("bonuses_title")
    public String bonusesTitle;

    @SerializedName("bonuses_bottomsheet_text")
    public String bonusesBottomSheetText;

    @SerializedName("aeroflot_miles_pay")
    public String aeroflotMilesPay;

    @SerializedName("bonuses_miles_title")
    public String bonusesMilesTitle;

    @SerializedName("bonuses_miles")
    public String bonusesMiles;

    @SerializedName("bonuses_miles_bottomsheet_title")
    public String bonusesMilesBottomSheetTitle;

    @SerializedName("bonuses_miles_bottomsheet_text")
    public String bonusesMilesBottomSheetText;

    @SerializedName("add_product_for_delivery")
    public String addProductForDelivery;

    /**
     * This is read from its own key, separate from the text above, so either value can arrive
     * without the other.
     */
    @SerializedName("add_product_for_delivery_deeplink")
    public String addProductForDeliveryDeeplink;

    @SerializedName("change_city_title")
    public String changeCityTitle;

    @SerializedName("change_city_text")
    public String changeCityText;

    @SerializedName("disclaimer_employee")
    public String disclaimerEmployee;

    @SerializedName("pay_for_cart_or_cash")
    public String payForCartOrCash;

    @SerializedName("pay_for_cart")
    public String payForCart;

    @SerializedName("bonus_description")
    public String bonusDescription;

    @SerializedName("miles_description")
    public String milesDescription;

    /**
     * The Java name differs from the JSON key. The field can be renamed freely, but the annotation
     * value must keep matching the key the server sends.
     */
    @SerializedName("min_sum_order_delivery_subtitle")
    public String minPriceForDeliverySubtitle;

    /**
     * The three only_qr_step keys are separate fields rather than a list, so a fourth step would
     * need a new field and annotation.
     */
    @SerializedName("only_qr_step_one")
    public String onlyQrStepOne;

    @SerializedName("only_qr_step_two")
    public String onlyQrStepTwo;

    @SerializedName("only_qr_step_three")
    public String onlyQrStepThree;

    @SerializedName("need_manager_call_text")
    public String needManagerCallText;

    @SerializedName("no_bonuses_description_title")
    public String noBonusesDescriptionTitle;

    @SerializedName("no_bonuses_description_subtitle")
    public String noBonusesDescriptionSubtitle;

    @SerializedName("no_bonuses_for_promo")
    public String noBonusesForPromo;

    @SerializedName("shop_delivery")
    public String shopDelivery;

    @SerializedName("no_bonuses_fix_price_max_discount")
    public String noBonusesFixPriceMaxDiscount;
}

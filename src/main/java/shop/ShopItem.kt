/*
 * Holds one shop or pickup-point card for a list and works out its display flags, labels and color
 * once, in the init block, from the constructor values. The list's identity comes from pointId,
 * and the diff hash comes from the data-class hash. The object travels through Android Parcel:
 * writeToParcel and CREATOR.createFromParcel handle the same fields in the same order. The metro
 * stations are embedded as a counted run of MetroItem records. Any new field must be added at the
 * same position in both methods.
 */
package shop

import ru.telnelio.wine.R

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import app.catalog.model.ListItem
import app.logging.Logger
import app.mapscreen.MapMode
import app.text.StringUtils
import app.ui.text.TextResource
import app.util2.toSpanned
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

//карточка магазина
data class ShopItem(
    val pointId: Int,
    private val quantityStatus: String?,
    val name: String,
    val phone: String,
    val phoneText: String,
    val text: String,
    val distanceWord: String,
    val address: String,
    val checkOutAll: Int = 0,
    val checkOutCnt: Int = 0,
    val metroStations: List<MetroItem>,
    private val isExpressBooking: Boolean,
    private val isShowSelectButton: Boolean,
    private val mapMode: MapMode,
    val isBySimple: Boolean,
    val image: String,
    val businessHours: String,
    val latitude: Double,
    val longitude: Double,
    val url: String,
    val endTimeMessageCard: String,
    val informerDeliveryPoint: String,
    val isSelected: Boolean = false,
    val shopStatus: String,
    val quantity: Int,
    val bySimpleWarning: String?,
    val stockTypes: List<String>,
    val partner: Boolean,
    val tooltipText: String
) : ListItem, Parcelable {

    /**
     * The list item id is the decimal pointId; for example, pointId 42 gives "42".
     */
    override val itemId: String
        get() = idString

    private val idString: String = this.pointId.toString()
    /**
     * The data-class hashCode covers only primary-constructor properties, which are all set by
     * this point. The hash is fixed at construction and differs whenever any of those values
     * differs.
     */
    override val diffHash = hashCode()

    /**
     * These are assigned once in init and never recomputed. The view reads them instead of the raw
     * fields.
     */
    private val isSameCount: Boolean
    val hasWarningFlag: Boolean
    val isHighlighted: Boolean
    val isExpressShown: Boolean
    val countLabel: TextResource
    val color: Int
    val isQuantityShownFlag: Boolean
    val quantityLabel: TextResource
    val isShowSelectButtonOn: Boolean
    val hasTextFlag: Boolean
    val hasPhoneFlag: Boolean
    val hasBusinessHoursFlag: Boolean
    val formattedText: Spanned
    val hasMetroStationsFlag: Boolean
    val hasEndTimeMessageFlag: Boolean
    val hasInformerDeliveryPoint: Boolean
    val nameLabel: app.ui.text.TextResource
    val hasCellarStockFlag: Boolean

    val location: LatLng
        get() = _location.value
    /**
     * The LatLng is built on the first read of location and then reused.
     */
    private val _location = lazy { LatLng(this.latitude, this.longitude) }

    init {
        // This is true when every checkout is done, for example 3 of 3. It is also true when both
        // counts keep their default of 0.
        isSameCount = this.checkOutAll == this.checkOutCnt
        // A null warning and a blank warning both give false.
        hasWarningFlag = !(this.bySimpleWarning == null || StringUtils.isBlank(this.bySimpleWarning))
        isHighlighted = this.isBySimple || this.partner
        isExpressShown = this.isExpressBooking
        // With 2 of 5 checked out, the label is the quantity template filled with "2" and then
        // "5". With equal counts, it is the plain completion text.
        countLabel = if (this.isSameCount) TextResource.createResource(R.string.order_complete_label) else TextResource.createComposite(
            R.string.points_quantity_label,
            TextResource.createSimple(this.checkOutCnt.toString()),
            TextResource.createSimple(this.checkOutAll.toString())
        )
        // One fixed color marks equal counts and the other marks unequal counts, matching the
        // countLabel choice above.
        color =
            if (this.isSameCount) Color.parseColor("#1DB954") else Color.parseColor("#E35738")
        // Express bookings hide the quantity even when a status string is present.
        isQuantityShownFlag = (!(this.quantityStatus == null || this.quantityStatus.isEmpty())) && !this.isExpressBooking
        // This is built even when quantityStatus is null, with an empty string filled in. The view
        // must check isQuantityShownFlag before showing it.
        quantityLabel = TextResource.createFormatted(
            R.string.copy_item_quantity,
            this.quantityStatus ?: ""
        )
        isShowSelectButtonOn = this.isShowSelectButton
        hasTextFlag = !StringUtils.isBlank(this.text)
        hasPhoneFlag = !StringUtils.isBlank(this.phone)
        hasBusinessHoursFlag = !StringUtils.isBlank(this.businessHours)
        // Business hours are lowercased with the device locale and converted with toSpanned. Any
        // exception is logged and an empty SpannableString is used, so bad input never aborts
        // construction.
        formattedText = try {
            val lowercase = businessHours.lowercase(Locale.getDefault())
            lowercase.toSpanned()
        } catch (th: Exception) {
            Logger.logError(th, "business hours")
            SpannableString("")
        }
        hasMetroStationsFlag = metroStations.isNotEmpty()
        hasEndTimeMessageFlag = !StringUtils.isBlank(this.endTimeMessageCard)
        hasInformerDeliveryPoint = !StringUtils.isBlank(this.informerDeliveryPoint)
        // This is empty when quantityStatus is null or empty. Otherwise it uses the same string
        // resource as quantityLabel, filled through a composite instead of a formatted resource.
        nameLabel = if (this.quantityStatus == null || this.quantityStatus.isEmpty()) TextResource.createSimple(
            ""
        ) else TextResource.createComposite(
            R.string.copy_item_quantity,
            TextResource.createSimple(this.quantityStatus.toString())
        )
        // This is true if stockTypes holds either "cellar" or "by_simple".
        val contains = this.stockTypes.contains("cellar")
        hasCellarStockFlag = contains || this.stockTypes.contains("by_simple")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopItem> {
        /**
         * Reads must follow writeToParcel field by field. Only quantityStatus and bySimpleWarning
         * may be null. Every other string, and the stock list, is forced non-null, so a null there
         * throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ShopItem {
            val pointId = parcel.readInt()
            val quantityStatus = parcel.readString()
            val name = parcel.readString()!!
            val phone = parcel.readString()!!
            val phoneText = parcel.readString()!!
            val text = parcel.readString()!!
            val distanceWord = parcel.readString()!!
            val address = parcel.readString()!!
            val checkOutAll = parcel.readInt()
            val checkOutCnt = parcel.readInt()

            // The station count comes first, then each station's two strings as written by
            // MetroItem.writeToParcel. A wrong count misaligns every later read.
            val metroCount = parcel.readInt()
            val metroStations = ArrayList<MetroItem>(metroCount)
            for (i in 0 until metroCount) {
                metroStations.add(MetroItem.CREATOR.createFromParcel(parcel))
            }

            // Booleans travel as ints, where any nonzero value means true.
            val isExpressBooking = parcel.readInt() != 0
            val isShowSelectButton = parcel.readInt() != 0
            val mapModeName = parcel.readString()
            // A missing name throws NullPointerException, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            val mapMode = MapMode.valueOf(mapModeName!!)
            val isBySimple = parcel.readInt() != 0
            val image = parcel.readString()!!
            val businessHours = parcel.readString()!!
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            val url = parcel.readString()!!
            val endTimeMessageCard = parcel.readString()!!
            val informerDeliveryPoint = parcel.readString()!!
            val isSelected = parcel.readInt() != 0 // Восстанавливаем isSelected
            val shopStatus = parcel.readString()!!
            val quantity = parcel.readInt()
            val bySimpleWarning = parcel.readString()
            // This pairs with writeStringList on the write side.
            val stockTypes = parcel.createStringArrayList()!!
            val partner =
                parcel.readInt() != 0
            val tooltip = parcel.readString()!!

            return ShopItem(
                pointId,
                quantityStatus,
                name,
                phone,
                phoneText,
                text,
                distanceWord,
                address,
                checkOutAll,
                checkOutCnt,
                metroStations,
                isExpressBooking,
                isShowSelectButton,
                mapMode,
                isBySimple,
                image,
                businessHours,
                latitude,
                longitude,
                url,
                endTimeMessageCard,
                informerDeliveryPoint,
                isSelected,
                shopStatus,
                quantity,
                bySimpleWarning,
                stockTypes,
                partner,
                tooltip
            )
        }

        override fun newArray(size: Int): Array<ShopItem?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * The field order here is the format that createFromParcel expects. flags is passed on to each
     * station unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pointId)
        dest.writeString(quantityStatus)
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeString(phoneText)
        dest.writeString(text)
        dest.writeString(distanceWord)
        dest.writeString(address)
        dest.writeInt(checkOutAll)
        dest.writeInt(checkOutCnt)
        // The count prefix tells the reader how many MetroItem records follow.
        dest.writeInt(metroStations.size)
        for (station in metroStations) {
            station.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isExpressBooking) 1 else 0)
        dest.writeInt(if (isShowSelectButton) 1 else 0)
        // The enum is stored by constant name, so renaming a constant breaks reading parcels
        // written before the rename.
        dest.writeString(mapMode.name)
        dest.writeInt(if (isBySimple) 1 else 0)
        dest.writeString(image)
        dest.writeString(businessHours)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(url)
        dest.writeString(endTimeMessageCard)
        dest.writeString(informerDeliveryPoint)
        dest.writeInt(if (isSelected) 1 else 0) // Сохраняем isSelected
        dest.writeString(shopStatus)
        dest.writeInt(quantity)
        dest.writeString(bySimpleWarning)
        dest.writeStringList(stockTypes)
        dest.writeInt(if (partner) 1 else 0)
        dest.writeString(tooltipText)
    }

}

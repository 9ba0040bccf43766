/*
 * Carries the catalog screen's filters, sort, title and request kind through Android parcels, and
 * defines each kind of catalog request. writeToParcel and createFromParcel must handle the same
 * fields in the same order: the filter count, the key/value pairs, sort, title, then the nested
 * request type. Each request subtype parcels only what it needs and derives its query text, search
 * type or page name from that. equals and hashCode cover the four constructor values, not the
 * derived ones.
 */
package app.catalog

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

class CatalogArguments(
    val filters: HashMap<String, String>,
    val sort: String?,
    val title: String?,
    val catalogRequestType: CatalogRequestType,
) : ParcelableState {

    /**
     * Null for every request kind except Category, which supplies its id.
     */
    val categoryId = (catalogRequestType as? CatalogRequestType.Category)?.categoryId
    /**
     * False only for Brand requests; true for Category, Search, Promo and Cashback.
     */
    val isNotBrand = catalogRequestType !is CatalogRequestType.Brand

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The count goes first so the reader knows how many key/value pairs follow. Each key is
        // written before its value, the order createFromParcel reads them in.
        dest.writeInt(filters.size)
        for ((key, value) in filters.entries) {
            dest.writeString(key)
            dest.writeString(value)
        }

        dest.writeString(sort)
        dest.writeString(title)

        // Written last, after sort and title, because createFromParcel reads in exactly this
        // order; reordering either side would put strings into the wrong fields.
        dest.writeParcelable(catalogRequestType, flags)
    }

    /**
     * Compares only the four constructor values. categoryId and isNotBrand derive from
     * catalogRequestType, so they need no separate check, and filters compare by map content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogArguments) return false

        if (filters != other.filters) return false
        if (sort != other.sort) return false
        if (title != other.title) return false
        if (catalogRequestType != other.catalogRequestType) return false

        return true
    }

    /**
     * Combines the same four values as equals with the usual 31 multiplier, so equal arguments
     * hash alike; a null sort or title contributes 0.
     */
    override fun hashCode(): Int {
        var result = filters.hashCode()
        result = 31 * result + (sort?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + catalogRequestType.hashCode()
        return result
    }

    override fun toString(): String {
        return "CatalogArguments(filters=$filters, sort=$sort, title=$title, catalogRequestType=$catalogRequestType)"
    }

    class CatalogArgumentsCreator : Parcelable.Creator<CatalogArguments> {
        override fun createFromParcel(parcel: Parcel): CatalogArguments {
            val filtersSize = parcel.readInt()
            // The types are nullable because readString may return null, and the map is presized
            // to the stored count.
            val filters = HashMap<String?, String?>(filtersSize)
            for (i in 0 until filtersSize) {
                // Kotlin evaluates the key's readString before the value's, which matches the
                // write order.
                filters[parcel.readString()] = parcel.readString()
            }

            // The cast relies on writeToParcel having stored only non-null strings. The request
            // type is read with this class's loader, and !! throws if it comes back null.
            @Suppress("UNCHECKED_CAST")
            return CatalogArguments(
                filters as HashMap<String, String>,
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<CatalogRequestType>(CatalogArguments::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<CatalogArguments?> {
            return arrayOfNulls(size)
        }
    }

    sealed class CatalogRequestType : Parcelable {

        /** The request type's name, as analytics report the screen. */
        val screenName: String get() = javaClass.simpleName

        data class Category(val categoryId: Int) : CatalogRequestType(), Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(categoryId)
            }

            class CategoryCreator : Parcelable.Creator<Category> {
                override fun createFromParcel(parcel: Parcel): Category {
                    return Category(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Category?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
            }
        }

        data class Search(val query: String?) : CatalogRequestType(), Parcelable {

            /**
             * Chosen by prefix, with barcode checked first: "barcode:4601" gives Barcode,
             * "pdf417:AB" gives Pdf417, and anything else, including a null query, gives
             * PlainString.
             */
            val type: SearchType = if (query?.startsWith("barcode:") == true) {
                SearchType.Barcode
            } else if (query?.startsWith("pdf417:") == true) {
                SearchType.Pdf417
            } else {
                SearchType.PlainString
            }

            /**
             * Built once at construction from type: "barcode:4601" yields "filter[barcode]=4601"
             * and "wine" yields "q=wine". Only query is parcelled, so type and filter are rebuilt
             * on read, and data-class equality compares query alone.
             */
            val filter = when (type) {
                SearchType.PlainString -> "q=$query"
                SearchType.Barcode -> "filter[barcode]=${query?.replace("barcode:", "")}"
                SearchType.Pdf417 -> "filter[pdf417]=${query?.replace("pdf417:", "")}"
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(query)
            }

            class SearchCreator : Parcelable.Creator<Search> {
                override fun createFromParcel(parcel: Parcel): Search {
                    return Search(parcel.readString())
                }

                override fun newArray(size: Int): Array<Search?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Each toString returns the upper-case labels STRING, BARCODE and PDF417 instead of
             * the object names.
             */
            sealed class SearchType {
                data object PlainString : SearchType() {
                    override fun toString(): String {
                        return "STRING"
                    }
                }

                data object Barcode : SearchType() {
                    override fun toString(): String {
                        return "BARCODE"
                    }
                }

                data object Pdf417 : SearchType() {
                    override fun toString(): String {
                        return "PDF417"
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Search> = SearchCreator()
            }
        }

        data class Promo(val id: Int) : CatalogRequestType(), Parcelable {

            /**
             * For id 7 this is "promo=7"; only id is parcelled.
             */
            val query = "promo=$id"

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(id)
            }

            class PromoCreator : Parcelable.Creator<Promo> {
                override fun createFromParcel(parcel: Parcel): Promo {
                    return Promo(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Promo?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Promo> = PromoCreator()
            }
        }

        object Cashback : CatalogRequestType(), Parcelable {

            /**
             * As an object it has no companion, so CREATOR is declared in the object itself.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Cashback> = CashbackCreator()

            val query = "cashback=1"

            override fun describeContents(): Int {
                return 0
            }

            // A single marker value; the singleton carries no state
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            class CashbackCreator : Parcelable.Creator<Cashback> {
                override fun createFromParcel(parcel: Parcel): Cashback {
                    // Consumes the marker to keep the parcel position in step, then returns the
                    // single shared instance, so an unparcelled Cashback is identical to the one
                    // written.
                    parcel.readInt()
                    return Cashback
                }

                override fun newArray(size: Int): Array<Cashback?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Brand(val url: String) : CatalogRequestType(), Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(url)
            }

            class BrandCreator : Parcelable.Creator<Brand> {
                override fun createFromParcel(parcel: Parcel): Brand {
                    // !! throws if a null string is read; writeToParcel only ever stores the
                    // non-null url.
                    return Brand(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Brand?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Brand> = BrandCreator()
            }
        }

        /**
         * Only Promo and Search get their own labels; Category, Cashback and Brand all fall
         * through to "category page".
         */
        val pageName: String
            get() = when (this) {
                is Promo -> "promo page"
                is Search -> "search page"
                else -> "category page"
            }
    }

    /**
     * Static CREATOR that Android uses to rebuild CatalogArguments from a parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogArguments> = CatalogArgumentsCreator()
    }
}

/*
 * Models a catalog screen's filters as a sealed hierarchy of five variants: checkbox lists, lists
 * with nested sub-options, integer ranges, float ranges with preset splits, and single toggles.
 * The base class switches on the subtype to produce a query-string fragment, a display text, a
 * title, an id, a quick-filter flag and a hint, so each variant only supplies its own fields.
 * Every variant and nested item is made Parcelable by hand: writeToParcel emits fields in a fixed
 * order, and the matching Creator reads them back in exactly that order. A nullable value is
 * written as an int presence flag followed by the value, and a list as a count followed by its
 * elements.
 */
package app.catalog

import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import app.util2.formatDecimal

/**
 * Each subtype's constructor call fixes hasSelection and sortTop. The subtype derives hasSelection
 * from its own fields (any selected item, any non-null bound, or the checked flag) and passes its
 * own sort value through unchanged.
 */
sealed class FilterItem(
    val hasSelection: Boolean,
    val sortTop: Int?,
) : Parcelable {

    // Query string part built from the selected values, or null when nothing is selected
    val query: String? by lazy {
        // The when is exhaustive over the sealed subtypes, so a new subtype will not compile until
        // it gets a branch here and in each property below. The lazy value is computed once per
        // instance, and every subtype's constructor properties are declared val.
        when(this){
            is CheckList ->
                this.items.filter { it.isSelected }
                    .joinToString("") {
                        "&filter[${this.filterId}][]=${it.id}"
                    }.ifEmpty { null }

            is Range ->
                if(this.hasSelection) {
                    // Inside buildString, `this` is the StringBuilder, so the labeled receiver is
                    // needed to reach the smart-cast filter. A missing bound leaves its side
                    // empty: with filterId "price", selectedMin 100 and selectedMax null, the
                    // fragment is "&filter[price]=100-".
                    buildString {
                        append("&filter[${this@FilterItem.filterId}]=")
                        this@FilterItem.selectedMin?.let { append(it) }
                        append("-")
                        this@FilterItem.selectedMax?.let { append(it) }
                    }
                } else {
                    null
                }

            is RangeCombo ->
                if(this.hasSelection) {
                    buildString {
                        // When no decimals are allowed, bounds are truncated with toInt, so
                        // 1500.0f is written as "1500" rather than "1500.0". Otherwise the Float
                        // is appended with its default text, such as "12.5".
                        if (this@FilterItem.maxSymbolsAfterDot == 0) {
                            append("&filter[${this@FilterItem.filterId}]=")
                            this@FilterItem.selectedMin?.let { append(it.toInt()) }
                            append("-")
                            this@FilterItem.selectedMax?.let { append(it.toInt()) }
                        } else {
                            append("&filter[${this@FilterItem.filterId}]=")
                            this@FilterItem.selectedMin?.let { append(it) }
                            append("-")
                            this@FilterItem.selectedMax?.let { append(it) }
                        }
                    }
                } else {
                    null
                }

            is MultiList ->
                this.items.filter { it.isSelected }
                    .joinToString("") { item ->
                        buildString {
                            // Only selected parents reach this point, so sub-options are emitted
                            // only under a selected parent, and each is keyed by its own id rather
                            // than the list's. For filterId "color", a selected parent "red" and a
                            // selected sub with id "shade" and value "dark", the result is
                            // "&filter[color][]=red&filter[shade][]=dark".
                            if(item.isSelected)
                                append("&filter[${this@FilterItem.filterId}][]=${item.value}")
                            item.subItems.forEach { sub ->
                                if(sub.isSelected)
                                    append("&filter[${sub.id}][]=${sub.value}")
                            }
                        }
                    }
                        .ifEmpty { null }

            is SelectableItem -> this.checkedQuery
        }
    }

    /**
     * Recomputed on each read, unlike the lazy properties. For CheckList the selected titles are
     * joined with the default ", " separator, giving an empty string when nothing is selected.
     * Range, RangeCombo and MultiList fall back to their filter title when nothing is selected,
     * and SelectableItem always shows it.
     */
    val displayText: String
        get() = when(this){
            is CheckList ->
                this.items.filter { it.isSelected }
                    .joinToString { it.title }

            is Range -> this.summary

            is RangeCombo -> this.summary

            is MultiList -> this.selectedSummary

            is SelectableItem -> this.filterTitle
        }

    /**
     * MultiList reports its selection summary here rather than its filter title, so its title
     * changes once items are selected.
     */
    val title: String
        get() = when(this){
            is CheckList -> this.filterTitle
            is Range -> this.filterTitle
            is RangeCombo -> this.filterTitle
            is MultiList -> this.selectedSummary
            is SelectableItem -> this.filterTitle
        }

    /**
     * This and the two lazy properties below only forward the subtype's public accessor for one of
     * its private constructor fields.
     */
    val id: String by lazy {
        when(this){
            is CheckList -> this.filterId
            is Range -> this.filterId
            is RangeCombo -> this.filterId
            is MultiList -> this.filterId
            is SelectableItem -> this.filterId
        }
    }

    val quickFilter: Boolean by lazy {
        when(this){
            is CheckList -> this.isQuickFilter
            is Range -> this.isQuickFilter
            is RangeCombo -> this.isQuickFilter
            is MultiList -> this.isQuickFilter
            is SelectableItem -> this.isQuickFilter
        }
    }

    /**
     * The type is inferred as CatalogFilterHint? because every branch returns that type.
     */
    val hint by lazy {
        when(this){
            is CheckList -> this.hintItem
            is Range -> this.hintItem
            is RangeCombo -> this.hintItem
            is MultiList -> this.hintItem
            is SelectableItem -> this.hintItem
        }
    }

    /**
     * Checkbox-list filter that counts as selected when any item is selected. The separate
     * checkbox fields are carried and parcelled but play no part in query or displayText.
     */
    data class CheckList(
        private val id2: String,
        val filterTitle: String,
        val items: List<CheckItem>,
        private val haveSearch: Boolean,
        private val quickFilter2: Boolean,
        val checkBoxTitle: String?,
        val checkBoxChecked: Boolean,
        val checkBoxId: String?,
        val checkboxHintTitle:String?,
        val checkboxHintText:String?,
        private val hint2:CatalogFilterHint?,
        private val sortTop2: Int?
    ): FilterItem(items.any { it.isSelected },sortTop2),Parcelable {

        // These public accessors expose the private constructor properties under the names the
        // base class switches on.
        val hintItem: CatalogFilterHint? get() = hint2
        val filterId: String get() = id2
        val isHaveSearch: Boolean get() = haveSearch
        val isQuickFilter: Boolean get() = quickFilter2
        val isCheckBoxChecked: Boolean get() = checkBoxChecked

        // Returns 0 because only strings, ints and floats are written, with no file descriptors.
        override fun describeContents() = 0

        override fun toString(): String =
            "CheckList(id=$id2, title=$filterTitle, items=$items, isHaveSearch=$haveSearch, isQuickFilter=$quickFilter2, " +
                "checkBoxTitle=$checkBoxTitle, isCheckBoxChecked=$checkBoxChecked, checkBoxId=$checkBoxId, " +
                "checkboxHintTitle=$checkboxHintTitle, checkboxHintText=$checkboxHintText, hint=$hint2, sortTop=$sortTop2)"

        // The write order here is the wire format. CheckListCreator.createFromParcel must read the
        // same fields in the same order, or every later field is read from the wrong position.
        // Booleans are written as 1 or 0.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id2)
                writeString(filterTitle)
                // The count prefix tells the reader how many CheckItem records follow.
                writeInt(items.size)
                items.forEach { item ->
                    item.writeToParcel(this, flags)
                }
                writeInt(if (haveSearch) 1 else 0)
                writeInt(if (quickFilter2) 1 else 0)
                writeString(checkBoxTitle)
                writeInt(if (checkBoxChecked) 1 else 0)
                writeString(checkBoxId)
                writeString(checkboxHintTitle)
                writeString(checkboxHintText)
                // Presence flag: 0 means no hint follows, and 1 means the hint's title and text
                // follow.
                if(hint2 == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    hint2.writeToParcel(this, flags)
                }
                if(sortTop2 == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(sortTop2)
                }
            }
        }

        // One option of a CheckList: id is the value placed in the query fragment, and title is
        // what displayText shows.
        data class CheckItem(
            val id: String,
            val title: String,
            val isSelected: Boolean,
        ): Parcelable{
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(id)
                    writeString(title)
                    writeInt(if (isSelected) 1 else 0)
                }
            }

            companion object {
                @JvmField
                val CREATOR = CheckItemCreator()
            }
            class CheckItemCreator : Parcelable.Creator<CheckItem>{
                /**
                 * Reads id, title and the selection flag in write order. The `!!` throws
                 * NullPointerException if a null string was read.
                 */
                override fun createFromParcel(parcel: Parcel): CheckItem {
                    return CheckItem(
                        id = parcel.readString()!!,
                        title = parcel.readString()!!,
                        isSelected = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<CheckItem?> = arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = CheckListCreator()
        }

    }

    /**
     * Declared at the FilterItem level and reached through CheckList.CREATOR.
     */
    class CheckListCreator : Parcelable.Creator<CheckList> {
        override fun createFromParcel(parcel: Parcel): CheckList {
            val id2 = parcel.readString()!!
            val filterTitle = parcel.readString()!!
            // Reads back the count written before the items, then exactly that many records; a
            // count of 0 gives an empty list.
            val itemCount = parcel.readInt()
            val items = ArrayList<CheckList.CheckItem>(itemCount).apply {
                for (i in 0 until itemCount) {
                    add(CheckList.CheckItem.CREATOR.createFromParcel(parcel))
                }
            }
            val haveSearch = parcel.readInt() != 0
            val quickFilter2 = parcel.readInt() != 0
            val checkBoxTitle = parcel.readString()
            val checkBoxChecked = parcel.readInt() != 0
            val checkBoxId = parcel.readString()
            val checkHintTitle = parcel.readString()
            val checkHintText = parcel.readString()
            val isHint = parcel.readInt() != 0
            // The hint is read only when the flag was non-zero, matching the conditional write.
            val hint2 = if(isHint) CatalogFilterHint.CREATOR.createFromParcel(parcel) else null
            val isSortTop = parcel.readInt() != 0
            val sortTop2 = if(isSortTop) parcel.readInt() else null
            return CheckList(
                id2, filterTitle,
                items, haveSearch, quickFilter2,
                checkBoxTitle,checkBoxChecked,checkBoxId,
                checkHintTitle,checkHintText,
                hint2,
                sortTop2
            )
        }

        override fun newArray(size: Int): Array<CheckList?> = arrayOfNulls(size)
    }

    /**
     * List filter whose options may carry their own selectable sub-options. It counts as selected
     * only when a top-level item is selected, whatever the sub-options hold.
     */
    data class MultiList(
        private val id3: String,
        val filterTitle: String,
        val items: List<CheckItem>,
        private val quickFilter3: Boolean,
        private val hint3: CatalogFilterHint? = null,
        private val sortTop3: Int?
    ): FilterItem(items.any { it.isSelected },sortTop3),Parcelable {

        val hintItem: CatalogFilterHint? get() = hint3
        val filterId: String get() = id3
        val isQuickFilter: Boolean get() = quickFilter3
        // Computed eagerly at construction. The superclass constructor runs before this
        // initializer, so hasSelection is already set. With selected titles "Red" and "Blue" the
        // summary is "Red, Blue"; with none it is filterTitle.
        val selectedSummary: String = if(hasSelection) {
            items.filter { it.isSelected }
                .joinToString { it.title }
        } else {
            filterTitle
        }

        // A top-level option whose value goes into the query fragment. It is parcelled as value,
        // title, selection flag, sub-item count, then the sub-items.
        data class CheckItem(
            val value: String,
            val title: String,
            val isSelected: Boolean,
            val subItems: List<SubCheckItem>,
        ): Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(value)
                    writeString(title)
                    writeInt(if (isSelected) 1 else 0)
                    writeInt(subItems.size)
                    subItems.forEach { sub ->
                        sub.writeToParcel(this, flags)
                    }
                }
            }

            /**
             * A sub-option whose id serves as its own filter key in the query, while value is the
             * submitted value.
             */
            data class SubCheckItem(
                val id: String,
                val value: String,
                val title: String,
                val isSelected: Boolean,
            ): Parcelable{
                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    with(dest) {
                        writeString(id)
                        writeString(value)
                        writeString(title)
                        writeInt(if (isSelected) 1 else 0)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR = SubCheckItemCreator()
                }

                class SubCheckItemCreator : Parcelable.Creator<SubCheckItem>{
                    override fun createFromParcel(parcel: Parcel): SubCheckItem {
                        return SubCheckItem(
                            id = parcel.readString()!!,
                            value = parcel.readString()!!,
                            title = parcel.readString()!!,
                            isSelected = parcel.readInt() != 0
                        )
                    }

                    override fun newArray(size: Int): Array<SubCheckItem?> = arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR = MultiListItemCreator()
            }
            class MultiListItemCreator : Parcelable.Creator<CheckItem> {
                /**
                 * Reads in the order CheckItem.writeToParcel writes: value, title, flag, count,
                 * then that many SubCheckItem records.
                 */
                override fun createFromParcel(parcel: Parcel): CheckItem {
                    val value = parcel.readString()!!
                    val title = parcel.readString()!!
                    val isSelected = parcel.readInt() != 0
                    val subItemsSize = parcel.readInt()
                    val subItems = ArrayList<CheckItem.SubCheckItem>(subItemsSize).apply {
                        for (i in 0 until subItemsSize) {
                            add(CheckItem.SubCheckItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                    return CheckItem(value, title, isSelected, subItems)
                }

                override fun newArray(size: Int): Array<CheckItem?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun toString(): String =
            "MultiList(id=$id3, title=$filterTitle, items=$items, isQuickFilter=$quickFilter3, hint=$hint3, sortTop=$sortTop3)"

        // Must stay in step with MultiListCreator: id, title, counted items, quick-filter flag,
        // optional hint, then optional sort value.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id3)
                writeString(filterTitle)
                writeInt(items.size)
                items.forEach { item ->
                    item.writeToParcel(this, flags)
                }
                writeInt(if (quickFilter3) 1 else 0)
                if(hint3 == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    hint3.writeToParcel(this, flags)
                }
                if(sortTop3 == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(sortTop3)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = MultiListCreator()
        }

    }

    /**
     * Mirrors MultiList.writeToParcel field for field.
     */
    class MultiListCreator : Parcelable.Creator<MultiList> {
        override fun createFromParcel(parcel: Parcel): MultiList {
            val id = parcel.readString()!!
            val filterTitle = parcel.readString()!!
            val itemCount = parcel.readInt()
            val items = ArrayList<MultiList.CheckItem>(itemCount).apply {
                for (i in 0 until itemCount) {
                    add(MultiList.CheckItem.CREATOR.createFromParcel(parcel))
                }
            }
            val quickFilter3 = parcel.readInt() != 0
            val isHint = parcel.readInt() != 0
            val hint3 = if(isHint) CatalogFilterHint.CREATOR.createFromParcel(parcel) else null
            val isSortTop3 = parcel.readInt() != 0
            val sortTop3 = if(isSortTop3) parcel.readInt() else null
            return MultiList(id, filterTitle, items,quickFilter3, hint3,sortTop3)
        }

        override fun newArray(size: Int): Array<MultiList?> = arrayOfNulls(size)
    }

    /**
     * Integer range filter. min and max are the outer limits, while the selected bounds are
     * optional and either one alone counts as a selection.
     */
    data class Range(
        private val id4: String,
        val filterTitle: String,
        val min: Int,
        val max: Int,
        val selectedMin: Int? = null,
        val selectedMax: Int? = null,
        private val quickFilter4: Boolean,
        private val hint4: CatalogFilterHint? = null,
        private val sortTop4: Int?,
    ): FilterItem(
        (selectedMin != null || selectedMax != null),
        sortTop4
    ), Parcelable {

        override fun describeContents() = 0

        override fun toString(): String =
            "Range(id=$id4, title=$filterTitle, min=$min, max=$max, selectedMin=$selectedMin, " +
                "selectedMax=$selectedMax, isQuickFilter=$quickFilter4, hint=$hint4, sortTop=$sortTop4)"

        /**
         * Must match RangeCreator: id, title, min, max, then each optional value behind its own
         * flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id4)
                writeString(filterTitle)
                writeInt(min)
                writeInt(max)
                // Each selected bound gets its own presence flag, so an open-ended range, such as
                // one with only a maximum, survives the round trip.
                if(selectedMin == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(selectedMin)
                }
                if(selectedMax == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(selectedMax)
                }
                writeInt(if (quickFilter4) 1 else 0)
                if(hint4 == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    hint4.writeToParcel(this, flags)
                }
                if(sortTop4 == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(sortTop4)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = RangeCreator()
        }

        val hintItem: CatalogFilterHint? get() = hint4
        val filterId: String get() = id4
        val isQuickFilter: Boolean get() = quickFilter4

        /**
         * Because hasSelection means at least one bound is non-null, one of the three branches
         * always runs. For example, max only 500 gives "Up to 500", min only 100 gives "From 100", and
         * both give "100 – 500" with an en dash.
         */
        val summary: String = run {
            if(hasSelection) {
                val text = StringBuilder()
                if (selectedMin == null && selectedMax != null) {
                    text.append("Up to ")
                    text.append(selectedMax)
                } else if (selectedMin != null && selectedMax == null) {
                    text.append("From ")
                    text.append(selectedMin)
                } else if (selectedMin != null && selectedMax != null) {
                    text.append(selectedMin)
                    text.append(" – ")
                    text.append(selectedMax)
                }
                text.toString()
            } else {
                filterTitle
            }
        }
    }

    /**
     * Reads fields in the order Range.writeToParcel writes them; a bound comes back null only when
     * its flag was 0.
     */
    class RangeCreator : Parcelable.Creator<Range> {
        override fun createFromParcel(parcel: Parcel): Range {
            val id4 = parcel.readString()!!
            val filterTitle = parcel.readString()!!
            val min = parcel.readInt()
            val max = parcel.readInt()
            val isSelectedMin = parcel.readInt() != 0
            val selectedMin = if(isSelectedMin)parcel.readInt() else null
            val isSelectedMax = parcel.readInt() != 0
            val selectedMax = if(isSelectedMax) parcel.readInt() else null
            val quickFilter4 = parcel.readInt() != 0
            val isHint = parcel.readInt() != 0
            val hint4 = if(isHint) CatalogFilterHint.CREATOR.createFromParcel(parcel)  else null
            val isSortTop4 = parcel.readInt() != 0
            val sortTop4 = if(isSortTop4) parcel.readInt() else null
            return Range(id4, filterTitle, min,max,selectedMin,selectedMax,quickFilter4, hint4, sortTop4)
        }

        override fun newArray(size: Int): Array<Range?> = arrayOfNulls(size)
    }

    /**
     * Float range filter with optional preset splits and a unit symbol. maxSymbolsAfterDot drives
     * the query text, the input type and, together with separatorThousand, the formatting of the
     * summary.
     */
    data class RangeCombo(
        private val id5: String,
        val filterTitle: String,
        val split: List<Split> = emptyList(),
        val min: Float,
        val max: Float,
        val symbol: String,
        val selectedMin: Float? = null,
        val selectedMax: Float? = null,
        val checkBoxTitle: String? = null,
        val checkBoxChecked: Boolean = false,
        val checkBoxId:String? = null,
        private val quickFilter5: Boolean,
        val maxDigitsInput:Int,
        private val separatorThousand:Boolean,
        val maxSymbolsAfterDot:Int,
        private val hint5: CatalogFilterHint? = null,
        private val sortTop5: Int?
    ): FilterItem (
        selectedMin != null || selectedMax != null,
        sortTop5
    ), Parcelable {

        val filterId: String get() = id5
        val hintItem: CatalogFilterHint? get() = hint5
        val isCheckBoxChecked: Boolean get() = checkBoxChecked
        val isQuickFilter: Boolean get() = quickFilter5
        val isSeparatorThousand:Boolean get() = separatorThousand

        override fun describeContents() = 0

        override fun toString(): String =
            "RangeCombo(id=$id5, title=$filterTitle, split=$split, min=$min, max=$max, symbol=$symbol, " +
                "selectedMin=$selectedMin, selectedMax=$selectedMax, checkBoxTitle=$checkBoxTitle, " +
                "isCheckBoxChecked=$checkBoxChecked, checkBoxId=$checkBoxId, isQuickFilter=$quickFilter5, " +
                "maxDigitsInput=$maxDigitsInput, isSeparatorThousand=$separatorThousand, " +
                "maxSymbolsAfterDot=$maxSymbolsAfterDot, hint=$hint5, sortTop=$sortTop5)"

        /**
         * The write order must match RangeComboCreator: id, title, counted splits, limits, symbol,
         * optional selected bounds, checkbox fields, quick-filter flag, digit settings, optional
         * hint, then optional sort value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id5)
                writeString(filterTitle)
                writeInt(split.size)
                split.forEach { item ->
                    item.writeToParcel(this, flags)
                }
                writeFloat(min)
                writeFloat(max)
                writeString(symbol)
                if(selectedMin == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeFloat(selectedMin)
                }
                if(selectedMax == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeFloat(selectedMax)
                }
                writeString(checkBoxTitle)
                writeInt(if (checkBoxChecked) 1 else 0)
                writeString(checkBoxId)
                writeInt(if (quickFilter5) 1 else 0)
                writeInt(maxDigitsInput)
                writeInt(if (separatorThousand) 1 else 0)
                writeInt(maxSymbolsAfterDot)
                if(hint5 == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    hint5.writeToParcel(this, flags)
                }
                if(sortTop5 == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(sortTop5)
                }
            }
        }

        /**
         * A preset range in which a null low or high leaves that end open; each end is parcelled
         * behind its own presence flag.
         */
        data class Split(
            val low: Float?,
            val high: Float?,
            val title: String,
        ): Parcelable{
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    if(low == null)
                        writeInt(0)
                    else  {
                        writeInt(1)
                        writeFloat(low)
                    }
                    if(high == null)
                        writeInt(0)
                    else {
                        writeInt(1)
                        writeFloat(high)
                    }
                    writeString(title)
                }
            }

            companion object {
                @JvmField
                val CREATOR = SplitCreator()
            }
            class SplitCreator : Parcelable.Creator<Split>{
                /**
                 * Reads low and high before title, matching the write order.
                 */
                override fun createFromParcel(parcel: Parcel): Split {
                    val isLow = parcel.readInt() != 0
                    val low = if(isLow) parcel.readFloat() else null
                    val isHigh = parcel.readInt() != 0
                    val high = if(isHigh) parcel.readFloat() else null
                    return Split(
                        low = low,
                        high = high,
                        title = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Split?> = arrayOfNulls(size)
            }
        }

        /**
         * Built eagerly, after the superclass has set hasSelection. A one-sided selection gets "Up
         * to " or "From " with no unit symbol. A two-sided selection puts the symbol after each
         * number, so selectedMin 10, selectedMax 20 and symbol "kg" give the two formatted numbers
         * as "a kg – b kg". Numbers go through formatDecimal with the allowed decimal count and
         * the thousands-separator flag.
         */
        val summary: String = buildString {
                        if(hasSelection) {

                            if (selectedMin == null && selectedMax != null) {
                                append("Up to ")
                                append(selectedMax.formatDecimal(maxSymbolsAfterDot, this@RangeCombo.isSeparatorThousand))
                            } else if (selectedMin != null && selectedMax == null) {
                                append("From ")
                                append(selectedMin.formatDecimal(maxSymbolsAfterDot, this@RangeCombo.isSeparatorThousand))
                            } else if (selectedMin != null && selectedMax != null) {
                                append(selectedMin.formatDecimal(maxSymbolsAfterDot, this@RangeCombo.isSeparatorThousand))
                                append(" " + this@RangeCombo.symbol + " – ")
                                append(selectedMax.formatDecimal(maxSymbolsAfterDot, this@RangeCombo.isSeparatorThousand))
                                append(" " + this@RangeCombo.symbol)
                            }
                        } else {
                            append(filterTitle)
                        }

                    }
        /**
         * Adds the decimal flag to the keyboard input type only when fractional digits are
         * allowed; with maxSymbolsAfterDot 0, only whole numbers can be typed.
         */
        val inputType = if(maxSymbolsAfterDot > 0) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER

        companion object {
            @JvmField
            val CREATOR = RangeComboCreator()
        }

    }

    /**
     * Reads fields in the order RangeCombo.writeToParcel writes them. symbol must be non-null or
     * `!!` throws, while the checkbox title and id may be null.
     */
    class RangeComboCreator : Parcelable.Creator<RangeCombo> {
        override fun createFromParcel(parcel: Parcel): RangeCombo {
            val id5 = parcel.readString()!!
            val filterTitle = parcel.readString()!!
            // The split count comes first; 0 yields an empty list, the same as the constructor
            // default.
            val splitSize = parcel.readInt()
            val split = ArrayList<RangeCombo.Split>(splitSize).apply {
                for (i in 0 until splitSize) {
                    add(RangeCombo.Split.CREATOR.createFromParcel(parcel))
                }
            }
            val min = parcel.readFloat()
            val max = parcel.readFloat()
            val symbol = parcel.readString()!!
            val isSelectedMin = parcel.readInt() != 0
            val selectedMin = if(isSelectedMin)parcel.readFloat() else null
            val isSelectedMax = parcel.readInt() != 0
            val selectedMax = if(isSelectedMax) parcel.readFloat() else null
            val checkBoxTitle = parcel.readString()
            val checkBoxChecked = parcel.readInt() != 0
            val checkBoxId = parcel.readString()
            val quickFilter5 = parcel.readInt() != 0
            val maxDigitsInput = parcel.readInt()
            val separatorThousand = parcel.readInt() != 0
            val maxSymbolsAfterDot = parcel.readInt()
            val isHint = parcel.readInt() != 0
            val hint5 = if(isHint) CatalogFilterHint.CREATOR.createFromParcel(parcel) else null
            val isSortTop5 = parcel.readInt() != 0
            val sortTop5 = if(isSortTop5) parcel.readInt() else null
            return RangeCombo(id5, filterTitle, split, min,max,symbol,
                selectedMin,selectedMax,
                checkBoxTitle,checkBoxChecked,checkBoxId,
                quickFilter5,maxDigitsInput,separatorThousand,maxSymbolsAfterDot,
                hint5,sortTop5)
        }

        override fun newArray(size: Int): Array<RangeCombo?> = arrayOfNulls(size)
    }

    /**
     * Single on/off filter that is selected exactly when checked; query2 is a ready-made fragment
     * used as the query unchanged.
     */
    data class SelectableItem(
        private val id6: String,
        val slug: String,
        val filterTitle: String,
        val checked: Boolean,
        private val quickFilter6: Boolean,
        val query2: String,
        private val hint6: CatalogFilterHint? = null,
        private val sortTop6: Int?
    ): FilterItem(checked, sortTop6), Parcelable {

        override fun describeContents() = 0

        override fun toString(): String =
            "SelectableItem(id=$id6, slug=$slug, title=$filterTitle, isChecked=$checked, " +
                "isQuickFilter=$quickFilter6, query=$query2, hint=$hint6, sortTop=$sortTop6)"

        /**
         * The order must match SelectableItemCreator: id, slug, title, checked flag, quick-filter
         * flag, query, optional hint, then optional sort value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id6)
                writeString(slug)
                writeString(filterTitle)
                writeInt(if (checked) 1 else 0)
                writeInt(if (quickFilter6) 1 else 0)
                writeString(query2)
                if(hint6 == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    hint6.writeToParcel(this, flags)
                }
                if(sortTop6 == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(sortTop6)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = SelectableItemCreator()
        }

        val hintItem: CatalogFilterHint? get() = hint6
        val filterId: String get() = id6
        val isChecked: Boolean  get() = checked
        val isQuickFilter: Boolean get() = quickFilter6
        /**
         * Non-null only when checked, so the base query is null for an unchecked toggle and query2
         * otherwise.
         */
        val checkedQuery = if (isChecked) query2 else null
    }

    /**
     * query2 is read with `!!`, so it must have been written non-null.
     */
    class SelectableItemCreator : Parcelable.Creator<SelectableItem> {
        override fun createFromParcel(parcel: Parcel): SelectableItem {
            val id6 = parcel.readString()!!
            val slug = parcel.readString()!!
            val filterTitle = parcel.readString()!!
            val checked = parcel.readInt() != 0
            val quickFilter6 = parcel.readInt() != 0
            val query2 = parcel.readString()!!
            val isHint = parcel.readInt() != 0
            val hint6 = if(isHint) CatalogFilterHint.CREATOR.createFromParcel(parcel) else null
            val isSortTop6 = parcel.readInt() != 0
            val sortTop6 = if(isSortTop6) parcel.readInt() else null
            return SelectableItem(id6, slug, filterTitle, checked, quickFilter6, query2,hint6,sortTop6)
        }

        override fun newArray(size: Int): Array<SelectableItem?> = arrayOfNulls(size)
    }

    /**
     * Title and text of a filter's help hint, embedded in each variant's parcel after that
     * variant's presence flag.
     */
    data class CatalogFilterHint(
        val title: String,
        val text: String
    ) : Parcelable{

        override fun describeContents() = 0

        /**
         * Writes title, then text. FilterHintCreator reads them in this order and requires both to
         * be non-null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR = FilterHintCreator()
        }
        class FilterHintCreator : Parcelable.Creator<CatalogFilterHint> {
            override fun createFromParcel(parcel: Parcel): CatalogFilterHint {
                return CatalogFilterHint(
                    title = parcel.readString()!!,
                    text = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CatalogFilterHint?> = arrayOfNulls(size)
        }
    }
}

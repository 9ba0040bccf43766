package solvaria

import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ParcelableState

/**
 * Аргументы, передаваемые в фрагмент карты.
 *
 * @property bySimple Индикатор принадлежности пользователя к программе.
 * @property partner Индикатор карты, где находится партнер.
 * @property preLat Предустановленная широта для установки камеры карты на определенную область.
 * @property preLon Предустановленная долгота для установки камеры карты на определенную область.
 * @property preZoom Предустановленный коэффициент масштабирования для установки камеры карты на
 * определенную область.
 */
internal data class SolvaRiaArguments(
    val bySimple: Boolean,
    val partner: Boolean,
    val preLat: Double,
    val preLon: Double,
    val preZoom: Float,
) : ParcelableState {

    override fun describeContents() = 0

    /**
     * Fields are written in declaration order, and createFromParcel must read them in the same
     * order. Booleans are stored as ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (bySimple) 1 else 0)
        dest.writeInt(if (partner) 1 else 0)
        dest.writeDouble(preLat)
        dest.writeDouble(preLon)
        dest.writeFloat(preZoom)
    }

    /**
     * Вспомогательный класс для десереализации аргументов.
     */
    private class ArgumentsCreator : Parcelable.Creator<SolvaRiaArguments> {
        /**
         * Any non-zero int reads as true. Reading out of order would silently swap the coordinates
         * or the flags.
         */
        override fun createFromParcel(parcel: Parcel) = SolvaRiaArguments(
            bySimple = parcel.readInt() != 0,
            partner = parcel.readInt() != 0,
            preLat = parcel.readDouble(),
            preLon = parcel.readDouble(),
            preZoom = parcel.readFloat(),
        )

        /**
         * Required by Parcelable.Creator. The slots are null until they are filled.
         */
        override fun newArray(size: Int): Array<SolvaRiaArguments?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Вспомогательный объект для десереализации аргументов.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SolvaRiaArguments> = ArgumentsCreator()
    }
}

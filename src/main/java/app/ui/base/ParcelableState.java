/*
 * Marker interface adding nothing beyond Android's Parcelable contract.
 */
package app.ui.base;

import android.os.Parcelable;

public interface ParcelableState extends Parcelable {
}

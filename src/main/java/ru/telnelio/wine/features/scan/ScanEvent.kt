/*
 * Events the scan view model reduces into its state; the one here carries the loaded caption
 * title.
 */
package ru.telnelio.wine.features.scan

import app.ui.base.ContentState

sealed class ScanEvent : ContentState {
    data class OnScannerTitleLoaded(val scannerTitle: String) : ScanEvent()
}

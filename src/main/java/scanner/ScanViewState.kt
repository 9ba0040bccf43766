/*
 * Holds the scanner screen's title, empty unless a value is given.
 */
package scanner

data class ScanViewState (val scannerTitle: String = "")

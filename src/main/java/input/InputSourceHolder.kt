package input

/**
 * Holds the current input source; setting it replaces the source readers see.
 */
interface InputSourceHolder {
    var source: InputSource
}

/*
 * Closed set of recommendation selectors, each carrying its string key.
 */
package cart

sealed class RecsSelector(val key: String) {
    data object RecsViewedTogetherSelector : RecsSelector("recs_viewed_together")
    data object CartRecsSelector : RecsSelector("cart_recs")
}

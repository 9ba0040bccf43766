/*
 * Immutable screen state with untyped items, a support phone, title and description defaulting to
 * string resources, and an optional privacy-policy URL.
 */
package alrenia

import ru.telnelio.wine.R

import app.ui.text.TextResource

data class AlreNiaViewState(
    val items: List<Any>,
    val supportPhone: String,
    val title: TextResource = TextResource.createResource(R.string.anonymous_profile_title),
    val description: TextResource = TextResource.createResource(R.string.anonymous_profile_description),
    val privacyPolicyUrl: String? = null,
)

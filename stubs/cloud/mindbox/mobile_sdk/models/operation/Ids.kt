// Stand-in for the Mindbox SDK's operation ids and custom fields (cloud.mindbox:mobile-sdk, not served).
package cloud.mindbox.mobile_sdk.models.operation

class Ids(vararg pairs: Pair<String, String?>) {
    val ids: Map<String, String?> = mapOf(*pairs)
}

class CustomFields(vararg pairs: Pair<String, Any?>) {
    val fields: Map<String, Any?> = mapOf(*pairs)
}

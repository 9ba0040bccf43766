// Stand-in for the Mindbox SDK's configuration (cloud.mindbox:mobile-sdk, not served).
package cloud.mindbox.mobile_sdk

import android.content.Context

class MindboxConfiguration private constructor(
    val domain: String,
    val endpointId: String,
    val subscribeCustomerIfCreated: Boolean
) {
    /**
     * The context is ignored in this stub, while the Mindbox SDK's builder reads the app's package
     * name and version from it.
     */
    class Builder(context: Context, private val domain: String, private val endpointId: String) {
        private var subscribeCustomerIfCreated = false

        fun subscribeCustomerIfCreated(subscribe: Boolean) = apply { subscribeCustomerIfCreated = subscribe }

        fun build() = MindboxConfiguration(domain, endpointId, subscribeCustomerIfCreated)
    }
}

// Stand-in for the Mindbox SDK's operation bodies (cloud.mindbox:mobile-sdk, not served).
package cloud.mindbox.mobile_sdk.models.operation.request

import cloud.mindbox.mobile_sdk.models.operation.CustomFields
import cloud.mindbox.mobile_sdk.models.operation.Ids

/**
 * This stub holds only three parts; the Mindbox SDK's body has more, such as the customer.
 */
data class OperationBodyRequest(
    val viewProduct: ViewProductRequest? = null,
    val viewProductCategory: ViewProductCategoryRequest? = null,
    val customerAction: CustomerActionRequest? = null
)

data class ViewProductRequest(val product: ProductRequest)

data class ProductRequest(val ids: Ids)

data class ViewProductCategoryRequest(val productGroup: ProductCategoryRequest)

data class ProductCategoryRequest(val ids: Ids)

data class CustomerActionRequest(val customFields: CustomFields)

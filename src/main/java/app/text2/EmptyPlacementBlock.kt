/*
 * A shared placement block that ignores its scope and places nothing.
 */
package app.text2

import j0.z_2

internal object EmptyPlacementBlock : (z_2.a_2) -> Unit {
    override fun invoke(placementScope: z_2.a_2) = Unit
}

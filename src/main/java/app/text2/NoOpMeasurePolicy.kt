/*
 * A measure policy that ignores its measurables and returns a result sized from two values read
 * from constraints. It places nothing, through EmptyPlacementBlock.
 */
package app.text2

import j0.r_2
import j0.s_2
import j0.t_2
import j0.u_2
import j0.z_2

internal object NoOpMeasurePolicy : r_2 {
    private val emptyBlock: (z_2.a_2) -> Unit = EmptyPlacementBlock

    override fun f(scope: u_2, measurables: List<*>, constraints: Long): s_2 =
        t_2.b(
            scope,
            D0.b_2.l(constraints),
            D0.b_2.k(constraints),
            null,
            emptyBlock,
            4,
            null
        )
}

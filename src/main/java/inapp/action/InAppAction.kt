/*
 * Common contract for in-app click actions, each returning an InAppActionResult.
 */
package inapp.action

import inapp.callback.ActionCallback

internal interface InAppAction {

    fun execute(callback: ActionCallback?): InAppActionResult
}

/*
 * Returns a LayoutInflater from the parent's context for HeaderDelegate.
 */
package app.catalog3

import android.view.LayoutInflater
import android.view.ViewGroup

class HeaderInflater {

    companion object {
        fun inflate(parent: ViewGroup) = LayoutInflater.from(parent.context)
    }

}

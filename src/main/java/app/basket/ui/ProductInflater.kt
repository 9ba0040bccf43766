/*
 * Returns a LayoutInflater taken from the parent's context, for the product delegate.
 */
package app.basket.ui

import android.view.LayoutInflater
import android.view.ViewGroup

object ProductInflater {

    fun inflaterFrom(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

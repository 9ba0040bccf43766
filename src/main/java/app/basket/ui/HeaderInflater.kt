/*
 * Returns a LayoutInflater taken from the parent's context, for the payment item delegate.
 */
package app.basket.ui

import android.view.LayoutInflater
import android.view.ViewGroup

object HeaderInflater {

    fun inflaterFrom(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

/*
 * Builds a LayoutInflater from a parent view's context, as a function object shared through a
 * single companion instance.
 */
package app.catalog3

import android.view.LayoutInflater
import android.view.ViewGroup

class InflaterFactory : (ViewGroup) -> LayoutInflater {


    override fun invoke(parent: ViewGroup): LayoutInflater {
       return createInflater(parent)
    }

    fun createInflater(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }

    companion object {

        val instance = InflaterFactory()

    }

}

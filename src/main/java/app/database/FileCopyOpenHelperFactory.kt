/*
 * Implements OpenHelperFactory by creating the delegate's helper from the same configuration and
 * wrapping it in a FileCopyOpenHelper with the stored name, file and copy source.
 */
package app.database

import app.sqlite.OpenHelper
import app.sqlite.OpenHelper.OpenHelperConfiguration
import app.sqlite.OpenHelper.OpenHelperFactory
import java.io.File
import java.util.concurrent.Callable

internal class FileCopyOpenHelperFactory(private val databaseName: String?,
                                         private val file: File?,
                                         private val copySource: Callable<*>?,
                                         private val delegate: OpenHelperFactory) : OpenHelperFactory {

    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        // The version is read from the configuration's callback, so the wrapper and the wrapped
        // helper share one version.
        return FileCopyOpenHelper(configuration.context,
            databaseName, file, copySource, configuration.callback.version, delegate.create(configuration))
    }

}

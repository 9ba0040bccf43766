/*
 * Streams ErrorMessage values as a Flow and loads one through a suspending call.
 */
package app.ui.base;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface DataSource {
    Flow<ErrorMessage> observeData();

    Object loadData(ErrorMessage errorMessage, Continuation continuation);
}

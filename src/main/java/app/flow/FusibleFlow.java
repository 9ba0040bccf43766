/*
 * Flow that can be fused with a coroutine context, a channel capacity and an overflow policy, plus
 * a helper that supplies default arguments.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.EmptyCoroutineContext;

public interface FusibleFlow extends Flow {
    Flow fuse(CoroutineContext context, int capacity, BufferOverflow bufferOverflow);

    abstract class DefaultImpls {
        public static Flow fuseWithDefaults(FusibleFlow fusible, CoroutineContext context, int capacity, BufferOverflow bufferOverflow, int mask, Object marker) {
            // Any non-null marker is rejected before the defaults are applied.
            if (marker != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");

            // Each set mask bit replaces one argument: bit 1 the context with
            // EmptyCoroutineContext, bit 2 the capacity with Channel.OPTIONAL_CHANNEL, bit 4 the
            // overflow with SUSPEND; mask 6 keeps only the passed context.
            if ((mask & 1) != 0) context = EmptyCoroutineContext.INSTANCE;
            if ((mask & 2) != 0) capacity = Channel.OPTIONAL_CHANNEL;
            if ((mask & 4) != 0) bufferOverflow = BufferOverflow.SUSPEND;

            return fusible.fuse(context, capacity, bufferOverflow);
        }
    }
}

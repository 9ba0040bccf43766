package app.inject;

import H5.a_2;

/**
 * Extends a_2 so Providers.a can recognise it and return it without wrapping.
 */
public interface Provider extends a_2 {
}

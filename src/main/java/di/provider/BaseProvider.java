/*
 * Marker subtype of Provider that ScopedProvider.of accepts for wrapping.
 */
package di.provider;

import di.Provider;

public interface BaseProvider extends Provider {}

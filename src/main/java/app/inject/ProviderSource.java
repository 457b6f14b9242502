/*
 * Adds no members to b5.a_2. InstanceProvider implements it, and SingleCheck.wrap takes it as the
 * factory to cache.
 */
package app.inject;

public interface ProviderSource extends b5.a_2 {}

/*
 * Class with no members; any behaviour comes from its interface's defaults.
 */
package app.services;

public final class EmptyRegistrar implements K3.a_2 {
}

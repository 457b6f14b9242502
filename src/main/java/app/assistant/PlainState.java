package app.assistant;

/**
 * The instances are compared by identity; without equals, a new instance matches none of them.
 */
public final class PlainState extends LicenseManager2 {

    public static final PlainState ready = new PlainState();
    public static final PlainState busy = new PlainState();
    public static final PlainState failed = new PlainState();
    public static final PlainState idle = new PlainState();
}

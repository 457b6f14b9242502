package app.assistant;

/** One reading of the token usage (UsageStore.state); the drawer reads no member of it (its line shows 0). */
public final class UsageInfo {
}

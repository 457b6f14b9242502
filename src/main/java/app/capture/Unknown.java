/*
 * Field-less command shared as INSTANCE; CommandRunner.execute finds it with equals and replies
 * with a localized Failure.
 */
package app.capture;

import model.Command;

public final class Unknown extends Command {
    public static final Unknown INSTANCE = new Unknown();
}

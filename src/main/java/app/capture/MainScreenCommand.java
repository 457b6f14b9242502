/*
 * Field-less command shared as INSTANCE; CommandRunner.execute answers it with a fixed Failure.
 */
package app.capture;

import model.Command;

public final class MainScreenCommand extends Command {
    public static final MainScreenCommand INSTANCE = new MainScreenCommand();
}

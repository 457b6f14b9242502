/*
 * Turns a Routine and a one-argument callback into a no-argument action for a button's click.
 * Invoking it passes the routine's name as it is at click time and returns Unit.
 */
package app.assist;

import app.assistant.Routine;

/** Passes the routine's name to the given callback. */
public final class TextActionCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onText;
    public final Routine commandsInfo;

    public TextActionCallback(kotlin.jvm.functions.Function1 onText, Routine routine, int kind) {
        this.kind = kind;
        this.onText = onText;
        this.commandsInfo = routine;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other value run the same code; the card builds kind 0 for its click
        // callback and kind 1 for its delete callback.
        switch (this.kind) {
            case 0: {
                String text = this.commandsInfo.name;
                this.onText.invoke(text);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String commandName = this.commandsInfo.name;
                this.onText.invoke(commandName);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

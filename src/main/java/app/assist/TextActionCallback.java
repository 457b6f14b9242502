package app.assist;

import app.assistant.Routine;

/** Passes the routine's name to the given callback. */
public final class TextActionCallback implements l5.a_2 {
    public final int kind;
    public final l5.k_2 onText;
    public final Routine commandsInfo;

    public TextActionCallback(l5.k_2 onText, Routine routine, int kind) {
        this.kind = kind;
        this.onText = onText;
        this.commandsInfo = routine;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0: {
                String text = this.commandsInfo.name;
                this.onText.i(text);
                return X4.u_2.a;
            }
            default: {
                String commandName = this.commandsInfo.name;
                this.onText.i(commandName);
                return X4.u_2.a;
            }
        }
    }
}

package app.voice;

/**
 * Static holders, so every emitter and collector in the process shares one stream.
 */
public abstract class CommandFlows {

    /**
     * Oldest entries are dropped on overflow rather than holding up the emitter.
     */
    public static final P6.B_2 commands = P6.C_2.a(5, 8, O6.a_2.DROP_OLDEST);

    public static final P6.v_2 commandSource = new P6.v_2(CommandFlows.commands);
}

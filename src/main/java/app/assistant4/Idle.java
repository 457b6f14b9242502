/*
 * Field-less command type whose static INSTANCE provides a ready-made value.
 */
package app.assistant4;

import app.command.AssistantCommand;

public final class Idle extends AssistantCommand {
  public static final Idle INSTANCE = new Idle();
}

/*
 * Field-less command type whose static INSTANCE provides a ready-made value.
 */
package app.assistant4;

import app.command.AssistantCommand;

public final class Unknown extends AssistantCommand {
  public static final Unknown INSTANCE = new Unknown();
}

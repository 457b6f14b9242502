/*
 * Pairs a work spec id with an int state. equals compares both fields, and toString shows the
 * state through CanvasRestorer.describe.
 */
package app.esp.flash;

import format.MessageBuilder;

import lang.Checks;

import ui.CanvasRestorer;

public final class IdAndState {
    public String workSpecId;
    public int state;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IdAndState) {
            IdAndState idAndState = (IdAndState) obj;
            return Checks.equal(this.workSpecId, idAndState.workSpecId) && this.state == idAndState.state;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return MessageBuilder.code(this.state) + (this.workSpecId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.workSpecId + ", state=" + CanvasRestorer.describe(this.state) + ")";
    }
}

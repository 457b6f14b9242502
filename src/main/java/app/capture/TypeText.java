/*
 * Command carrying a prompt; CommandRunner.execute returns a Failure with one fixed, unlocalized
 * text for it.
 */
package app.capture;

import model.Command;
import util.Checks;

public final class TypeText extends Command {
    public final String prompt;

    public TypeText(String str) {
        this.prompt = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeText)) {
            return false;
        }
        TypeText typeText = (TypeText) obj;
        return Checks.areEqual(this.prompt, typeText.prompt);
    }

    public final int hashCode() {
        // Hashing dereferences prompt, so a null prompt would throw a NullPointerException here.
        return this.prompt.hashCode();
    }

    public final String toString() {
        return widgets.JsBuilder.build(new StringBuilder("TypeText(prompt="), this.prompt, ")");
    }
}

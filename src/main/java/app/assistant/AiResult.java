package app.assistant;

import java.util.Collections;
import java.util.List;

import app.model.CodeBlock;

/**
 * Result of a request to the AI backend: either a {@link SuccessResult} or an {@link ErrorResult}.
 * Sealed, so a Kotlin {@code when} over the two is exhaustive. The Kotlin requests make them as
 * {@code AiResult.Success(...)} and {@code AiResult.Error(...)}, the forms below.
 */
public abstract sealed class AiResult permits SuccessResult, ErrorResult {

    public static SuccessResult Success(String text, String display, List<CodeBlock> code) {
        return new SuccessResult(text, display, code);
    }

    /** A reply with no display text and no code blocks. */
    public static SuccessResult Success(String text) {
        return new SuccessResult(text, null, Collections.emptyList());
    }

    public static ErrorResult Error(AiErrorType kind, String detail) {
        return new ErrorResult(kind, detail);
    }
}

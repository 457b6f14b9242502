package app.services;

/** The exception of a `when` with no matching branch (NoWhenBranchMatchedException) under an invented name. */
public final class AiException extends RuntimeException {
    public AiException() {
        super();
    }
}

/*
 * Carries either a value a device gave or the Throwable it ended with; each factory sets one of
 * the two and leaves the other null.
 */
package com.obvero.rpm.data.model;

/** Either a value a device gave or the error it ended with. */
public class Result<T> {
    private final T response;
    private final Throwable error;

    private Result(T response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    public static <T> Result<T> response(T value) {
        return new Result<>(value, null);
    }

    public static <T> Result<T> error(Throwable error) {
        return new Result<>(null, error);
    }

    /**
     * Only the error is tested, so response(null) counts as a success with a null value.
     */
    public boolean isError() {
        return error != null;
    }

    public T response() {
        return response;
    }

    public Throwable error() {
        return error;
    }

    public Throwable getError() {
        return error;
    }
}

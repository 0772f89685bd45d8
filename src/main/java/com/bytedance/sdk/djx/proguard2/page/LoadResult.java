/*
 * Result of a load that holds data or an error; success means only that the error is null, so a
 * result with null data and no error still counts as a success.
 */
package com.bytedance.sdk.djx.proguard2.page;

public class LoadResult<T> {

    public final T data;
    public final Throwable error;

    public LoadResult(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    @Override
    public String toString() {
        // Prints only the error's message, not its type or stack trace.
        return "{" +
                ", data=" + data +
                ", throwable=" + (this.error == null ? "null" : error.getMessage()) +
                '}';
    }

    public static <T> LoadResult<T> ofError(Throwable error) {
        return new LoadResult<>(null, error);
    }

    public Throwable getError() {
        return error;
    }
}

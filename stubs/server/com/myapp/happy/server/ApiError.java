// Part of the stand-in for the app's own backend (see BackendServer): a refused call, answered as
// {code, error} with a non-zero code.
package com.myapp.happy.server;

public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiError(String message) {
        this(1, message);
    }
}

// Stand-in for Fast Android Networking's ANError (not served here): a request that failed (no connection, or
// an HTTP error status).
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message) {
        super(message);
    }
}

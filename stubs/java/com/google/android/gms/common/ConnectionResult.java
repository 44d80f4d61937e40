/*
 * Plain stand-in for Google Play services' ConnectionResult, written for this project from the
 * app's callers (not the original library): only the status codes the app needs.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}

package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's LoadAdError (com.google.android.gms.ads), not the real library: why a
 * load failed.
 */
public final class LoadAdError {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

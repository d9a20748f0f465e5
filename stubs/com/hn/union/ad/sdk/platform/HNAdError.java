package com.hn.union.ad.sdk.platform;

/**
 * Stand-in for the HN ad SDK: why an ad failed.
 */
public class HNAdError {

    private final String message;

    public HNAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "HNAdError: " + message;
    }
}

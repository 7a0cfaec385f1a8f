/*
 * Stand-in for the phone maker's ad parameters; it is not that SDK. The stand-in network serves
 * the same placeholder whatever they say, so the builder keeps nothing.
 */
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {

    public static class Builder {

        public Builder(String positionId) {
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams();
        }
    }
}

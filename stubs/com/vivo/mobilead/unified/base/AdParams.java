/*
 * Stand-in for the phone maker's ad parameters; it is not that SDK. The stand-in network serves
 * the same placeholder whatever they say, so the builder keeps nothing.
 */
package com.vivo.mobilead.unified.base;

public class AdParams {

    public static class Builder {

        public Builder(String positionId) {
        }

        public void setRefreshIntervalSeconds(int seconds) {
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}

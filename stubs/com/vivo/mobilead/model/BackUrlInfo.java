/*
 * Stand-in for part of the phone maker's ad SDK; it is not that SDK.
 */
package com.vivo.mobilead.model;

public class BackUrlInfo {

    public BackUrlInfo(String backUrl, String btnName) {
    }
}

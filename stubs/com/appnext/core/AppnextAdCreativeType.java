// Stand-in for the Appnext SDK, which is not to be had here: see README.md.
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}

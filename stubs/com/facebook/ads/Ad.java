// Stand-in for the Facebook Audience Network SDK, which can't run here: see README.md.
package com.facebook.ads;

/**
 * Empty in this stub, unlike Audience Network, whose Ad declares destroy and getPlacementId.
 */
public interface Ad {
}

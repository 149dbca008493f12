// Stand-in for the Google Mobile Ads SDK, which cannot be had here: no network, no real ads.
package com.google.ads.mediation.admob;

/** The AdMob network's adapter class, named in a request's extras. */
public class AdMobAdapter {
}

/*
 * Stand-in for the AdMob SDK's adapter class, which ad requests name for their network extras.
 */
package com.google.ads.mediation.admob

class AdMobAdapter

// Stand-in for the Google Mobile Ads SDK (not served here): no ad ever loads, no ad callback fires.
package com.google.android.gms.ads;

public class LoadAdError {
}

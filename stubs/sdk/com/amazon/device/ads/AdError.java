// Stand-in for the Amazon Mobile Ads SDK (an ad network, not rebuilt): why an ad failed to load.
package com.amazon.device.ads;

public class AdError {
}

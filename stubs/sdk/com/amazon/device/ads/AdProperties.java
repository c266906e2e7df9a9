// Stand-in for the Amazon Mobile Ads SDK (an ad network, not rebuilt): what a loaded ad is.
package com.amazon.device.ads;

public class AdProperties {
}

// Stand-in for the Amazon ads description of a loaded ad; no ad is ever loaded.
package com.amazon.device.ads;

public class AdProperties {
}

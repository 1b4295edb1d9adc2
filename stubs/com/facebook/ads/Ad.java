// Stand-in for the Facebook Audience Network ad type (com.facebook.ads.Ad), passed to listener callbacks.
package com.facebook.ads;

public interface Ad {
}

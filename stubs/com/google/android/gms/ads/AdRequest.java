// Stand-in for the Google Mobile Ads request (com.google.android.gms.ads.AdRequest) and its Builder.
// A request carries nothing; every load made with it ends in ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * The real Builder also takes keywords and test devices, but this one takes none.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

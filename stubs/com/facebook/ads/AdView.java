// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad is ever filled here.
package com.facebook.ads;

public class AdView {
    public void destroy() {
    }
}

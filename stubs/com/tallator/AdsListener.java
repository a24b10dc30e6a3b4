// Stand-in for the maker's own ad SDK (com.tallator; an ad service, not rebuilt): no ad is ever filled here.
package com.tallator;

public interface AdsListener {
    void onLoaded(String adPlacement);

    void onDismissed(String adPlacement);

    void onError(String adPlacement, String reason);
}

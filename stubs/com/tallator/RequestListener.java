// Stand-in for the maker's own ad SDK (com.tallator; an ad service, not rebuilt): no ad is ever filled here.
package com.tallator;

public interface RequestListener {
    void onFinish(int code, String response);
}

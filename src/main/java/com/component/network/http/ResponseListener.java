/*
 * Called directly on the worker thread; task failures pass null cookies.
 */
package com.component.network.http;

import java.util.List;

/**
 * listener for response
 */
public interface ResponseListener {
    void onSuccess(List<String> cookies, String responseBody);
    void onFailure(List<String> cookies, String errorMessage);
}

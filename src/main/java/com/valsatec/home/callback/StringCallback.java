/*
 * Receives a single string result through onResult.
 */
package com.valsatec.home.callback;

public interface StringCallback {
    void onResult(String current);
}

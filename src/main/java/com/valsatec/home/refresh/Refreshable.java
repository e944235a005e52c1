/*
 * Contract for views that can reload their content on request.
 */
package com.valsatec.home.refresh;

public interface Refreshable {
    void refresh();
}

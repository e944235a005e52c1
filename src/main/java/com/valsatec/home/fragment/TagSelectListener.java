/*
 * Switches NewsFragment to the chosen channel and reloads its news from the first page, replacing
 * the current list.
 */
package com.valsatec.home.fragment;

class TagSelectListener implements TagBar.OnTagSelectedListener {
    final NewsFragment fragment;

    TagSelectListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagSelected(String classId) {
        fragment.classId = classId;
        fragment.loadNews("0", false);
    }
}

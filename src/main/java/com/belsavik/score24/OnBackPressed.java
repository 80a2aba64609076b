/*
 * Declares one no-argument back-press callback for implementing classes.
 */
package com.belsavik.score24;

public interface OnBackPressed {

    void onBackPressed();
}

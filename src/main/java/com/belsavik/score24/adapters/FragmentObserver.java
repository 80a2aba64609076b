/*
 * Makes every notifyObservers call reach the registered observers by marking a change first.
 */
package com.belsavik.score24.adapters;

import java.util.Observable;

public class FragmentObserver extends Observable {

    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }
}

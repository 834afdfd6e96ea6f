package com.daldelin.isabel.isabel.obs;

import java.util.ArrayList;
import java.util.List;

/**
 * The subject a layout holds to pass a boolean state to its observers, kept in the order they
 * were added; notifyObse calls each of them on the calling thread.
 */
public class ObsLayout implements Observable {

    private List<Observer> list = new ArrayList<>();

    @Override
    public void add(Observer obs) {
        // Duplicates are not checked. An observer added twice is notified twice, and remove drops
        // only one copy.
        list.add(obs);
    }

    @Override
    public void remove(Observer obs) {
        list.remove(obs);
    }

    @Override
    public void notifyObse(boolean state) {
        // An observer must not add or remove observers from inside update. The ArrayList iterator
        // would then throw ConcurrentModificationException.
        for (Observer obs : list) {
            obs.update(state);
        }
    }
}

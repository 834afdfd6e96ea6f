/*
 * A text view that also acts as an observable subject: observers registered with add get
 * update(state), in registration order, each time notifyObse is called. The list keeps duplicates,
 * so an observer added twice is notified twice, and remove drops only its first occurrence.
 */
package com.daldelin.isabel.isabel.obs;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ObsTextView extends AppCompatTextView implements Observable {

    private List<Observer> list = new ArrayList<>();

    public ObsTextView(Context context) {
        super(context);
    }

    public ObsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void add(Observer obs) {
        list.add(obs);
    }

    @Override
    public void remove(Observer obs) {
        list.remove(obs);
    }

    @Override
    public void notifyObse(boolean state) {
        for (Observer obs : list) {
            obs.update(state);
        }
    }
}

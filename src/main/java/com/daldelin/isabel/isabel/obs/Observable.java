package com.daldelin.isabel.isabel.obs;

/**
 * A subject that keeps observers and pushes one boolean value to all of them.
 */
public interface Observable {
    /**
     * 添加 Observer
     */
    void add(Observer obs);

    /**
     * 移除 Observer
     */
    void remove(Observer obs);

    /**
     * 通知变化
     */
    void notifyObse(boolean state);
}

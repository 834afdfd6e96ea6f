/*
 * Callback that receives the boolean state an Observable pushes in notifyObse.
 */
package com.daldelin.isabel.isabel.obs;

public interface Observer {

    void update(boolean state);
}

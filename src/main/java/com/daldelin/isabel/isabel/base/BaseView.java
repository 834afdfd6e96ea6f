package com.daldelin.isabel.isabel.base;

/**
 * Marker for the callbacks a presenter reports to; each screen's view interface extends it.
 */
public interface BaseView {
}

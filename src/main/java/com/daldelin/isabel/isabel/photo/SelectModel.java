package com.daldelin.isabel.isabel.photo;

/**
 * 选择模式：单选或多选。PhotoPickerIntent sends Integer.parseInt(toString()), so each constant's
 * string form is its int code, read back by PhotoPickerActivity.
 */
public enum SelectModel {
    /**
     * Each toString must stay an int literal, or Integer.parseInt in the picker throws
     * NumberFormatException.
     */
    SINGLE {
        @Override
        public String toString() {
            return "0";
        }
    },
    MULTI {
        @Override
        public String toString() {
            return "1";
        }
    }
}

package com.daldelin.isabel.isabel.encoder;

/**
 * Thrown by a Decoder that cannot decode its input.
 */
public class DecoderException extends Exception {
}

package com.daldelin.isabel.isabel.encoder;

import org.apache.commons.codec.EncoderException;

/**
 * Encodes binary data using a subclass-defined encoding scheme.
 * Provides the highest level of abstraction for Encoders.
 *
 */
public interface BinaryEncoder extends Encoder {

    /**
     * Encodes a byte array and return the encoded data
     * as a byte array.
     *
     * @param source Data to be encoded
     * @return A byte array containing the encoded data
     * @throws EncoderException thrown if the Encoder encounters a failure
     * condition during the encoding process.
     */
    byte[] encode(byte[] source) throws EncoderException;
}

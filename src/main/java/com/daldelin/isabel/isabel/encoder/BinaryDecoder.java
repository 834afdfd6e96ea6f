package com.daldelin.isabel.isabel.encoder;

/**
 * Decodes binary encoded data.
 * Provides the highest level of abstraction for decoders.
 *
 */
public interface BinaryDecoder extends Decoder {

    /**
     * Decodes a byte array and returns the results as a byte array.
     *
     * @param source A byte array which has been encoded with the appropriate encoder
     * @return a byte array that contains decoded content
     * @throws DecoderException A decoder exception can be thrown for any number of reasons. Some good candidates are that
     *                          the parameter passed to this method is null, a byte array that has not been encoded with the appropriate
     *                          encoder, or a byte array that has already been decoded.
     */
    byte[] decode(byte[] source) throws DecoderException;
}

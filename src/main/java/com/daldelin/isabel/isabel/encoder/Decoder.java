package com.daldelin.isabel.isabel.encoder;

/**
 * Provides the highest level of abstraction for Decoders.
 * <p/>
 * This is the sister interface of {@link Encoder}.  All Decoders implement this
 * common generic interface.  Allows a user to pass a generic Object to any Decoder
 * implementation in the codec package.
 *
 */
public interface Decoder {

    /**
     * Decodes an "encoded" Object and returns a "decoded" Object.
     *
     * @param pObject has a dependency upon the specific Decoder implementation
     * @return an object that has been decoded by the implementation of this interface
     * @throws org.apache.commons.codec.DecoderException if the object cannot be decoded
     * @throws DecoderException a decoder exception can be thrown for any number of reasons.  Some good candidates are that
     *                          the parameter passed to this method is null, a character array that has not been encoded by the corresponding
     *                          encoder, or a character array that has already been decoded.
     */
    Object decode(Object pObject) throws org.apache.commons.codec.DecoderException, DecoderException;
}

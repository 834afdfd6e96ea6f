package com.daldelin.isabel.isabel.encoder;

import org.apache.commons.codec.EncoderException;

/**
 * Provides the highest level of abstraction for Encoders.
 * <p/>
 * This is the sister interface of {@link Decoder}.
 *
 */
public interface Encoder {

    /**
     * Encodes an Object using the Encoder specific encoding method.
     *
     * @param pObject Object to encode
     * @return An "encoded" Object. To maximize interoperability the object should only contain a simple
     * type like String, primitive array or primitive wrapper.
     * @throws EncoderException An encoder should throw this exception if, for
     *                          whatever reason, it is impossible to encode the given Object. Generally, this should only
     *                          be the case if the Object is null
     */
    Object encode(Object pObject) throws EncoderException;
}

/*
 * STAND-IN for jPOS's org.jpos.iso.ISOException: jPOS is under the AGPL and is not used here.
 * konek.CustomChannel throws it when a message cannot be packed or parsed.
 */
package org.jpos.iso;

public class ISOException extends Exception {

    public ISOException(String message, Throwable cause) {
        super(message, cause);
    }
}

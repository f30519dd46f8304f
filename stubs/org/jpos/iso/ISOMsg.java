/*
 * STAND-IN for jPOS's org.jpos.iso.ISOMsg: jPOS is under the AGPL and is not used here.
 * An ISO 8583 message as the project's code uses it: its MTI and its fields as text, by number.
 * konek.CustomChannel packs and parses it with j8583.
 */
package org.jpos.iso;

import java.util.HashMap;
import java.util.Map;

public class ISOMsg {

    private String mti;
    private final Map<Integer, String> fields = new HashMap<>();

    public void setMTI(String mti) {
        this.mti = mti;
    }

    public String getMTI() {
        return mti;
    }

    public void set(int fldno, String value) {
        fields.put(fldno, value);
    }

    // null for an absent field
    public String getString(int fldno) {
        return fields.get(fldno);
    }
}

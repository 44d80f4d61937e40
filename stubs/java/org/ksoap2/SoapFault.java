/*
 * Small replacement for ksoap2's SoapFault, written for this project from the app's callers
 * (not the original library): a SOAP 1.1 <soap:Fault> reply, carrying its faultstring.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}

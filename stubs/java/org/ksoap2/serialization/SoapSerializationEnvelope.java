/*
 * Small replacement for ksoap2's SoapSerializationEnvelope, written for this project from the
 * app's callers (not the original library). Only the dotNet request form is written (the app
 * always sets dotNet = true).
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The content of the reply's first Body element (the XResponse): its single child (the
     * XResult), null when it has none, a Vector of the children when it has several.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body == null || body.getPropertyCount() == 0) {
            return null;
        }
        if (body.getPropertyCount() == 1) {
            return body.getProperty(0);
        }
        Vector<Object> all = new Vector<>();
        for (int i = 0; i < body.getPropertyCount(); i++) {
            all.add(body.getProperty(i));
        }
        return all;
    }
}

/*
 * Small replacement for ksoap2's SoapEnvelope, written for this project from the app's callers
 * (not the original library). Writes the SOAP 1.1 request envelope (dotNet style) and reads the
 * reply into SoapObject trees: an element with child elements is a SoapObject, a text-only
 * element is its text (a String), an empty element is an empty SoapObject.
 */
package org.ksoap2;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapEnvelope {

    public static final int VER10 = 100;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public int version;
    /** The request (a SoapObject). */
    public Object bodyOut;
    /** The first element of the reply Body (a SoapObject), or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The request as text: the method element in its namespace, one child per property. */
    public String write() {
        // ksoap2's envelope writes through an XmlSerializer passed to write; this stub takes no
        // writer and returns the whole request as one string, always in the dotNet form.
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:xsi=\"").append(XSI).append("\" xmlns:soap=\"").append(ENV).append("\">");
        sb.append("<soap:Body><").append(request.getName()).append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
        for (int i = 0; i < request.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            request.getPropertyInfo(i, info);
            Object value = request.getProperty(i);
            if (value == null) {
                sb.append('<').append(info.getName()).append(" xsi:nil=\"true\" />");
            } else {
                sb.append('<').append(info.getName()).append('>').append(escape(value.toString()))
                        .append("</").append(info.getName()).append('>');
            }
        }
        sb.append("</").append(request.getName()).append("></soap:Body></soap:Envelope>");
        return sb.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads Envelope/Body from a namespace-aware parser into bodyIn. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        // This stub skips a Header element without keeping it, unlike ksoap2, which stores the
        // header's elements in headerIn.
        if (parser.getName().equals("Header")) {
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        if (parser.nextTag() == XmlPullParser.END_TAG) {
            bodyIn = null;
        } else if (ENV.equals(parser.getNamespace()) && parser.getName().equals("Fault")) {
            Object fault = read(parser);
            SoapObject f = fault instanceof SoapObject ? (SoapObject) fault : new SoapObject(ENV, "Fault");
            bodyIn = new SoapFault(f.getPrimitivePropertySafelyAsString("faultcode"),
                    f.getPrimitivePropertySafelyAsString("faultstring"));
        } else {
            Object body = read(parser);
            bodyIn = body instanceof SoapObject ? body : new SoapObject(parser.getNamespace(), parser.getName());
        }
    }

    private static Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        String namespace = parser.getNamespace();
        String name = parser.getName();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String child = parser.getName();
                object.addProperty(child, read(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
        if (object == null && text.length() > 0) {
            return text.toString();
        }
        return object != null ? object : new SoapObject(namespace, name);
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        for (int depth = 1; depth > 0; ) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
    }
}

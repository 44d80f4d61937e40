/*
 * Part of the small replacement server of the app's stock web service (runs and tests here):
 * placeholder media behind the links in stone rows (GET /media/...): a PNG, small HTML pages, a one-page PDF,
 * and per shape of the parameter list (/media/shape/<code>.png) its own see-through PNG.
 */
package stockservice;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Media {

    private static byte[] png;
    private static final Map<String, byte[]> shapes = new HashMap<>();

    /** Per shape code of the data file: its name and its own colour. */
    private static final String[][] SHAPES = {{"RBC", "Round", "E53935"}, {"PR", "Princess", "8E24AA"},
            {"EM", "Emerald", "43A047"}, {"Oval", "Oval", "D81B60"}, {"Pear", "Pear", "00ACC1"},
            {"MQ", "Marquise", "1E88E5"}, {"Heart", "Heart", "F4511E"}, {"Cushion", "Cushion", "9E9D24"},
            {"Radiant", "Radiant", "546E7A"}};

    /** The media at /media/<path>: any .png, .html or .pdf name; null for others. */
    static byte[] get(StockServer s, String path) throws IOException {
        String title = "Stone " + path.replaceAll("/.*", "");
        if (path.startsWith("shape/") && path.endsWith(".png")) return shape(path.substring(6, path.length() - 4));
        if (path.endsWith(".png")) return png();
        if (path.endsWith(".pdf")) return pdf(Arrays.asList("Grading certificate", title, "Placeholder of the test server."));
        if (path.endsWith(".html"))
            return ("<html><head><title>" + title + "</title></head><body><h1>" + StockServer.esc(title) + "</h1><p>"
                    + StockServer.esc(path) + " (placeholder page of the test server)</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        return null;
    }

    /** A 200x200 PNG: a blue diamond shape on white. */
    public static synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 200, 200);
            g.setColor(new Color(70, 130, 180));
            g.fillPolygon(new int[]{100, 180, 100, 20}, new int[]{20, 100, 180, 100}, 4);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    /**
     * A 96x96 PNG with a transparent background: a disc in the shape's colour, its name
     * under it in the same colour (the search form darkens unselected shapes). Unknown codes: the plain PNG.
     */
    public static synchronized byte[] shape(String code) throws IOException {
        String[] sh = null;
        for (String[] s : SHAPES) if (s[0].equals(code)) sh = s;
        if (sh == null) return png();
        if (!shapes.containsKey(code)) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(new Color(Integer.parseInt(sh[2], 16)));
            g.fill(new Ellipse2D.Double(24, 8, 48, 56));
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
            FontMetrics fm = g.getFontMetrics();
            float size = Math.min(20f, 20f * 92 / fm.stringWidth(sh[1]));
            g.setFont(g.getFont().deriveFont(size));
            fm = g.getFontMetrics();
            g.drawString(sh[1], (96 - fm.stringWidth(sh[1])) / 2f, 90);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            shapes.put(code, out.toByteArray());
        }
        return shapes.get(code);
    }

    /** A one-page PDF with the given lines of text (Helvetica 12pt, from the top left). */
    public static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL");
        for (String l : lines)
            text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") ' ");
        text.append("ET");
        String[] objs = {
                "<</Type/Catalog/Pages 2 0 R>>",
                "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}

/*
 * Part of the small replacement server of the app's stock web service (runs and tests here):
 * placeholder media behind the links in stone rows (GET /media/...): a PNG, small HTML pages, a one-page PDF.
 */
package stockservice;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public class Media {

    private static byte[] png;

    /** The media at /media/<path>: any .png, .html or .pdf name; null for others. */
    static byte[] get(StockServer s, String path) throws IOException {
        String title = "Stone " + path.replaceAll("/.*", "");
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

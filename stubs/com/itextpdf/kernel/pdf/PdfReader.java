// Stand-in for itext's PdfReader (itext is served but AGPL, so not used): holds the PDF's bytes
// for a PdfDocument, which reads them with Apache PDFBox.
package com.itextpdf.kernel.pdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfReader {
    final byte[] bytes;

    /** Reads the whole stream; the caller closes it. */
    public PdfReader(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = is.read(buffer)) > 0; ) out.write(buffer, 0, n);
        bytes = out.toByteArray();
    }
}

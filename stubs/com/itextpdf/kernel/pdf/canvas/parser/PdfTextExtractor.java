// Stand-in for itext's PdfTextExtractor (itext is served but AGPL, so not used): a page's text,
// read by Apache PDFBox (PdfPage.extractText).
package com.itextpdf.kernel.pdf.canvas.parser;

import com.itextpdf.kernel.pdf.PdfPage;

import java.io.IOException;

public final class PdfTextExtractor {
    public static String getTextFromPage(PdfPage page) throws IOException {
        return page.extractText();
    }
}

// Stand-in for itext's PdfPage (itext is served but AGPL, so not used): one page of a
// PdfDocument, by its 1-based number.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.text.PDFTextStripper;

import java.io.IOException;

public class PdfPage {
    private final PdfDocument document;
    private final int pageNum;

    PdfPage(PdfDocument document, int pageNum) {
        this.document = document;
        this.pageNum = pageNum;
    }

    /** The page's text by PDFBox's PDFTextStripper; PdfTextExtractor hands on to this. */
    public String extractText() throws IOException {
        PDFTextStripper stripper = new PDFTextStripper();
        stripper.setStartPage(pageNum);
        stripper.setEndPage(pageNum);
        return stripper.getText(document.document);
    }
}

// Stand-in for itext's PdfDocument (itext is served but AGPL, so not used): a PDF loaded by
// Apache PDFBox, with 1-based page numbers as in itext.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

public class PdfDocument {
    final PDDocument document;

    public PdfDocument(PdfReader reader) throws IOException {
        document = PDDocument.load(reader.bytes);
    }

    public int getNumberOfPages() {
        return document.getNumberOfPages();
    }

    public PdfPage getPage(int pageNum) {
        if (pageNum < 1 || pageNum > getNumberOfPages()) {
            throw new IndexOutOfBoundsException("page " + pageNum + " of " + getNumberOfPages());
        }
        return new PdfPage(this, pageNum);
    }

    public void close() {
        try {
            document.close();
        } catch (IOException ignored) {
            // closing only frees PDFBox's buffers
        }
    }
}

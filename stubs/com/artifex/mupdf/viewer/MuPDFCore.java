// Stand-in for MuPDF's viewer core (com.artifex.mupdf.viewer, not served): opens a PDF from a path or
// from bytes and hands the work (page count, page size in points, outline, rendering, text search) on
// to Apache PDFBox.
package com.artifex.mupdf.viewer;

import android.graphics.Bitmap;
import android.graphics.PointF;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MuPDFCore {
    private final PDDocument document;
    private final PDFRenderer renderer;

    public MuPDFCore(String filename) throws IOException {
        this(Loader.loadPDF(new File(filename)));
    }

    /**
     * The magic argument is ignored in this stub and PDFBox reads the bytes as PDF only; MuPDF
     * uses magic to choose the document type.
     */
    public MuPDFCore(byte[] buffer, String magic) throws IOException {
        this(Loader.loadPDF(buffer));
    }

    private MuPDFCore(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }

    public synchronized int countPages() {
        return document.getNumberOfPages();
    }

    public synchronized PointF getPageSize(int page) {
        PDRectangle box = document.getPage(page).getCropBox();
        return new PointF(box.getWidth(), box.getHeight());
    }

    public synchronized boolean hasOutline() {
        PDDocumentOutline outline = document.getDocumentCatalog().getDocumentOutline();
        return outline != null && outline.hasChildren();
    }

    public synchronized ArrayList<OutlineActivity.Item> getOutline() {
        ArrayList<OutlineActivity.Item> items = new ArrayList<>();
        PDDocumentOutline outline = document.getDocumentCatalog().getDocumentOutline();
        if (outline != null) {
            flatten(outline, "", items);
        }
        return items;
    }

    private void flatten(PDOutlineNode node, String indent, ArrayList<OutlineActivity.Item> items) {
        for (PDOutlineItem item : node.children()) {
            int page = -1;
            try {
                PDPage target = item.findDestinationPage(document);
                page = target == null ? -1 : document.getPages().indexOf(target);
            } catch (IOException e) {
                e.printStackTrace();
            }
            items.add(new OutlineActivity.Item(indent + item.getTitle(), page));
            flatten(item, indent + "    ", items);
        }
    }

    /** Renders the page scaled to fill the bitmap. */
    public synchronized void drawPage(Bitmap bitmap, int page) throws IOException {
        PointF size = getPageSize(page);
        float scale = Math.min(bitmap.getWidth() / size.x, bitmap.getHeight() / size.y);
        BufferedImage image = renderer.renderImage(page, scale);
        int width = Math.min(image.getWidth(), bitmap.getWidth());
        int height = Math.min(image.getHeight(), bitmap.getHeight());
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** True when the page's text holds the given text, in any case. */
    public synchronized boolean searchPage(int page, String text) throws IOException {
        PDFTextStripper stripper = new PDFTextStripper();
        stripper.setStartPage(page + 1);
        stripper.setEndPage(page + 1);
        return stripper.getText(document).toLowerCase().contains(text.toLowerCase());
    }
}

/*
 * Holds the layout of one reader page: its position, title and title line count, flags for ad and
 * cover pages, a word count, the laid-out text lines, and the paragraphs with their
 * paragraph-to-line maps. Every field is reached only through plain getters and setters, so one
 * part of the program fills a page and another reads it. Nothing here checks that lines,
 * titleLines and the maps agree with each other.
 */
package com.rennevan.module.book.widget.page;

import java.util.List;
import java.util.Map;

public class TxtPage {
    private int position;

    private String title;
    private int titleLines;
    private boolean isAdvPage = false;
    private boolean coverPage = false;
    /**
     * Stays 100 until setWordCount is called.
     */
    private int wordCount = 100;

    /**
     * The lists are stored by reference, so a caller that changes a list after setting it sees the
     * change through the getter; each list is null until it is set.
     */
    private List<String> lines;

    private List<String> paragraphs;
    /**
     * One Integer-to-Integer map per entry; null until setParaToLine.
     */
    private List<Map<Integer, Integer>> paraToLine;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleLines() {
        return titleLines;
    }

    public void setTitleLines(int titleLines) {
        this.titleLines = titleLines;
    }

    public boolean isCoverPage() {
        return coverPage;
    }

    public void setCoverPage(boolean coverPage) {
        this.coverPage = coverPage;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public boolean isAdvPage() {
        return isAdvPage;
    }

    public void setAdvPage(boolean advPage) {
        isAdvPage = advPage;
    }

    public List<String> getLines() {
        return lines;
    }

    public void setLines(List<String> lines) {
        this.lines = lines;
    }

    public List<String> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<String> paragraphs) {
        this.paragraphs = paragraphs;
    }

    public List<Map<Integer, Integer>> getParaToLine() {
        return paraToLine;
    }

    public void setParaToLine(List<Map<Integer, Integer>> paraToLine) {
        this.paraToLine = paraToLine;
    }

    /**
     * Prints every field, including the full lists, so the output grows with the page text.
     */
    @Override
    public String toString() {
        return "TxtPage{" +
                "position=" + position +
                ", title='" + title + '\'' +
                ", titleLines=" + titleLines +
                ", isAdvPage=" + isAdvPage +
                ", coverPage=" + coverPage +
                ", wordCount=" + wordCount +
                ", lines=" + lines +
                ", paragraphs=" + paragraphs +
                ", paraToLine=" + paraToLine +
                '}';
    }

}

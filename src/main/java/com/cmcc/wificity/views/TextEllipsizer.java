/*
 * Lays out text in at most as many lines as setWidths supplied widths, and each line must fit its
 * own pixel width as measured by a TextPaint. layout splits the text at newlines, wraps each
 * paragraph with splitLines and keeps lines only up to the limit. It returns the widest measured
 * line and stores the kept lines in lines. Before setWidths is called the limit is zero, so no
 * lines result.
 */
package com.cmcc.wificity.views;

import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public final class TextEllipsizer {
    private int defaultWidth;
    List<String> lines;
    private int maxLines;
    private int[] widths;

    /**
     * Width of line index i; while widths is set, i must stay below widths.length.
     */
    private int widthAt(int i) {
        return this.widths != null ? this.widths[i] : this.defaultWidth;
    }

    // Wraps one paragraph into lines fitting the per-line widths; the last
    // allowed line is cut and ends with "...".
    private List<String> splitLines(String text, TextPaint textpaint) {
        List<String> list = new ArrayList<String>();
        boolean isLast = false;
        String currentLine = "";
        if (this.maxLines == 0)
            return list;
        if (this.maxLines == 1)
            isLast = true;
        // Splitting on single spaces means that consecutive spaces give empty words, and each
        // empty word adds a space.
        String[] split = text.split(" ");
        int wordCount = split.length;
        for (int index = 0; index < wordCount; index++) {
            String string = split[index];
            if (textpaint.measureText(String.valueOf(currentLine)
                    + (!currentLine.equals("") ? " " : "")
                    + string
                    + (isLast ? "..." : "")) <= (float) widthAt(list.size())) {
                currentLine = String.valueOf(currentLine)
                        + (!currentLine.equals("") ? " " : "") + string;
            } else if (isLast) {
                // Once the last line overflows, all remaining words are dropped.
                currentLine = String.valueOf(currentLine) + "...";
                break;
            } else if (textpaint.measureText(string) <= (float) widthAt(list
                    .size())) {
                // The word fits on a line by itself, so the current line is closed and the next
                // line starts with this word.
                list.add(currentLine);
                isLast = list.size() == this.maxLines - 1;
                currentLine = string;
            } else {
                // The word is wider than a whole line: its longest fitting prefix fills the
                // current line, and the rest is cut into full-width chunks.
                int endOffset = string.length();

                while (endOffset > 0 && textpaint.measureText(String.valueOf(currentLine) + " "
                        + string.substring(0, endOffset)) > (float) widthAt(list
                        .size()))
                    endOffset--;
                list.add(String.valueOf(currentLine)
                        + (!currentLine.equals("") ? " " : "")
                        + string.substring(0, endOffset));
                isLast = list.size() == this.maxLines - 1;
                string = string.substring(endOffset);
                // On the last line a chunk keeps room for "...", which is added only when a later
                // word fails to fit.
                while (textpaint.measureText(String.valueOf(string)
                        + (isLast ? "..." : "")) > (float) widthAt(list.size())) {
                    endOffset = string.length();
                    while (textpaint.measureText(String.valueOf(string
                            .substring(0, endOffset)) + (isLast ? "..." : "")) > (float) widthAt(list
                            .size()))
                        endOffset--;
                    if (isLast) {
                        string = string.substring(0, endOffset);
                        break;
                    } else {
                        list.add(string.substring(0, endOffset));
                        isLast = list.size() == this.maxLines - 1;
                        string = string.substring(endOffset);
                    }
                }
                currentLine = string;
            }
        }
        if (currentLine.length() != 0) {
            list.add(currentLine);
        }
        return list;
    }

    public final float layout(String text, TextPaint textpaint) {
        float maxWidth = 0.0F;
        this.lines = new ArrayList<String>();
        if (text != null) {
            StringTokenizer tokenizer = new StringTokenizer(text, "\n");
            while (tokenizer.hasMoreTokens() && this.maxLines
                    - this.lines.size() > 0) {
                List<String> tempLines = splitLines(tokenizer.nextToken(),
                        textpaint);
                String line;
                // The for update measures each line after the body fetches it. maxWidth therefore
                // covers every line of the paragraph, including lines that subList then drops.
                for (Iterator<String> it = tempLines.iterator(); it.hasNext(); maxWidth = Math
                        .max(textpaint.measureText(line), maxWidth)) {
                    line = it.next();
                }
                // Each paragraph is wrapped from widths[0] with the full line budget and then cut
                // to the lines still free; this cut adds no "...".
                this.lines.addAll(tempLines.subList(0, Math.min(tempLines.size(), this.maxLines - this.lines.size())));
            }
        }
        return maxWidth;
    }

    /**
     * A null array throws here, and an empty array sets the line limit to zero.
     */
    public final void setWidths(int[] widthArray) {
        this.widths = widthArray;
        this.maxLines = widthArray.length;
        this.defaultWidth = -1;
    }
}

/*
 * A DrawScope with one extra operation, drawContent, taking no arguments.
 */
package app.draw;

public interface ContentDrawScope extends DrawScope {
    void drawContent();
}

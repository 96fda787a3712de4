/*
 * The anchor a Layout2 record is placed by; the record only holds it.
 */
package app.model.layout;

public final class Anchor {
}

/*
 * One row of a Section2; the section only holds its rows.
 */
package app.model.layout;

public final class Row {
}

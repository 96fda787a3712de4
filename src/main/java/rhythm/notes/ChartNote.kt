package rhythm.notes

/**
 * Abstract superclass for notes shown in charts.
 */
abstract class ChartNote : Note2()

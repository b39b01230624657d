package gui;

/**
 * Models of the control unit. Parameter 72 stores the 1-based position of a
 * model in this list. The name is the text shown in the table and the key in
 * ParTextToNrBundle and ParModelSpeedBoundsBundle.
 */
public enum Model {
	M10, M20, M30, M30TA
}

package gui;

/**
 * Texts of the list parameters, indexed by the stored value. Each text is a
 * key of ParTextToNrBundle that maps back to its index.
 */
public class ComboBoxLists {

	/** Joint type (76): 0 soft, 1 hard. */
	public static final String[] joints = { "Soft", "Hard" };

	/** Rotation direction (96). */
	public static final String[] sensoRotazione = { "Right", "Left" };

	/** Off/on switches (102, 104, 108, 110, 126). */
	public static final String[] onOff = { "Off", "On" };

	/** Reset type (106). */
	public static final String[] tipoReset = { "Auto", "Manual" };

	/** Serial print (128). */
	public static final String[] serialPrint = { "Off", "Short", "Full" };

	/** T&A mode (150): 0 off, then modes 1 to 6. */
	public static final String[] taMode = { "Off", "Mode 1", "Mode 2",
			"Mode 3", "Mode 4", "Mode 5", "Mode 6" };
}

/*
 * Checks the parameter table end to end: each test builds eight default programs, wraps them in a
 * ParameterTableModel with its editor manager as AppManager does, edits cells through setValueAt
 * and reads back both what the table shows and the raw value the program stores. The model and the
 * test share the same Program objects, so a test can also write raw entries with setEntry and see
 * how the model presents them. The tests cover list picks, typed numbers and their ranges, the
 * per-program barcode, which cells get editors, tooltips, torque units and switching T&A modes
 * off.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import program.Program;

/**
 * The jobs of the parameter table, run through the model over eight new
 * programs and the real editor manager, as AppManager joins them.
 */
class ParameterTableModelTest {

	/**
	 * Handed to the model by reference, so table column c reads and writes programs[c - 1].
	 */
	private Program[] programs = new Program[8];
	private ParameterTableModel model;

	@BeforeEach
	void setUp() {
		for (int i = 0; i < 8; i++) {
			programs[i] = new Program();
		}
		model = new ParameterTableModel(programs);
		// The editor manager is created after construction, the same order AppManager.main uses,
		// before any editor is asked for.
		model.createCellEditorMgr();
	}

	@AfterEach
	void clearTorqueUnits() {
		// usesChosenTorqueUnits sets this property and getTorqueUnits reads it on every call, so
		// clearing it puts later tests back on the default 0, Nm.
		System.clearProperty("torqueUnits");
	}

	private int row(int parID) {
		// A parameter ID with no row gives -1, which the first test expects for 116 and 142.
		return model.parameterIDs.indexOf(parID);
	}

	private void set(int parID, int column, Object value) {
		model.setValueAt(value, row(parID), column);
	}

	private Object shown(int parID, int column) {
		return model.getValueAt(row(parID), column);
	}

	private int stored(int parID, int column) {
		// Column 0 holds the names, so column 1 maps to programs[0]; the result is unboxed, so a
		// code the program lacks would throw NullPointerException.
		return programs[column - 1].getParameterValue(parID);
	}

	private String tip(int parID, int column) {
		return model.getToolTipText(row(parID), column);
	}

	@Test
	void showsNamedRowsAndConvertedValues() {
		assertEquals("Parameter", model.getColumnName(0));
		assertEquals("Program 8", model.getColumnName(8));
		assertEquals(30, model.getRowCount());
		// Code 142 has no row even though the barcode test reads a value for it from the program.
		assertEquals(-1, row(116));
		assertEquals(-1, row(142));
		for (int r = 0; r < model.getRowCount(); r++) {
			assertFalse(model.getParameterNameAtRow(r).matches("\\d+"));
		}
		assertEquals(Model.M10, shown(72, 1));
		assertEquals("MAX", shown(74, 1));
		assertEquals("Hard", shown(76, 1));
		assertEquals("Off", shown(78, 1));
		assertEquals(2000, shown(82, 1));
		assertEquals("Off", shown(84, 1));
		assertEquals(10.0, shown(88, 1));
		assertEquals("Right", shown(96, 1));
		assertEquals("Auto", shown(106, 1));
		assertEquals(0.5, shown(112, 1));
		assertEquals("-----", shown(124, 1));
		assertEquals("Off", shown(128, 1));
		assertEquals("", shown(140, 1));
		assertEquals("Off", shown(150, 1));
		assertEquals("-----", shown(156, 1));

		// Raw values go straight into programs[1], column 2: 25 in 84 shows as 2.5 and 5650 in 124
		// as 1.5.
		programs[1].setEntry(84, 25);
		programs[1].setEntry(126, 1);
		programs[1].setEntry(124, 5650);
		programs[1].setEntry(150, 1);
		programs[1].setEntry(156, 180);
		assertEquals(2.5, shown(84, 2));
		assertEquals(1.5, shown(124, 2));
		assertEquals("Mode 1", shown(150, 2));
		assertEquals("------", shown(152, 2));
		assertEquals(180, shown(156, 2));
	}

	@Test
	void picksFromLists() {
		int[] listIDs = { 76, 96, 102, 106, 128, 150 };
		String[][] lists = { ComboBoxLists.joints, ComboBoxLists.sensoRotazione,
				ComboBoxLists.onOff, ComboBoxLists.tipoReset,
				ComboBoxLists.serialPrint, ComboBoxLists.taMode };
		for (int l = 0; l < lists.length; l++) {
			for (int i = 0; i < lists[l].length; i++) {
				set(listIDs[l], 1, lists[l][i]);
				// Each list text stores its own index, for example Full for 128 stores 2.
				assertEquals(i, stored(listIDs[l], 1));
				assertEquals(lists[l][i], shown(listIDs[l], 1));
			}
		}

		set(72, 2, Model.M30);
		assertEquals(Model.M30, shown(72, 2));
		// Choosing a model rewrites other codes too: after M30, both 82 and 90 hold 100.
		assertEquals(100, stored(82, 2));
		assertEquals(100, stored(90, 2));

		programs[1].setEntry(78, 15);
		set(76, 2, "Soft");
		// Picking a soft joint sets 78 to 0 even though it held 15.
		assertEquals(0, stored(78, 2));

		set(126, 2, "On");
		set(124, 2, "1.5");
		set(126, 2, "Off");
		// With 126 on, 1.5 stores 5650 and later -1.5 stores 5350, so 124 moves 100 per unit
		// around 5500; turning 126 off puts it back to 5500.
		assertEquals(5500, stored(124, 2));

		set(150, 2, "Mode 4");
		// Mode 4 sets 152 to 0 and 154 to 61111; Off then sets 152 to 101 and 156 to 61111.
		assertEquals(0, stored(152, 2));
		assertEquals(61111, stored(154, 2));
		assertEquals(180, stored(156, 2));
		set(150, 2, "Off");
		assertEquals(101, stored(152, 2));
		assertEquals(61111, stored(156, 2));
	}

	@Test
	void typesNumbersKeepingMinBelowMax() {
		set(78, 1, "1.5");
		assertEquals(1.5, shown(78, 1));
		set(78, 1, "0.25");
		assertEquals("Off", shown(78, 1));
		set(78, 1, "x");
		// Text that fails to parse stores 0 for 78 but 50 for 80 further down, so bad input is
		// handled per code.
		assertEquals(0, stored(78, 1));
		set(76, 1, "Soft");
		set(78, 1, "2.0");
		assertEquals(0, stored(78, 1));

		set(112, 1, "2.3");
		assertEquals(230, stored(112, 1));
		assertEquals(2.3, shown(112, 1));
		set(112, 1, "3.0");
		set(114, 1, "2.3");
		set(86, 1, "10.0");
		set(88, 1, "0.0");
		// After these four entries 112 holds 230 and 114 holds 300, while 86 holds 0 and 88 holds
		// 100, each min staying below its max.
		assertEquals(230, stored(112, 1));
		assertEquals(300, stored(114, 1));
		assertEquals(0, stored(86, 1));
		assertEquals(100, stored(88, 1));

		set(84, 1, "1.2");
		assertEquals(1.2, shown(84, 1));
		set(84, 1, "x");
		assertEquals("Off", shown(84, 1));
		set(80, 1, "x");
		assertEquals(50, stored(80, 1));
		set(82, 1, "1234");
		// 1234 typed into 82 ends up shown as 1230.
		assertEquals(1230, shown(82, 1));
		set(74, 1, "40");
		assertEquals(40, shown(74, 1));

		set(126, 1, "On");
		set(124, 1, "-1.5");
		assertEquals(5350, stored(124, 1));

		set(150, 1, "Mode 1");
		set(154, 1, "9720");
		// Under mode 1, 9720 typed into 154 leaves it at 0, and once 154 holds 90, typing 80 into
		// 156 leaves 156 at 9720.
		assertEquals(0, stored(154, 1));
		set(154, 1, "90");
		set(156, 1, "80");
		assertEquals(90, stored(154, 1));
		assertEquals(9720, stored(156, 1));
	}

	@Test
	void storesBarcodeUniquePerProgram() {
		assertFalse(model.isAtLeastOneProgramBarcodeEntered());
		set(140, 1, "12345");
		assertEquals("12345", shown(140, 1));
		// The 12345 barcode spreads over several codes: 140 holds 1234, 142 holds 5000 and 148
		// holds 5.
		assertEquals(1234, stored(140, 1));
		assertEquals(5000, stored(142, 1));
		assertEquals(5, stored(148, 1));
		assertTrue(model.isAtLeastOneProgramBarcodeEntered());

		set(140, 2, "12345");
		// A barcode used by another program is refused, as is one with a letter; a 20-digit entry
		// keeps its first 16 digits, so one whose first 16 match program 3 is refused too.
		assertEquals("", shown(140, 2));
		set(140, 2, "12a");
		assertEquals("", shown(140, 2));
		set(140, 2, "0012345678901234");
		assertEquals("0012345678901234", shown(140, 2));
		set(140, 3, "12345678901234567890");
		assertEquals("1234567890123456", shown(140, 3));
		set(140, 4, "12345678901234569999");
		assertEquals("", shown(140, 4));
	}

	@Test
	void givesEditorsOnlyWhereTheModelAllows() {
		assertNotNull(model.getParameterCellEditor(row(78), 1));
		set(76, 1, "Soft");
		// Soft joints give 78 no editor, 124 has none while 126 is off, and T&A cells the current
		// mode excludes have none.
		assertNull(model.getParameterCellEditor(row(78), 1));
		assertNull(model.getParameterCellEditor(row(124), 1));
		set(126, 1, "On");
		assertNotNull(model.getParameterCellEditor(row(124), 1));
		assertNull(model.getParameterCellEditor(row(152), 1));
		set(150, 1, "Mode 4");
		assertNull(model.getParameterCellEditor(row(154), 1));
		assertNotNull(model.getParameterCellEditor(row(152), 1));
		assertNotNull(model.getParameterCellEditor(row(156), 1));

		JComboBox<?> models = (JComboBox<?>) ((DefaultCellEditor) model
				.getParameterCellEditor(row(72), 1)).getComponent();
		assertEquals(Model.values().length, models.getItemCount());
		JComboBox<?> modes = (JComboBox<?>) ((DefaultCellEditor) model
				.getParameterCellEditor(row(150), 1)).getComponent();
		assertEquals("Mode 6", modes.getItemAt(6));
		assertTrue(((DefaultCellEditor) model.getParameterCellEditor(row(80), 1))
				.getComponent() instanceof JTextField);
	}

	@Test
	void showsRangesInTooltips() {
		// The name column has no tooltip, and list parameters such as 96 give an empty one.
		assertNull(model.getToolTipText(row(80), 0));
		assertEquals("range: 0(MIN) to 100(MAX)", tip(74, 1));
		assertEquals("range: 0.1 to 25.0", tip(80, 1));
		assertEquals("range: 0.0 to 10.0", tip(86, 1));
		assertEquals("range: 300 to 2000", tip(82, 1));
		set(72, 2, Model.M30);
		assertEquals("range: 150 to 1000", tip(90, 2));
		assertEquals("range: 0.1 to 3.0 Nm", tip(112, 1));
		assertEquals("range: 0.5 to 5.0 Nm", tip(114, 1));
		assertEquals("", tip(96, 1));
		assertTrue(tip(140, 1).contains("up to 16 digits"));

		assertEquals("not applicable to this T&A mode", tip(152, 1));
		set(150, 1, "Mode 1");
		assertEquals("range: 0 to 100", tip(152, 1));
		assertEquals("range: 1 to 9720 \u00B0", tip(154, 1));
		assertEquals("range: 0 to 29999 \u00B0", tip(156, 1));
		programs[0].setEntry(154, 29999);
		// Once 154 is set to 29999, the tip of 156 asks for the min first.
		assertEquals("set angle min first", tip(156, 1));
	}

	@Test
	void usesChosenTorqueUnits() {
		System.setProperty("torqueUnits", "1");
		set(112, 1, "23");
		// The stored value keeps one scale: 23 lbf.in stores 230, the same as 2.3 Nm earlier.
		assertEquals(230, stored(112, 1));
		assertEquals(23.0, shown(112, 1));
		assertEquals("range: 1.0 to 30.0 lbf.in", tip(112, 1));
		set(126, 1, "On");
		set(124, 1, "15");
		assertEquals(5650, stored(124, 1));
		assertEquals(15.0, shown(124, 1));
		assertTrue(tip(124, 1).contains("-550.0 to 550.0 lbf.in"));

		System.setProperty("torqueUnits", "2");
		// The property is read again on each call, so changing it to 2 changes the next tip at
		// once.
		assertEquals("range: 23.0 to 50.0 kgf.cm", tip(114, 1));
	}

	@Test
	void turnsTaModesOffEverywhere() {
		assertTrue(model.isAllTAModesOFF());
		set(150, 3, "Mode 2");
		assertFalse(model.isAllTAModesOFF());
		model.setTAmodesOFF();
		assertTrue(model.isAllTAModesOFF());
		assertEquals(101, stored(152, 3));
		assertEquals(61111, stored(154, 3));
		assertEquals(61111, stored(156, 3));
	}
}

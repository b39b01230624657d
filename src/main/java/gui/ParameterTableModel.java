package gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import program.Program;
import program.ProgramPrinter;

/**
 * The ParameterTableModel class represents the parameters of a set of
 * programs in the form of an AbstractTableModel.<br>
 */
public class ParameterTableModel extends AbstractTableModel {

	private static Logger logger = LogManager.getLogger();

	final int COL_INDEX_NAMES = 0;
	final int COL_INDEX_BOUNDS = 9;

	/**
	 * Dictionary for parID->parName
	 */
	protected ResourceBundle parNames;

	/**
	 * Dictionary for parText->parNr
	 */
	protected ResourceBundle parTextToNr;

	/**
	 * Dictionary for parID->parBounds for integer parameters Format: min,max
	 */
	protected ResourceBundle parIntBounds;

	/**
	 * Dictionary for parID->parBounds for double parameters (time, torque)
	 * Format: min,max
	 */
	protected ResourceBundle parDoubleBounds;

	/**
	 * Dictionary for model->speed bounds Format: min,max
	 */
	protected ResourceBundle parSpeedBounds;

	/**
	 * One program per program column: column c shows program[c - 1]. The barcode loops walk
	 * indices 0 to 7, so eight programs are expected.
	 */
	protected Program[] program;

	/**
	 * Parameter ID displayed in each table row.
	 */
	protected ArrayList<Integer> parameterIDs;

	protected ParameterCellEditorMgr cellEditorMgr;

	/**
	 * Rows are built only from the first program, so every program is assumed to share its
	 * parameter layout. With a null array no rows are built.
	 */
	public ParameterTableModel(Program[] programs) {
		this();
		program = programs;
		if (programs == null) {
			logger.error("PTable constructed with null program");

		} else {
			parameterIDs = getRowToIDCorrespondence(programs[0]);
		}
	}

	/**
	 * All bundles are loaded in one try block, so if one is missing, those after it are not loaded
	 * and stay null.
	 */
	protected ParameterTableModel() {
		try {
			parNames = ResourceBundle.getBundle("ParNamesBundle",
					Locale.getDefault());
			parTextToNr = ResourceBundle.getBundle("ParTextToNrBundle",
					Locale.getDefault());

			parIntBounds = ResourceBundle.getBundle("ParIntBoundsBundle");
			parDoubleBounds = ResourceBundle.getBundle("ParDoubleBoundsBundle");
			parSpeedBounds = ResourceBundle
					.getBundle("ParModelSpeedBoundsBundle");

		} catch (MissingResourceException e) {
			logger.error("Failed to load parameter properties bundle.", e);
		}

	}

	/**
	 * @return the program
	 */
	protected Program[] getProgram() {
		return program;
	}

	/**
	 * returns whether or not the parameter corresponding to a cell differs from
	 * the provided program. Currently always false.
	 */
	public boolean wasEdited(int row, int col) {
		return false;
	}

	public void createCellEditorMgr() {
		cellEditorMgr = new ParameterCellEditorMgr(this);
	}

	/**
	 * @param colIndex
	 *            - table's index
	 * @return program index 0-7
	 */
	protected int getProgramsIndex(int colIndex) {
		// Table columns 1 to 8 map to program indices 0 to 7. Column 0 holds the parameter names.
		return colIndex - 1;
	}

	/** {@inheritDoc} */
	@Override
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
		case COL_INDEX_NAMES:
			return "Parameter";
		default:
			return new StringBuilder("Program ").append(columnIndex).toString();
		}
	}

	/**
	 * Returns the editor to be used to edit a parameter value. Meant to
	 * delegate the decision of which editor to use to the parameter type.
	 * 
	 * @param rowIndex
	 * @param colIndex
	 */
	public TableCellEditor getParameterCellEditor(int rowIndex, int colIndex) {
		int index = getProgramsIndex(colIndex);
		int parID = getParameterIDAtRow(rowIndex);

		// harcoded exception for parameter handling
		switch (parID) {
		case 78: // brake time
			if (program[index].getParameterValue(76) == 0) {
				return null;
			}
			break;
		case 124: // Torque Calibration +/-
			if (program[index].getParameterValue(126) == 0) {
				return null;
			}
			break;
		case 152:
		case 154:
		case 156:
			// The value 0 is passed only to test applicability. The five-dash result depends only
			// on the T&A mode and parID, never on the value.
			if (getTaDisplayText(parID, colIndex, 0).equals("-----")) {
				return null;
			}
			break;
		}
		return cellEditorMgr.getParameterCellEditor(parID, index);
	}

	/**
	 * Returns an mapping from JTable row number to parameter ID. Necessary
	 * because parIDs 116-122 and 142-148 are not displayed.
	 */
	private ArrayList<Integer> getRowToIDCorrespondence(Program firstProgram) {
		// IDs 116 to 122 and 142 to 148 get no row of their own. The barcode parts 142 to 148 are
		// edited through the single row for 140.
		ArrayList<Integer> rtn = new ArrayList<Integer>(40);
		ProgramPrinter iterator = new ProgramPrinter(firstProgram);
		while (iterator.hasNext()) {
			rtn.add(iterator.nextCodeOnly());
			int id = rtn.get(rtn.size() - 1);
			if ((id >= 142 && id <= 148)
					|| id >= 116
					&& id <= 122) {
				rtn.remove(rtn.size() - 1);
			}
		}
		return rtn;
	}

	/**
	 * Model of a program, taken from parameter 72.
	 * 
	 * @param programIndex
	 */
	Model getModel(int programIndex) {
		// Parameter 72 holds a 1-based model number, so 1 selects Model.values()[0].
		return Model.values()[program[programIndex].getParameterValue(72) - 1];
	}

	/** {@inheritDoc} */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (isProgramColumn(columnIndex)) {
			return isCellEditable(rowIndex);
		}
		return false;
	}

	/**
	 * determines whether a particular parameter row is editable. Currently all
	 * rows are.
	 * 
	 * @param rowIndex
	 */
	private boolean isCellEditable(int rowIndex) {
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public int getRowCount() {
		return parameterIDs.size();
	}

	/** {@inheritDoc} */
	@Override
	public int getColumnCount() {
		return 9;
	}

	public boolean isProgramColumn(int columnIndex) {
		if (columnIndex >= 1 && columnIndex <= 8) {
			return true;
		}
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case COL_INDEX_NAMES:
			return getValueAtNames(rowIndex);
		default:
			if (isProgramColumn(columnIndex)) {
				return getValueAtParameters(rowIndex, columnIndex);
			}
		}
		logger.error(new StringBuilder(
				"Requested value for unhandled column. Row,Col: ").append(
				rowIndex).append(",").append(columnIndex).toString());
		return -1;

	}

	/**
	 * Sets the value in the corresponding program.
	 * 
	 * special handling of non-numerical values is done here.
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {

		int index = getProgramsIndex(col);
		boolean updateWholeTable = false;
		int parameterID = getParameterIDAtRow(row);
		// value must be non-null. Every branch works on its text form.
		String textValue = value.toString();

		switch (parameterID) {

		case 72:
			try {
				// get model number from display text
				Integer i = Integer.parseInt(parTextToNr.getString(textValue));
				logger.info(new StringBuilder(
						"Setting model. row,col,parID,parName,value.class,value.toString,actual_value: ")
						.append(row).append(",").append(col).append(",")
						.append(parameterID).append(",")
						.append(getParameterNameAtRow(row)).append(",")
						.append(value.getClass()).append(",").append(value)
						.append(",").append(i).toString());
				program[index].setEntry(parameterID, i);

				// extract speed range for model (from bundle)
				// and update Speed to max
				String[] speedBounds = parSpeedBounds.getString(textValue).split(",");
				// Speed bounds are kept in display units and stored divided by ten, so a max of
				// "1200" stores 120 in both 82 and 90.
				int upperBound = Integer.parseInt(speedBounds[1]) / 10;
				program[index].setEntry(82, upperBound);
				program[index].setEntry(90, upperBound);

			} catch (MissingResourceException e) {
				logger.error(new StringBuilder(
						"Failed to find numerical value for model (or speeds, check exception): parID,text ")
						.append(parameterID).append(",").append(textValue)
						.toString(), e);
			} catch (NumberFormatException e) {
				logger.error(new StringBuilder(
						"Couldn't parse value of model (or problem parsing speed): parID ")
						.append(parameterID).append(" for text ").append(
								textValue).append(" , check property file!")
						.toString(), e);
			} catch (NullPointerException e) {
				logger.error(new StringBuilder("NullPtExc: parID ").append(
						parameterID).append(" for text ").append(textValue)
						.append(" , check property file!").toString(), e);
			}
			// Set even when parsing failed, because a model change rewrites the speeds of other
			// rows.
			updateWholeTable = true;
			break;

		case 76:
			// A joint change can zero brake time and changes whether brake time is editable, so
			// other rows must be redrawn.
			updateWholeTable = true;
			if (textValue.equalsIgnoreCase("soft")) {
				logger.info("Setting brake time to zero b/c joint is soft");
				program[index].setEntry(78, 0);
			}
			// falls through to the next cases

		case 96:
		case 102:
		case 104:
		case 106:
		case 108:
		case 110:
		case 126:
		case 128:
		case 150:

			try {
				Integer i = Integer.parseInt(parTextToNr.getString(textValue));
				logger.info(new StringBuilder(
						"Setting value row,col,parID,parName,value.class,value.toString,actual_value: ")
						.append(row).append(",").append(col).append(",")
						.append(parameterID).append(",")
						.append(getParameterNameAtRow(row)).append(",")
						.append(value.getClass()).append(",").append(value)
						.append(",").append(i).toString());
				program[index].setEntry(parameterID, i);

				// TA MODE SPECIAL HANDLING
				// if a TA parID was just modified, the whole table needs to be
				// updated after table the edit completes.
				if (parameterID >= 150
						&& parameterID <= 156) {
					updateWholeTable = true;
				}

				// TORQUE CALIB +/- SPECIAL HANDLING
				// if calib +/- was just turned off, reset to 5500
				if (parameterID == 126 && i == 0) {
					updateWholeTable = true;
					program[index].setEntry(124,
							5500);
				}

				// TA MODE SPECIAL HANDLING (RESET ALL ASSOCIATED PARAMETERS)
				if (parameterID == 150) {
					switch (i) {
					case 0: // OFF
						logger.info("Resetting 152, 154, 156 because TA mode OFF");
						program[index].setEntry(152, 101);
						program[index].setEntry(154,
								61111);
						program[index].setEntry(156,
								61111);
						break;
					case 1:
						program[index].setEntry(152, 0);
						program[index].setEntry(154, 0);
						program[index].setEntry(156,
								9720);
						break;
					case 2:
					case 3:
						program[index].setEntry(152, 101);
						program[index].setEntry(154, 0);
						program[index].setEntry(156,
								9720);
						break;
					case 4:
						program[index].setEntry(152, 0);
						program[index].setEntry(154,
								61111);
						program[index].setEntry(156, 180);
						break;
					case 5:
					case 6:
						program[index].setEntry(152, 101);
						program[index].setEntry(154,
								61111);
						program[index].setEntry(156, 180);
						break;
					}
				}

			} catch (MissingResourceException e) {
				logger.error(new StringBuilder(
						"Failed to find numerical value for parID,text ")
						.append(parameterID).append(",").append(textValue)
						.toString(), e);
			} catch (NumberFormatException e) {
				logger.error(new StringBuilder(
						"Couldn't parse value of parID ").append(parameterID)
						.append(" for text ").append(textValue).append(
								" , check property file!").toString(), e);
			}
			break;

		case 78:
			// On a soft joint (76 == 0) any typed brake time is discarded and kept at zero.
			if (program[index].getParameterValue(76) == 0) {
				logger.info("Discarding break time because joint is soft.");
				program[index].setEntry(78, 0);
				break;
			} else {
				try {
					// Brake time is stored in tenths of a second. Results below 3 (under 0.3 s)
					// become 0, which displays as "Off". For example, "1.5" gives 15 and "0.25"
					// gives 0.
					Double dValue = Double.parseDouble(textValue);
					dValue = dValue * 10;
					Integer iValue = dValue.intValue();
					if (iValue < 3)
						iValue = 0;
					logger.info(new StringBuilder(
							"Setting value row,col,parID,parName,value.class,value.toString,actual_value: ")
							.append(row).append(",").append(col).append(",")
							.append(parameterID).append(",")
							.append(getParameterNameAtRow(row)).append(",")
							.append(value.getClass()).append(",").append(value)
							.append(",").append(iValue).toString());
					program[index].setEntry(parameterID, iValue);
				} catch (NumberFormatException e) {
					logger
							.error(new StringBuilder(
									"Couldn't parse value of brake time, setting to zero. for text ")
									.append(textValue).toString());
					program[index].setEntry(78, 0);
				}
				break;
			}

		case 80:
		case 84:
		case 86:
		case 88:
		case 92:
		case 94:
		case 100:
		case 112:
		case 114:
		case 124:

			try {
				Double dValue = Double.parseDouble(textValue);
				if (parameterID == 124
						|| parameterID == 112
						|| parameterID == 114) {
					// Torque is stored in hundredths of a Nm. Values in the other units are
					// entered with one decimal, so they are scaled by ten only. For example, 1.25
					// Nm gives 125.
					switch (AppManager.getTorqueUnits()) {
					case 1: // lbf.in
					case 2: // kgf.cm
						dValue *= 10;
						break;
					default: // Nm
						dValue *= 100;
					}
					if (parameterID == 124) {
						// Compensation is stored offset by 5500, so an input of -1.5 Nm gives
						// 5350.
						dValue += 5500;
					}

				} else {
					dValue = dValue * 10;
				}

				Integer iValue = (int) Math.round(dValue);
				logger.info(new StringBuilder(
						"Setting value row,col,parID,parName,value.class,value.toString,actual_value: ")
						.append(row).append(",").append(col).append(",")
						.append(parameterID).append(",")
						.append(getParameterNameAtRow(row)).append(",")
						.append(value.getClass()).append(",").append(value)
						.append(",").append(iValue).toString());

				// make sure min time < max time
				if (parameterID == 86) {
					if (iValue >= program[index]
							.getParameterValue(88)) {
						logger.info("min time >= max time, discarding change");
						break;
					}
				} else if (parameterID == 88) {
					if (iValue <= program[index]
							.getParameterValue(86)) {
						logger.info("max time <= min time, discarding change");
						break;
					}
				}

				// make sure min torque < max torque
				if (parameterID == 112) {
					if (iValue >= program[index]
							.getParameterValue(114)) {
						logger
								.info("min torque >= max torque, discarding change");
						break;
					}
				} else if (parameterID == 114) {
					if (iValue <= program[index]
							.getParameterValue(112)) {
						logger
								.info("max torque <= min torque, discarding change");
						break;
					}
				}

				program[index].setEntry(parameterID, iValue);

			} catch (NumberFormatException e) {
				switch (parameterID) {
				case 84:
				case 92:
				case 94:
				case 100:
					logger.debug(new StringBuilder("Couldn't parse value of ")
							.append(parameterID).append(" for text ").append(
									textValue).append(" setting to 0")
							.toString());
					program[index].setEntry(parameterID, 0);
					break;
				default:

					logger.error(new StringBuilder(
							"Couldn't parse value of parID ").append(
							parameterID).append(" for text ")
							.append(textValue).append(
									" to double or integer").toString(), e);
				}
			}
			break;

		case 140:
			// parse into barcodeNrs, enforces no duplicates
			Integer[] barcodeNrs = parseBarcode(textValue);
			// A barcode equal to another program's barcode is zeroed, including its length, so it
			// reads back as empty.
			for (int i = 0; i < 8; i++) {
				if (i != index && getBarcodeText(i).equals(textValue.substring(0, barcodeNrs[4]))) {
					Arrays.fill(barcodeNrs, 0);
				}
			}

			// The four 4-digit parts go to 140, 142, 144 and 146, and the length goes to 148.
			for (int i = 0; i < 5; i++) {
				program[index].setEntry(140 + i * 2,
						barcodeNrs[i]);
			}

			break;

		default:
			try {
				Integer i = Integer.parseInt(textValue);

				// make sure min angle < max angle
				if (parameterID == 154) {
					int maxAngle = program[index]
							.getParameterValue(156);
					// 61111 means no limit is set, so the opposite bound is not checked against
					// it.
					if (maxAngle != 61111 && i >= maxAngle) { // 61111 = OFF
						logger
								.info("min angle >= max angle, discard change");
						break;
					}
				} else if (parameterID == 156) {
					int minAngle = program[index]
							.getParameterValue(154);
					if (minAngle != 61111 && i <= minAngle) {
						logger
								.info("max angle <= min angle, discard change");
						break;
					}
				}

				// handle different storage between display and model
				if (parameterID == 82
						|| parameterID == 90) {
					// Speeds are stored in tens by integer division, so 1234 stores 123 and
					// displays again as 1230.
					i = i / 10;
				}

				logger.info(new StringBuilder(
						"Setting value row,col,parID,parName,value.class,value.toString,actual_value: ")
						.append(row).append(",").append(col).append(",")
						.append(parameterID).append(",")
						.append(getParameterNameAtRow(row)).append(",")
						.append(value.getClass()).append(",").append(value)
						.append(",").append(i).toString());
				program[index].setEntry(parameterID, i);
			} catch (MissingResourceException e) {
				logger.error(new StringBuilder(
						"Failed to find numerical value for parID,text ")
						.append(parameterID).append(",").append(textValue)
						.toString(), e);
			} catch (NumberFormatException e) {
				logger.error(new StringBuilder(
						"Couldn't parse value of parID ").append(parameterID)
						.append(" for text ").append(textValue).append(
								" , check property file!").toString(), e);
			}
		}
		// A whole-table refresh is needed when one edit changes other parameters or their
		// editability.
		if (updateWholeTable) {
			fireTableDataChanged();
		} else {
			fireTableCellUpdated(row, col);
		}
	}

	/**
	 * Splits a digit string into four 4-digit numbers plus its length in the last slot. Any input
	 * that is not all digits, including the empty string, gives all zeros.
	 */
	public static Integer[] parseBarcode(String textValue) {

		Integer[] rtn = new Integer[5];
		Arrays.fill(rtn, 0);

		Pattern barcodePattern = Pattern.compile("([0-9]+)");
		Matcher m = barcodePattern.matcher(textValue);
		if (!m.matches()) {
			logger
					.error(new StringBuilder(
							"Barcode didn't match pattern, returning all zeros.    ")
							.append(textValue).toString());
			return rtn;
		}

		// The length is recorded before padding so that getBarcodeText can strip the padded zeros
		// again. Only the first 16 digits are kept, so it is at most 16.
		rtn[4] = Math.min(textValue.length(), 16);

		// right pad with zeros
		while (textValue.length() <= 16) {
			textValue = textValue.concat("0");
		}

		// split barcode into four separate 1-4Digit ints (Integer[]{})
		String[] splitBarcode = new String[4];
		// Only the first 16 digits are split into parts.
		for (int i = 0; i < 4; i++) {
			splitBarcode[i] = textValue.substring(i * 4, i * 4 + 4);
			rtn[i] = Integer.parseInt(splitBarcode[i]);
		}
		return rtn;
	}

	/**
	 * @param rowIndex
	 *            table's row number
	 * @return parameter ID for a row
	 */
	public int getParameterIDAtRow(int rowIndex) {
		return parameterIDs.get(rowIndex);
	}

	public String getParameterNameAtRow(int rowIndex) {
		return (String) getValueAtNames(rowIndex);
	}

	/**
	 * Returns the value in the left-most column (e.g. "Model", "Break Time",
	 * etc...).
	 * 
	 * @param rowIndex
	 *            - table's row number
	 * @return String name
	 */
	protected Object getValueAtNames(int rowIndex) {

		String parId = "not found";
		try {
			parId = Integer.toString(getParameterIDAtRow(rowIndex));
			return new StringBuilder(" ").append(parNames.getString(parId))
					.toString();
		} catch (NullPointerException e) {
			logger.error(new StringBuilder(
					"Could not find parameter id for row ")
					.append(rowIndex).toString(), e);
		} catch (MissingResourceException e) {
			logger.error(new StringBuilder("Could not find name for parameter id ")
					.append(parId).toString(), e);
		}
		return parId;
	}

	/**
	 * Extracts parameter values from the program based on requested row and
	 * column. Note that column index is 1-based for model columns, while
	 * parameter index is 0-based for column 0.
	 * 
	 * Special handling of individual settings (e.g. on/off, off, etc...) is
	 * done here.
	 * 
	 * 
	 * @return Text if value requires conversion (e.g. MAX/MIN programs) or
	 *         Integer, Double, depending on value and conversion (e.g. zeroing)
	 * 
	 */
	protected Object getValueAtParameters(int rowIndex, int column) {

		int index = getProgramsIndex(column);
		int parameterID = getParameterIDAtRow(rowIndex);
		Integer value = program[index].getParameterValue(parameterID);

		// converting controller internal representation to actual values
		// expected by user for selected options.
		switch (parameterID) {

		case 72:
			return getModel(index);

		case 74:
		case 98:
			// Levels 0 and 100 are shown as words, and other values as plain numbers.
			if (value == 0)
				return "MIN";
			if (value == 100)
				return "MAX";
			break;

		case 76:
			return ComboBoxLists.joints[value].toString();

		case 78:
			if (value == 0) {
				return "Off";
			} else {
				return value / 10.0; // round off to one decimal
			}

		// A nonzero value falls through and is shown in tenths, like 80, 86 and 88.
		case 84:
		case 92:
		case 94:
		case 100:
			if (value == 0) {
				return "Off";
			}

		case 80:
		case 86:
		case 88:
			return value / 10.0;

		case 82:
		case 90:
			return value * 10;

		case 96:
			return ComboBoxLists.sensoRotazione[value].toString();

		case 102:
		case 104:
		case 108:
		case 110:
		case 126:
			return ComboBoxLists.onOff[value].toString();

		case 106:
			return ComboBoxLists.tipoReset[value].toString();

		case 112:
		case 114:
			Double torqueMinMax = value / 100.0;
			switch (AppManager.getTorqueUnits()) {
			case 1: // lbf.in
				return torqueMinMax * 10;
			case 2: // kgf.cm
				return torqueMinMax * 10;
			default: // Nm
				return torqueMinMax;
			}

		case 116:
		case 118:
		case 120:
		case 122:
			if (program[index].getParameterValue(126) == 0) {
				return "-----";
			}
			break;

		case 124:
			if (program[index].getParameterValue(126) == 0) {
				return "-----";
			}
			// Reverses the stored offset and scale, so 5650 shows as 1.5 Nm, or 15.0 in the other
			// units.
			Double compensation = (value - 5500) / 100.0;
			switch (AppManager.getTorqueUnits()) {
			case 1: // lbf.in
			case 2: // kgf.cm
				compensation = compensation * 10;
			default: // Nm
			}
			return compensation;

		case 128:
			return ComboBoxLists.serialPrint[value].toString();

		case 140:
			return getBarcodeText(index);

		case 150:
			return ComboBoxLists.taMode[value].toString();

		case 152:
			// Other values fall through to the T&A check below.
			if (value == 0)
				return "MIN";
			if (value == 100)
				return "MAX";

		case 154:
		case 156:
			return getTaDisplayText(parameterID, column, value);

		}

		return value;
	}

	/**
	 * Turns T&A mode off in every program.
	 */
	public void setTAmodesOFF() {
		for (Program p : program) {
			p.setEntry(150, 0);
			p.setEntry(152, 101);
			p.setEntry(154, 61111);
			p.setEntry(156, 61111);
		}
	}

	/**
	 * return dashes if inactive. Hardcoded exception parsing.<br>
	 * 
	 * @param parameterID
	 * @param column
	 * @param value
	 */
	private Object getTaDisplayText(int parameterID, int column, int value) {
		// Five dashes mark a parameter not used by the current mode. Six dashes mark a used
		// parameter that holds its off value.
		switch (getTaMode(column)) {
		case 0: // OFF
			return "-----";
		case 1:
			switch (parameterID) {
			case 152:
				if (value == 101)
					return "------";
			case 154:
				if (value == 61111)
					return "------";
			case 156:
				if (value == 61111)
					return "------";
			}
			break;
		case 2:
		case 3:
			switch (parameterID) {
			case 152:
				return "-----";
			case 154:
				if (value == 61111)
					return "------";
			case 156:
				if (value == 61111)
					return "------";
			}
			break;
		case 4:
			switch (parameterID) {
			case 154:
				return "-----";
			case 156:
				if (value == 61111)
					return "------";
			}
			break;
		case 5:
		case 6:
			switch (parameterID) {
			case 152:
				return "-----";
			case 154:
				return "-----";
			case 156:
				if (value == 61111)
					return "------";
			}
			break;
		}
		return value;
	}

	/**
	 * retrieves TA mode of the program shown in a column.
	 * 
	 * @param column
	 */
	private int getTaMode(int column) {
		return program[getProgramsIndex(column)]
				.getParameterValue(150);
	}

	/**
	 * Parse digits into a string. Note inputs are composed of distinct <b>4</b>
	 * digit numbers.
	 * 
	 * @param programIndex
	 */
	private String getBarcodeText(int programIndex) {

		// Rebuilds the text that parseBarcode split. Each part is zero-padded to four digits, so
		// 1234 and 5000 with length 5 give "12345".
		Integer[] barcodeNr = new Integer[4];
		Arrays.fill(barcodeNr, 0);
		String[] barcodes = new String[4];
		Arrays.fill(barcodes, "");

		// extract each digit
		for (int i = 0; i < 4; i++) {
			barcodeNr[i] = program[programIndex]
					.getParameterValue(140 + 2 * i);
			barcodes[i] = barcodeNr[i].toString();

			// pad with leading 0's
			while (barcodes[i].length() < 4) {
				barcodes[i] = new StringBuilder("0").append(barcodes[i])
						.toString();
			}
		}

		// convert to single string
		String barcode = "";
		for (String code : barcodes) {
			barcode = barcode.concat(code);
		}

		// enforce barcode Length (subtract excess 0's)
		int barcodeLength = program[programIndex]
				.getParameterValue(148);
		// A stored length of 0 yields the empty string, which counts as no barcode.
		barcode = barcode.substring(0, barcodeLength);

		return barcode;
	}

	/**
	 * @param rowIndex
	 * @param colIndex
	 */
	public String getToolTipText(int rowIndex, int colIndex) {
		if (!isProgramColumn(colIndex))
			return null;

		int parID = getParameterIDAtRow(rowIndex);
		String toAdd = "";
		switch (parID) {
		case 72:
			return null;

		case 74:
			return "range: 0(MIN) to 100(MAX)";

		case 78:
			return "<html>off, or 0.3 to 10.0<br>for hard joint only</html>";

		case 116:
		case 118:
		case 120:
		case 122:
			return null;

		case 124:
			String range = "";
			switch (AppManager.getTorqueUnits()) {
			case 0: // Nm
				range = "-55.00 to 55.00 Nm";
				break;
			case 1: // lbf.in
				range = "-550.0 to 550.0 lbf.in";
				break;
			case 2: // kgf.cm
				range = "-550.0 to 550.0 kgf.cm";
				break;
			}
			return new StringBuilder("<html>range: ").append(range).append(
					"<br><u><b>warning</u></b><br>"
							+ "modifying these settings can cause the torque "
							+ "displayed to be incorrect.<br>"
							+ "Note: using 'load from unit' will copy the calibration and compensation<br>"
							+ "settings currently found on the connected unit.<br>"
							+ "This is useful for making exact copies of all control unit settings.<br>"
							+ "Otherwise, factory default values will be used.</html>")
					.toString();
		case 126:
			return "<html><u><b>warning</u></b><br>"
					+ "modifying these settings can cause the torque displayed to be incorrect.<br>"
					+ "Note: using 'load from unit' will copy the calibration and compensation<br>"
					+ "settings currently found on the connected unit.<br>"
					+ "This is useful for making exact copies of all control unit settings.<br>"
					+ "Otherwise, factory default values will be used.</html>";

		case 140:
			return "<html>up to 16 digits<br>" + "0-9 digits only<br>"
					+ "enables use with Barcode Mode 'On program'<br>"
					+ "barcode must be different for each program</html>";

		case 150:
			return "<html>refer to manual for T&A modes<br>"
					+ "EDU TOP/<b>TA</b> models only</html>";

		case 152:
		case 154:
		case 156:
			if (getTaDisplayText(parID, colIndex, 0).equals("-----")) {
				return "not applicable to this T&A mode";
			}
			break;

		}

		// program column by (0-based) index
		int index = getProgramsIndex(colIndex);

		String rtn = "";

		// load text bounds min,max defined in bundles
		String[] bounds = null;
		// Speed bounds depend on the model shown in the same column, looked up by its display
		// text.
		if (parID == 82 || parID == 90) {

			// getting cell value as string
			int modelRowIndex = parameterIDs.indexOf(72);
			String modelName = "not found";
			try {
				modelName = getValueAt(modelRowIndex, colIndex).toString();
				bounds = parSpeedBounds.getString(modelName).split(",");
			} catch (MissingResourceException e) {
				logger.error(new StringBuilder(
						"Couldn't load speed bounds. modelRowIndex,parID,modelName ")
						.append(modelRowIndex).append(",").append(parID)
						.append(",").append(modelName).toString(), e);
			}
		}
		try {
			bounds = parIntBounds.getString(Integer.valueOf(parID).toString())
					.split(",");

			// changing min or max to reference program's max or min
			switch (parID) {
			case 154:
				int value = program[index]
						.getParameterValue(156);
				// The limit is taken from the other angle bound of the same program, so the range
				// shown keeps min below max.
				if (value > 29999)
					value = 29999;
				bounds[1] = Integer.valueOf(value).toString();
				toAdd = " \u00B0";
				break;

			case 156:
				value = program[index]
						.getParameterValue(154);
				// A max angle's lower bound is taken from the min angle. An unset min (61111)
				// counts as 1.
				if (value == 61111)
					value = 1;
				if (value > 29998)
					return "set angle min first";
				bounds[0] = Integer.valueOf(value).toString();
				toAdd += " \u00B0";
				break;
			}

		} catch (MissingResourceException e) {
			try {
				bounds = parDoubleBounds.getString(
						Integer.valueOf(parID).toString()).split(",");
				switch (parID) {

				case 86:
					double value = program[index]
							.getParameterValue(88)
							.doubleValue();
					bounds[1] = Double.toString(value / 10.0);
					break;

				case 88:
					value = program[index]
							.getParameterValue(86)
							.doubleValue();
					bounds[0] = Double.toString(value / 10.0);
					break;

				case 112:
					value = program[index]
							.getParameterValue(114)
							.doubleValue();
					switch (AppManager.getTorqueUnits()) {
					case 0: // Nm
						bounds[1] = Double.toString(value / 100.0);
						toAdd = " Nm";
						break;
					case 1: // lbf.in
						bounds[0] = Double.toString(Double.parseDouble(bounds[0]) * 10);
						bounds[1] = Double.toString(value / 10.0);
						toAdd = " lbf.in";
						break;
					case 2: // kgf.cm
						bounds[0] = Double.toString(Double.parseDouble(bounds[0]) * 10);
						bounds[1] = Double.toString(value / 10.0);
						toAdd = " kgf.cm";
						break;
					}
					break;

				case 114:

					value = program[index]
							.getParameterValue(112)
							.doubleValue();
					switch (AppManager.getTorqueUnits()) {
					case 0: // Nm
						toAdd = " Nm";
						bounds[0] = Double.toString(value / 100.0);
						break;
					case 1: // lbf.in
						toAdd = " lbf.in";
						bounds[0] = Double.toString(value / 10.0);
						bounds[1] = Double.toString(Double.parseDouble(bounds[1]) * 10);
						break;
					case 2: // kgf.cm
						toAdd = " kgf.cm";
						bounds[0] = Double.toString(value / 10.0);
						bounds[1] = Double.toString(Double.parseDouble(bounds[1]) * 10);
						break;
					}
					break;
				}
			} catch (MissingResourceException ex) {
			}
		}

		// Parameters with no bounds in either bundle get an empty tooltip.
		if (bounds == null) {
			return rtn;
		}

		rtn = new StringBuilder("range: ").append(bounds[0]).append(" to ")
				.append(bounds[1]).append(toAdd).toString();
		return rtn;
	}

	/**
	 * Needs to be overwritten in only certain cases
	 * 
	 * @param editingRow
	 */
	public boolean showTooltipOnEdit(int editingRow) {
		getParameterIDAtRow(editingRow);
		return true;
	}

	/**
	 * Whether T&A mode is off in every program.
	 */
	public boolean isAllTAModesOFF() {
		for (Program p : program) {
			if (p.getParameterValue(150) != 0)
				return false;
		}
		return true;
	}

	public boolean isAtLeastOneProgramBarcodeEntered() {
		for (int i = 0; i < 8; i++) {
			String barcode = getBarcodeText(i);
			// A program has a barcode when its stored length is nonzero.
			if (barcode != null && barcode.length() != 0)
				return true;
		}
		return false;
	}
}

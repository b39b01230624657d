package program;

import java.util.ResourceBundle;
import java.util.TreeMap;

/**
 * One parameter program of the control unit: a value for each parameter code.<br>
 * A new program holds the default value of every code, read from
 * ProgramDefaultsBundle (code=value).
 */
public class Program {

	/**
	 * Dictionary for parID->value, kept in ascending code order.
	 */
	final TreeMap<Integer, Integer> entries = new TreeMap<Integer, Integer>();

	/**
	 * Creates a program holding the default value of every parameter.
	 */
	public Program() {
		ResourceBundle defaults = ResourceBundle.getBundle("ProgramDefaultsBundle");
		for (String code : defaults.keySet()) {
			entries.put(Integer.parseInt(code),
					Integer.parseInt(defaults.getString(code)));
		}
	}

	/**
	 * @param code
	 *            parameter ID
	 * @return the stored value, or null for a code the program does not hold
	 */
	public Integer getParameterValue(int code) {
		return entries.get(code);
	}

	/**
	 * Stores a value for a parameter code.
	 * 
	 * @param code
	 *            parameter ID
	 * @param value
	 *            value in the unit's internal representation
	 */
	public void setEntry(int code, int value) {
		entries.put(code, value);
	}
}

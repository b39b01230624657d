package program;

import java.util.Iterator;

/**
 * Walks the parameter codes of a program in ascending order.
 */
public class ProgramPrinter {

	private Iterator<Integer> codes;

	/**
	 * @param program
	 *            the program whose codes are walked
	 */
	public ProgramPrinter(Program program) {
		codes = program.entries.keySet().iterator();
	}

	/**
	 * @return whether another code follows
	 */
	public boolean hasNext() {
		return codes.hasNext();
	}

	/**
	 * @return the next parameter code
	 */
	public int nextCodeOnly() {
		return codes.next();
	}
}

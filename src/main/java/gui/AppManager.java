package gui;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import program.Program;

/**
 * Starts the program: a window with the parameter table of eight new
 * programs.<br>
 * The torque unit is chosen at start with the system property torqueUnits (0
 * Nm, 1 lbf.in, 2 kgf.cm).
 */
public class AppManager {

	/**
	 * @return torque unit: 0 Nm (also when unset), 1 lbf.in, 2 kgf.cm
	 */
	public static int getTorqueUnits() {
		return Integer.getInteger("torqueUnits", 0);
	}

	/**
	 * Opens the window.
	 */
	public static void main(String[] args) {
		Program[] programs = new Program[8];
		for (int i = 0; i < programs.length; i++) {
			programs[i] = new Program();
		}
		final ParameterTableModel model = new ParameterTableModel(programs);
		model.createCellEditorMgr();

		SwingUtilities.invokeLater(() -> {
			JTable table = new JTable(model) {
				@Override
				public TableCellEditor getCellEditor(int row, int column) {
					return model.getParameterCellEditor(row,
							convertColumnIndexToModel(column));
				}

				@Override
				public String getToolTipText(MouseEvent e) {
					int row = rowAtPoint(e.getPoint());
					int column = columnAtPoint(e.getPoint());
					if (row < 0 || column < 0) {
						return null;
					}
					return model.getToolTipText(row,
							convertColumnIndexToModel(column));
				}
			};
			table.getColumnModel().getColumn(0).setPreferredWidth(200);
			table.setPreferredScrollableViewportSize(table.getPreferredSize());
			JFrame frame = new JFrame("Parameter programs");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(new JScrollPane(table));
			frame.pack();
			frame.setVisible(true);
		});
	}
}

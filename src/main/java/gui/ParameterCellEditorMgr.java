package gui;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Chooses the editor of a parameter cell: a combo box with the list the
 * table shows for list parameters, a text field for every other parameter.
 * The table model parses the edited value's text.
 */
public class ParameterCellEditorMgr {

	/**
	 * @param model
	 *            the table whose cells the editors edit
	 */
	public ParameterCellEditorMgr(ParameterTableModel model) {
	}

	/**
	 * @param parID
	 *            parameter ID of the cell
	 * @param programIndex
	 *            program index 0-7
	 * @return a new editor for the cell
	 */
	public TableCellEditor getParameterCellEditor(int parID, int programIndex) {
		switch (parID) {
		case 72:
			return new DefaultCellEditor(new JComboBox<Model>(Model.values()));
		case 76:
			return comboBoxEditor(ComboBoxLists.joints);
		case 96:
			return comboBoxEditor(ComboBoxLists.sensoRotazione);
		case 102:
		case 104:
		case 108:
		case 110:
		case 126:
			return comboBoxEditor(ComboBoxLists.onOff);
		case 106:
			return comboBoxEditor(ComboBoxLists.tipoReset);
		case 128:
			return comboBoxEditor(ComboBoxLists.serialPrint);
		case 150:
			return comboBoxEditor(ComboBoxLists.taMode);
		default:
			return new DefaultCellEditor(new JTextField());
		}
	}

	private TableCellEditor comboBoxEditor(String[] list) {
		return new DefaultCellEditor(new JComboBox<String>(list));
	}
}

/*
 * Reads the preferred width of the cell's widget from Toolkit.instance; a null cell throws, and a
 * cell without a widget gives 0.
 */
package com.priledor.cell;

import com.esotericsoftware.tablelayout.Toolkit;

/**
 * 表格单元的值，这个值对应的是表格单元内实际widget的 prefWidth 值
 */
final class PrefWidthValue extends CellValue {

	@Override
	public float getValue (Cell cell) {
		if (cell == null) throw new RuntimeException("prefWidth can only be set on a cell property.");
		Object widget = cell.getWidget();
		return widget == null ? 0 :Toolkit.instance.getPrefWidth(widget);
	}

}

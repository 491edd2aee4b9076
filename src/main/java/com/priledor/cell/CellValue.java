/*
 * Base for values tied to a cell: the no-arg getValue throws, so subclasses that keep it must be
 * read through getValue(Cell).
 */
package com.priledor.cell;

/**
 * 
 * 计算出来的单元格值仅可用于单元格属性。
 * 
 */
public abstract class CellValue extends Value {

	@Override
	public float getValue () {
		throw new UnsupportedOperationException("This value can only be used for a cell property.");
	}

}

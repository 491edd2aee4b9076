/*
 * Gives 0 from both getValue forms, overriding CellValue's throwing one, so it works without a
 * cell.
 */
package com.priledor.cell;

/**
 * 这个域的值是用0来固定的
 */
final class ZeroValue extends CellValue {
	
	@Override
	public final float getValue() {
		return 0;
	}

	@Override
	public final float getValue(Cell cell) {
		return 0;
	}
}

/*
 * Holds one float that both getValue forms return unchanged; the cell argument is ignored, so null
 * is accepted.
 */
package com.priledor.cell;

/**
 * 这个域的值是一个固定的float值
 */
public final class FixedValue extends Value {

	/** 该固定值 */
	private float value;

	public FixedValue(float value){
		this.value = value;
	}

	@Override
	public final float getValue() {
		return value;
	}

	@Override
	public final float getValue(Cell cell) {
		return value;
	}

}

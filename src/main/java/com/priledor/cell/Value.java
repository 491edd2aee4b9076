package com.priledor.cell;

import com.esotericsoftware.tablelayout.Toolkit;

/**
 * 计算了最小/最大/标准的尺寸/填充/间隔等表格布局属性值。
 */
public abstract class Value {
	/**
	 * 该域的值，永远是0不会变
	 */
	public static final Value ZERO = new ZeroValue();
	/**
	 * 表格单元的值，这个值对应的是表格单元内实际widget的 minWidth 值
	 */
	static public Value MIN_WIDTH = new MinWidthValue();
	/**
	 * 表格单元的值，这个值对应的是表格单元内实际widget的 minHeight 值
	 */
	static public Value MIN_HEIGHT = new MinHeightValue();
	/**
	 * 表格单元的值，这个值对应的是表格单元内实际widget的 prefWidth 值
	 */
	static public Value PREF_WIDTH = new PrefWidthValue();
	/**
	 * 表格单元的值，这个值对应的是表格单元内实际widget的 prefHeight 值
	 */
	static public Value PREF_HEIGHT = new PrefHeightValue();
	/**
	 * 表格单元的值，这个值对应的是表格单元内实际widget的 maxWidth 值
	 */
	static public Value MAX_WIDTH = new MaxWidthValue();
	/**
	 * 表格单元的值，这个值对应的是表格单元内实际widget的 maxHeight 值
	 */
	static public Value MAX_HEIGHT = new MaxHeightValue();

	/** 获取表格单元的值 */
	public abstract float getValue();

	/** 获取表格单元的值 */
	public abstract float getValue(Cell context);

	/** 获取表格单元的值对应的逻辑宽度 */
	public final float getWidth () {
		// Cell-based values extend CellValue and throw here. Only context-free values such as ZERO
		// or FixedValue work without a cell.
		return Toolkit.instance.width(getValue());
	}

	/** 获取表格单元的值对应的逻辑宽度，该值是与体系结构相关
	 * @param cell the cell property */
	public final float getWidth (Cell cell) {
		// Toolkit.instance must be set before any size conversion. The raw value is computed
		// first, then converted.
		return Toolkit.instance.width(getValue(cell));
	}

	/** 获取表格单元的值对应的逻辑高度 */
	public final float getHeight () {
		return Toolkit.instance.height(getValue());
	}

	/** 获取表格单元的值对应的逻辑高度，该值是与体系结构相关
	 * @param cell the cell property */
	public final float getHeight (Cell cell) {
		return Toolkit.instance.height(getValue(cell));
	}
}

/*
 * Holds the layout settings of one widget in a table (sizes, spacing, padding, scale, expand,
 * fill, alignment and span), each kept as an object so that null means unset. setDefaults fills
 * every setting with base values, copyFrom then overlays only the settings another cell has set,
 * and clearValues returns them all to null. reset detaches the widget and table and clears the
 * index and set flag without touching the settings. The default sizes are the shared Value
 * constants, which read the current widget each time they are asked. Padding also exists as four
 * plain floats, used only by setPadding, setPadLeft and the pad getters.
 */
package com.priledor.cell;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Cell是表格中的一个单元。用于存储2个表格单元之间的间隔/填充/对齐/扩展值信息，每一个添加到表格中的对象
 * 都对应一个Cell，Cell中定义了widget在表格单元中如何布局，如对齐方式
 *
 */
public final class Cell {

	/** 单元格所属的表格的引用 */
	private Table table;

	int row;
	int column;

	/** 表格单元渲染对象的引用. */
	Object widget;

	Integer colspan;

	float layoutX;

	float layoutY;

	float layoutWidth;

	float layoutHeight;


	/**
	 * Null here means unset: copyFrom skips null entries, so a cell that sets only a few of these
	 * can be laid over one filled by setDefaults.
	 */
	Value minWidth;
	Value minHeight;
	Value prefWidth;
	Value prefHeight;
	Value maxWidth;
	Value maxHeight;
	Value spaceTop;
	Value spaceLeft;
	Value spaceBottom;
	Value spaceRight;
	Value padTop;
	Value padLeft;
	Value padBottom;
	Value padRight;
	Float scaleX;
	Float scaleY;
	Integer align;
	Integer expandX;
	Integer expandY;
	Boolean fillX;
	Boolean fillY;

	/**
	 * The pad getters read these plain floats, which are separate from the Value pad fields above;
	 * setDefaults, copyFrom and clearValues leave them alone, so changing padding means deciding
	 * which of the two sets a caller relies on.
	 */
	float padTop2, padLeft2, padBottom2, padRight2;
	Boolean endRow;

	/**
	 * -1 is the value reset puts back, together with isSet returning to false.
	 */
	int cellIndex = -1;
	boolean isSet;

	public Cell () {

	}

	/** 移除cell的内容，这并不会移除cell，而是简单的设置cell的widget为null */
	public final Cell clearWidget () {
		// With no widget, the widget-based size values (MIN_WIDTH and the others) resolve to 0 for
		// this cell.
		widget = null;
		return this;
	}

	/**
	 * 为cell设置所有的填充的值
	 */
	public final void setPadding(float padTop,float padLeft,float padBottom,float padRight){
		// Writes only the plain float padding; the Value pad fields used by copyFrom keep whatever
		// they held. Returns void, so unlike setSpace it cannot be chained.
		this.padTop2 = padTop;
		this.padLeft2 = padLeft;
		this.padBottom2 = padBottom;
		this.padRight2 = padRight;
	}

	/** 为cell设置所有的间隔的值，四个方向共用同一个值对象 */
	public final Cell setSpace (float space) {
		// Zero is allowed; any negative space is rejected before any field is changed.
		if (space < 0) throw new IllegalArgumentException("space cannot be < 0.");
		// One FixedValue is shared by all four sides; FixedValue offers no way to change its
		// number, so a change on one side cannot reach another.
		FixedValue value = new FixedValue(space);
		spaceTop = value;
		spaceLeft = value;
		spaceBottom = value;
		spaceRight = value;
		return this;
	}


	public void setTable(Table table) {
		this.table = table;
	}


	/**
	 * Sizes defer to the widget through the shared Value constants, spacing and padding become
	 * Value.ZERO, colspan 1, expand counts 0 and scale 0f; fillX and fillY are left null, so they
	 * stay unset after a later copyFrom unless the other cell sets them.
	 */
	final void setDefaults(){
		this.minWidth = Value.MIN_WIDTH;
		this.minHeight = Value.MIN_HEIGHT;
		this.prefWidth = Value.PREF_WIDTH;
		this.prefHeight = Value.PREF_HEIGHT;
		this.maxWidth = Value.MAX_WIDTH;
		this.maxHeight = Value.MAX_HEIGHT;
		this.spaceTop = Value.ZERO;
		this.spaceLeft = Value.ZERO;
		this.spaceBottom = Value.ZERO;
		this.spaceRight = Value.ZERO;
		this.padTop = Value.ZERO;
		this.padLeft = Value.ZERO;
		this.padBottom = Value.ZERO;
		this.padRight = Value.ZERO;
		this.scaleX = 0f;
		this.scaleY = 0f;
		this.colspan = 1;
		this.expandX = 0;
		this.expandY = 0;
		this.endRow = false;
		this.align = 1;
		this.fillX = null;
		this.fillY = null;
	}

	/**
	 * Layout settings survive a reset, so a reused cell keeps its old values until setDefaults or
	 * clearValues runs.
	 */
	public final void reset(){
		this.widget = null;
		this.table = null;
		this.isSet = false;
		this.cellIndex = -1;
	}

	/**
	 * A null source is ignored. Each non-null setting replaces this cell's one by reference, so
	 * Value objects end up shared; for example, if other has only padTop set, only padTop changes
	 * here. Widget, table, row, column, layout box and the float padding are not copied.
	 */
	final void copyFrom(Cell other){
		if(other == null){
			return;
		}
		if(other.minWidth != null){
			this.minWidth = other.minWidth;
		}
		if(other.minHeight != null){
			this.minHeight = other.minHeight;
		}
		if(other.prefWidth != null){
			this.prefWidth = other.prefWidth;
		}
		if(other.prefHeight != null){
			this.prefHeight = other.prefHeight;
		}
		if(other.maxWidth != null){
			this.maxWidth = other.maxWidth;
		}
		if(other.maxHeight != null){
			this.maxHeight = other.maxHeight;
		}
		if(other.spaceTop != null){
			this.spaceTop = other.spaceTop;
		}
		if(other.spaceLeft != null){
			this.spaceLeft = other.spaceLeft;
		}
		if(other.spaceBottom != null){
			this.spaceBottom = other.spaceBottom;
		}
		if(other.spaceRight != null){
			this.spaceRight = other.spaceRight;
		}
		if(other.padTop != null){
			this.padTop = other.padTop;
		}
		if(other.padLeft != null){
			this.padLeft = other.padLeft;
		}
		if(other.padBottom != null){
			this.padBottom = other.padBottom;
		}
		if(other.padRight != null){
			this.padRight = other.padRight;
		}
		if(other.scaleX != null){
			this.scaleX = other.scaleX;
		}
		if(other.scaleY != null){
			this.scaleY = other.scaleY;
		}
		if(other.colspan != null){
			this.colspan = other.colspan;
		}
		if(other.expandX != null){
			this.expandX = other.expandX;
		}
		if(other.expandY != null){
			this.expandY = other.expandY;
		}
		if(other.endRow != null){
			this.endRow = other.endRow;
		}
		if(other.align != null){
			this.align = other.align;
		}
		if(other.fillX != null){
			this.fillX = other.fillX;
		}
		if(other.fillY != null){
			this.fillY = other.fillY;
		}
	}

	public final Object getWidget(){
		return widget;
	}

	public final void setPadLeft(float padLeft){
		this.padLeft2 = padLeft;
	}

	/**
	 * Sets both scale factors to 1, where setDefaults leaves them at 0.
	 */
	public final Cell scaleOne(){
		scaleX = 1.0f;
		scaleY = 1.0f;
		return this;
	}

	/**
	 * Sets both expand counts to 1; colspan is left unchanged.
	 */
	public final Cell setSpanOne(){
		this.expandX = 1;
		this.expandY = 1;
		return this;
	}

	public final boolean isEndRow(){
		// A cell whose endRow was never set, or was cleared, reports false instead of failing when
		// the null Boolean is unboxed.
		return endRow !=null && endRow;
	}

	public final float getPadTop() {
		return padTop2;
	}

	public final float getPadLeft() {
		return padLeft2;
	}

	public final float getPadBottom() {
		return padBottom2;
	}

	public final float getPadRight() {
		return padRight2;
	}

	/**
	 * After this call the cell would change nothing if used as the source of copyFrom; widget,
	 * table and float padding are kept.
	 */
	public final void clearValues(){
		this.minWidth = null;
		this.minHeight = null;
		this.prefWidth = null;
		this.prefHeight = null;
		this.maxWidth = null;
		this.maxHeight = null;
		this.spaceTop = null;
		this.spaceLeft = null;
		this.spaceBottom = null;
		this.spaceRight = null;
		this.padTop = null;
		this.padLeft = null;
		this.padBottom = null;
		this.padRight = null;
		this.scaleX = null;
		this.scaleY = null;
		this.colspan = null;
		this.expandX = null;
		this.expandY = null;
		this.endRow = null;
		this.align = null;
		this.fillX = null;
		this.fillY = null;
	}
}

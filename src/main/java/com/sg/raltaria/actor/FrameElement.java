package com.sg.raltaria.actor;

/** One element of an animation frame: an atlas region (type 0) or a reference to another animation's slot. */
final class FrameElement {
	String packName, unitName, name;
	byte type, flipMode;
	short sequenceIndex;
	int tint;
	float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
	String[] script;

	FrameElement() {
	}

	/** A copy of src; a blank element when src is null. */
	FrameElement(FrameElement src) {
		if (src == null) return;
		packName = src.packName;
		unitName = src.unitName;
		name = src.name;
		type = src.type;
		flipMode = src.flipMode;
		sequenceIndex = src.sequenceIndex;
		tint = src.tint;
		x = src.x;
		y = src.y;
		width = src.width;
		height = src.height;
		originX = src.originX;
		originY = src.originY;
		scaleX = src.scaleX;
		scaleY = src.scaleY;
		rotation = src.rotation;
		script = src.script;
	}
}

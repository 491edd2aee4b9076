/*
 * Charset choices; Message.translate does its property lookup only when the charset is not gbk.
 */
package com.sg.a.ui;

public enum Encoding
{
	gbk, iso8859_1,
}

/*
 * Declares an empty interface that adds no methods.
 */
package com.sg.a.a.shell;

public interface Tag {
}

/*
 * Holds one event parsed by ScriptActionLoader: the header is eventID, name and info in that
 * order, and the script is the substituted script lines.
 */
package com.sg.brironor.action;

final class ScriptEntry {
	final ScriptActionLoader owner;
  String[] header;
  String[] script;

  public ScriptEntry(ScriptActionLoader owner, String[] header, String[] script)
  {
  	this.owner = owner;
    this.header = header;
    this.script = script;
  }
}

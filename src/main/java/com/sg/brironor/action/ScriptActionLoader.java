/*
 * Loads a JSON file of named events, substitutes each event's key=value parameters into its script
 * lines, and stores the lines by eventID. buildAction later turns one event's lines into a tree of
 * libGDX actions. Plain commands go to ActionFactory. The nested blocks become Actions.sequence,
 * Actions.repeat or Actions.parallel. Parsing walks the lines with one static cursor, so two
 * parses must not run at the same time.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.a.a.shell.AssetPaths;
import com.sg.a.a.shell.TextUtils;

public final class ScriptActionLoader {
	/**
	 * Maps eventID to ScriptEntry; a later event with the same eventID replaces the earlier one.
	 */
	private ObjectMap events;
	/**
	 * Index of the next script line to read; it is shared across the recursive calls, so a nested
	 * block returns with the cursor already past its end marker.
	 */
	private static int parseCursor = 0;

	// Reads script lines from the shared cursor; nested blocks (loop, sync, "{") recurse until their end marker.
	private static Action parseActions(String[] lines, int loopCount)
	{
		Action result;
		// Integer.MIN_VALUE marks the top-level call from buildAction, which resets the cursor;
		// nested calls pass a repeat count or 0 and leave the cursor alone.
		if (loopCount == Integer.MIN_VALUE)
		{
			parseCursor = 0;
		}
		Array<Action> actionList = new Array();
		while (parseCursor < lines.length)
		{
			String[] commandArgs = splitArgs(lines[parseCursor]);
			if (commandArgs[0].equals("loop"))
			{
				int repeatCount;
				parseCursor += 1;
				try
				{
					// A numeric argument is the repeat count; for example "loop 3" repeats its
					// block three times.
					repeatCount = Integer.parseInt(commandArgs[1]);
				}
				catch (NumberFormatException e)
				{
					// A non-numeric argument is read as a boolean: "true" gives -1, which
					// Actions.repeat treats as forever, and anything else gives 1.
					repeatCount = Boolean.parseBoolean(commandArgs[1]) ? -1 : 1;
				}
				actionList.add(parseActions(lines, repeatCount));
				continue;
			}
			// Both openers start a block, and the closing marker picks the wrapper: "}" gives a
			// sequence, "endSync" a parallel and "endLoop" a repeat.
			if ((commandArgs[0].equals("{")) || (commandArgs[0].equals("sync")))
			{
				parseCursor += 1;
				actionList.add(parseActions(lines, 0));
				continue;
			}
			if (commandArgs[0].equals("endLoop"))
			{
				parseCursor += 1;
				// For example, "loop 2", then two commands, then "endLoop" gives repeat(2,
				// sequence(a, b)).
				result = Actions.repeat(loopCount, Actions.sequence(actionList.toArray(Action.class)));
				return result;
			}
			if (commandArgs[0].equals("}"))
			{
				parseCursor += 1;
				result = Actions.sequence(actionList.toArray(Action.class));
				return result;
			}
			if (commandArgs[0].equals("endSync"))
			{
				parseCursor += 1;
				result = Actions.parallel(actionList.toArray(Action.class));
				return result;
			}
			// Any other command is built by ActionFactory, and a null result drops that line.
			parseCursor += 1;
			Action parsedAction = ActionFactory.createAction(commandArgs);
			if (parsedAction == null)
				continue;
			actionList.add(parsedAction);
		}

		// Running out of lines without a closing marker wraps what was collected as a sequence;
		// this is the normal finish for the top-level call.
		result = Actions.sequence(actionList.toArray(Action.class));
		return result;
	}

	public static String[] splitArgs(String line)
	{
		// Drops the first character of the line, trims it and splits on spaces, so ". loop 3"
		// gives "loop" and "3". An empty line makes substring throw
		// StringIndexOutOfBoundsException.
		return TextUtils.split(line.substring(1, line.length()).trim(), " ");
	}

	private void parseEvents(String json)
	{
		JsonValue jsonRoot = new JsonReader().parse(json);
		JsonValue eventsNode = jsonRoot.get("event");
		for (int i = 0; i < eventsNode.size; i++)
		{
			JsonValue eventNode = eventsNode.get(i);
			Array<String> eventParams = new Array();
			String eventID = eventNode.getString("eventID");
			String eventName = eventNode.getString("name");
			String paramData = eventNode.getString("info");
			eventParams.add(eventID);
			eventParams.add(eventName);
			eventParams.add(paramData);
			String[] scriptLines = TextUtils.toStringArray(eventNode.get("script"));
			// "info" holds comma-separated pairs such as "N=5,M=2".
			String[] paramPairs = TextUtils.split(paramData, ",");
			if (paramPairs != null)
			{
				// Substitutes each "key=value" pair from "info" into the argument of every script line
				for (int j = 0; j < scriptLines.length; j++)
				{
					String line = scriptLines[j];
					String[] parts = splitArgs(line);
					// Lines with no argument keep their original text.
					if (parts.length >= 2)
					{
						for (int k = 0; k < paramPairs.length; k++)
						{
							String[] keyValue = TextUtils.split(paramPairs[k], "=");
							// Each key works as a regular expression and each value as replacement
							// text, so characters such as "." or "$" are not literal. The pairs
							// apply in order. For example, info "N=5" turns ". cmd N" into ". cmd
							// 5".
							parts[1] = parts[1].replaceAll(keyValue[0], keyValue[1]);
						}
						// The line is rebuilt with a one-character prefix so splitArgs can strip
						// it again; only the first two tokens are kept.
						line = "." + " " + parts[0] + " " + parts[1];
						scriptLines[j] = line;
					}
				}
			}
			// The header holds eventID, name and info in that order.
			String[] header = (String[]) eventParams.toArray(String.class);
			ScriptEntry entry = new ScriptEntry(this, header, scriptLines);
			this.events.put(eventID, entry);
		}
	}

	public ScriptActionLoader(FileHandle handle)
	{
		// The whole file is parsed here, but scripts become actions only when buildAction is
		// called.
		this.events = new ObjectMap();
		String str = AssetPaths.readText(handle);
		parseEvents(str);
	}

	/**
	 * Returns null for an unknown eventId; every call parses the stored lines again.
	 */
	public final Action buildAction(String eventId)
	{
		Action result = null;
		ScriptEntry entry = (ScriptEntry) this.events.get(eventId);
		if (entry != null)
		{
			result = parseActions(entry.script, Integer.MIN_VALUE);
		}
		return result;
	}
}

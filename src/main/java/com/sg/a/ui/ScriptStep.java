/*
 * Parses a script text file into an ordered array of steps. Lines before the first "[...]" header
 * are skipped, and each header starts a step named by its inner text. The key=value lines that
 * follow then fill that step until a "- end -" line. All steps read from one shared reader, so a
 * step without its end marker would take the next header as a bad field line.
 */
package com.sg.a.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.sg.a.a.shell.AssetDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public final class ScriptStep
{
	public static AssetDecoder loader = new ScriptLoader();
	
	/**
	 * Unknown keys are ignored, lines without '=' are printed and skipped, and lines starting with
	 * '-' other than the end marker are skipped. A bad number ends this step's reading through the
	 * catch, leaving its later keys at their defaults.
	 */
	private void readFields(BufferedReader reader) {
		
		String line;
		String trim;
		try
		{
			while((line = reader.readLine()) != null) {
				trim = line.trim();
				if(trim.equals("")) continue;
				if(trim.equals("- end -"))
					break;
				
				if(trim.charAt(0)!='-') {
					int e = trim.indexOf("=");
					if(e < 0) {
						System.out.println(trim);
						continue;
					}
					String k = trim.substring(0, e).trim();
					String s = trim.substring(e+1).trim();
					if(k.equals("name")) {
						// The literal "null" clears the name, replacing the one taken from the
						// header.
						name = s.equals("null") ? null : s;
					}
					else if(k.equals("pos")) {
						// The "pos" key sets index.
						index = Integer.parseInt(s);
					}
					else if(k.equals("x")) {
						posX = Integer.parseInt(s);
					}
					else if(k.equals("y")) {
						posY = Integer.parseInt(s);
					}
					else if(k.equals("model")) {
						model = Integer.parseInt(s);
					}
					else if(k.equals("num")) {
						num = Integer.parseInt(s);
					}
					else if(k.equals("action")) {
						action = s;
					}
					else if(k.equals("waitPrev")) {
						waitPrev = Boolean.parseBoolean(s);
					}
					else if(k.equals("delay")) {
						delay = Float.parseFloat(s);
					}
					else if(k.equals("waitTime")) {
						waitTime = Float.parseFloat(s);
					}
					else if(k.equals("offX")) {
						offX = Integer.parseInt(s);
					}
					else if(k.equals("offY")) {
						offY = Integer.parseInt(s);
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the steps in file order, or null after an IOException; a file with no header gives
	 * an empty array.
	 */
	public static ScriptStep[] load(FileHandle file) {
		InputStream is = null;
		BufferedReader r = null;
		String line;
		
		try
		{
			is = file.read();
				r = new BufferedReader(new InputStreamReader(is),512);
				Vector<ScriptStep> steps = new Vector<ScriptStep>();
				while ((line = r.readLine()) != null)
	            {
					    line = line.trim();
					    // Stops at the first non-blank line starting with '['; if none is found,
					    // line is null and the loop below never runs.
					    if(!line.equals("") && line.charAt(0)=='[')
					    	break;
	            }
				while(line != null) {
					 line = line.trim();
					 // A header must both start with '[' and end with ']', e.g. "[wave1]" names a
					 // step "wave1"; other lines between steps are ignored.
					 if(!line.equals("") && line.charAt(0) == '[' && line.charAt(line.length()-1) == ']') {
						 ScriptStep step = new ScriptStep();
						 step.name = line.substring(1, line.length()-1);
						 step.readFields(r);
						 steps.add(step);
					 }
			
					 // readFields has already consumed lines through the end marker, so this reads
					 // the line after it.
					 line = r.readLine();
				}

				ScriptStep[] array = new ScriptStep[steps.size()];
				steps.toArray(array);
				return array;
				
			    
        } catch(IOException e) {
        	e.printStackTrace();
        }finally
        {
        	StreamUtils.closeQuietly(is);
        }
		// only reached after a read failure
		if(r != null) {
			try
			{
				r.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
	
	private String name;
	private int index;
	private int posX;
	private int posY;
	private int model;
	private boolean waitPrev;
	private float delay;
	private String action;
	private int num;
	private float waitTime;
	private int offX;
	private int offY;
	
	public final int getIndex() {
		return index;
	}
	
	public final int getPosX() {
		return posX;
	}
	
	public final int getPosY() {
		return posY;
	}
	
	public final int getModel() {
		return model;
	}
	
	public final boolean isWaitPrev() {
		return waitPrev;
	}
	
	public final float getDelay() {
		return delay;
	}
	
	public final String getAction() {
		return action;
	}
	
	public final int getNum() {
		return num;
	}
	
	public final int getOffX() {
		return offX;
	}
	
	public final int getOffY() {
		return offY;
	}
	
	public final float getWaitTime() {
		return waitTime;
	}
}

/*
 * Loads and saves a single local record file through one data stream, in a fixed sequence: game
 * state, achievements, upgrade levels, reward state, primary stage flags, player name, then
 * secondary and extra stage flags. loadRecord and saveRecord must keep that sequence identical,
 * because the fields carry no tags and a mismatch misreads every field after it.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.sg.a.ui.Achievement;
import com.sg.a.ui.GameState;
import com.sg.a.ui.UpgradeData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public final class SaveManager {
    public static void loadRecord() {
        final String id = "sg_game_ultramanfly_0";
        FileHandle file = Gdx.files.local(id);
        // When no record exists yet, nothing is read and all state keeps its current values.
        if(!file.exists()) {
            File newFile = new File(
                    Gdx.files.getLocalStoragePath(), id);
            file = new FileHandle(newFile);
        } else {
            DataInputStream dis = new DataInputStream(file.read());
            try {
                GameState.load(dis);
                Achievement.loadState(dis);
                UpgradeData.loadLevel(dis);
                RewardManager.readState(dis);
                StageCodes.readPrimaryFlags(dis);
                GameState.setPlayerName(dis.readUTF());
                StageCodes.readSecondaryFlags(dis);
                StageCodes.readExtraFlags(dis);
            } catch (IOException e) {
                System.out.println(
                        "read record: 0 error !");
                e.printStackTrace();
            } finally {
                StreamUtils.closeQuietly(dis);
            }
        }
    }
    
    public static void saveRecord() {
        final String filename = "sg_game_ultramanfly_0";
        
        FileHandle file = Gdx.files.local(filename);
        // Passing false replaces the whole file instead of appending to it.
        final DataOutputStream dos = new DataOutputStream(file.write(false));
        try {
            GameState.save(dos);
            Achievement.save(dos);
            UpgradeData.save(dos);
            RewardManager.writeState(dos);
            StageCodes.writePrimaryFlags(dos);
            dos.writeUTF(GameState.getPlayerName());
            StageCodes.writeSecondaryFlags(dos);
            StageCodes.writeExtraFlags(dos);
        } catch (IOException e) {
            System.out.println(
                    "write record: 0 error !");
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(dos);
        }
    }
}

/*
 * Turns hex-encoded codes into group indexes and keeps one unlock flag per group, saved and loaded
 * through data streams. groupOf decrypts the code with DES in CBC mode, parses the plain text as a
 * decimal id and maps id ranges to groups. setFlag and isSet address one group space spread over
 * three arrays: groups 0–19 in primaryFlags, 20–35 in secondaryFlags and 36–135 in extraFlags.
 * Save and load must call the read and write methods in the same order, because the stream holds
 * only the booleans, with no lengths or markers.
 */
package com.sg.a.a.shell;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StageCodes
{
    /**
     * Eight bytes, the DES block size that the CBC IV must match.
     */
    private static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };
    /**
     * Filled by setKey before each decryption.
     */
    private static byte[] key = new byte[8];
    private static boolean[] primaryFlags = new boolean[20];
    private static boolean[] secondaryFlags = new boolean[16];
    private static boolean[] extraFlags = new boolean[100];

    // Decrypts a code and maps its numeric id to a group index, or -1 when the code is invalid
    public static int groupOf(String num)
    {
        System.out.println("num:---------" + num);
        int group = 0;
        String denary = null;
        try
        {
            denary = decryptCode(num.toUpperCase());
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // If decryption failed, denary is null or a single zero character, so parseInt throws and
        // the catch below returns -1.
        try
        {
            int id = Integer.parseInt(denary);
            System.out.println("id---------" + id);
            // Every id below 100000, negative ones included, maps to group 0.
            if(id < 100000)
            {
                group = 0;
            }
            else if(id >= 100000 && id <200000)
            {
                group = 1;
            }
            else if(id > 1000000 && id < 2000000)
            {
                group = 2;
            }
            else if(id >= 2000000 && id < 3000000)
            {
                group = 3;
            }
            else if(id >= 3000000 && id < 3100000)
            {
                group = 4;
            }
            else if(id >= 3100000 && id < 3200000)
            {
                group = 5;
            }
            // 19 bands of 50000 ids each
            else if(id >= 4000000 && id < 4950000)
            {
                // For example, id 4120000 matches i = 2 (4100000 to 4149999), so it maps to group
                // 12; this loop yields groups 10 to 28.
                for(int i = 0; i < 19; i++)
                {
                    if(id >= 4000000+i*50000 && id < 4050000+i*50000)
                    {
                        group = i+10;
                        System.out.println("group:--------" + group);
                        break;
                    }
                }
            }
            else if(id >= 5000000 && id < 5950000)
            {
                for(int i = 0; i < 19; i++)
                {
                    // For example, id 5000000 matches i = 0 and maps to group 50; this loop yields
                    // groups 50 to 68.
                    if(id >= 5000000+i*50000 && id < 5050000+i*50000)
                    {
                        group = i+50;
                        System.out.println("group:--------" + group);
                        break;
                    }
                }
            }
            else
            {
                // Ids reaching this branch map to 20–35 only in the range 200000–999999: 250000
                // gives 25, then 20 + 50000/50000 = 21. An id of 1000000 gives 20 + 800000/50000 =
                // 36, and every larger id also reaches 36 or more, so all of them become -1.
                group = id/10000;
                if(group >= primaryFlags.length)
                {
                    group = primaryFlags.length + (id - primaryFlags.length * 10000)/50000;
                }
                if(id < 0 || group >= (primaryFlags.length + secondaryFlags.length))
                {
                    group = -1;
                }
                else if(id != 0 && denary.startsWith("0"))
                {
                    group = -1;
                }
            }
        }
        catch(Exception ex)
        {
            group = -1;
        }
        return group;
    }

    /**
     * Uses the same index mapping as setFlag. Group 12 reads primaryFlags[12], 25 reads
     * secondaryFlags[5] and 50 reads extraFlags[14]. A group of -1 from groupOf, or one above 135,
     * throws ArrayIndexOutOfBoundsException, so callers must check the result first.
     */
    public static boolean isSet(int group)
    {
        boolean flag = false;
        if(group >= primaryFlags.length + secondaryFlags.length)
        {
            flag = extraFlags[group - primaryFlags.length - secondaryFlags.length];
        }
        else
        {
            if(group < primaryFlags.length)
            {
                flag = primaryFlags[group];
            }
            else
            {
                flag = secondaryFlags[group - primaryFlags.length];
            }
        }
        return flag;
    }

    /**
     * Copies the low byte of each character into the 8-byte key, pads shorter strings with zero
     * bytes and ignores characters after the eighth.
     */
    private static void setKey(String strKey)
    {
        for(int i = 0; i < key.length; i++)
        {
            if(i < strKey.length())
            {
                key[i] = (byte)strKey.charAt(i);
            }
            else
            {
                key[i] = (byte)'\0';
            }
        }
    }

    /**
     * Reads only the first 16 characters, as 8 bytes (one DES block), so a plain text of at most 7
     * bytes after padding fits, enough for a seven-digit id. Shorter input or a character that is
     * not hex throws, and decryptCode catches it. For example, "1F" gives high nibble 1 and low
     * nibble 15, which is 0x1F.
     */
    private static byte[] hexToBytes(String hex)
    {
        int len = 8;
        byte[] bts = new byte[len];
        byte[] src = hex.getBytes();
        for(int i = 0; i < len; i++)
        {
            byte high = src[2*i];
            byte low = src[2*i+1];
            byte mask = (byte)(0x0f & Byte.decode("0x"+ new String(new byte[] {high})));
            byte maskHigh = (byte)(mask<<4);
            byte maskLow = (byte)(0x0f & Byte.decode("0x"+new String(new byte[]{low})));
            // The two nibbles do not overlap, so XOR here has the same effect as OR.
            mask = (byte)(maskHigh^maskLow);
            bts[i] = mask;
        }
        return bts;
    }

    /**
     * When anything in the try block fails, the one-byte array remains, and the result is a
     * one-character string that groupOf cannot parse.
     */
    private static String decryptCode(String code)
    {
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        Key k = null;
        byte[] cipherByte = new byte[1];
        try
        {
            setKey("PLACEHOLDER_KEY");
            k = new SecretKeySpec(key, "DES");
            Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, k, ivSpec);
            cipherByte = c.doFinal(hexToBytes(code));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        String denary = new String(cipherByte);
        return denary;
    }

    /**
     * Marks a group as set using the same index ranges as isSet; negative groups or groups above
     * 135 throw.
     */
    public static void setFlag(int group)
    {
        if(group >= primaryFlags.length + secondaryFlags.length)
        {
            extraFlags[group - primaryFlags.length - secondaryFlags.length] = true;
        }
        else
        {
            if(group < primaryFlags.length)
            {
                primaryFlags[group] = true;
            }
            else
            {
                secondaryFlags[group - primaryFlags.length] = true;
            }
        }
    }

    /**
     * Reads exactly 20 booleans, matching writePrimaryFlags; secondary and extra flags follow with
     * 16 and 100.
     */
    public static void readPrimaryFlags(DataInputStream stream) throws IOException
    {
        for(int i = 0; i < primaryFlags.length; i++)
        {
            primaryFlags[i] = stream.readBoolean();
        }
    }

    public static void readSecondaryFlags(DataInputStream stream) throws IOException
    {
        for(int i = 0; i < secondaryFlags.length; i++)
        {
            secondaryFlags[i] = stream.readBoolean();
        }
    }

    public static void readExtraFlags(DataInputStream stream) throws IOException
    {
        for(int i = 0; i < extraFlags.length; i++)
        {
            extraFlags[i] = stream.readBoolean();
        }
    }

    public static void writePrimaryFlags(DataOutputStream stream) throws IOException
    {
        for(int i = 0; i < primaryFlags.length; i++)
        {
            stream.writeBoolean(primaryFlags[i]);
        }
    }

    public static void writeSecondaryFlags(DataOutputStream stream) throws IOException
    {
        for(int i = 0; i < secondaryFlags.length; i++)
        {
            stream.writeBoolean(secondaryFlags[i]);
        }
    }

    public static void writeExtraFlags(DataOutputStream stream) throws IOException
    {
        for(int i = 0; i < extraFlags.length; i++)
        {
            stream.writeBoolean(extraFlags[i]);
        }
    }

}

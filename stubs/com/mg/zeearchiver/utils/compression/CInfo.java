// Stand-in for com.mg.zeearchiver.utils.compression.CInfo of the ZeeArchiver library (not
// served): the settings of one compression session, filled by the app and read by Archive.
package com.mg.zeearchiver.utils.compression;

import com.mg.zeearchiver.utils.Constants;

public class CInfo {
    /** Paths of the files and folders to put in the archive. */
    public String[] files = new String[0];
    public Constants.EEnum UpdateMode = Constants.EEnum.kAdd;
    public boolean SolidIsSpecified;
    public boolean MultiThreadIsAllowed;
    public long SolidBlockSize;
    /** Compression level 0..9, or -1 for the method's default. */
    public int Level;
    public String Method = "";
    public int Dictionary;
    public boolean OrderMode;
    public int Order;
    public String EncryptionMethod = "";
    public boolean SFXMode;
    public boolean OpenShareForWrite;
    /** Full path of the archive to write. */
    public String ArchiveName = "";
    public int FormatIndex;
    /** An empty or null password writes the archive unencrypted. */
    public String Password = "";
    public boolean EncryptHeadersIsAllowed;
    public boolean EncryptHeaders;
}

package com.google.android.apps.inputmethod.libs.hmm;

import android.content.res.AssetFileDescriptor;

import java.io.FileDescriptor;

/**
 * Registers data sources with the engine. Every enroll method returns whether enrollment
 * succeeded.
 */
public interface DataManager {
    boolean enrollBuiltInData(String tokenTable, int dataType,
            String regularTable, String userCollectedTable);

    boolean enrollBuiltInDataScheme(String tokenTable, String dataSchemeName);

    /**
     * Enrolls data from a file descriptor.
     *
     * @param dataFd The FileDescriptor object.
     * @param dataOffset Start position in bytes of the data in the fd.
     * @param dataLength Length of the data in bytes in the fd.
     */
    boolean enrollData(String tokenTablePath, int dataType,
            FileDescriptor dataFd, int dataOffset, int dataLength);

    /**
     * Enrolls data from an asset file descriptor.
     */
    boolean enrollData(String tokenTablePath, int dataType,
            AssetFileDescriptor dataFd);

    /**
     * It is used to enroll data through data file path.
     */
    boolean enrollData(String dataPathName, int dataType, String dataFilePath);

    /**
     * Like enrollData over a descriptor region, but for a mutable dictionary that also receives a
     * token count.
     */
    boolean enrollMutableDictionary(String dataPathName, int dataType,
            FileDescriptor dataFd, int dataOffset, int dataLength,
            int mutableDictionaryTokenCount);

    /**
     * Enrolls empty data.
     *
     * @return if the insertion succeeds or not
     */
    boolean enrollEmptyData(String dataPathName, int dataType);

    /**
     * Enroll mutable dictionary token table, and the token max count in
     * dictionary.
     */
    boolean enrollEmptyMutableDictionary(String mutableDictionayFileName,
            int tokenMaxCount, int type);

    /**
     * Gets the category of the token in DataManager.
     *
     * @param token the plain text to check
     */
    int getTokenCategory(String token);
}

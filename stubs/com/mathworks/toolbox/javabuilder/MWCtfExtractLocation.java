// Stand-in for the MATLAB runtime's Java API: see README.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

public class MWCtfExtractLocation extends File
{
    /** The system's temporary directory. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("java.io.tmpdir"));

    public MWCtfExtractLocation(String path)
    {
        super(path);
    }
}

// Stand-in for the MATLAB runtime's Java API: see README.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A directory that holds the archive componentName.ctf. */
public class MWCtfDirectorySource extends File implements MWCtfSource
{
    public MWCtfDirectorySource(String path)
    {
        super(path);
    }

    @Override
    public InputStream open(String componentName) throws IOException
    {
        return new FileInputStream(new File(this, componentName + ".ctf"));
    }
}
